// Stands in for androidx.compose.runtime.snapshots.StateRecord: a value record tagged with its snapshot id.
package unnamed;

public abstract class StateRecord {
    public long snapshotId;
    public StateRecord next;

    public StateRecord(long snapshotId) {
        this.snapshotId = snapshotId;
    }

    public abstract void copyFrom(StateRecord record);

    /** A new record of the same value for another snapshot. */
    public abstract StateRecord withTime(long snapshotId);
}

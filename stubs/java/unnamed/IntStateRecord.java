// Stands in for compose-runtime SnapshotMutableIntStateImpl.IntStateStateRecord: an int value for one snapshot.
package unnamed;

public final class IntStateRecord extends StateEntry {
    public int value;

    public IntStateRecord(int value, long snapshotId) {
        super(snapshotId);
        this.value = value;
    }

    @Override
    public void copyFrom(StateRecord record) {
        this.value = ((IntStateRecord) record).value;
    }

    @Override
    public StateRecord withTime(long snapshotId) {
        return new IntStateRecord(value, snapshotId);
    }
}

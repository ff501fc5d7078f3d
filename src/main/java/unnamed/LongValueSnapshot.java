/*
 * Record keeping one long for a snapshot id. withTime copies the value under a new id, and
 * copyFrom casts its argument, so a record of another type throws ClassCastException.
 */
package unnamed;

public final class LongValueSnapshot extends StateRecord {
    public long value;

    public LongValueSnapshot(final long snapshotId, final long value) {
        super(snapshotId);
        this.value = value;
    }

    @Override
    public final void copyFrom(final StateRecord record) {
        this.value = ((LongValueSnapshot) record).value;
    }

    @Override
    public final StateRecord withTime(final long snapshotId) {
        return new LongValueSnapshot(snapshotId, this.value);
    }
}

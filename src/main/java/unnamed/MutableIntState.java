/*
 * Holds one int as snapshot-aware state. Each value lives in a chain of IntStateRecord headed by
 * current. Reads take the record readable in the current snapshot. Writes go to an overwritable
 * record under the shared lock and are reported afterwards. The Parcelable support writes only the
 * current int, and CREATOR supplies the creator.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

public final class MutableIntState extends StateObjectBase implements Parcelable, PolicyState, ReadableState, StateHolder {
    public IntStateRecord current;
    public static final Parcelable.Creator<MutableIntState> CREATOR = new ParcelCreator((byte) 5);

    public MutableIntState(int value) {
        Snapshot snapshot = Listeners.currentSnapshot();
        IntStateRecord record = new IntStateRecord(value, snapshot.getId());
        // Outside the root snapshot, the new record is followed by a second record with id 1 that
        // holds the same value.
        if (!(snapshot instanceof RootSnapshot)) {
            record.next = (new IntStateRecord(value, 1L));
        }

        this.current = record;
    }

    @Override
    public final StateEntry getFirstStateRecord() {
        return this.current;
    }

    @Override
    public final StateEntry mergeRecords(StateEntry previous, StateEntry current, StateEntry applied) {
        // Returns the current record when both sides hold the same int; otherwise it returns null.
        if (((IntStateRecord) current).value == ((IntStateRecord) applied).value) {
            return current;
        } else {
            return null;
        }
    }

    @Override
    public final void prependStateRecord(StateEntry record) {
        this.current = (IntStateRecord) record;
    }

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final MergePolicy getPolicy() {
        return Policies.structural;
    }

    @Override
    public final Object getValue() {
        return this.getIntValue();
    }

    public final int getIntValue() {
        return ((IntStateRecord) Listeners.readable(this.current, this)).value;
    }

    public final void setIntValue(int value) {
        IntStateRecord record = (IntStateRecord) Listeners.current(this.current);
        // Writing the value already held does nothing and sends no write notification.
        if (record.value != value) {
            IntStateRecord first = this.current;
            Snapshot snapshot;
            // The snapshot is read and the record written inside the lock. The notification is
            // sent after the lock is released.
            synchronized (Listeners.lock) {
                snapshot = Listeners.currentSnapshot();
                ((IntStateRecord) Listeners.overwritableRecord(first, this, snapshot, record)).value = value;
            }

            Listeners.notifyWrite(snapshot, this);
        }
    }

    @Override
    public final void setValue(Object value) {
        // Accepts any Number and keeps only its intValue, so a Long or a Double is narrowed.
        this.setIntValue(((Number) value).intValue());
    }

    @Override
    public final void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.getIntValue());
    }

    @Override
    public final String toString() {
        IntStateRecord record = (IntStateRecord) Listeners.current(this.current);
        return "MutableIntState(value=" + record.value + ")@" + this.hashCode();
    }
}

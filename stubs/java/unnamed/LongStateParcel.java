// Stands in for compose-runtime ParcelableSnapshotMutableLongState as it comes out of a Parcel: the long value it held.
package unnamed;

public final class LongStateParcel {
    public final long value;

    public LongStateParcel(long value) {
        this.value = value;
    }
}

// Stands in for compose-runtime ParcelableSnapshotMutableIntState as it comes out of a Parcel: the int value it held.
package unnamed;

public final class IntStateParcel {
    public final int value;

    public IntStateParcel(int value) {
        this.value = value;
    }
}

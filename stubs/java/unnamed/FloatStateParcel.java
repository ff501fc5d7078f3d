// Stands in for compose-runtime ParcelableSnapshotMutableFloatState as it comes out of a Parcel: the float value it held.
package unnamed;

public final class FloatStateParcel {
    public final float value;

    public FloatStateParcel(float value) {
        this.value = value;
    }
}

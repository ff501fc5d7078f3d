// Stands in for a library parcelable that holds one int (ParcelCreator kind 1).
package unnamed;

public final class ParcelableInt {
    public final int value;

    public ParcelableInt(int value) {
        this.value = value;
    }
}

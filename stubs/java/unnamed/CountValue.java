// Stands in for the object a Compose saver restores from one int (for example ScrollState(initial)).
package unnamed;

public final class CountValue {
    public final int value;

    public CountValue(int value) {
        this.value = value;
    }
}

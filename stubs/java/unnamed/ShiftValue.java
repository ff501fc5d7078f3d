// Stands in for compose-ui-text's BaselineShift: a float value class.
package unnamed;

public final class ShiftValue {
    public final float value;

    public ShiftValue(float value) {
        this.value = value;
    }
}

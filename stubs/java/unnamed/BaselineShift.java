// Stands in for compose-ui-text's BaselineShift (Compose is not served here): a float value class.
package unnamed;

public final class BaselineShift {
    public final float value;

    public BaselineShift(float value) {
        this.value = value;
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof BaselineShift && ((BaselineShift) other).value == value;
    }

    @Override
    public int hashCode() {
        return Float.hashCode(value);
    }
}

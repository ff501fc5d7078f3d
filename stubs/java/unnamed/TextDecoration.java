// Stands in for compose-ui-text's TextDecoration (Compose is not served here): a int value class.
package unnamed;

public final class TextDecoration {
    public final int value;

    public TextDecoration(int value) {
        this.value = value;
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof TextDecoration && ((TextDecoration) other).value == value;
    }

    @Override
    public int hashCode() {
        return Integer.hashCode(value);
    }
}

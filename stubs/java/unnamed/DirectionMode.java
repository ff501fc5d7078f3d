// Stands in for compose-ui-text's TextDirection: an int value class.
package unnamed;

public final class DirectionMode {
    public int value;

    public DirectionMode() {
    }

    public DirectionMode(int value) {
        this.value = value;
    }
}

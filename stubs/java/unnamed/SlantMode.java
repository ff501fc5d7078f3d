// Stands in for compose-ui-text's FontStyle: an int value class.
package unnamed;

public final class SlantMode {
    public int value;

    public SlantMode() {
    }

    public SlantMode(int value) {
        this.value = value;
    }
}

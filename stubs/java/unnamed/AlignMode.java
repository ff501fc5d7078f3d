// Stands in for compose-ui-text's TextAlign: an int value class.
package unnamed;

public final class AlignMode {
    public int value;

    public AlignMode() {
    }

    public AlignMode(int value) {
        this.value = value;
    }
}

// Stands in for compose-ui-text's Hyphens: an int value class.
package unnamed;

public final class HyphenMode {
    public int value;

    public HyphenMode() {
    }

    public HyphenMode(int value) {
        this.value = value;
    }
}

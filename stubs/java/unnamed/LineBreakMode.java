// Stands in for compose-ui-text's LineBreak (packed strategy, strictness, word break): an int value class.
package unnamed;

public final class LineBreakMode {
    public int value;

    public LineBreakMode() {
    }

    public LineBreakMode(int value) {
        this.value = value;
    }
}

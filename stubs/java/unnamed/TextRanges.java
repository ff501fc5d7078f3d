// Stands in for java.text.BreakIterator.DONE as compose-foundation names it.
package unnamed;

public final class TextRanges {
    public static final int SENTINEL = -1;

    private TextRanges() {
    }
}

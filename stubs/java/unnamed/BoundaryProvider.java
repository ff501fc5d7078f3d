// Stands in for androidx.emoji2's EmojiCompat as compose-foundation uses it: the start of the
// emoji before an offset, or a negative value when there is none.
package unnamed;

public interface BoundaryProvider {
    int precedingBoundary(String text, int offset);
}

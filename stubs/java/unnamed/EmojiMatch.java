// Stands in for compose-ui-text's EmojiSupportMatch: an int value class.
package unnamed;

public final class EmojiMatch {
    public final int value;

    private EmojiMatch(int value) {
        this.value = value;
    }

    public static EmojiMatch of(Integer value) {
        return new EmojiMatch(value);
    }
}

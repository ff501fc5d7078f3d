// Stands in for compose-foundation's getEmojiCompatIfLoaded().
package unnamed;

public final class BoundaryProviders {
    private BoundaryProviders() {
    }

    /** Null: no emoji data is loaded in the stand-in, so deletions step by code point. */
    public static BoundaryProvider current() {
        return null;
    }
}

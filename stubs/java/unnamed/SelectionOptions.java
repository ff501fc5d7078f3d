// Stands in for compose-foundation (not served here): SelectionAdjustment, how a raw selection snaps (character, word, ...).
package unnamed;

public interface SelectionOptions {
    /** The adjusted selection (a packed TextRange) for a raw one. */
    long adjust(long rawSelection);
}

/*
 * Finds the text range after or before an offset, using a BreakIterator that must be assigned
 * before any call. Mode 0 accepts any range between two iterator boundaries; any other mode
 * returns only ranges that begin a word and end a word, as judged by isWordChar and isWordEnd.
 * setText must run before the range queries so that the stored text and the iterator agree. Each
 * query returns a pair made by createRange, or null when no fitting range exists.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;

import java.text.BreakIterator;

public final class TextBoundaryFinder extends TextBoundaryBase {
    /**
     * Assigned from outside; every access checks it and throws
     * UninitializedPropertyAccessException naming impl while it is null.
     */
    public BreakIterator iterator;
    public static TextBoundaryFinder sWordInstance;
    public static TextBoundaryFinder sGraphemeInstance;
    /**
     * 0 picks the plain boundary branch in each query, and any other value picks the word branch.
     */
    public final byte mode;

    public final void setText(String newText) {
        // Both branches do the same thing: the text is stored before the iterator is reset on it.
        switch (this.mode) {
            case 0:
                this.text = newText;
                BreakIterator breakIterator = this.iterator;
                if (breakIterator != null) {
                    breakIterator.setText(newText);
                    break;
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("impl");
                    throw null;
                }
            default:
                this.text = newText;
                BreakIterator breakIterator2 = this.iterator;
                if (breakIterator2 != null) {
                    breakIterator2.setText(newText);
                    break;
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("impl");
                    throw null;
                }
        }
    }

    @Override // unnamed.TextBoundaryBase
    public final int[] getRangeAfter(int offset) {
        int[] range = null;
        switch (this.mode) {
            case 0: {
                int length = getText().length();
                // Empty text, or an offset at or past the end, gives null; a negative offset
                // starts at 0.
                if (length > 0 && offset < length) {
                    if (offset < 0) {
                        offset = 0;
                    }
                    // Walks forward one boundary at a time until it stands on one, then pairs it
                    // with the next. For example, with boundaries 0, 3 and 5, offset 1 moves to 3
                    // and yields 3..5; following returns -1 past the last boundary, which ends the
                    // walk with null.
                    do {
                        BreakIterator breakIterator = this.iterator;
                        if (breakIterator == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("impl");
                            throw null;
                        }
                        boolean boundary = breakIterator.isBoundary(offset);
                        BreakIterator breakIterator2 = this.iterator;
                        if (boundary) {
                            if (breakIterator2 == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("impl");
                                throw null;
                            }
                            int iFollowing = breakIterator2.following(offset);
                            if (iFollowing != -1) {
                                range = createRange(offset, iFollowing);
                            }
                            return range;
                        }
                        if (breakIterator2 == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("impl");
                            throw null;
                        }
                        offset = breakIterator2.following(offset);
                    } while (offset != -1);
                }
                return range;
            }
            default: {
                if (getText().length() > 0 && offset < getText().length()) {
                    if (offset < 0) {
                        offset = 0;
                    }
                    do {
                        // Stops at the first position it reaches that holds a letter or digit.
                        if (isWordChar(offset) || isWordChar(offset) && (offset == 0 || !isWordChar(offset - 1))) {
                            BreakIterator breakIterator = this.iterator;
                            if (breakIterator == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("impl");
                                throw null;
                            }
                            int iFollowing = breakIterator.following(offset);
                            // Only a span ending at a word end counts. In "hi there" with
                            // boundaries 0, 2, 3 and 8, offset 2 moves to 3 and returns 3..8,
                            // since 8 is the end and follows a letter; if the next boundary is not
                            // a word end, null is returned without searching further.
                            if (iFollowing != -1 && isWordEnd(iFollowing)) {
                                range = createRange(offset, iFollowing);
                            }
                            return range;
                        }
                        BreakIterator breakIterator = this.iterator;
                        if (breakIterator == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("impl");
                            throw null;
                        }
                        offset = breakIterator.following(offset);
                    } while (offset != -1);
                }
                return range;
            }
        }
    }

    @Override // unnamed.TextBoundaryBase
    public final int[] getRangeBefore(int offset) {
        int[] range = null;
        switch (this.mode) {
            case 0: {
                int length = getText().length();
                // Mirrors the forward case: offset 0 or empty text gives null, and an offset past
                // the end is pulled back to the length.
                if (length > 0 && offset > 0) {
                    if (offset > length) {
                        offset = length;
                    }
                    do {
                        BreakIterator breakIterator = this.iterator;
                        if (breakIterator == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("impl");
                            throw null;
                        }
                        boolean boundary = breakIterator.isBoundary(offset);
                        BreakIterator breakIterator2 = this.iterator;
                        if (boundary) {
                            if (breakIterator2 == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("impl");
                                throw null;
                            }
                            // The range runs from the previous boundary up to offset; with
                            // boundaries 0, 3 and 5, offset 4 moves back to 3 and yields 0..3.
                            int iPreceding = breakIterator2.preceding(offset);
                            if (iPreceding != -1) {
                                range = createRange(iPreceding, offset);
                            }
                            return range;
                        }
                        if (breakIterator2 == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("impl");
                            throw null;
                        }
                        offset = breakIterator2.preceding(offset);
                    } while (offset != -1);
                }
                return range;
            }
            default: {
                int length2 = getText().length();
                if (length2 > 0 && offset > 0) {
                    if (offset > length2) {
                        offset = length2;
                    }
                    do {
                        // Stops once the char before offset is a letter or digit, once offset ends
                        // a word, or once offset has reached 0.
                        if (offset <= 0 || isWordChar(offset - 1) || isWordEnd(offset)) {
                            BreakIterator breakIterator = this.iterator;
                            if (breakIterator == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("impl");
                                throw null;
                            }
                            int iPreceding = breakIterator.preceding(offset);
                            // The span counts only if it starts a word: in "hi there", offset 8
                            // yields 3..8, because t is a letter and index 2 is a space.
                            if (iPreceding != -1 && isWordChar(iPreceding) && (iPreceding == 0 || !isWordChar(iPreceding - 1))) {
                                range = createRange(iPreceding, offset);
                            }
                            return range;
                        }
                        BreakIterator breakIterator = this.iterator;
                        if (breakIterator == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("impl");
                            throw null;
                        }
                        // preceding returns -1 once there is no earlier boundary, which ends the
                        // walk with null.
                        offset = breakIterator.preceding(offset);
                    } while (offset != -1);
                }
                return range;
            }
        }
    }

    public TextBoundaryFinder(byte b) {
        this.mode = b;
    }

    /**
     * Tests the code point that starts at offset with Character.isLetterOrDigit; any offset
     * outside the text gives false.
     */
    public final boolean isWordChar(int offset) {
        if (offset >= 0 && offset < getText().length()) {
            return Character.isLetterOrDigit(getText().codePointAt(offset));
        }
        return false;
    }

    /**
     * True when the char before offset is a letter or digit and offset is either the end of the
     * text or on a non-word char; offset 0 is never a word end.
     */
    public final boolean isWordEnd(int offset) {
        if (offset > 0 && isWordChar(offset - 1)) {
            return offset == getText().length() || !isWordChar(offset);
        }
        return false;
    }
}

// Stands in for Jetpack Compose (not served here). It does no drawing.
package unnamed;

/** Color(argb) and Color.toArgb(): a packed Color keeps an sRGB ARGB value in its high 32 bits. */
public final class Reporter {
    public static long fromArgb(long argb) {
        return (argb & 0xffffffffL) << 32;
    }

    public static int colorToInt(long color) {
        return (int) (color >>> 32);
    }

    private Reporter() {
    }

    /** okio's checkOffsetAndCount: offset and byteCount must lie within size. */
    public static void checkOffsets(long size, long offset, long byteCount) {
        if ((offset | byteCount) < 0 || offset > size || size - offset < byteCount) {
            throw new ArrayIndexOutOfBoundsException("size=" + size + " offset=" + offset + " byteCount=" + byteCount);
        }
    }

    /** compose-foundation's notifyFocusedRect: a focused field tells its current session where the cursor is. */
    public static void report(SelectionState state, PointerState value, Resolver offsetMapping) {
        SelectionSession session = state.session;
        if (state.isActive() && session != null && session.registry.current.get() == session) {
            session.listener.onFocused(value, offsetMapping);
        }
    }
}

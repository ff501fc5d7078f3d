// Stands in for androidx.core (not served here): WindowInsetsCompat, here holding the system bar insets only.
package unnamed;

public final class WindowInsetsCompat {
    public final InsetsValue systemBars;
    public final Impl mImpl;

    public WindowInsetsCompat(InsetsValue systemBars) {
        this.systemBars = systemBars;
        this.mImpl = new Impl(this);
    }

    /** Each edge reduced by the given amount, not below 0; the same instance when nothing changes. */
    public static InsetsValue insetInsets(InsetsValue insets, int left, int top, int right, int bottom) {
        int newLeft = Math.max(0, insets.left - left);
        int newTop = Math.max(0, insets.top - top);
        int newRight = Math.max(0, insets.right - right);
        int newBottom = Math.max(0, insets.bottom - bottom);
        if (newLeft == insets.left && newTop == insets.top && newRight == insets.right && newBottom == insets.bottom) {
            return insets;
        }
        return InsetsValue.of(newLeft, newTop, newRight, newBottom);
    }

    public static final class Impl {
        private final WindowInsetsCompat owner;

        Impl(WindowInsetsCompat owner) {
            this.owner = owner;
        }

        public WindowInsetsCompat inset(int left, int top, int right, int bottom) {
            return new WindowInsetsCompat(insetInsets(owner.systemBars, left, top, right, bottom));
        }
    }
}

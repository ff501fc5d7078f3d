/*
 * Insets listener for a ScrollHost that shrinks incoming insets by the gap between the host's
 * edges and its first child, unless ignoreInsets is set. Both callbacks compute the four gaps the
 * same way, clamp each at zero, and return their input unchanged when all four are zero.
 * onApplyInsets builds a new holder with both of its insets values shrunk, and onApplyWindowInsets
 * shrinks the WindowInsetsCompat through its impl.
 */
package unnamed;

import android.view.View;

import java.lang.invoke.VarHandle;
import java.util.List;

public final class ScrollViewInsetsListener extends InsetsListenerBase {
    public final ScrollHost view;

    @Override // unnamed.InsetsListenerBase
    public final WindowControlHelper onApplyInsets(InsetsRequest request, WindowControlHelper windowInsets) {
        ScrollHost scrollView = this.view;
        if (scrollView.ignoreInsets) {
            return windowInsets;
        }
        // The host must have a child at index 0. For example, a host 400 wide whose child ends at
        // 380 gives right = 20, and a child placed at -10 counts as 0.
        View childAt = scrollView.getChildAt(0);
        int left = Math.max(0, childAt.getLeft());
        int top = Math.max(0, childAt.getTop());
        int right = Math.max(0, scrollView.getWidth() - childAt.getRight());
        int bottom = Math.max(0, scrollView.getHeight() - childAt.getBottom());
        if (left == 0 && top == 0 && right == 0 && bottom == 0) {
            return windowInsets;
        }
        InsetsValue insetsValueOf = InsetsValue.of(left, top, right, bottom);
        InsetsValue lower = WindowInsetsCompat.insetInsets((InsetsValue) windowInsets.state, insetsValueOf.left, insetsValueOf.top, insetsValueOf.right, insetsValueOf.bottom);
        InsetsValue upper = WindowInsetsCompat.insetInsets((InsetsValue) windowInsets.window, insetsValueOf.left, insetsValueOf.top, insetsValueOf.right, insetsValueOf.bottom);
        WindowControlHelper result = new WindowControlHelper((byte) 12);
        result.state = lower;
        result.window = upper;
        // Orders the field writes before the new holder is returned, so a reader that gets the
        // reference sees both values.
        VarHandle.storeStoreFence();
        return result;
    }

    @Override // unnamed.InsetsListenerBase
    public final WindowInsetsCompat onApplyWindowInsets(WindowInsetsCompat insets, List activeViews) {
        ScrollHost scrollView = this.view;
        if (scrollView.ignoreInsets) {
            return insets;
        }
        View childAt = scrollView.getChildAt(0);
        int left = Math.max(0, childAt.getLeft());
        int top = Math.max(0, childAt.getTop());
        int right = Math.max(0, scrollView.getWidth() - childAt.getRight());
        int bottom = Math.max(0, scrollView.getHeight() - childAt.getBottom());
        return (left == 0 && top == 0 && right == 0 && bottom == 0) ? insets : insets.mImpl.inset(left, top, right, bottom);
    }

    public ScrollViewInsetsListener(ScrollHost scrollView) {
        super(1);
        this.view = scrollView;
    }
}

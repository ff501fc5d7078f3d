// Stands in for androidx.core (not served here): WindowInsetsAnimationCompat.Callback. onApplyInsets is onStart
// (bounds as a WindowControlHelper of kind 12: state = lower, window = upper), onApplyWindowInsets is onProgress.
package unnamed;

import java.util.List;

public abstract class InsetsListenerBase {
    /** DISPATCH_MODE_STOP (0) or DISPATCH_MODE_CONTINUE_ON_SUBTREE (1). */
    public final int dispatchMode;

    protected InsetsListenerBase(int dispatchMode) {
        this.dispatchMode = dispatchMode;
    }

    public abstract WindowControlHelper onApplyInsets(InsetsRequest animation, WindowControlHelper bounds);

    public abstract WindowInsetsCompat onApplyWindowInsets(WindowInsetsCompat insets, List runningAnimations);
}

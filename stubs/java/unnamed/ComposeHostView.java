// Stands in for Jetpack Compose (not served here). It does no drawing.
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * ComposeView: holds one composition. setContent runs the content from the root with one Composer;
 * when a state read by it is written, the whole root runs again, posted on the main looper (so
 * Robolectric's idle() drives it). Nothing is drawn: the composition records a UiNode tree, which
 * the launcher and tests read as text (dump) and act on (click, type).
 */
public class ComposeHostView extends FrameLayout {
    /** The content state (ComposeView.content = mutableStateOf(null)). */
    public StateHolder compositionState;

    private Object parentCompositionContext;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final Composer composer = new Composer(this::scheduleRecompose);
    private final Runnable recomposeTask = this::recomposeIfInvalid;
    private ComposableContent content;
    private boolean scheduled;
    private boolean disposed;

    public ComposeHostView(Context context) {
        super(context);
    }

    /** The ComposeHostView that an activity's setContent put in android.R.id.content, or null. */
    public static ComposeHostView of(Activity activity) {
        View root = ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
        return root instanceof ComposeHostView ? (ComposeHostView) root : null;
    }

    public void setParentCompositionContext(Object parent) {
        this.parentCompositionContext = parent;
    }

    public void setContent(ComposableContent content) {
        if (compositionState == null) {
            compositionState = ResultUtils.mutableStateOf(null);
        }
        compositionState.setValue(content);
        this.content = content;
        disposed = false;
        recompose();
    }

    /** Runs the whole root now. */
    public void recompose() {
        if (content == null) {
            return;
        }
        composer.provideFromHost(LocalDefaults.localContext, getContext());
        composer.provideFromHost(LocalDefaults.sharedLocal, getResources().getConfiguration());
        composer.compose(content);
    }

    /** Runs the whole root now if a state it read was written since the last pass. */
    public void recomposeIfInvalid() {
        scheduled = false;
        if (!disposed && composer.isInvalid()) {
            recompose();
        }
    }

    private void scheduleRecompose() {
        if (Looper.myLooper() != Looper.getMainLooper()) {
            mainHandler.post(this::scheduleRecompose);
            return;
        }
        if (!scheduled) {
            scheduled = true;
            mainHandler.post(recomposeTask);
        }
    }

    /** The recorded tree of the last pass. */
    public UiNode tree() {
        return composer.tree();
    }

    /** The recorded UI tree as text. */
    public String dump() {
        return composer.tree().dump();
    }

    /** Clicks the button with this label (it must be enabled), then re-runs the root if needed. */
    public void click(String label) {
        UiNode button = composer.tree().find(UiNode.BUTTON, label);
        if (button == null) {
            throw new IllegalArgumentException("No button \"" + label + "\" on screen:\n" + dump());
        }
        if (!button.enabled) {
            throw new IllegalStateException("Button \"" + label + "\" is disabled");
        }
        button.onClick.invoke();
        recomposeIfInvalid();
    }

    /** Types text into the field with this label (replacing its value), then re-runs the root if needed. */
    public void type(String label, String text) {
        UiNode field = composer.tree().find(UiNode.FIELD, label);
        if (field == null) {
            throw new IllegalArgumentException("No field \"" + label + "\" on screen:\n" + dump());
        }
        field.onChange.invoke(text);
        recomposeIfInvalid();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (disposed && content != null) {
            disposed = false;
            recompose();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        disposed = true;
        composer.dispose();
    }
}

package unnamed;

import android.app.Activity;

import ai.tortevex.agent.TortevexApp;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/** MainActivity's root content (kind 1, with the activity and the app): the root screen in the app's theme. */
public final class ContentLambda implements Function2<Object, Object, Object> {
    public final byte kind;
    public Activity activity;
    public TortevexApp app;

    public ContentLambda(byte kind) {
        this.kind = kind;
    }

    @Override
    public Object invoke(Object composer, Object changed) {
        // The app's theme (colors, type, fonts, layout metrics) around the root screen.
        Function2<Object, Object, Object> root = (c, ch) -> {
            RootScreen.show(activity, app, (Composer) c);
            return Unit.INSTANCE;
        };
        ThemeDefaults.applyThemeContent(false, ComposableLambdas.composableLambda(-1587624301, root, (Composer) composer),
                (Composer) composer, 0);
        return Unit.INSTANCE;
    }
}

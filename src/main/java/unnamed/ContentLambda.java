package unnamed;

import android.app.Activity;

import ai.tortevex.agent.TortevexApp;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/** MainActivity's root content (kind 1, with the activity and the app): the root screen. */
public final class ContentLambda implements Function2<Object, Object, Object> {
    public final byte kind;
    public Activity activity;
    public TortevexApp app;

    public ContentLambda(byte kind) {
        this.kind = kind;
    }

    @Override
    public Object invoke(Object composer, Object changed) {
        RootScreen.show(activity, app, (Composer) composer);
        return Unit.INSTANCE;
    }
}

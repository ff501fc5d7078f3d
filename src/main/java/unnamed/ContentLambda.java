package unnamed;

import android.app.Activity;

import ai.tortevex.agent.TortevexApp;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * MainActivity's root content (kind 1, with the activity and the app). For now it shows the title
 * and a status line read from the app's store.
 */
public final class ContentLambda implements Function2<Object, Object, Object> {
    public final byte kind;
    public Activity activity;
    public TortevexApp app;

    public ContentLambda(byte kind) {
        this.kind = kind;
    }

    @Override
    public Object invoke(Object composer, Object changed) {
        Composer c = (Composer) composer;
        HelperPrefs store = app.getStore();
        c.recordText("Tortevex");
        c.recordText(store.isLinked() ? "This phone is linked." : store.getSetupComplete() ? "This phone is set up, not linked yet." : "This phone is not set up yet.");
        return Unit.INSTANCE;
    }
}

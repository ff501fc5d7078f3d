package unnamed;

import android.content.Context;
import android.database.ContentObserver;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;

import kotlin.jvm.functions.Function1;

/**
 * ThemeDefaults' reduced-motion effect (kind 7): watches Settings.Global animator_duration_scale
 * and writes whether it is 0 into state; disposing the effect stops watching.
 */
public final class ActionHandler implements Function1<Object, Object> {
    public final byte kind;
    public Context context;
    public ReadableState state;

    public ActionHandler(byte kind) {
        this.kind = kind;
    }

    @Override
    public Object invoke(Object scope) {
        final Context context = this.context;
        final StateHolder state = (StateHolder) this.state;
        final ContentObserver observer = new ContentObserver(new Handler(Looper.getMainLooper())) {
            @Override
            public void onChange(boolean selfChange) {
                state.setValue(Settings.Global.getFloat(context.getContentResolver(), "animator_duration_scale", 1.0f) == 0.0f);
            }
        };
        context.getContentResolver().registerContentObserver(Settings.Global.getUriFor("animator_duration_scale"), false, observer);
        return (DisposableResult) () -> context.getContentResolver().unregisterContentObserver(observer);
    }
}

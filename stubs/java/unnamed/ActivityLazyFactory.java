// Stands in for ComponentActivity's lazy initialisers, by kind: 1 the fully-drawn reporter, 2 the
// default view-model factory, 3 an unused lazy, 4 the back dispatcher, 5 the saved-state handles'
// view model. This stand-in keeps no view models, so 2 and 3 have nothing to make.
package unnamed;

import java.util.LinkedHashMap;

import kotlin.jvm.functions.Function0;

public class ActivityLazyFactory implements Function0<Object> {
    public final byte kind;
    public BaseActivity activity;

    public ActivityLazyFactory(byte kind) {
        this.kind = kind;
    }

    @Override
    public Object invoke() {
        switch (kind) {
            case 1:
                return (Runnable) activity::reportFullyDrawn;
            case 4:
                return activity.getOnBackInvokedDispatcher();
            case 5:
                return new LinkedHashMap<String, Object>();
            default:
                throw new UnsupportedOperationException("no view models in this stand-in");
        }
    }
}

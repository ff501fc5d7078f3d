/*
 * A single Function1 that runs one of four callbacks chosen by kind, casting target and the
 * argument to the types that branch expects.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.text.MatchGroupCollection;

public final class DispatchLambda implements Function1 {
    public final byte kind;
    public Object target;

    public DispatchLambda(byte kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object arg) {
        Unit unit = Unit.INSTANCE;
        // Kind 0 takes an int group index, 1 cancels the target, 2 completes the subscriber with
        // Unit, and any other kind renders an array of float values.
        switch (this.kind) {
            case 0: {
                int it = ((Number)arg).intValue();
                ((MatchGroupCollection)this.target).get(it);
                return null;
            }
            case 1: {
                Throwable it = (Throwable)arg;
                ((Cancellable)this.target).cancel();
                return unit;
            }
            case 2: {
                Throwable it = (Throwable)arg;
                ((Subscriber)this.target).onComplete(unit);
                return unit;
            }
            default: {
                float[] it = ((ValueArray)arg).values;
                LayerHost layer = (LayerHost)this.target;
                // Rendering is skipped while the layer is detached, but Unit is still returned.
                if (layer.isAttached()) {
                    LongUtils.getRenderer(layer).render(layer, it);
                }
                return unit;
            }
        }
    }
}

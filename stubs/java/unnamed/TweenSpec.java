// Stands in for compose-animation's TweenSpec (Compose is not served here): a duration and an easing curve.
package unnamed;

import kotlin.jvm.functions.Function1;

public final class TweenSpec {
    public final int durationMillis;
    public final Function1<Float, Float> easing;

    public TweenSpec(int durationMillis, Function1<Float, Float> easing) {
        this.durationMillis = durationMillis;
        this.easing = easing;
    }
}

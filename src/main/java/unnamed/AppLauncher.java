package unnamed;

import android.graphics.drawable.Drawable;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * Composable lambdas by kind: 5 is a popup card's content (first = its CardStyle); 6 runs
 * SetupStyles.SetupStepLabel again (first = step, second = style); 16 runs
 * TaskStatusFormatter.drawDrawable again (target, drawable).
 */
public final class AppLauncher implements Function2<Object, Object, Object> {
    public final byte kind;
    public Object first;
    public Object second;
    public TaskStatusFormatter target;
    public Drawable drawable;

    public AppLauncher(byte kind) {
        this.kind = kind;
    }

    @Override
    public Object invoke(Object composer, Object changed) {
        switch (kind) {
            case 5:
                ((CardStyle) first).content.invoke(composer, changed);
                break;
            case 6:
                SetupStyles.SetupStepLabel((StepData) first, (StyleSpec) second, (Composer) composer, p30.O(1));
                break;
            default:
                target.drawDrawable(drawable, (qd0) composer, p30.O(1));
                break;
        }
        return Unit.INSTANCE;
    }
}

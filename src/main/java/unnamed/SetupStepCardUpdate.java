/*
 * Restart block for SetupStyles.SetupStepCard: holds the card's step, style, click handler and
 * flags, and when the composer calls it, calls SetupStepCard again with those same values and the
 * given composer.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

/** Restart block of SetupStyles.SetupStepCard (kind 5): runs it again with the same arguments. */
public final class SetupStepCardUpdate implements Function2<Object, Object, Object> {
    public final byte kind;
    public StepData step;
    public CardStyle style;
    public Function0 onClick;
    public int flags;

    public SetupStepCardUpdate(byte kind) {
        this.kind = kind;
    }

    @Override
    public Object invoke(Object composer, Object changed) {
        SetupStyles.SetupStepCard(step, style, onClick, (Composer) composer, p30.O(flags | 1));
        return Unit.INSTANCE;
    }
}

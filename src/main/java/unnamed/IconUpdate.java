package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/** Restart block of SetupStyles.ThemeIcon (kinds 0 and 1 alike): runs it again with the same arguments. */
public final class IconUpdate implements Function2<Object, Object, Object> {
    public final byte kind;
    public int attr;
    public long tint;
    public int flags;

    public IconUpdate(byte kind) {
        this.kind = kind;
    }

    @Override
    public Object invoke(Object composer, Object changed) {
        SetupStyles.ThemeIcon(attr, tint, (Composer) composer, p30.O(flags | 1));
        return Unit.INSTANCE;
    }
}

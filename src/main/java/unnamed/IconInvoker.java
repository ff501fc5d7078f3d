/*
 * Adapts an icon-drawing call to a two-argument function. invoke casts its first argument to qd0
 * and passes it to the formatter's drawIcon with the stored icon and p30.O(49), then returns Unit.
 * formatter and icon must be set before invoke runs.
 */
package unnamed;

import android.graphics.drawable.Icon;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class IconInvoker implements Function2 {
    public final byte kind;
    public TaskStatusFormatter formatter;
    public Icon icon;

    public IconInvoker(byte kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object composer, Object changed) {
        byte kind = this.kind;
        Unit unit = Unit.INSTANCE;
        // Both branches make the same call, so kind does not change the result.
        switch(kind) {
            case 0: {
                (this.formatter).drawIcon(this.icon, ((qd0)composer), p30.O(49));
                return unit;
            }
            default: {
                (this.formatter).drawIcon(this.icon, ((qd0)composer), p30.O(49));
                return unit;
            }
        }
    }
}

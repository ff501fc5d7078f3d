/*
 * Records its text field into the composer as one text entry whenever the composer invokes it,
 * then returns Unit; the caller sets text beforehand.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/** Block content: the helper's pairing line. */
public final class RowBlock implements Function2<Object, Object, Object> {
    public final byte kind;
    public String text;
    public StatusInfo info;

    public RowBlock(byte kind) {
        this.kind = kind;
    }

    @Override
    public Object invoke(Object composer, Object changed) {
        ((Composer) composer).recordText(text);
        return Unit.INSTANCE;
    }
}

/*
 * A content lambda that, when invoked with a composer, records its text field as one line of text.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/** Block content: one text. */
public final class TitleBlock implements Function2<Object, Object, Object> {
    public final byte kind;
    public String text;

    public TitleBlock(byte kind) {
        this.kind = kind;
    }

    @Override
    public Object invoke(Object composer, Object changed) {
        ((Composer) composer).recordText(text);
        return Unit.INSTANCE;
    }
}

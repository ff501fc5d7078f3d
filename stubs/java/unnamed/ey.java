// Stands in for Jetpack Compose (not served here). It does no drawing.
package unnamed;

import kotlin.jvm.functions.Function2;

/** A text field label wrapper: runs f (the label composable). */
public final class ey implements Function2<Object, Object, Object> {
    public final byte kind;
    public ComposableContent f;

    public ey(byte kind) {
        this.kind = kind;
    }

    @Override
    public Object invoke(Object composer, Object changed) {
        f.invoke(composer, 0);
        return kotlin.Unit.INSTANCE;
    }
}

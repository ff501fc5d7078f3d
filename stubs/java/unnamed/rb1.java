// Stands in for Jetpack Compose (not served here). It does no drawing.
package unnamed;

import kotlin.jvm.functions.Function2;

/** Restart block of ValueTag.i (the outlined container): runs it again with the same arguments. */
public final class rb1 implements Function2<Object, Object, Object> {
    public ValueTag e;
    public boolean f;
    public boolean g;
    public j51 h;
    public Modifier i;
    public a82 j;
    public lx1 k;
    public float l;
    public float m;
    public int n;
    public short o;

    @Override
    public Object invoke(Object composer, Object changed) {
        e.i(f, g, h, i, j, k, l, m, (qd0) composer, p30.O(n | 1), o);
        return kotlin.Unit.INSTANCE;
    }
}

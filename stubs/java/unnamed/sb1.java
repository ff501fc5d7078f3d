// Stands in for Jetpack Compose (not served here). It does no drawing.
package unnamed;

import kotlin.jvm.functions.Function2;

/** Restart block of ValueTag.j (the decoration box): runs it again with the same arguments. */
public final class sb1 implements Function2<Object, Object, Object> {
    public ValueTag e;
    public String f;
    public Function2 g;
    public boolean h;
    public boolean i;
    public iu1 j;
    public j51 k;
    public boolean l;
    public ComposableContent m;
    public ComposableContent n;
    public ComposableContent o;
    public ComposableContent p;
    public a82 q;
    public mc1 r;
    public ComposableContent s;
    public int t;

    @Override
    public Object invoke(Object composer, Object changed) {
        e.j(f, g, h, i, j, k, l, m, n, o, p, q, r, s, (qd0) composer, p30.O(t | 1));
        return kotlin.Unit.INSTANCE;
    }
}

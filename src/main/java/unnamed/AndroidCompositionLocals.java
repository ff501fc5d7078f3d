/*
 * Holds six shared static values set once at class load, plus a helper that reports a missing
 * CompositionLocal by name.
 */
package unnamed;

public abstract class AndroidCompositionLocals {

    public static final us a = sh.S(m6.g);

    public static final k12 b = new k12(m6.h);

    public static final us c = sh.T(s5.i);

    public static final k12 d = new k12(m6.i);

    public static final k12 e = new k12(m6.j);

    public static final k12 f = new k12(m6.k);

    /**
     * Never returns; it always throws.
     */
    public static final void a(String name) {
        throw new IllegalStateException(("CompositionLocal " + name + " not present").toString());
    }
}

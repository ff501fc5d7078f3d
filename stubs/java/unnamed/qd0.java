// Stands in for Jetpack Compose (not served here). It does no drawing.
package unnamed;

import java.util.List;

/** The composer under its obfuscated names (ComposerImpl); Composer implements them. */
public abstract class qd0 {
    /** Read by CompositionErrorContextImpl; always false here. */
    public boolean C;

    /** startRestartGroup */
    public abstract qd0 X(int key);

    /** startReplaceGroup */
    public abstract void W(int key);

    /** end(isNode) */
    public abstract void p(boolean isNode);

    /** endRestartGroup */
    public abstract bm1 r();

    /** skipToGroupEnd */
    public abstract void R();

    /** shouldExecute */
    public abstract boolean O(int parametersChanged, boolean flags);

    /** startDefaults */
    public abstract void T();

    /** endDefaults */
    public abstract void q();

    /** getDefaultsInvalid */
    public abstract boolean y();

    /** changed(Object) */
    public abstract boolean f(Object value);

    /** changedInstance */
    public abstract boolean h(Object value);

    /** changed(boolean) */
    public abstract boolean g(boolean value);

    /** changed(float) */
    public abstract boolean c(float value);

    /** rememberedValue */
    public abstract Object L();

    /** updateRememberedValue */
    public abstract void g0(Object value);

    /** consume */
    public abstract Object j(CompositionLocal local);

    /** the compose stack trace for error reports */
    public abstract List E();
}

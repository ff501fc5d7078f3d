// Stands in for Jetpack Compose (not served here). It does no drawing.
package unnamed;

/** Composer.materializeModifier: resolves composed modifiers; none need resolving here. */
public final class ComposedModifiers {
    public static Modifier materialize(Composer composer, Modifier modifier) {
        return modifier;
    }

    private ComposedModifiers() {
    }
}

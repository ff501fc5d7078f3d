// Stands in for compose-ui CompositionLocals under an obfuscated holder name: k = LocalFontFamilyResolver.
package unnamed;

public final class ts {
    public static final CompositionLocal k = new CompositionLocal(sa0::new);

    private ts() {
    }
}

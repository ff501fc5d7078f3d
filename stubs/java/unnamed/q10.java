// Stands in for compose-ui LayoutModifierNodeKt under an obfuscated name: C = invalidateMeasurement.
package unnamed;

public final class q10 {
    /** Asks for the node to be measured again; nothing lays out here, so there is nothing to redo. */
    public static void C(ModifierNode node) {
    }

    private q10() {
    }
}

// Stands in for compose-ui DrawModifierNodeKt under its obfuscated name: z = invalidateDraw.
package unnamed;

public final class y20 {
    /** Asks for the node to be drawn again; nothing is drawn here, so there is nothing to redo. */
    public static void z(ModifierNode node) {
    }

    private y20() {
    }
}

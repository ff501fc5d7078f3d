// Stands in for compose-ui CompositionLocalConsumerModifierNode.currentValueOf under an obfuscated name.
package unnamed;

public final class l6 {
    public static Object h(ModifierNode node, CompositionLocal local) {
        return CollectionArrays.get(node, local);
    }

    private l6() {
    }
}

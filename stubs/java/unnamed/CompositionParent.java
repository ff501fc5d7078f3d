// Stands in for compose-runtime's CompositionContext (Compose is not served here): the parent subcompositions hang from.
package unnamed;

public class CompositionParent {
}

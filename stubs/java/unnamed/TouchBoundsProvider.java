// Stands in for compose-ui's touch-bounds expansion of a pointer input node (packed TouchBoundsExpansion).
package unnamed;

public interface TouchBoundsProvider {
    long touchBoundsExpansion();
}

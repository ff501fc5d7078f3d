// Stands in for Jetpack Compose (not served here): PathNode, the base of the vector path segments.
package unnamed;

public abstract class SegmentBase {
    public SegmentBase(int kind) {
    }
}

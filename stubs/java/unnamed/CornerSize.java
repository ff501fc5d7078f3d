// Stands in for Jetpack Compose (not served here). It does no drawing.
package unnamed;

/** CornerBasedShape: a shape with rounded corners (material3 Shapes holds these). */
public abstract class CornerSize implements lx1 {
}

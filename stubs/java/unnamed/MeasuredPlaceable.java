// Stands in for Jetpack Compose foundation (lazy layout item placement; not served here).
package unnamed;

/** A placeable of a measured item, with the parent data its modifiers set. */
public class MeasuredPlaceable {
    public Object parentData;
}

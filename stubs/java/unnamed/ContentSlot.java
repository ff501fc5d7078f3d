// Stands in for Jetpack Compose (not served here). It does no drawing.
package unnamed;

/** The scope a list of content items is drawn in (a LazyItemScope-like receiver). */
public interface ContentSlot {
}

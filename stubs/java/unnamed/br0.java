// Stands in for Jetpack Compose (not served here). It does no drawing.
package unnamed;

/** LayoutDirection. */
public enum br0 {
    Ltr,
    Rtl
}

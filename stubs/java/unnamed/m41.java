// Stands in for Jetpack Compose (not served here). It does no drawing.
package unnamed;

/** MotionSchemeKeyTokens. */
public enum m41 {
    FastEffects,
    FastSpatial
}

// Stands in for Jetpack Compose (not served here). It does no drawing.
package unnamed;

/** SecureFlagPolicy. */
public enum Inheritance {
    Inherit,
    SecureOn,
    SecureOff
}

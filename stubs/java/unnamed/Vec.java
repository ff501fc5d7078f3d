// Stands in for Jetpack Compose animation-core (not served here): AnimationVector.
package unnamed;

public abstract class Vec {
}

/*
 * Holds one shared AccessibilityKey instance named "MagnifierPositionInRoot".
 */
package unnamed;

public abstract class MagnifierKeys {
    public static final AccessibilityKey MAGNIFIER_POSITION_IN_ROOT = new AccessibilityKey("MagnifierPositionInRoot");
}

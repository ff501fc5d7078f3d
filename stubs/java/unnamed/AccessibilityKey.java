// Stands in for Jetpack Compose (not served here): SemanticsPropertyKey under the name MagnifierKeys uses.
package unnamed;

public class AccessibilityKey extends lv1 {
    public AccessibilityKey(String name) {
        super(name);
    }
}

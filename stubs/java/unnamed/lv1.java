// Stands in for Jetpack Compose (not served here): SemanticsPropertyKey under its obfuscated name.
package unnamed;

public class lv1 {
    public final String name;

    public lv1(String name) {
        this.name = name;
    }

    @Override
    public String toString() {
        return "AccessibilityKey: " + name;
    }
}

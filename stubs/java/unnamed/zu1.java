// Stands in for androidx.compose.ui.semantics.SemanticsActions under its obfuscated name (only the keys used).
package unnamed;

public final class zu1 {
    public static final lv1 f = new lv1("ScrollBy");
    public static final lv1 C = new lv1("ScrollToIndex");

    private zu1() {
    }
}

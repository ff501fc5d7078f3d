// Stands in for androidx.compose.ui.semantics.SemanticsProperties under its obfuscated name (only the keys used).
package unnamed;

public final class iv1 {
    public static final lv1 n = new lv1("IsTraversalGroup");
    public static final lv1 N = new lv1("IndexForKey");
    public static final lv1 v = new lv1("HorizontalScrollAxisRange");
    public static final lv1 w = new lv1("VerticalScrollAxisRange");
    public static final lv1 f = new lv1("CollectionInfo");

    private iv1() {
    }
}

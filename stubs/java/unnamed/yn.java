// Stands in for androidx.compose.ui.semantics.CollectionInfo under its obfuscated name: a = rowCount, b = columnCount.
package unnamed;

public final class yn {
    public int a;
    public int b;
}

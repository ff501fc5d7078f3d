// Stands in for androidx.compose.ui.draw.CacheDrawScope under its obfuscated name (nothing is drawn here).
package unnamed;

public final class fk {
    public CacheSource density = new CacheSource();
}

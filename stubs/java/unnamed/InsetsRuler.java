// Stands in for androidx.compose.ui.layout.RectRulers as used by WindowInsetsRulers (one kind of window inset).
package unnamed;

public final class InsetsRuler {
    public final String name;

    public InsetsRuler(String name) {
        this.name = name;
    }

    @Override
    public String toString() {
        return name;
    }
}

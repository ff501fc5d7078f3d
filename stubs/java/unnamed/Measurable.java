// Stands in for androidx.compose.ui.layout.Measurable (Compose is not served here).
package unnamed;

public interface Measurable {
    Placeable measure(long constraints);
}

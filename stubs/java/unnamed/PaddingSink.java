// Stands in for androidx.compose.ui.layout.RulerScope (provides a value for a ruler).
package unnamed;

public interface PaddingSink {
    void set(Object ruler, int value);
}

// Stands in for a library change callback (notifyChanged()).
package unnamed;

public interface ShapeCallback {
    void notifyChanged();
}

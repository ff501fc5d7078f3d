// Stands in for a library type of unknown origin; the first-commit files only name it.
package unnamed;

public interface StyleHolder {
}

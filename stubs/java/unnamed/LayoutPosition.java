// Stands in for compose-ui LayoutCoordinates (library code that no job runs; not served here).
package unnamed;

public class LayoutPosition {
}

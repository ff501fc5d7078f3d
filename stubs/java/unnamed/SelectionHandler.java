// Stands in for compose-ui's WindowInfo (Compose is not served here).
package unnamed;

public interface SelectionHandler {
    boolean isWindowFocused();
}

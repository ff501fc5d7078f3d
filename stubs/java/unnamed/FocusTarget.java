// Stands in for compose-ui's FocusRequester-like focus handle a node keeps (Compose is not served here).
package unnamed;

public class FocusTarget {
}

// Stands in for the compose-ui handler a handler modifier carries (Compose is not served here).
package unnamed;

public interface PlainText {
}

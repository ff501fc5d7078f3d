// Stands in for the compose-ui modifier element that binds a handler to a key (Compose is not served here).
package unnamed;

public class HandlerNode {
    public HandlerKey key;
    public PlainText handler;

    @Override
    public String toString() {
        return "HandlerNode(" + key + ")";
    }
}

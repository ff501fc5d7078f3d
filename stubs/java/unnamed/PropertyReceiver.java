// Stands in for compose-ui's SemanticsPropertyReceiver.
package unnamed;

public interface PropertyReceiver {
    void set(PropertyKey key, Object value);
}

// Stands in for a compose-ui modifier-node capability interface (Compose is not served here); it has no members callers use.
package unnamed;

public interface NodeCallbacks {
}

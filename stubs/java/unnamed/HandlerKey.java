// Stands in for the compose-ui key type a handler modifier is registered under (Compose is not served here).
package unnamed;

public class HandlerKey {
}

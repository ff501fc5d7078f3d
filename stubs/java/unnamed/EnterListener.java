// Stands in for Modifier.Node.onAttach as a separate callback (Compose is not served here).
package unnamed;

public interface EnterListener {
    void onEnter();
}

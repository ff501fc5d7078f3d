// Stands in for the unidentified library receiver that ForwardCoroutine forwards to.
package unnamed;

public interface ForwardTarget {
    void receive(Input input, ConnectionScope scope);
}

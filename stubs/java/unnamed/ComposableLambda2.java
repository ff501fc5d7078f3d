// Stands in for the unidentified library block that ForwardCoroutine captures.
package unnamed;

public interface ComposableLambda2 {
}

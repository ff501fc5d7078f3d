// Stands in for the unidentified library scope that ForwardCoroutine captures.
package unnamed;

public interface ConnectionScope {
}

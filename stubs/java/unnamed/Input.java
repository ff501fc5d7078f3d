// Stands in for the unidentified library input that ForwardCoroutine forwards.
package unnamed;

public class Input {
}

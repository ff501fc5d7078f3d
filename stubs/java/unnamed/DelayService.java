// Stands in for compose-foundation's ScrollableNode as its lambdas see it (Compose is not served here).
package unnamed;

public class DelayService {
    /** The node's ScrollingLogic. */
    public DelayLogic delays = new DelayLogic();
}

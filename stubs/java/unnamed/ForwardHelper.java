// Stands in for the unidentified library function that ForwardCoroutine calls.
package unnamed;

public final class ForwardHelper {
    private ForwardHelper() {
    }

    /** Hands the input to the target, in the captured scope. */
    public static void forward(Input input, ConnectionScope scope, ForwardTarget target, ComposableLambda2 block, RegionMapper regionMapper) {
        target.receive(input, scope);
    }
}

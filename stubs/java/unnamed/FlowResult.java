// Stands in for an unidentified library result that FlowContinuation keeps across a suspension; no members are called.
package unnamed;

public final class FlowResult {
}

// Stands in for an unidentified library value that FlowContinuation keeps across a suspension; no members are called.
package unnamed;

public final class FlowStateMachine {
}

/*
 * Declares one suspendable action that receives a flow collector and the continuation to resume.
 */
package unnamed;

import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.FlowCollector;

public interface SuspendAction {
   Object execute(FlowCollector scope, Continuation continuation);
}

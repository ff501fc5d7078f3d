// Stands in for androidx.compose.ui.input.pointer.PointerInputEventHandler (Compose is not served here): the
// suspend handler of Modifier.pointerInput, run in the node's pointer scope.
package androidx.compose.ui.input.pointer;

import kotlin.coroutines.Continuation;

import unnamed.PointerScope;

public interface PointerInputEventHandler {
    Object invoke(PointerScope scope, Continuation continuation);
}

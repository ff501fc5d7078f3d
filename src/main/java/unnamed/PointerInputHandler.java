/*
 * Pointer input handler whose kind byte selects which target type to cast to and which gesture
 * coroutine to start on the pointer scope. target must hold an object of the matching type before
 * invoke runs, or the cast throws ClassCastException. Kinds 0 to 4 each have their own case, and
 * any other value runs the TransferCallbacks branch.
 */
package unnamed;

import androidx.compose.ui.input.pointer.PointerInputEventHandler;

import java.lang.invoke.VarHandle;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.jvm.internal.Ref;

public final class PointerInputHandler implements PointerInputEventHandler {
  public final byte kind;

  public Object target;

  public PointerInputHandler(byte kind) {
    this.kind = kind;
  }

  @Override
  public final Object invoke(PointerScope scope, Continuation continuation) {
    // Every branch passes the suspension marker through unchanged and maps any other result to
    // Unit.INSTANCE.
    return switch (kind) {
      case 0 -> {
        PressHandler self = (PressHandler) target;
        // Kinds 0 and 3 both wrap their subject in a PointerLambda and differ only in the mode
        // byte, 0 here and 1 there.
        var res = Gestures.runGesture(scope, new PointerLambda(self, null, (byte) 0), continuation);
        yield res == CoroutineSingletons.COROUTINE_SUSPENDED ? res : Unit.INSTANCE;
      }

      case 1 -> {
        InputTarget self = (InputTarget) target;
        final StateUpdateCoroutine item = new StateUpdateCoroutine(self, null);
        // Casts the scope itself to SuspendingPointerNode, so this kind works only with that scope
        // type.
        final var res = ((SuspendingPointerNode) scope).awaitScope(item, continuation);
        yield res == CoroutineSingletons.COROUTINE_SUSPENDED ? res : Unit.INSTANCE;
      }

      case 2 -> {
        GatewayConfig self = (GatewayConfig) target;
        GestureBlock request = new GestureBlock(self, null);
        var res = Gestures.runGesture(scope, request, continuation);
        yield res == CoroutineSingletons.COROUTINE_SUSPENDED ? res : Unit.INSTANCE;
      }

      case 3 -> {
        ContextMenuHandler self = (ContextMenuHandler) target;
        // Binds the continuation to this ContextMenuHandler and to its tryShowContextMenu method,
        // given by name and signature.
        DispatchContinuation handler = new DispatchContinuation(
          1,
          self,
          ContextMenuHandler.class, "tryShowContextMenu", "tryShowContextMenu-k-4lQ0M(J)V", 0,
          (byte) 25
          );
        var res = Gestures.runGesture(scope, new PointerLambda(handler, null, (byte) 1), continuation);
        yield res == CoroutineSingletons.COROUTINE_SUSPENDED ? res : Unit.INSTANCE;
      }

      case 4 -> {
        GestureNode self = (GestureNode) target;
        SingleSelectionLayout function2 = self.layout;
        GestureState state = self.state;
        final var requester = (SuspendingPointerNode) scope;

        // The node's config is read once, when invoke runs, and boxed in holder for the gesture
        // block.
        NodeConfig config = NodeLayouts.layoutOf(requester).config;
        Ref.ObjectRef holder = new Ref.ObjectRef();
        holder.element = config;
        // Orders the store to holder.element before the stores that hand holder to the new
        // GestureBlock.
        VarHandle.storeStoreFence();
        var res = Gestures.runGesture(scope, new GestureBlock(holder, function2, state, null), continuation);
        yield res == CoroutineSingletons.COROUTINE_SUSPENDED ? res : Unit.INSTANCE;
      }

      default -> {
        TransferCallbacks self = (TransferCallbacks) target;
        final var res = ComposableLambdas.runScoped(new TortevexTask(scope, self, null, (byte) 3), continuation);
        yield res == CoroutineSingletons.COROUTINE_SUSPENDED ? res : Unit.INSTANCE;
      }
    };
  }
}

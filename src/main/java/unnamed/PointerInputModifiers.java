package unnamed;

import androidx.compose.ui.input.pointer.PointerInputEventHandler;
import kotlin.collections.EmptyList;

public abstract class PointerInputModifiers {
  /**
   * One shared node with empty items, created once at class load.
   */
  public static final PointerInputNode defaultPointerInputNode = new PointerInputNode(EmptyList.INSTANCE, null);

  public static final ModifierChain pointerInputModifier(ModifierChain modifier, Object obj, PointerInputEventHandler pointerInputEventHandler) {
    // Each call appends a new element, and obj is passed through to it unchanged.
    return modifier.then(new PointerInputElement(obj, null, pointerInputEventHandler, 6));
  }
}

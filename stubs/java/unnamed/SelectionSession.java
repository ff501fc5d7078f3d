// Stands in for compose-ui-text's TextInputSession (Compose is not served here): the session registered as the
// current one, and what it tells the input service.
package unnamed;

import java.util.concurrent.atomic.AtomicReference;
import kotlin.jvm.functions.Function1;

public class SelectionSession {
    /** The input service's current session. */
    public static final class Registry {
        public final AtomicReference<Object> current = new AtomicReference<>();
    }

    /** What the platform input service hears. */
    public interface Listener {
        /** updateTextLayoutResult. */
        void onSelect(PointerState value, Resolver offsetMapping, AnchorInfo layout, Function1 textFieldToRootTransform,
                      Bounds innerTextFieldBounds, Bounds decorationBoxBounds);

        /** notifyFocusedRect. */
        void onFocused(PointerState value, Resolver offsetMapping);
    }

    public final Registry registry;
    public final Listener listener;

    public SelectionSession(Registry registry, Listener listener) {
        this.registry = registry;
        this.listener = listener;
    }
}

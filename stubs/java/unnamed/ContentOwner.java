// Stands in for compose-ui's DialogWrapper (Compose is not served here): the dialog's current parameters, no window.
package unnamed;

import kotlin.jvm.functions.Function0;

public class ContentOwner {
    public Function0<?> onDismissRequest;
    public ContentAnchor properties;
    public DrawDirection layoutDirection;

    /** updateParameters(onDismissRequest, properties, layoutDirection). */
    public final void attach(Function0<?> onDismissRequest, ContentAnchor properties, DrawDirection layoutDirection) {
        this.onDismissRequest = onDismissRequest;
        this.properties = properties;
        this.layoutDirection = layoutDirection;
    }
}

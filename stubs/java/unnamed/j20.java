// Stands in for Jetpack Compose (not served here). It does no drawing.
package unnamed;

import kotlin.jvm.functions.Function2;

/**
 * OutlinedTextFieldDefaults' decoration layout: records a field showing value, then the label and
 * the inner text field it holds.
 */
public final class j20 {
    public static void a(String value, Function2 innerTextField, p82 content, ComposableContent label, ComposableContent placeholder,
                         ComposableContent leadingIcon, ComposableContent trailingIcon, boolean singleLine, boolean enabled,
                         boolean isError, j51 interactionSource, mc1 contentPadding, a82 colors, ComposableContent container,
                         qd0 composer, int changed, int changed1) {
        Composer c = (Composer) composer;
        UiNode field = new UiNode(UiNode.FIELD, null);
        field.value = value;
        field.enabled = enabled;
        c.startNode(field);
        if (label != null) {
            label.invoke(c, 0);
        }
        innerTextField.invoke(c, 0);
        c.endNode();
    }

    private j20() {
    }
}

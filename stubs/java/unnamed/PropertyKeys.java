// Stands in for compose-ui's SemanticsProperties: the keys that ConverterLambda kinds 15 and 18 set.
package unnamed;

public final class PropertyKeys {
    /** A marker property (its value is Unit), such as Heading. */
    public static final PropertyKey MARKER_KEY = new PropertyKey("Heading");
    /** A Boolean property, such as IsTraversalGroup. */
    public static final PropertyKey FLAG_KEY = new PropertyKey("IsTraversalGroup");

    private PropertyKeys() {
    }
}

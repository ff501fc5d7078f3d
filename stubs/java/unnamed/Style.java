// Stands in for an unidentified library style whose default Config keeps (compose-text, probably); no members are called.
package unnamed;

public final class Style {
    public static final Style DEFAULT = new Style();
}

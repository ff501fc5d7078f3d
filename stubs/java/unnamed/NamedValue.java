// Stands in for compose-ui-text's UrlAnnotation (url).
package unnamed;

public final class NamedValue {
    public String value;
}

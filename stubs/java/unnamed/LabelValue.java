// Stands in for compose-ui-text's VerbatimTtsAnnotation (verbatim).
package unnamed;

public final class LabelValue {
    public String value;
}

// Stands in for Jetpack Compose (not served here). It does no drawing.
package unnamed;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

/**
 * One thing a person would see, recorded by the Composer instead of drawn: a text, a button
 * (label, enabled, onClick), a text field (label, value, onChange), a notice (value = level, title
 * as label, lines as text children), a dialog (title, onClick = dismiss) or a layout node
 * (a Column/Row/Box; it holds children and shows nothing itself).
 */
public final class UiNode {
    public static final String LAYOUT = "layout";
    public static final String TEXT = "text";
    public static final String BUTTON = "button";
    public static final String FIELD = "field";
    public static final String NOTICE = "notice";
    public static final String DIALOG = "dialog";

    public final String kind;
    public final String label;
    public String value;
    public boolean enabled = true;
    public Function0<?> onClick;
    public Function1<? super String, ?> onChange;
    public final List<UiNode> children = new ArrayList<>();

    public UiNode(String kind, String label) {
        this.kind = kind;
        this.label = label;
    }

    /** The first node of kind with this label, matched exactly, else ignoring case; null if none. */
    public UiNode find(String kind, String label) {
        UiNode exact = find(kind, label, false);
        return exact != null ? exact : find(kind, label, true);
    }

    private UiNode find(String kind, String label, boolean ignoreCase) {
        if (this.kind.equals(kind) && this.label != null
                && (ignoreCase ? this.label.equalsIgnoreCase(label) : this.label.equals(label))) {
            return this;
        }
        for (UiNode child : children) {
            UiNode found = child.find(kind, label, ignoreCase);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** Every node of kind in tree order. */
    public List<UiNode> findAll(String kind) {
        ArrayList<UiNode> out = new ArrayList<>();
        collect(kind, out);
        return out;
    }

    private void collect(String kind, List<UiNode> out) {
        if (this.kind.equals(kind)) {
            out.add(this);
        }
        for (UiNode child : children) {
            child.collect(kind, out);
        }
    }

    /** The tree as text, one node a line, children indented by two spaces; layout nodes add no line. */
    public String dump() {
        StringBuilder sb = new StringBuilder();
        dump(sb, 0);
        return sb.toString();
    }

    private void dump(StringBuilder sb, int depth) {
        int childDepth = depth;
        if (!kind.equals(LAYOUT)) {
            for (int i = 0; i < depth; i++) {
                sb.append("  ");
            }
            switch (kind) {
                case TEXT:
                    sb.append("text: ").append(label);
                    break;
                case BUTTON:
                    sb.append("button: [").append(label).append(']');
                    if (!enabled) {
                        sb.append(" (disabled)");
                    }
                    break;
                case FIELD:
                    sb.append("field: ").append(label).append(" = \"").append(value == null ? "" : value).append('"');
                    break;
                case NOTICE:
                    sb.append("notice ").append(value);
                    if (label != null) {
                        sb.append(": ").append(label);
                    }
                    break;
                default:
                    sb.append(kind);
                    if (label != null) {
                        sb.append(": ").append(label);
                    }
                    break;
            }
            sb.append('\n');
            childDepth = depth + 1;
        }
        for (UiNode child : children) {
            child.dump(sb, childDepth);
        }
    }

    @Override
    public String toString() {
        return kind + (label != null ? ": " + label : "");
    }
}

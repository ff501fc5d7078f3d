// Stands in for Jetpack Compose (not served here). It does no drawing.
package unnamed;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/** Modifier: a chain of elements (padding, size, drawing...). They are kept, not applied. */
public class Modifier {
    public final List<Object> elements;

    protected Modifier(List<Object> elements) {
        this.elements = elements;
    }

    public Modifier then(Object element) {
        if (element instanceof Modifier) {
            ArrayList<Object> all = new ArrayList<>(elements);
            all.addAll(((Modifier) element).elements);
            return new Modifier(Collections.unmodifiableList(all));
        }
        ArrayList<Object> all = new ArrayList<>(elements);
        all.add(element);
        return new Modifier(Collections.unmodifiableList(all));
    }

    @Override
    public String toString() {
        return "Modifier" + elements;
    }
}

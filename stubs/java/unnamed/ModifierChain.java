// Stands in for Modifier under the name PointerInputModifiers uses (see Modifier).
package unnamed;

import java.util.List;

public class ModifierChain extends Modifier {
    public ModifierChain(List<Object> elements) {
        super(elements);
    }

    @Override
    public ModifierChain then(Object element) {
        return new ModifierChain(super.then(element).elements);
    }
}

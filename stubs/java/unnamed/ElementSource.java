// Stands in for the indexed source of a library iterator (CompositeIterator kind 2).
package unnamed;

public interface ElementSource {
    Object getElement(int index);

    int size();
}

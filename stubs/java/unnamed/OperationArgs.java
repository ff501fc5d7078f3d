// Stands in for compose-runtime OperationArgContainer: the object arguments of one recorded operation.
package unnamed;

public final class OperationArgs {
    public final Object[] objects;

    public OperationArgs(Object... objects) {
        this.objects = objects;
    }

    /** The object argument at index. */
    public Object get(int index) {
        return objects[index];
    }
}

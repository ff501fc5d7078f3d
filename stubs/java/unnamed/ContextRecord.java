// Stands in for the (context, value) pair kotlinx.coroutines' UndispatchedCoroutine keeps in its thread local.
package unnamed;

public final class ContextRecord {
    public final Object context;
    public final Object value;

    public ContextRecord(Object context, Object value) {
        this.context = context;
        this.value = value;
    }
}

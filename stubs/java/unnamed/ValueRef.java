// Stands in for kotlin Ref.ObjectRef (library code that no job runs; not served here).
package unnamed;

public class ValueRef {
    public Object value;
}

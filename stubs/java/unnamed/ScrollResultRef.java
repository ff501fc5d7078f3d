// Stands in for compose-foundation ContentInViewNode scroll result holder (library code that no job runs; not served here).
package unnamed;

public class ScrollResultRef {
    public Object result;
}

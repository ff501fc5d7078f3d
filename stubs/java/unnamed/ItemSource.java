// Stands in for compose-foundation lazy layout items (library code that no job runs; not served here).
package unnamed;

public interface ItemSource {
    java.util.List items();
}

// Stands in for compose-foundation lazy item content (library code that no job runs; not served here).
package unnamed;

public interface ItemContent {
}

// Stands in for compose-foundation bringIntoView bounds provider (library code that no job runs; not served here).
package unnamed;

public interface BoundsSource {
    Bounds bounds();
}

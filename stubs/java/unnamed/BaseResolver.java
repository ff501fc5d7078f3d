// Stands in for a library type of unknown origin (Resolver2 extends it).
package unnamed;

public interface BaseResolver {
}

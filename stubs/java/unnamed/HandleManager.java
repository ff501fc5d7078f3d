// Stands in for an unidentified library registry whose handles can be cancelled (CloseableResource.close).
package unnamed;

public interface HandleManager {
    void cancel(Object handle);
}

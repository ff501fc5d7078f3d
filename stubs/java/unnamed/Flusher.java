// Stands in for a library callback that flushes pending work (flush()).
package unnamed;

public interface Flusher {
    void flush();
}

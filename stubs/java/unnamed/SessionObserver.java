// Stands in for a library observer type of unknown origin (SessionCloser implements it).
package unnamed;

public interface SessionObserver {
}

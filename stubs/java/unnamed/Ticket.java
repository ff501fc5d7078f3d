// Stands in for kotlinx.coroutines sync internals (a waiter's ticket) (library code that no job runs; not served here).
package unnamed;

public class Ticket {
    public int generation;
}

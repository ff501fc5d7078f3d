// Stands in for kotlinx.coroutines sync internals (a queue of waiters and its counter) (library code that no job runs; not served here).
package unnamed;

public class WaitQueue {
    public QueueState state = new QueueState();
}

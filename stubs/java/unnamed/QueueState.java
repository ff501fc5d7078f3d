// Stands in for kotlinx.coroutines sync internals (waiter count with a generation in bits 27..30) (library code that no job runs; not served here).
package unnamed;

public class QueueState extends java.util.concurrent.atomic.AtomicInteger {
}

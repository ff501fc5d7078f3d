// Stands in for kotlinx.coroutines sync internals (a waiter in a queue) (library code that no job runs; not served here).
package unnamed;

public class Waiter {
    public boolean finished;

    public void finish() {
        finished = true;
    }
}

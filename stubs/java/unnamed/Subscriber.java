// Stands in for a library completion listener that is told when a job completes.
package unnamed;

public interface Subscriber {
    void onComplete(Object result);
}

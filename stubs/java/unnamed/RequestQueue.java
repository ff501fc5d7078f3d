// Stands in for compose-foundation BringIntoViewRequestPriorityQueue (library code that no job runs; not served here).
package unnamed;

public class RequestQueue {
    public ObjectVector queue = new ObjectVector();
}

// Stands in for compose-foundation lazy layout key request target (library code that no job runs; not served here).
package unnamed;

public class RequestKey {
    public Object key;
}

// Stands in for compose-foundation lazy layout key lookup (library code that no job runs; not served here).
package unnamed;

public class Lookup {
    public LookupHandler handler = new LookupHandler();
}

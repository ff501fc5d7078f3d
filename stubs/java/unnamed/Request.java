// Stands in for compose-foundation lazy layout key request (library code that no job runs; not served here).
package unnamed;

public class Request {
    public RequestKey target = new RequestKey();
}

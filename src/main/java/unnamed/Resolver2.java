/*
 * Declares a resolver that maps a ResolveRequest to a ResolveResult.
 */
package unnamed;

public interface Resolver2 extends BaseResolver {
    ResolveResult resolve(ResolveRequest request);
}

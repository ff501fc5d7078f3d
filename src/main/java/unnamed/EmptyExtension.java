/*
 * Declares an Extension subtype that adds no members or behavior.
 */
package unnamed;

public final class EmptyExtension extends Extension {}

/*
 * Receives semantics key-value pairs one at a time; ScrollSemanticsNode calls setProperty once for
 * each property it publishes.
 */
package unnamed;

public interface SemanticsPropertySetter {

    void setProperty(lv1 key, Object value);
}

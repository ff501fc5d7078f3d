/*
 * Holds a single value of any type in a mutable public field.
 */
package unnamed;

public final class Payload {

    public Object value;
}

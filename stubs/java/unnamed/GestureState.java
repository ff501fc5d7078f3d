// Stands in for compose-foundation's text selection gesture state: whether a pointer is down on the text, and where.
package unnamed;

public final class GestureState {
    public boolean pressed;
    /** Offset packed as two floats (x high, y low). */
    public long position;
}

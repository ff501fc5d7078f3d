// Stands in for the press-interaction slots of compose-foundation's clickable node (Compose is not served here).
package unnamed;

public class PressHolder {
    /** The press sent by a tap. */
    public PressInteraction primary;
    /** The press sent by a key. */
    public PressInteraction fallback;
}

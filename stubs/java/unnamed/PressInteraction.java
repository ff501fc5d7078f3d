// Stands in for androidx.compose.foundation.interaction.PressInteraction.Press (Compose is not served here).
package unnamed;

public class PressInteraction {
    /** Where the press happened, as a packed Offset. */
    public final long pressPosition;

    public PressInteraction(long pressPosition) {
        this.pressPosition = pressPosition;
    }
}

// Stands in for androidx.compose.foundation.interaction.HoverInteraction.Exit (Compose is not served here).
package unnamed;

public class GateView {
    /** The Enter interaction this one ends. */
    public final GateState enter;

    public GateView(GateState enter) {
        this.enter = enter;
    }
}

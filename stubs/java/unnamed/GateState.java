// Stands in for androidx.compose.foundation.interaction.HoverInteraction.Enter (Compose is not served here).
package unnamed;

public class GateState {
}

// Stands in for androidx.compose.foundation.MutatePriority (Compose is not served here).
package unnamed;

public enum WaitPriority {
    Default,
    UserInput,
    PreventUserInput
}

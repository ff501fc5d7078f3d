// Stands in for androidx.navigationevent.NavigationEventTransitionState (base of InProgressState).
package unnamed;

public abstract class NavigationEventTransitionState {
}

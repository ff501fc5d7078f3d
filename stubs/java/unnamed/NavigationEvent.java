// Stands in for androidx.navigationevent.NavigationEvent (a back gesture event); no members are called.
package unnamed;

public final class NavigationEvent {
}

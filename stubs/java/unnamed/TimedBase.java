// Stands in for a library base class of unknown origin (TimedEvent extends it; nothing else is known).
package unnamed;

public abstract class TimedBase {
}

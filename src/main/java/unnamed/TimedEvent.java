/*
 * Adds a mutable long timestamp to TimedBase, with no behavior of its own.
 */
package unnamed;

public final class TimedEvent extends TimedBase {
	public long timestamp;

}

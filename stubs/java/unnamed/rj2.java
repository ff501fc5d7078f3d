// Stands in for Jetpack Compose (not served here). It does no drawing.
package unnamed;

/** A marker role of the merged singleton class TaskStatusFormatter (its members are on the other roles). */
public interface rj2 {
}

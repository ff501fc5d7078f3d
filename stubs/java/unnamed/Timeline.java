// Stands in for Jetpack Compose animation-core (not served here): VectorizedAnimationSpec.
package unnamed;

public interface Timeline {
    long getDuration(Vec initialValue, Vec targetValue, Vec velocity);

    /** The velocity at playTime (getVelocityFromNanos). */
    Vec getValueAt(long playTime, Vec initialValue, Vec targetValue, Vec velocity);

    /** The value at playTime (getValueFromNanos). */
    Vec getValueBefore(long playTime, Vec initialValue, Vec targetValue, Vec velocity);

    /** isInfinite. */
    boolean isFinished();
}

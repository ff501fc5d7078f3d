package unnamed

/**
 * Where a task stands, in the order of its labels (Waiting, Working, Needs you, Paused, Done, ...);
 * [value] is the backend's name for it.
 */
enum class StatusKind(@JvmField val value: String) {
  QUEUED("queued"),
  RUNNING("running"),
  NEEDS_YOU("needs_you"),
  PAUSED("paused"),
  FINISHED("done"),
  FAILED("failed"),
  CANCELLED("cancelled"),
  UNSURE("unsure"),
  ;

  /** The agent works on it now, so it can be stopped. */
  fun isRunning(): Boolean = this == RUNNING

  /** Not finished yet (Waiting, Working, Needs you, Paused). */
  fun isActive(): Boolean = ordinal <= PAUSED.ordinal

  /** Ended; it does not change again. */
  fun isDone(): Boolean = !isActive()
}

package unnamed

/**
 * Whether Tortevex is paused by the person, kept in [store]; pausing tells the helper through
 * [helper] under [lock]. Pause and resume come with later work.
 */
class PauseState(
  @JvmField val store: HelperPrefs,
  @JvmField val controller: HelperHolder,
  @JvmField val lock: OperationLock,
  @JvmField val helper: () -> HelperClient,
)

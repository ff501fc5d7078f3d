package unnamed

/** Retry bookkeeping for recovery: failure count in [store], the wait it owes, clock and boot. */
class AttemptLog(
  val store: ReplyStore,
  private val clock: () -> Long,
  private val bootMarker: () -> Int,
) {
  /** 0 without failures, then 30 s doubling per failure, at most 15 min (the job period). */
  fun backoffDelay(): Long {
    val failures = store.prefs.getInt("failures", 0)
    if (failures <= 0) return 0L
    return minOf(30_000L shl minOf(failures - 1, 5), 900_000L)
  }

  fun bootMarker(): Int = bootMarker.invoke()

  fun clock(): Long = clock.invoke()
}

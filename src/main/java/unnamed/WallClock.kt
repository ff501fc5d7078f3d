package unnamed

/** System.currentTimeMillis as a function value. */
class WallClock private constructor() : () -> Long {
  override fun invoke(): Long = System.currentTimeMillis()

  companion object {
    @JvmField
    val INSTANCE = WallClock()
  }
}

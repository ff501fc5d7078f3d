/*
 * One shared object passes coroutine delay where a suspend (Long) -> Unit is taken.
 */
package unnamed

import kotlinx.coroutines.delay

/** [delay] as a function value. */
class DelaySource private constructor() : suspend (Long) -> Unit {
  override suspend fun invoke(millis: Long) = delay(millis)

  companion object {
    @JvmField
    val INSTANCE = DelaySource()
  }
}

package unnamed

import kotlinx.coroutines.sync.Mutex

/** Keeps helper operations (start, pause, unlink) one at a time. */
class OperationLock {
  @JvmField
  val mutex = Mutex()
}

package unnamed

/** A link server's job on its own thread, by [kind]: 4 runs one accepted socket's session. */
class DispatchTask(@JvmField val kind: Byte) : Runnable {
  @JvmField var target: Any? = null
  @JvmField var payload: Any? = null

  override fun run() {
    when (kind.toInt()) {
      4 -> (target as LinkServer).session(payload as SocketConnection)
      else -> throw IllegalArgumentException("DispatchTask kind $kind")
    }
  }
}

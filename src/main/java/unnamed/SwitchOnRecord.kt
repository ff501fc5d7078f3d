package unnamed

/** One switch-on of Wireless debugging: the boot it happened in and the uptime (ms) at that moment. */
data class SwitchOnRecord(val bootCount: Int, val elapsed: Long)

package unnamed

/**
 * One reconnect's [result], with the ambiguity diagnosis and whether Wireless debugging was
 * switched on for it ([switchedOn]).
 */
data class StatusSnapshot(val result: ConnectResult, val ambiguity: Ambiguity?, val switchedOn: Boolean)

package unnamed

/**
 * adbd's ports of one kind found by mDNS through [source]: kind 0 = the connect service
 * ("_adb-tls-connect._tcp"), kind 1 = the pairing service ("_adb-tls-pairing._tcp").
 */
class NetworkFlow(@JvmField val kind: Int, @JvmField val source: LocalSource)

package unnamed

import android.net.nsd.NsdManager

/** The phone's mDNS (zeroconf) service discovery, shared by the connect and pairing [NetworkFlow]s. */
class LocalSource(@JvmField val kind: Int, @Volatile @JvmField var closed: Boolean, @JvmField val nsd: NsdManager)

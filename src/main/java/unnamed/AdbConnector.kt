package unnamed

import java.io.File

/** Connects to this phone's adbd with the key in [keyFile] on a port [ports] found. */
class AdbConnector(@JvmField val keyFile: () -> File, @JvmField val ports: PortWatcher)

package unnamed

import java.io.IOException

/** adbd answered, but not as a usable connection: it rejected our key, closed, or no connect port is known. */
class AdbException(message: String) : IOException(message)

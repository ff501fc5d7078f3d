/*
 * Closeable source that reads up to byteCount bytes into an Okio Buffer and exposes a timeout.
 */
package unnamed;

import okio.Buffer;
import okio.Timeout;

import java.io.Closeable;

public interface ByteSource extends Closeable {
  long read(Buffer sink, long byteCount);

  Timeout timeout();

}

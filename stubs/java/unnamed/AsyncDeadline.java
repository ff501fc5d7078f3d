// Stands in for okio's AsyncTimeout under the name the decompiled copies use: the real class, with
// newTimeoutException callable from the copies.
package unnamed;

import java.io.IOException;

public class AsyncDeadline extends okio.AsyncTimeout {
    @Override
    public IOException newTimeoutException(IOException cause) {
        return super.newTimeoutException(cause);
    }
}

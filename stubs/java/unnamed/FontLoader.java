// Stands in for androidx.emoji2's FontRequestEmojiCompatConfig loader: lock, callback, fetch.
package unnamed;

import android.content.Context;

public class FontLoader {
    public final Object lock = new Object();
    public Numbers callback;
    public Context context;

    /** No font provider here: the fetch reports "not found" (status 1). */
    public FontRequestResult fetch() {
        FontRequestResult result = new FontRequestResult();
        result.statusCode = 1;
        return result;
    }

    public void finish() {
        synchronized (lock) {
            callback = null;
        }
    }
}

// Stands in for androidx.core's TypefaceCompatUtil.mmap: maps a font file; none here.
package unnamed;

import android.content.Context;
import java.nio.MappedByteBuffer;

public final class FontFileReader {
    private FontFileReader() {
    }

    public static MappedByteBuffer mapFile(Context context, long fileId) {
        return null;
    }
}

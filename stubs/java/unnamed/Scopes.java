// Stands in for androidx.emoji2's MetadataListReader.read.
package unnamed;

import java.nio.ByteBuffer;

public final class Scopes {
    private Scopes() {
    }

    public static Object readMetadata(ByteBuffer buffer) {
        return buffer;
    }
}

// Stand-in for androidx.emoji2.text.flatbuffer.MetadataItem (a flatbuffers table in the emoji font's
// metadata).
package unnamed;

import java.nio.ByteBuffer;

public final class MetadataItem {
    public ByteBuffer buffer;
    public int position;

    /** Offset of field [vtableOffset] relative to [position], or 0 when the table lacks it. */
    public int offset(int vtableOffset) {
        int vtable = position - buffer.getInt(position);
        return vtableOffset < buffer.getShort(vtable) ? buffer.getShort(vtable + vtableOffset) : 0;
    }
}

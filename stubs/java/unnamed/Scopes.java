// Stands in for androidx.emoji2's MetadataListReader.read, and (metaState) for compose-foundation's
// key-mapping modifier check; R8 merged both into one holder.
package unnamed;

import android.view.KeyEvent;

import java.nio.ByteBuffer;

public final class Scopes {
    private Scopes() {
    }

    public static Object readMetadata(ByteBuffer buffer) {
        return buffer;
    }

    /** The modifiers held with a key: 1 Alt, 2 Ctrl, 4 Meta, 8 Shift. */
    public static int metaState(KeyEvent e) {
        return (e.isAltPressed() ? 1 : 0) | (e.isCtrlPressed() ? 2 : 0) | (e.isMetaPressed() ? 4 : 0) | (e.isShiftPressed() ? 8 : 0);
    }
}

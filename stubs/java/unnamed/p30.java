// Stands in for Jetpack Compose (not served here). It does no drawing.
package unnamed;

/** updateChangedFlags: keeps the changed bits a restarted group passes on. */
public final class p30 {
    public static int O(int flags) {
        int low = flags & 0x12492492;
        int high = flags & 0x24924924;
        return (flags & ~(0x12492492 | 0x24924924)) | (low | (high >> 1)) | ((low << 1) & high);
    }

    private p30() {
    }
}

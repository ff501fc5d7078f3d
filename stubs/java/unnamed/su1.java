// Stands in for compose-foundation's PointerEvent.isPrecisionPointer under an obfuscated name: every change comes from a mouse.
package unnamed;

public final class su1 {
    public static boolean a(PointerEvent event) {
        for (Object change : event.changes) {
            if (!((PointerChange) change).isMouse()) {
                return false;
            }
        }
        return true;
    }

    private su1() {
    }
}

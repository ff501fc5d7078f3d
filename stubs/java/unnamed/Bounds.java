// Stands in for compose-ui geometry Rect (library code that no job runs; not served here).
package unnamed;

public class Bounds {
    public float left, top, right, bottom;

    /** These bounds moved by a packed offset (x high 32 bits, y low 32 bits). */
    public Bounds translate(long offset) {
        Bounds moved = new Bounds();
        float dx = Float.intBitsToFloat((int) (offset >> 32));
        float dy = Float.intBitsToFloat((int) offset);
        moved.left = left + dx;
        moved.top = top + dy;
        moved.right = right + dx;
        moved.bottom = bottom + dy;
        return moved;
    }
}

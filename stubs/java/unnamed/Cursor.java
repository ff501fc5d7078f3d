// Stands in for a span paging cursor (library code that no job runs; not served here).
package unnamed;

public class Cursor {
    public int position;

    public int positionOf(Anchor anchor) {
        return position;
    }

    public void moveBy(int delta) {
        position += delta;
    }
}

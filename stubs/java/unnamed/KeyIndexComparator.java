// Stands in for Jetpack Compose foundation (lazy layout item placement; not served here).
package unnamed;

import java.util.Comparator;

/** Orders measured items by their index in a key map: kinds 0 and 2 by the map ascending, 1 and 3 descending. */
public final class KeyIndexComparator implements Comparator<MeasuredItem> {
    private final int kind;
    private final KeyIndexMap map;

    public KeyIndexComparator(int kind, KeyIndexMap map) {
        this.kind = kind;
        this.map = map;
    }

    @Override
    public int compare(MeasuredItem a, MeasuredItem b) {
        int order = Integer.compare(map.getIndex(a.key), map.getIndex(b.key));
        return kind % 2 == 0 ? order : -order;
    }
}

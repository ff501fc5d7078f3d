// Stands in for Jetpack Compose foundation (lazy layout item placement; not served here).
package unnamed;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

/**
 * The slot layout of androidx.collection's scatter map and set: 8 slots a metadata word, a low
 * byte under 128 marks a used slot, one trailing word.
 */
abstract class ScatterTable {
    final LinkedHashMap<Object, Object> entries = new LinkedHashMap<>();

    public long[] getMetadata() {
        int groups = (entries.size() + 7) / 8;
        long[] words = new long[groups + 1];
        for (int group = 0; group <= groups; group++) {
            long word = 0;
            for (int slot = 0; slot < 8; slot++) {
                boolean used = group * 8 + slot < entries.size();
                word |= (used ? 0L : 0x80L) << (slot * 8);
            }
            words[group] = word;
        }
        return words;
    }

    Object[] slots(List<Object> items) {
        Object[] array = new Object[(getMetadata().length) * 8];
        for (int i = 0; i < items.size(); i++) array[i] = items.get(i);
        return array;
    }

    public int getSize() {
        return entries.size();
    }

    public boolean isEmpty() {
        return entries.isEmpty();
    }

    public void clear() {
        entries.clear();
    }

    public Object[] keySlots() {
        return slots(new ArrayList<>(entries.keySet()));
    }
}

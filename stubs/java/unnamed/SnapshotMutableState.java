// Stands in for Jetpack Compose (not served here). It does no drawing.
package unnamed;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Set;
import java.util.WeakHashMap;

import kotlin.jvm.internal.Intrinsics;

/**
 * mutableStateOf (structural equality). A read during composition remembers the composer; a write
 * of a different value invalidates every composer that read it, which re-runs its whole root.
 */
public final class SnapshotMutableState implements StateHolder {
    private volatile Object value;
    private final Set<Composer> readers = Collections.newSetFromMap(new WeakHashMap<>());

    public SnapshotMutableState(Object value) {
        this.value = value;
    }

    @Override
    public Object getValue() {
        Composer composer = Composer.current;
        if (composer != null) {
            synchronized (readers) {
                readers.add(composer);
            }
        }
        return value;
    }

    @Override
    public void setValue(Object value) {
        Object old = this.value;
        this.value = value;
        if (!Intrinsics.areEqual(old, value)) {
            ArrayList<Composer> list;
            synchronized (readers) {
                list = new ArrayList<>(readers);
            }
            for (Composer composer : list) {
                composer.invalidate();
            }
        }
    }

    @Override
    public String toString() {
        return "MutableState(value=" + value + ")";
    }
}

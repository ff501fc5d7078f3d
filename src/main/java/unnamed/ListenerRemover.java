/*
 * Removes listener from the shared Listeners.registered list. Under Listeners.lock it copies every
 * other entry into a new list and swaps the reference in, so the old list object is never
 * modified.
 */
package unnamed;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;

public final class ListenerRemover {
    public Object listener;

    public final void removeListener() {
        // listener must be a Function2 or null; any other type fails this cast before the lock is
        // taken.
        final Function2 listener_ = (Function2) listener;
        synchronized (Listeners.lock) {
            final Iterable listeners_ = Listeners.registered;
            final ArrayList filteredListeners = new ArrayList(CollectionsKt.collectionSizeOrDefault(listeners_, 10));
            boolean found = false;
            for (final Object listenerItem : listeners_) {
                // Only the first matching entry is dropped.
                final boolean isFirstMatch = !found && Intrinsics.areEqual(listenerItem, listener_);
                if (isFirstMatch) {
                    found = true;
                } else {
                    filteredListeners.add(listenerItem);
                }
            }
            Listeners.registered = filteredListeners;
        }
    }
}

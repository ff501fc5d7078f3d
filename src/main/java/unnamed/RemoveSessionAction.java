/*
 * Action with no arguments that, when shouldRemove is set, removes key from the providers of the
 * SavedStateCore held in holder.state; it returns Unit in every case.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class RemoveSessionAction extends Lambda implements Function0 {
    public final boolean shouldRemove;
    public final WindowControlHelper holder;
    public final String key;

    @Override
    public final Object invoke() {
        if (this.shouldRemove) {
            WindowControlHelper holder = this.holder;
            String key = this.key;
            SavedStateCore stateManager = (SavedStateCore) holder.state;
            // The removal runs while holding the manager's lock object; holder.state must be a
            // SavedStateCore, or the cast throws.
            synchronized (stateManager.lock) {
                stateManager.providers.remove(key);
            }
        }
        return Unit.INSTANCE;
    }

    public RemoveSessionAction(boolean z, WindowControlHelper holder, String str) {
        super(0);
        this.shouldRemove = z;
        this.holder = holder;
        this.key = str;
    }
}

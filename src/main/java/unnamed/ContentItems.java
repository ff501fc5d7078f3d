/*
 * Holds a list of composable entries and renders them in order inside one restart group. addItem
 * wraps a body, its owner, an optional trailing block and an action in an ItemCapture, then
 * appends it as a ComposableContent. render computes change flags for the slot and for this
 * object, runs every entry or skips the group, and registers a RecomposeCallback so the scope can
 * call render again.
 */
package unnamed;

import java.lang.invoke.VarHandle;
import java.util.List;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function3;

public final class ContentItems {
    public List content;

    public static void addItem(ContentItems items, ItemBody itemBody, ComposableContent block, Function0 composableAction, int defaultMask) {
        // Bit 8 of defaultMask means the trailing block was left at its default, so null is stored
        // instead of the passed block.
        ComposableContent trailing = (defaultMask & 8) != 0 ? null : block;
        List itemList = items.content;
        ItemCapture itemCapture = new ItemCapture((byte) 1);
        itemCapture.body = itemBody;
        itemCapture.owner = items;
        itemCapture.trailing = trailing;
        itemCapture.action = composableAction;
        // The fence orders the capture's field writes before the store that makes it reachable
        // through the list.
        VarHandle.storeStoreFence();
        itemList.add(new ComposableContent(-1789283891, true, itemCapture));
    }

    public final void render(ContentSlot contentSlot, GroupComposer composer, int changed) {
        composer.startRestartGroup(-798501095);
        // Bit 4 or 2 records whether the slot changed, 32 or 16 whether this object changed; with
        // changed 0 and neither changed, flags is 2|16 = 18.
        int flags = changed | (composer.changed(contentSlot) ? 4 : 2) | (composer.changed(this) ? 32 : 16);
        int index = 0;
        if (composer.shouldExecute(flags & 1, (flags & 0x13) != 18)) {
            List itemList = this.content;
            int size = itemList.size();
            for (; index < size; index++) {
                ((Function3) itemList.get(index)).invoke(contentSlot, composer, flags & 0xe);
            }
        } else {
            composer.skipToGroupEnd();
        }
        // A non-null scope gets a callback holding this object and the slot, so a later
        // recomposition can run render again with the same arguments.
        RestartScope restartScope = composer.endRestartGroup();
        if (restartScope != null) {
            RecomposeCallback callback = new RecomposeCallback((byte) 3);
            callback.receiver = this;
            callback.slot = contentSlot;
            VarHandle.storeStoreFence();
            restartScope.updateScope = callback;
        }
    }
}

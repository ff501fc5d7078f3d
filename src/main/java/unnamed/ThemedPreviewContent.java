/*
 * Composable body with the runtime's three-argument shape. When the composer asks it to run, it
 * shows an action button built from a string resource and the enabled state. It then shows an
 * error notice for the selected sync handle, but only when that handle still matches the current
 * selection and a title is present.
 */
package unnamed;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Intrinsics;

public final class ThemedPreviewContent implements Function3 {

    public Function0 colorScheme;

    public StateHolder enabledState;
    public StateHolder selectedState;

    public CurrentItem selection;
    public StateHolder titleState;

    @Override
    public final Object invoke(Object composerHolder, Object any, Object integer) {
        Function0 colorScheme = this.colorScheme;

        StateHolder enabled = this.enabledState;
        StateHolder selectedState = this.selectedState;

        CurrentItem selection = this.selection;
        StateHolder titleState = this.titleState;

        ((ComposerHolder) composerHolder).getClass();

        Composer composer = (Composer) any;
        int flags = (Integer) integer;
        // Passes the low flag bit, plus whether the flags differ from the pattern where bit 4 is
        // set and bit 0 is clear. For example, flags 16 gives false and 17 gives true.
        if (composer.shouldExecute(flags & 1, (flags & 17) != 16)) {
            ActionButton previewItem = new ActionButton(LocalDefaults.stringResource(2131361978, composer), 2130968613, false, (Boolean) enabled.getValue(), colorScheme, 20);
            ExchangeMarker.showAction(previewItem, null, false, composer, 0);

            SyncHandle current = (SyncHandle) selectedState.getValue();
            if (current != null) {
                // A stale handle whose id differs from the selected item, or a missing title,
                // drops the notice.
                if (!Intrinsics.areEqual(current != null ? current.id : null, selection != null ? selection.item.id : null) || ((String) titleState.getValue()) == null) {
                    current = null;
                }
            }
            String errorMessage = current != null ? TaskStatusFormatter.errorMessage(current.status) : null;

            if (errorMessage == null) {
                // Each branch opens a group under its own key, so the composer keeps the empty and
                // notice layouts apart.
                composer.startGroup(-1570256023);
                composer.endGroup(false);
            } else {
                composer.startGroup(-1570256022);

                ExchangeMarker.showNotice(NoticeLevel.ERROR, CollectionsKt.listOf(errorMessage), null, null, false, null, composer, 6, 60);

                composer.endGroup(false);
            }
        } else {
            // Keeps the earlier output as it was when this pass is skipped.
            composer.skipToGroupEnd();
        }

        return Unit.INSTANCE;
    }
}

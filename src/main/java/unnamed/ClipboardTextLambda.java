/*
 * Builds UI content through a Composer in one of two shapes chosen by kind. Kind 0 emits a column
 * node, spaced 12 apart and aligned to the top, that holds a fixed clipboard notice and then the
 * stored text in a changed copy of the theme text style; any other kind emits only the stored
 * text, with padding. Both shapes read the layout metrics and the text style from the composer's
 * locals, skip their group when the composer declines to run it, and return Unit.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ClipboardTextLambda implements Function2 {
    /**
     * Shown as given in both shapes; invoke reads it once at the start, so it must be set before
     * then.
     */
    public String text;
    /**
     * Fixed at construction: 0 picks the column with the notice, and any other value picks the
     * single padded text.
     */
    public final byte kind;

    @Override
    public final Object invoke(Object ctx0, Object type) {
        Unit unitX = Unit.INSTANCE;
        ModifierCompanion modifierCompanion = ModifierCompanion.INSTANCE;
        String str = this.text;
        Composer composer = (Composer) ctx0;
        switch (this.kind) {
            case 0:
                int iIntValue = ((Integer) type).intValue();
                // The second argument is false only when the low two bits of the incoming flags
                // equal 2; when shouldExecute declines, the group is skipped so the earlier output
                // stays in place.
                if (composer.shouldExecute(iIntValue & 1, (iIntValue & 3) != 2)) {
                    composer.consume(ThemeDefaults.localLayoutMetrics);
                    ColumnMeasurePolicy columnMeasurePolicyColumn = Layouts.column(Arrangement.spacedBy(12.0F), ValueTag.VerticalBiasTop, composer, 0);
                    int compositeKeyHash = Long.hashCode(composer.compositionKey);
                    CompositionLocalMap contextHolderCurrentContextHolder = composer.currentContextHolder();
                    Modifier modifierContentModifier = ComposedModifiers.materialize(composer, modifierCompanion);
                    NodeConstructor nodeConstructor = NodeFactories.constructor;
                    // A node is created when the composer is inserting and reused otherwise; the
                    // setters below need that node to be current, and end(true) closes it.
                    composer.startReusableNode();
                    if (composer.inserting) {
                        composer.createNode(nodeConstructor);
                    } else {
                        composer.useNode();
                    }
                    Updater.set(NodeFactories.SetMeasurePolicy, composer, columnMeasurePolicyColumn);
                    Updater.set(NodeFactories.SetCompositionLocals, composer, contextHolderCurrentContextHolder);
                    // The composition key is folded to an int with Long.hashCode before it is
                    // stored on the node.
                    Updater.set(NodeFactories.SetCompositeKeyHash, composer, Integer.valueOf(compositeKeyHash));
                    Updater.reconcile(composer, NodeFactories.SetBlock);
                    Updater.set(NodeFactories.SetModifier, composer, modifierContentModifier);
                    LifecycleBase lifecycleHolder = TextStyles.textStyleLocal;
                    TextComponents.Text("This text goes on the clipboard. Tortevex sends nothing; paste it into your message to support.", null, 0L, 0L, 0L, null, 0L, 0, false, 0, 0, ((TextThemeHolder) composer.consume(lifecycleHolder)).textStyle, composer, 6, 0, 131070);
                    // The theme style goes through CacheKeyParts.copy with ColorValues.Unspecified
                    // and the mask shown, while the notice above uses the theme style as it is.
                    TextComponents.Text(str, null, 0L, 0L, 0L, null, 0L, 0, false, 0, 0, CacheKeyParts.copy(((TextThemeHolder) composer.consume(lifecycleHolder)).textStyle, 0L, 0L, null, ColorValues.Unspecified, 0L, 0L, null, 16777183), composer, 0, 0, 131070);
                    composer.end(true);
                } else {
                    composer.skipCurrentGroup();
                }
                return unitX;
            default:
                int iIntValue2 = ((Integer) type).intValue();
                if (composer.shouldExecute(iIntValue2 & 1, (iIntValue2 & 3) != 2)) {
                    CacheKeyParts textStyle = ((TextThemeHolder) composer.consume(TextStyles.textStyleLocal)).textStyle;
                    composer.consume(ThemeDefaults.localLayoutMetrics);
                    // Here the style is read before the layout metrics, the reverse of kind 0, and
                    // the text gets a padded Modifier instead of sitting in a column.
                    TextComponents.Text(str, Paddings.paddingHvDefault(modifierCompanion, 0.0F, 8.0F, 1), 0L, 0L, 0L, null, 0L, 0, false, 0, 0, textStyle, composer, 0, 0, 131068);
                } else {
                    composer.skipCurrentGroup();
                }
                return unitX;
        }
    }

    public ClipboardTextLambda(byte b) {
        this.kind = b;
    }
}

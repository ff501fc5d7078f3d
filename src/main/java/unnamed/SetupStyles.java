/*
 * Composable functions for the setup screens: a pairing panel, a step card, a themed icon and a
 * step label. Each one follows the same pattern. It builds a dirty mask from the caller's flags
 * and the composer, and runs its body only when composer.shouldExecute allows it. It caches
 * objects through rememberedValue and updateRememberedValue. After endRestartGroup, it gives the
 * scope an update object holding the same arguments, so that the call can run again.
 */
package unnamed;

import android.content.Context;
import android.graphics.BlendMode;
import android.graphics.BlendModeColorFilter;

import java.lang.invoke.VarHandle;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public abstract class SetupStyles {

	public static final DefaultStyle defaultStyle;

	public static final void PairingPanel(Modifier modifier, ComposableContent content, Composer composer, int i) {
		int i2;
		composer.startRestartGroup(1392105195);
		// For each parameter, a two-bit field that the caller left clear is filled by asking the
		// composer: 4 when the modifier changed, 2 when it did not. Bits 48 do the same for
		// content, with 32 or 16.
		if ((i & 6) == 0) {
			i2 = (composer.changed(modifier) ? 4 : 2) | i;
		} else {
			i2 = i;
		}
		if ((i & 48) == 0) {
			i2 |= composer.changedInstance(content) ? 32 : 16;
		}
		// The second argument is false only when the masked bits equal 18. For example, i = 0 with
		// both parameters unchanged gives 2|16 = 18, so the body may be skipped.
		if (composer.shouldExecute(i2 & 1, (i2 & 19) != 18)) {
			// The modifier bits pass through unchanged, the content bits are shifted left by 6,
			// and 432 is ORed in. For example, i2 = 32 becomes 2048 after the shift and mask.
			Panels.render(modifier, PanelDefaults.DEFAULT,
			                         content, composer, (i2 & 14) | 432 | ((i2 << 6) & 7168)
			);
		} else {
			composer.skipToGroupEnd();
		}
		RecomposeScope scopeOrNull = composer.endRestartGroup();
		if (scopeOrNull != null) {
			// Runs this panel again with the same arguments when the scope is recomposed.
			PanelUpdate update = new PanelUpdate((byte) 2);
			update.modifier = modifier;
			update.content = content;
			update.flags = i;
			VarHandle.storeStoreFence();
			scopeOrNull.updateBlock = update;
		}
	}

	public static final void SetupStepCard(StepData step, CardStyle style, Function0 onClick, Composer composer,
	                                 int orig) {
		int $dirty;
		composer.startRestartGroup(-2040393164);
		if ((orig & 6) == 0) {
			// Bit 8 for step, and bit 64 for style, choose changedInstance over changed for the
			// comparison.
			$dirty = (((orig & 8) == 0 ? composer.changed(step) : composer.changedInstance(step)) ? 4 : 2) | orig;
		} else {
			$dirty = orig;
		}
		if ((orig & 48) == 0) {
			$dirty |= ((orig & 64) == 0 ? composer.changed(style) : composer.changedInstance(style)) ? 32 : 16;
		}
		if ((orig & 384) == 0) {
			$dirty |= composer.changedInstance(onClick) ? 256 : 128;
		}
		if (composer.shouldExecute($dirty & 1, ($dirty & 147) != 146)) {
			// The remembered poller is rebuilt in three cases: when style's field reads 32, when
			// bit 64 is set and the composer reports a style change, or on the first run, when the
			// slot holds the Sentinels value.
			boolean styleChanged = ($dirty & 112) == 32 || ($dirty & 64) != 0 && composer.changed(style);
			Object rememberedValue = composer.rememberedValue();
			Sentinel empty = Sentinels.INSTANCE;
			if (styleChanged || rememberedValue == empty) {
				Object unusedDefault = ChainedLambda.DEFAULT;
				ClickLambda click = new ClickLambda((byte)7);
				click.first = style;
				click.second = onClick;
				VarHandle.storeStoreFence();
				ChainedLambda fill = new ChainedLambda((byte)10, false);
				fill.inner = click;
				VarHandle.storeStoreFence();
				// Built from the inside out: ClickLambda holds style and onClick, ChainedLambda
				// wraps it, and PollerHolder holds that. Each fence publishes the fields before
				// the next object refers to it.
				PollerHolder pollerHolder = new PollerHolder();
				rememberedValue = pollerHolder;
				pollerHolder.poller = fill;
				VarHandle.storeStoreFence();
				composer.updateRememberedValue(rememberedValue);
			}
			PollerHolder pollerHolder = (PollerHolder) rememberedValue;
			// The second remembered value depends only on step, so a change to style alone keeps
			// the cached CallableTask.
			boolean stepChanged = ($dirty & 14) == 4 || ($dirty & 8) != 0 && composer.changedInstance(step);
			Object action = composer.rememberedValue();
			if (stepChanged || action == empty) {
				CallableTask task = new CallableTask((byte)10);
				action = task;
				task.receiver = step;
				VarHandle.storeStoreFence();
				composer.updateRememberedValue(action);
			}
			Function0 cardAction = (Function0) action;
			AppLauncher label = new AppLauncher((byte)5);
			label.first = style;
			label.second = step;
			VarHandle.storeStoreFence();
			ComposableContent content = ComposableLambdas.composableLambda(1315155414, label, composer);
			Popups.Popup(pollerHolder, cardAction, defaultStyle, content, composer, 3456, 0);
		} else {
			composer.skipToGroupEnd();
		}
		RecomposeScope wrapper = composer.endRestartGroup();
		if (wrapper != null) {
			SetupStepCardUpdate update = new SetupStepCardUpdate((byte)5);
			update.step = step;
			update.style = style;
			update.onClick = onClick;
			update.flags = orig;
			VarHandle.storeStoreFence();
			wrapper.updateBlock = update;
		}
	}

	public static final void ThemeIcon(int attr, long tint, Composer composer, int orig) {
		int $dirty;
		composer.startRestartGroup(-1240244237);
		if ((orig & 6) == 0) {
			$dirty = (composer.changedInt(attr) ? 4 : 2) | orig;
		} else {
			$dirty = orig;
		}
		if ((orig & 48) == 0) {
			$dirty |= composer.changedLong(tint) ? 32 : 16;
		}
		if (composer.shouldExecute($dirty & 1, ($dirty & 19) != 18)) {
			Context context = (Context) composer.consume(LocalDefaults.localContext);
			// The resource id is looked up again when the context changes or when attr's field
			// reads 4.
			boolean attrChanged = composer.changed(context) | ($dirty & 14) == 4;
			Object remembered = composer.rememberedValue();
			Sentinel empty = Sentinels.INSTANCE;
			if (attrChanged || remembered == empty) {
				remembered = context.obtainStyledAttributes(new int[]{attr}).getResourceId(0, -1);
				composer.updateRememberedValue(remembered);
			}
			int res = ((Number) remembered).intValue();
			// -1: the theme does not define the attribute, so nothing is drawn.
			if (res == -1) {
				// This early path ends the restart group itself and registers its own IconUpdate,
				// so the shared ending at the bottom is not reached.
				RecomposeScope scope = composer.endRestartGroup();
				if (scope != null) {
					IconUpdate iconUpdate = new IconUpdate((byte)1);
					iconUpdate.attr = attr;
					iconUpdate.tint = tint;
					iconUpdate.flags = orig;
					VarHandle.storeStoreFence();
					scope.updateBlock = iconUpdate;
				}
				return;
			}
			PainterHolder painterHolder = Painters.painterResource(res, composer, 0);
			// The color filter is cached on tint alone, independent of the resolved resource.
			boolean tintChanged = ($dirty & 112) == 32;
			Object filter = composer.rememberedValue();
			if (tintChanged || filter == empty) {
				// 16 marks no tint.
				if (tint == 16L) {
					filter = null;
				} else {
					int color = Reporter.colorToInt(tint);
					BlendMode mode = BlendModes.toAndroid(5);
					BlendModeColorFilter colorFilter = new BlendModeColorFilter(color, mode);
					FilterHolder filterHolder = new FilterHolder();
					filter = filterHolder;
					filterHolder.filter = colorFilter;
					filterHolder.color = tint;
					filterHolder.blendModeId = 5;
					VarHandle.storeStoreFence();
				}
				composer.updateRememberedValue(filter);
			}
			FilterHolder filterHolder = (FilterHolder) filter;
			ImageRenderer.show(Images.painter(ThemeColors.sized(ModifierCompanion.INSTANCE,
			                                                     Alignments.CENTER
			), painterHolder, null,
			                             Scales.INSTANCE, 0.0F, filterHolder, 22), composer, 0);
		} else {
			composer.skipToGroupEnd();
		}
		RecomposeScope scope = composer.endRestartGroup();
		if (scope != null) {
			IconUpdate iconUpdate = new IconUpdate((byte)0);
			iconUpdate.attr = attr;
			iconUpdate.tint = tint;
			iconUpdate.flags = orig;
			VarHandle.storeStoreFence();
			scope.updateBlock = iconUpdate;
		}
	}

	static {
		// 0x1e & 1 is 0, so inherit is true and the default style is built with true and true.
		boolean inherit = (0x1e & 1) == 0;
		Inheritance inheritance = Inheritance.Inherit;
		defaultStyle = new DefaultStyle(inherit, true);
	}

	public static final void SetupStepLabel(StepData step, StyleSpec style, Composer composer, int orig) {
		composer.startRestartGroup(1904307118);
		// Unlike the other functions, this one always asks the composer about both parameters and
		// ORs the answers into orig.
		int $dirty = orig | (composer.changed(step) ? 4 : 2) | (composer.changedInstance(style) ? 32 : 16);
		if (composer.shouldExecute($dirty & 1, ($dirty & 19) != 18)) {
			composer.startReplaceGroup(-1009482584);
			Context context = (Context) composer.consume(LocalDefaults.localContext);
			composer.endGroup(false);
			// The remembered RequestState is rebuilt when style, step or context changes, or on
			// the first run.
			boolean invalid = composer.changedInstance(style) | ($dirty & 14) == 4 | composer.changedInstance(context);
			Object remembered = composer.rememberedValue();
			if (invalid || remembered == Sentinels.INSTANCE) {
				RequestState requestState = new RequestState((byte)5);
				remembered = requestState;
				requestState.style = style;
				requestState.context = context;
				requestState.step = step;
				VarHandle.storeStoreFence();
				composer.updateRememberedValue(remembered);
			}
			ContentHost.host(null, null, (Function1) remembered, composer, 0, 3);
		} else {
			composer.skipToGroupEnd();
		}
		RecomposeScope scope = composer.endRestartGroup();
		if (scope != null) {
			AppLauncher update = new AppLauncher((byte)6);
			update.first = step;
			update.second = style;
			VarHandle.storeStoreFence();
			scope.updateBlock = update;
		}
	}
}

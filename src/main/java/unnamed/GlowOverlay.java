/*
 * Draw modifier node that paints a translucent glow over its content based on its pressed, hovered
 * and focused flags. When entered, it launches an EnterAction coroutine on its own scope.
 */
package unnamed;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineStart;

public final class GlowOverlay
	extends DrawModifier
	implements EnterListener {

	public Key2 glowModifier;

	public boolean pressed;
	public boolean hovered;
	public boolean focused;

	@Override
	public final void onEnter() {
		CoroutineScope this_ = this.getCoroutineScope();
		byte b = 0;
		BuildersKt.launch(this_, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new EnterAction(this, null, b));
	}

	@Override
	public final void draw(DrawContext drawContext) {
		// The content is drawn first so that the glow lands on top of it.
		drawContext.drawContent();
		DrawScope drawScope = drawContext.scope;
		// Pressed wins over hover and focus and uses alpha 0.3, while hover or focus use 0.1; with
		// no flag set nothing is added.
		if (pressed) {
			DrawScope.drawGlow$default(
			drawContext, TextConstants.withAlpha(0.3F, TextConstants.GLOW_COLOR),
			                           0L, drawScope.size(), 122
			);
		} else if (hovered || focused) {
			DrawScope.drawGlow$default(
			drawContext, TextConstants.withAlpha(0.1F, TextConstants.GLOW_COLOR),
			                           0L, drawScope.size(), 122
			);
		}
	}
}

// Stands in for compose-foundation's mouse-wheel scrolling pieces that SliderAnimation (MouseWheelScrollingLogic)
// uses (Compose is not served here): the Ref holders of its locals, AnimationState, the scroll scope, the queue of
// wheel deltas, the tween runner and its frame callbacks. Nothing is drawn.
package unnamed

import kotlin.math.roundToInt
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.delay
import kotlinx.coroutines.withTimeoutOrNull

/** Ref.BooleanRef. */
class Flag {
    @JvmField var value: Boolean = false
}

/** Ref.FloatRef. */
class Slider {
    @JvmField var value: Float = 0f
}

/** Ref.ObjectRef. */
class ExchangeState {
    @JvmField var value: Any? = null
}

/** AnimationState<Float>: the animated value in a state. */
class Position(value: Float) {
    @JvmField val valueState: StateHolder = ResultUtils.mutableStateOf(value)
}

/** ScrollScope. */
fun interface SlideScope {
    /** Scrolls by [pixels]; returns what was consumed. */
    fun scrollBy(pixels: Float): Float
}

/** The mouse-wheel scrolling logic: wheel deltas not yet scrolled wait in [deltas]. */
class SliderPresenter {
    @JvmField val deltas = Channel<Float>(Channel.UNLIMITED)

    /** dispatchMouseWheelScroll. */
    fun applyDelta(scope: SlideScope, delta: Float) {
        scope.scrollBy(delta)
    }

    /** The next waiting delta, without waiting. */
    fun poll(): Float? = deltas.tryReceive().getOrNull()

    /** Waits up to [timeoutMillis] for another wheel delta; one that comes moves [target] and returns true. */
    suspend fun step(handle: ExchangeState, target: Slider, delays: DelayService, current: ExchangeState, timeoutMillis: Long): Boolean {
        val next = withTimeoutOrNull(timeoutMillis.coerceAtLeast(0L)) { deltas.receive() } ?: return false
        target.value += next
        return true
    }
}

/** The animation's shouldCancel check: a delta that came meanwhile moves the target and cancels the animation. */
class TargetCheck(@JvmField val kind: Byte) {
    @JvmField var first: Any? = null
    @JvmField var second: Any? = null
    @JvmField var third: Any? = null
    @JvmField var fourth: Any? = null
    @JvmField var fifth: Any? = null

    fun invoke(lastValue: Float): Boolean {
        val next = (first as SliderPresenter).poll() ?: return false
        (third as Slider).value += next
        (fifth as Flag).value = true
        return true
    }
}

/** animateTo's per-frame block: scrolls by the change since the last frame; true cancels the animation. */
class FrameStep(@JvmField val kind: Byte) {
    @JvmField var first: Any? = null
    @JvmField var second: Any? = null
    @JvmField var third: Any? = null
    @JvmField var fourth: Any? = null

    fun invoke(value: Float): Boolean {
        val last = first as Slider
        (second as SliderPresenter).applyDelta(third as SlideScope, value - last.value)
        last.value = value
        return (fourth as TargetCheck).invoke(last.value)
    }
}

/** AnimationState.animateTo with a tween, one frame every 16 ms. */
object AnimationRunner {
    @JvmStatic
    suspend fun animateTo(state: Position, targetValue: Float, spec: TweenSpec, onFrame: FrameStep) {
        val start = state.valueState.value as Float
        var playTime = 0L
        while (true) {
            val fraction = if (spec.durationMillis <= 0) 1f else (playTime.toFloat() / spec.durationMillis).coerceAtMost(1f)
            val value = start + (targetValue - start) * spec.easing.invoke(fraction)
            state.valueState.value = value
            if (onFrame.invoke(value) || fraction >= 1f) return
            delay(16L)
            playTime += 16L
        }
    }
}

/** Duration in whole milliseconds (roundToInt). */
fun Float.toStep(): Int = roundToInt()

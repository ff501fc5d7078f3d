/*
 * Moves a slider's current position toward a target in 50 ms steps, no jump wider than maxStep.
 * Each pass measures the gap and applies it through the presenter. The presenter or a frame check
 * then decides, through a shared flag, whether to loop again.
 */
package unnamed

import kotlin.math.abs
import kotlin.math.sign

object SliderAnimation {

    private suspend fun animate(
        scope: SlideScope,
        target: Slider, current: ExchangeState, handle: ExchangeState,
        maxStep: Float, presenter: SliderPresenter, speed: Float, delays: DelayService
    ) {
        // The flag is cleared at the start of each pass, and only presenter.step or the
        // TargetCheck holding it can set it again to repeat the loop.
        val flag = Flag().apply { value = true }
        while (flag.value) {
            flag.value = false

            val dp = target.value - (current.value as Position).valueState.value as Float
            val key = abs(dp)
            if (key < maxStep) {

                presenter.applyDelta(scope, dp)
                flag.value = presenter.step(handle, target, delays, current, 50L)
            } else {
                // E.g. target 10, current 2, maxStep 3: dp is 8, so the position moves by 3 to 5
                // and a gap of 5 remains.
                val arrayChange = (dp.sign) * maxStep
                presenter.applyDelta(scope, arrayChange)

                val position = current.value as Position
                val la = position.valueState.value as Float
                val moved = Channels.copyWith(position, la + arrayChange).also { current.value = it }
                val f = target.value - moved.valueState.value as Float
                val f2 = abs(f)
                val l = f2 / speed
                val i = l.toStep()
                // The remaining distance over speed, capped at 100, sets how long the frame
                // animation runs.
                val duration = if (i > 100) 100 else i
                val state = current.value as Position
                val end = target.value
                val check = TargetCheck(2).apply {
                    first = presenter
                    second = handle
                    third = target
                    fourth = delays
                    fifth = flag
                }
                val start = Slider().apply { value = state.valueState.value as Float }
                val spec = CollectionArrays.channel(duration, Arithmetic.defaultDispatcher, 2)
                val onFrame = FrameStep(5).apply {
                    first = start
                    second = presenter
                    third = scope
                    fourth = check
                }
                AnimationRunner.animateTo(state, end, spec, onFrame)
                // wait out the rest of the 50 ms step unless the target already moved
                if (!flag.value) {
                    flag.value = presenter.step(handle, target, delays, current, 50L - duration)
                }
            }
        }
    }
}

package unnamed

/**
 * Moves [source] to [target]: snaps when not [enabled], otherwise animates from
 * the interaction held in [sink] to [effect], then stores [effect] in [sink].
 */
class FloatSyncCoroutine(
    private val source: ib,
    private val target: Float,
    private val enabled: Boolean,
    private val effect: bn0?,
    private val sink: f61<bn0?>,
) {
    suspend fun run() {
        // Already at the target, so nothing moves and sink keeps its old value.
        if (i10.c((source.e.value as i10).e, target)) return
        if (!enabled) {
            source.e(i10.a(target))
        } else {
            i40.a(source, target, sink.value, effect)
        }
        // Stored in both branches, so the next run animates from this effect.
        sink.value = effect
    }
}

/**
 * Moves [source] to [target]: snaps when not [enabled], otherwise animates from the
 * interaction that matches the current value to [interaction].
 */
suspend fun animateToTarget(source: ib, target: Float, enabled: Boolean, elevation: sj, interaction: bn0?) {
    if (i10.c((source.e.value as i10).e, target)) return
    if (!enabled) {
        source.e(i10.a(target))
    } else {
        val current = (source.e.value as i10).e
        // The third check repeats the first one and so never matches
        val from: bn0? = if (i10.c(current, 0.0F)) {
            bj1(0L)
        } else if (i10.c(current, elevation.a)) {
            gi0()
        } else if (i10.c(current, 0.0F)) {
            w90()
        } else {
            null
        }
        i40.a(source, target, from, interaction)
    }
}

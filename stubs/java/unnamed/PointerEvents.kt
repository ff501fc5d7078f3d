// Helpers of the gesture stand-ins (compose-foundation's awaitFirstDown / waitForUpOrCancellation, simplified).
package unnamed

/** Waits in the Main pass for an event with a pressed pointer. */
suspend fun q32.awaitDown(): PointerEvent {
    while (true) {
        val event = a(PointerEventPass.Main)
        if (event.changes.any { (it as PointerChange).pressed }) return event
    }
}

/** Waits in the Main pass for the event in which every pointer is up. */
suspend fun q32.awaitUp(): PointerEvent {
    while (true) {
        val event = a(PointerEventPass.Main)
        if (event.changes.none { (it as PointerChange).pressed }) return event
    }
}

/** The position of the event's first pointer (a packed Offset), 0 when it has none. */
fun PointerEvent.position(): Long = (changes.firstOrNull() as PointerChange?)?.position ?: 0L

package unnamed

import kotlinx.coroutines.CoroutineDispatcher

/** Keeps the adb session that [factory] opens, its I/O on [dispatcher]. */
class SessionCache(@JvmField val dispatcher: () -> CoroutineDispatcher, @JvmField val factory: SessionFactory)

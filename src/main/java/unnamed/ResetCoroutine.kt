/*
 * Both session operations hold session.lock, so a refresh and a reset never overlap. Each one
 * checks session.active inside the lock, so refresh acts only on an active session and reset only
 * on an inactive one.
 */
package unnamed

import kotlinx.coroutines.sync.withLock

suspend fun refreshIfActive(session: Session) {
    session.lock.withLock {
        if (session.active.value) {
            session.refresh()
        }
    }
}

// clears all cached state once the session is no longer active
suspend fun resetCoroutine(session: Session) {
    session.lock.withLock {
        if (!session.active.value) {
            val primary = session.primarySlots
            // The first slot of primarySlots is kept, and only its second and third are cleared.
            primary.second = null
            primary.third = null
            val extra = session.extraSlots
            extra.first = null
            extra.second = null
            val secondary = session.secondarySlots
            secondary.first = null
            secondary.second = null
            secondary.third = null
            session.sequence = 0L
            session.store.replace(null, InitialState())
            session.currentValue.set(null)
            session.pendingValue.set(null)
            session.selectedValue.set(null)
            session.errorValue.set(null)
        }
    }
}

/*
 * Passes every density and unit conversion unchanged to the wrapped DensityScope, and adds a gate
 * built on a Mutex and two flags. reset() takes the lock and clears both flags, dispose() sets
 * dismissed and releases the lock, and awaitIdle() suspends on the lock until that release and
 * then reports dismissed. reset() has to run before awaitIdle(), because with the lock free
 * awaitIdle() returns at once.
 */
package unnamed

class DensityDelegate(val delegate: DensityScope) : DensityScope {
    val signal = Mutex()
    var dismissed = false
    var pending = false

    override fun fontScale(): Float = delegate.fontScale()

    override fun density(): Float = delegate.density()

    override fun roundToPx(limit: Long): Int = delegate.roundToPx(limit)

    override fun roundToPx(text: Float): Int = delegate.roundToPx(text)

    fun dispose() {
        dismissed = true
        // The isLocked check keeps a repeated dispose, or one with no earlier reset, from
        // unlocking a free Mutex, which throws.
        if (signal.isLocked) signal.unlock(owner = null)
    }

    suspend fun reset() {
        // Suspends while an earlier reset still holds the lock and dispose has not run.
        signal.lock()
        dismissed = false
        pending = false
    }

    // Waits for the signal held since reset() to be released, then reports whether it was dismissed.
    suspend fun awaitIdle(): Boolean {
        if (!dismissed && !pending) {
            signal.lock()
            signal.unlock(null)
        }
        return dismissed
    }

    override fun toDp(frame: Long): Float = delegate.toDp(frame)

    override fun toDp(value: Int): Float = delegate.toDp(value)

    override fun toDp(value: Float): Float = delegate.toDp(value)

    override fun toPx(frame: Long): Float = delegate.toPx(frame)

    override fun toPx(value: Float): Float = delegate.toPx(value)

    override fun toSp(value: Float): Long = delegate.toSp(value)

    override fun toSpUnit(limit: Float): Long = delegate.toSpUnit(limit)

    override fun toDpSize(size: Long): Long = delegate.toDpSize(size)

    override fun toSize(size: Long): Long = delegate.toSize(size)
}

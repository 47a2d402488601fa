/*
 * Close helpers: one closes an Owner, the other rejects an already-closed holder before running a
 * block in its context.
 */
package unnamed

internal suspend fun Owner.closeOwner() {
    Owner.close(this)
}

internal suspend fun ScopeHolderCloser(holder: CoroutineScopeHolder): Any? {
    if (holder.closed.get()) {
        throw IllegalStateException("This scope has already been closed.")
    }
    return CommonUtils.withContext(holder.context, ScopeBlock(holder, null, 4))
}

/*
 * Runs prefetchWork with its eight arguments on a dispatcher made from the worker's executor, then
 * releases done once that work has returned.
 */
package unnamed

internal suspend fun PrefetchState.PrefetchJobCoroutine(ownerType: Int, ownerId: Int, rowIndex: Int, includeBefore: Boolean, includeAfter: Boolean, pinned: Boolean, urgent: Boolean, groupType: Int) {
    withContext(DispatcherHolder.from(worker.executor)) {
        prefetchWork(ownerType, ownerId, rowIndex, includeBefore, includeAfter, pinned, urgent, groupType)
    }
    done.release(null, true)
}

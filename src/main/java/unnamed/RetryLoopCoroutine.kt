// DataStoreImpl's data-flow and readState code (datastore-core 1.1.7), on the library's internal members.
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_RECEIVER_TYPE")

package unnamed

import androidx.datastore.core.Final
import androidx.datastore.core.ReadException
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.conflate
import unnamed.RetryLoopCoroutineLibraryTypes.ResultHolder

private typealias ReadFailure = ReadException<Any?>

/**
 * Only registers one more collector and produces no value.
 */
internal suspend fun AnyDataStore.retryLoopFirst() {
    incrementCollector()
}

internal suspend fun AnyDataStore.retryLoopSecond() {
    (readAndInit.didRun as Job).join()
    // conflate keeps just the newest notification when collection falls behind, so stale ones are
    // skipped.
    val pendingSend = coordinator.updateNotifications.conflate()
    // collect runs until the flow ends or is cancelled.
    pendingSend.collect(ResultHolder(1, this))
}

internal suspend fun AnyDataStore.retryLoopThird(): Any? {
    val statusFlow = this.inMemoryCache
    // A Final cached state is returned as is, with no read.
    if (statusFlow.currentState is Final<*>) return statusFlow.currentState
    try {
        readAndInitOrPropagateAndThrowFailure()
    } catch (err: Throwable) {
        // An initialisation failure is returned inside a ReadException carrying -1, not thrown.
        return ReadFailure(err, -1)
    }
    // The data is read and the cache updated only after initialisation has succeeded.
    return readDataAndUpdateCache(false)
}

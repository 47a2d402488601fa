/*
 * Holds a value in a ValueBox and reports it when load ends. load casts each source item to
 * LoadItem, then clears isLoading and passes the current value, together with isContextActive for
 * the calling coroutine's context, to callback.
 */
package unnamed

import kotlin.coroutines.coroutineContext

internal class LoadingStateHolder(
    private val source: List<*>,
    initialValue: Any?,
    private val provider: ConfigHolder,
    binding: Binding,
    private val callback: Function1<Any, Unit>,
    dispatcher: Dispatcher
) : MutableValue {
    private val state: ValueBox = AppUtils.stateOf(initialValue)
    private var isLoading: Boolean = true

    override val value: Any?
        get() = state.value

    suspend fun load() {
        try {
            for (item in source) {
                item as LoadItem
            }
        } catch (e: Throwable) {
            val subscription2 = isContextActive(coroutineContext)
            isLoading = false
            callback.invoke(StateValueHolder(state.value, subscription2))
            throw e
        }
        val subscription = isContextActive(coroutineContext)
        isLoading = false
        callback.invoke(StateValueHolder(state.value, subscription))
    }
}

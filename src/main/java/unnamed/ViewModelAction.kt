package unnamed

import kotlinx.coroutines.CoroutineScope

/**
 * Coroutines the home view model launches, by kind. 21: the update check, which offers a newer
 * release as the pending URL. 22: records url as handled, so its release is not offered again.
 */
class ViewModelAction(
    @JvmField val viewModel: PodroidViewModel,
    @JvmField val url: String?,
    @JvmField val kind: Int,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        when (kind) {
            21 -> {
                val update = viewModel.dispatcherHolder.check()
                if (update != null) {
                    viewModel.pendingUrl.value = update
                }
            }
            else -> viewModel.dispatcherHolder.execute(url)
        }
    }
}

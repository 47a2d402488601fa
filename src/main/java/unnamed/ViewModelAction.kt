package unnamed

import androidx.compose.runtime.MutableState
import androidx.lifecycle.ViewModel
import java.io.File
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Coroutines the view models' screens launch, by kind. 21: the update check, which offers a newer
 * release as the pending URL (home). 22: records url as handled, so its release is not offered
 * again (home). For the terminal's appearance sheet, run by produceState into its state (the
 * scope): 0 lists the fonts, 1 the colour themes, each "default", then the app's (assets/fonts,
 * assets/colors), then the user's (files/fonts, files/colors); 2 loads the font named url (its
 * tile's "Aa"). All three read on IO.
 */
class ViewModelAction(
    @JvmField val viewModel: ViewModel,
    @JvmField val url: String?,
    @JvmField val kind: Int,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        when (kind) {
            0, 1, 2 -> {
                val terminal = viewModel as TerminalViewModel
                @Suppress("UNCHECKED_CAST")
                (scope as MutableState<Any?>).value = withContext(Dispatchers.IO) {
                    if (kind == 2) terminal.getTypeface(url!!) else names(terminal, if (kind == 0) "fonts" else "colors")
                }
            }
            21 -> {
                val home = viewModel as PodroidViewModel
                val update = home.dispatcherHolder.check()
                if (update != null) {
                    home.pendingUrl.value = update
                }
            }
            else -> (viewModel as PodroidViewModel).dispatcherHolder.execute(url)
        }
    }

    private fun names(terminal: TerminalViewModel, folder: String): List<String> {
        val extension = if (folder == "fonts") ".ttf" else ".properties"
        val loader = terminal.colorSchemeLoader
        val bundled = loader.context.assets.list(folder).orEmpty().toList()
        val own = (if (folder == "fonts") loader.cacheDir.value else loader.colorsDir.value) as File
        val user = own.list().orEmpty().toList()
        return listOf("default") + (bundled.sorted() + user.sorted()).filter { it.endsWith(extension) }.map { it.removeSuffix(extension) }.distinct()
    }
}

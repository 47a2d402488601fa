package unnamed

import android.content.res.AssetManager
import android.util.Log
import com.misatro.podroid.PodroidApplication
import java.io.File
import java.io.IOException
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Copies the files the app ships for the guest (the assets under [ASSET_ROOT]) into the app's
 * files folder, once per installed version of the app: a marker file keeps the version the copy
 * was made from. Without such assets nothing is copied.
 */
class AssetExtractionTask(
    private val app: PodroidApplication,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
    @Suppress("UNUSED_PARAMETER") kind: Int,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) = withContext(Dispatchers.IO) {
        val version = app.packageManager.getPackageInfo(app.packageName, 0).lastUpdateTime.toString()
        val marker = File(app.filesDir, ".assets-version")
        if (marker.exists() && marker.readText() == version) return@withContext
        failed = false
        val copied = copy(app.assets, ASSET_ROOT, File(app.filesDir, ASSET_ROOT))
        if (!failed) marker.writeText(version)
        if (copied > 0) Log.i("PodroidService", "Extracted $copied asset file(s)")
    }

    /** Set when a file could not be written; the marker is then left for the next run. */
    private var failed = false

    /** Copies [path] (a file or folder of the assets) to [target]; returns how many files. */
    private fun copy(assets: AssetManager, path: String, target: File): Int {
        val children = try { assets.list(path) } catch (e: IOException) { null }
        if (children.isNullOrEmpty()) {
            val input = try { assets.open(path) } catch (e: IOException) { return 0 }
            return try {
                input.use {
                    target.parentFile?.mkdirs()
                    target.outputStream().use { out -> input.copyTo(out) }
                }
                1
            } catch (e: IOException) {
                failed = true
                0
            }
        }
        return children.sumOf { copy(assets, "$path/$it", File(target, it)) }
    }

    companion object {
        const val ASSET_ROOT = "guest"
    }
}

package unnamed

import android.content.Context
import android.util.Log
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.stringPreferencesKey
import java.net.HttpURLConnection
import java.net.URL
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.withContext
import org.json.JSONObject

/**
 * The update check (UpdateRepository). The feed at the UPDATE_FEED_URL setting answers with the
 * latest release as JSON ("tag_name", "html_url"); with no feed set there is no check. A release
 * newer than the installed version (AppUtils.isVersionNewer, a leading "v" aside) and not yet
 * handled becomes an UpdateInfo; execute stores a handled release page under key so it is offered
 * once.
 */
class PortSpec(private val context: Context) {

    @JvmField
    val key = stringPreferencesKey("update_handled_url")

    suspend fun execute(value: String?) {
        PreferenceKeyNames.from(context).edit { prefs -> prefs[key] = value.orEmpty() }
    }

    suspend fun check(): UpdateInfo? = withContext(Dispatchers.IO) {
        val prefs = PreferenceKeyNames.from(context).data.first()
        val feed = prefs[UPDATE_FEED_URL].orEmpty()
        if (feed.isBlank()) return@withContext null
        try {
            val connection = URL(feed).openConnection() as HttpURLConnection
            connection.connectTimeout = 5000
            connection.readTimeout = 5000
            val release = try {
                JSONObject(connection.inputStream.bufferedReader().use { it.readText() })
            } finally {
                connection.disconnect()
            }
            val url = release.optString("html_url")
            val installed = context.packageManager.getPackageInfo(context.packageName, 0).versionName ?: "0"
            val newer = AppUtils.isVersionNewer(release.optString("tag_name").removePrefix("v"), installed.removePrefix("v"))
            if (url.isEmpty() || url == prefs[key] || !newer) null else UpdateInfo(url)
        } catch (e: Exception) {
            Log.w("UpdateRepository", "Update check failed: ${e.message}")
            null
        }
    }

    companion object {
        @JvmField
        val UPDATE_FEED_URL = stringPreferencesKey("update_feed_url")
    }
}

package unnamed

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.PreferenceDataStoreFactory
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.stringPreferencesKey
import androidx.datastore.preferences.preferencesDataStoreFile
import java.net.URLDecoder
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map

/** The verdict of one UML probe: whether UML booted on this device, and why not. */
data class UmlProbeResult(val key: String, val passed: Boolean, val reason: String)

/** The UML probe's other record (ForwardCaseStep kind 14): a key, a text and a number. */
data class ParsedResultB(val key: String, val text: String, val value: Long)

/**
 * The fields of the UML probe's string records (ForwardCaseStep kinds 13 and 14): the first three
 * make the record's key, the last is its text, URL-encoded.
 */
object RecordParser {
    fun parseHeader(parts: List<String>): String? = parts.take(3).takeIf { f -> f.none { it.isEmpty() } }?.joinToString("/")

    fun decodeField(field: String): String? = runCatching { URLDecoder.decode(field, "UTF-8") }.getOrNull()
}

/** Where the UML probe stands for the settings screen: its status and, when it failed, why. */
data class UmlProbeState(@JvmField val status: ProbeStatus, @JvmField val reason: String?)

/** DEMOTED: the probe failed and another backend took over (the fallback notice went out). */
enum class ProbeStatus { NOT_PROBED, PASSED, FAILED, DEMOTED }

/**
 * The last UML probe verdict, kept in its own preferences store ("uml_probe") per
 * [UmlProbeResult.key] (device and app build); the settings screen shows it and "Try UML again" clears
 * it. Nothing in the build records a verdict yet (the probe runs with the engines not in the build).
 */
class UmlProbeStore private constructor(context: Context) {
    val dataStore: DataStore<Preferences> = PreferenceDataStoreFactory.create(
        produceFile = { context.applicationContext.preferencesDataStoreFile(STORE_NAME) },
    )

    /** The recorded verdict as the settings screen shows it; NOT_PROBED while there is none. */
    val status: Flow<UmlProbeState> = dataStore.data.map { prefs ->
        when (prefs[PASSED]) {
            null -> UmlProbeState(ProbeStatus.NOT_PROBED, null)
            true -> UmlProbeState(ProbeStatus.PASSED, null)
            false -> UmlProbeState(
                if (prefs[FALLBACK_NOTICE] == true) ProbeStatus.DEMOTED else ProbeStatus.FAILED,
                prefs[REASON],
            )
        }
    }

    suspend fun read(): UmlProbeResult? {
        val prefs = dataStore.data.first()
        val key = prefs[KEY] ?: return null
        val passed = prefs[PASSED] ?: return null
        return UmlProbeResult(key, passed, prefs[REASON].orEmpty())
    }

    suspend fun clear() {
        dataStore.edit {
            it.remove(KEY)
            it.remove(PASSED)
            it.remove(REASON)
        }
    }

    /** Forgets that the notice that UML could not start (and another backend took over) was posted. */
    suspend fun clearFallbackNotice() {
        dataStore.edit { it.remove(FALLBACK_NOTICE) }
    }

    companion object {
        const val STORE_NAME = "uml_probe"
        private val KEY = stringPreferencesKey("uml_probe_key")
        private val PASSED = booleanPreferencesKey("uml_probe_passed")
        private val REASON = stringPreferencesKey("uml_probe_reason")
        private val FALLBACK_NOTICE = booleanPreferencesKey("uml_fallback_notice_posted")

        private val instances = HashMap<String, UmlProbeStore>()

        /** One store per file and process: DataStore allows a single instance per file. */
        @JvmStatic
        fun get(context: Context): UmlProbeStore = synchronized(instances) {
            instances.getOrPut(context.applicationContext.preferencesDataStoreFile(STORE_NAME).absolutePath) {
                UmlProbeStore(context)
            }
        }
    }
}

/** The probe verdict recorded for this app, or null when UML was never probed. */
suspend fun readUmlProbe(engine: UmlEngine): UmlProbeResult? = UmlProbeStore.get(engine.context).read()

@file:Suppress("UNCHECKED_CAST")

package unnamed

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.PreferenceDataStoreFactory
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.emptyPreferences
import androidx.datastore.preferences.core.intPreferencesKey
import androidx.datastore.preferences.core.longPreferencesKey
import androidx.datastore.preferences.core.stringPreferencesKey
import com.misatro.podroid.PodroidApplication
import java.io.File
import java.io.IOException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map

/**
 * The settings store: the app's DataStore preferences, in files/datastore/settings.preferences_pb,
 * with the flows the view models read and the writes they make. One per app, held by
 * PodroidApplication; from(context) gives its DataStore to the other repositories.
 */
class PreferenceKeyNames(@JvmField val context: Context) {

    @JvmField
    val store: DataStore<Preferences> = PreferenceDataStoreFactory.create(
        scope = CoroutineScope(Dispatchers.IO + SupervisorJob()),
        produceFile = { File(context.filesDir, "datastore/settings.preferences_pb") },
    )

    // A file that cannot be read counts as empty settings.
    private val data: Flow<Preferences> = store.data.catch { if (it is IOException) emit(emptyPreferences()) else throw it }

    /** The chosen backend; AUTO when unset or unknown. */
    @JvmField
    val themeFlow: Flow<AuthMode> = ForwardCaseStep.flow(data, 10)

    /** The X11 display's settings. */
    @JvmField
    val displayFlow: Flow<GestureSettings> = ForwardCaseStep.flow(data, 12)

    /** How many containers the guest reported, or null while it has not. */
    @JvmField
    val profileFlow = SuspendingBranch(data, 5) as Flow<Int?>

    @JvmField
    val memoryFlow: Flow<Int> = data.map { it[MEMORY_MB] ?: 512 }

    /** The CPU core count. */
    @JvmField
    val modeFlow: Flow<Int> = data.map { it[CPU_COUNT] ?: 2 }

    @JvmField
    val storageFlow: Flow<Int> = data.map { it[DISK_GB] ?: 8 }

    /** Whether SSH into the guest is on. */
    @JvmField
    val toggleFlow: Flow<Boolean> = data.map { it[SSH_ENABLED] ?: false }

    /** How long the last boot took in milliseconds, 0 when unknown. */
    @JvmField
    val timestampFlow: Flow<Long> = data.map { it[LAST_BOOT_MILLIS] ?: 0L }

    /** Whether the note that AVF may perform better was dismissed. */
    @JvmField
    val serviceFlow: Flow<Boolean> = data.map { it[AVF_NOTE_DISMISSED] ?: false }

    // The settings one VM start reads once (the service's VmStartupCoroutine, the UML probe).

    /** Whether the guest gets a network. */
    val enableNetworking: Flow<Boolean> = data.map { it[NETWORKING] ?: true }

    /** The CPU core count, as the VM start reads it. */
    val cpuCount: Flow<Int> = modeFlow

    /** Guest memory in MB, as the VM start reads it. */
    val memoryMb: Flow<Int> = memoryFlow

    /** Size of the guest's data disk in GB. */
    val diskSizeMb: Flow<Int> = storageFlow

    /** Whether the public Downloads folder is shared into the guest. */
    val shareDownloads: Flow<Boolean> = data.map { it[SHARE_DOWNLOADS] ?: false }

    /** Extra kernel command line. */
    val kernelCmdline: Flow<String> = data.map { it[KERNEL_CMDLINE] ?: "" }

    /** The guest's time zone: the setting, or the phone's when unset. */
    val timeZone: Flow<String> = data.map { it[TIME_ZONE]?.takeIf { tz -> tz.isNotEmpty() } ?: java.util.TimeZone.getDefault().id }

    val enableAudio: Flow<Boolean> = data.map { it[AUDIO] ?: false }

    val enableLogcat: Flow<Boolean> = data.map { it[LOGCAT] ?: false }

    /** The phone port the guest's SSH is forwarded to. */
    val sshPort: Flow<Int> = data.map { it[SSH_PORT] ?: 9922 }

    // The settings screen's (SettingsViewModel).

    /** The guest's network bandwidth limit in Mbit/s, 0 for none. */
    val bandwidthMbps: Flow<Int> = data.map { it[BANDWIDTH_MBPS] ?: 0 }

    val darkTheme: Flow<Boolean> = data.map { it[DARK_THEME] ?: false }

    /** Whether the theme takes the wallpaper's colours. */
    val dynamicColorEnabled: Flow<Boolean> = data.map { it[DYNAMIC_COLOR] ?: false }

    val loadBalanceEnabled: Flow<Boolean> = data.map { it[LOAD_BALANCE] ?: false }

    /** Extra QEMU arguments. */
    val qemuExtraArgs: Flow<String> = data.map { it[QEMU_EXTRA_ARGS] ?: DEFAULT_QEMU_EXTRA_ARGS }

    /** Whether USB devices are passed through to the guest. */
    val usbPassthrough: Flow<Boolean> = data.map { it[USB_PASSTHROUGH] ?: false }

    /** Whether the VM starts when the phone boots. */
    val autostartOnBoot = SuspendingBranch(data, 4) as Flow<Boolean>

    /** Whether the AVF engine logs verbosely. */
    val avfVerboseLogging: Flow<Boolean> = data.map { it[AVF_VERBOSE_LOGGING] ?: false }

    /** Swap in the guest in MB (0 for none), read once. */
    suspend fun readSwapMb(): Int = data.first()[SWAP_MB] ?: 0

    suspend fun <T> putValue(key: Preferences.Key<T>, value: T) {
        store.edit { it[key] = value }
    }

    /** Sets the CPU core count and resets the boot retry count, in one edit. */
    suspend fun putNumber(value: Int) {
        store.edit { SecondTicker(2, value).invoke(it) }
    }

    companion object {
        @JvmField val BACKEND = stringPreferencesKey("backend")
        @JvmField val CPU_COUNT = intPreferencesKey("cpu_count")
        @JvmField val MEMORY_MB = intPreferencesKey("memory_mb")
        @JvmField val DISK_GB = intPreferencesKey("disk_size_gb")
        @JvmField val SSH_ENABLED = booleanPreferencesKey("ssh_enabled")
        @JvmField val LAST_BOOT_MILLIS = longPreferencesKey("last_boot_millis")
        @JvmField val CONTAINER_COUNT = intPreferencesKey("container_count")
        @JvmField val AVF_NOTE_DISMISSED = booleanPreferencesKey("avf_note_dismissed")
        @JvmField val NETWORKING = booleanPreferencesKey("enable_networking")
        @JvmField val SHARE_DOWNLOADS = booleanPreferencesKey("share_downloads")
        @JvmField val KERNEL_CMDLINE = stringPreferencesKey("kernel_cmdline")
        @JvmField val TIME_ZONE = stringPreferencesKey("time_zone")
        @JvmField val AUDIO = booleanPreferencesKey("enable_audio")
        @JvmField val LOGCAT = booleanPreferencesKey("enable_logcat")
        @JvmField val SSH_PORT = intPreferencesKey("ssh_port")
        @JvmField val SWAP_MB = intPreferencesKey("swap_mb")
        @JvmField val BANDWIDTH_MBPS = intPreferencesKey("bandwidth_mbps")
        @JvmField val DARK_THEME = booleanPreferencesKey("dark_theme")
        @JvmField val DYNAMIC_COLOR = booleanPreferencesKey("dynamic_color")
        @JvmField val LOAD_BALANCE = booleanPreferencesKey("load_balance")
        @JvmField val QEMU_EXTRA_ARGS = stringPreferencesKey("qemu_extra_args")
        @JvmField val USB_PASSTHROUGH = booleanPreferencesKey("usb_passthrough")
        @JvmField val BOOT_ON_START = booleanPreferencesKey("autostart_on_boot")
        @JvmField val AVF_VERBOSE_LOGGING = booleanPreferencesKey("avf_verbose_logging")
        // Read by ForwardCaseStep kinds 7 and 8, which nothing in the build runs yet, and 12 (the X11 display settings).
        @JvmField val DISPLAY_NAME = stringPreferencesKey("display_name")
        @JvmField val SETTING_ID = stringPreferencesKey("setting_id")
        @JvmField val SCREEN_SCALE_MODE = stringPreferencesKey("x11_resolution_mode")
        @JvmField val RESOLUTION_PRESET = stringPreferencesKey("x11_resolution_preset")
        @JvmField val CUSTOM_WIDTH = intPreferencesKey("x11_custom_width")
        @JvmField val CUSTOM_HEIGHT = intPreferencesKey("x11_custom_height")
        @JvmField val DECODE_MODE = stringPreferencesKey("x11_touch_mode")
        @JvmField val RENDER_SCALE = stringPreferencesKey("x11_pointer_speed")
        @JvmField val SMOOTH_SCALING = booleanPreferencesKey("x11_pointer_acceleration")
        @JvmField val IMMERSIVE_FULLSCREEN = booleanPreferencesKey("x11_start_fullscreen")
        @JvmField val PREFERRED_ORIENTATION = stringPreferencesKey("x11_rotation")
        @JvmField val ARM64_BOOST_ENABLED = booleanPreferencesKey("x11_show_extra_keys")
        @JvmField val PERFORMANCE_PROFILE = intPreferencesKey("x11_server_dpi")
        @JvmField val STREAM_FPS = intPreferencesKey("x11_render_scale")
        /** Cleared with a grown storage size (ResizeCoroutine variant 1, which nothing runs yet); the files do not name it. */
        @JvmField val STORAGE_FLAG = booleanPreferencesKey("storage_flag")
        const val DEFAULT_QEMU_EXTRA_ARGS = "-cpu max,sve=off,pauth-impdef=on -accel tcg,thread=multi,tb-size=512 -object rng-random,id=rng0,filename=/dev/urandom -device virtio-rng-pci,rng=rng0 -overcommit mem-lock=off"
        /** How many boots in a row failed early; a new CPU count starts it again. */
        @JvmField val COUNTER = intPreferencesKey("boot_retry_count")

        /** The app's settings DataStore. */
        @JvmStatic
        fun from(context: Context): DataStore<Preferences> = PodroidApplication.from(context).preferenceKeyNames.store
    }
}

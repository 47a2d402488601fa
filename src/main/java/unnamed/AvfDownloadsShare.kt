package unnamed

import android.os.Environment
import android.util.Log
import java.io.Closeable
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * The Downloads share of an AVF run (log tag AvfDownloadsShare): with sharing on, all-files access
 * and the public Downloads folder there (as UmlEngine.downloadsDir checks), it opens the guest's
 * share port on the running [vm] (where the guest mounts /mnt/downloads) and serves the folder
 * there, NinePFileServer over Ninep2000LServer, in the run's [scope]. Otherwise it logs why and
 * shares nothing. close() ends the connection.
 */
class AvfDownloadsShare(private val vm: Any, private val scope: CoroutineScope) : Closeable {
    private var transport: Ninep2000LServer? = null
    private var closed = false

    fun open(config: VmConfig) {
        val dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS)
        val why = when {
            !config.shareDownloads -> "sharing is off"
            !Environment.isExternalStorageManager() -> "no all-files access"
            !dir.exists() -> "$dir does not exist"
            else -> null
        }
        if (why != null) {
            Log.i(TAG, "Downloads not shared: $why")
            return
        }
        scope.launch {
            // Opened as the forwards' vsock side is, with its retries.
            val connection = VsockPortForwarder(SHARE_PORT, SHARE_PORT, vm, scope, "127.0.0.1").connectVsock()
            if (connection == null) {
                Log.w(TAG, "no share connection on vsock port $SHARE_PORT")
                return@launch
            }
            val server = Ninep2000LServer(NinePFileServer(dir), connection)
            val stopped = synchronized(this@AvfDownloadsShare) {
                if (!closed) transport = server
                closed
            }
            if (stopped) {
                server.close()
                return@launch
            }
            Log.i(TAG, "sharing $dir on vsock port $SHARE_PORT")
            server.run()
        }
    }

    override fun close() {
        synchronized(this) {
            closed = true
            transport
        }?.close()
    }

    companion object {
        private const val TAG = "AvfDownloadsShare"

        /** The guest's 9P port (the VM host stand-in's guest mounts what it is served there). */
        const val SHARE_PORT = 564
    }
}

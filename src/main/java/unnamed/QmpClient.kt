package unnamed

import android.util.Log
import java.io.BufferedReader
import java.io.File
import java.io.IOException
import java.io.InputStreamReader
import java.net.StandardProtocolFamily
import java.net.UnixDomainSocketAddress
import java.nio.channels.Channels
import java.nio.channels.SocketChannel
import java.nio.file.Files
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext
import org.json.JSONObject

/** Opens a stream connection to the unix socket at [path] (a socket file of the VM host). */
fun connectUnixSocket(path: String): SocketChannel {
    val channel = SocketChannel.open(StandardProtocolFamily.UNIX)
    try {
        channel.connect(UnixDomainSocketAddress.of(shortSocketPath(path)))
    } catch (e: IOException) {
        channel.close()
        throw e
    }
    return channel
}

/** The longest socket path the kernel takes (sun_path less its terminating NUL). */
private const val SUN_PATH_MAX = 107
private val shortSocketDirs = HashMap<String, File>()

/**
 * [path], or for a path longer than the kernel takes, the same socket reached through a short link
 * to its folder (made once per folder in the temporary folder). App folders on a device are short;
 * deep test folders are not.
 */
fun shortSocketPath(path: String): String {
    if (path.toByteArray().size <= SUN_PATH_MAX) return path
    val socket = File(path)
    val folder = socket.absoluteFile.parentFile ?: return path
    val link = synchronized(shortSocketDirs) {
        shortSocketDirs.getOrPut(folder.path) {
            val dir = Files.createTempDirectory("sock").toFile()
            File(dir, "d").also { Files.createSymbolicLink(it.toPath(), folder.toPath()) }
        }
    }
    return File(link, socket.name).path
}

class QmpException(message: String) : IOException(message)

/**
 * QMP over the VM host's qmp.sock: adds and removes the user-mode network's host forwards while
 * the VM runs. Each request opens its own connection (greeting, qmp_capabilities, the command);
 * requests are serialized.
 */
class QmpClient(val socket: File) {
    private val mutex = Mutex()

    /**
     * Forwards phone port [hostPort] to guest port [guestPort]. A forward with the rule's enabled
     * flag (the app's own: SSH, VNC, audio) listens on the phone's loopback only.
     */
    suspend fun addPortForward(hostPort: Int, guestPort: Int, protocol: String, loopbackOnly: Boolean): Result<Unit> =
        humanMonitorCommand("hostfwd_add $NETDEV ${hostRule(protocol, loopbackOnly, hostPort)}-:$guestPort")

    suspend fun removePortForward(hostPort: Int, protocol: String, loopbackOnly: Boolean): Result<Unit> =
        humanMonitorCommand("hostfwd_remove $NETDEV ${hostRule(protocol, loopbackOnly, hostPort)}")

    /** Runs a monitor command line; a non-empty reply is the monitor's error message. */
    suspend fun humanMonitorCommand(commandLine: String): Result<Unit> = withContext(Dispatchers.IO) {
        mutex.withLock {
            runCatching {
                val reply = execute(
                    "human-monitor-command",
                    JSONObject().put("command-line", commandLine),
                )
                val text = (reply as? String).orEmpty().trim()
                if (text.isNotEmpty()) throw QmpException("$commandLine: $text")
                Log.d(TAG, "QMP ok: $commandLine")
                Unit
            }
        }
    }

    /** Sends one command and returns its "return" value; a QMP error is thrown as [QmpException]. */
    fun execute(command: String, arguments: JSONObject? = null): Any? {
        connectUnixSocket(socket.path).use { channel ->
            val reader = BufferedReader(InputStreamReader(Channels.newInputStream(channel), Charsets.UTF_8))
            val out = Channels.newOutputStream(channel)
            fun send(message: JSONObject) {
                out.write((message.toString() + "\n").toByteArray(Charsets.UTF_8))
                out.flush()
            }
            // The answer to a command: events that come in between are skipped.
            fun reply(): JSONObject {
                while (true) {
                    val line = reader.readLine() ?: throw QmpException("QMP connection closed")
                    if (line.isBlank()) continue
                    val message = JSONObject(line)
                    if (message.has("event")) continue
                    message.optJSONObject("error")?.let {
                        throw QmpException(it.optString("desc", it.toString()))
                    }
                    if (message.has("return")) return message
                }
            }
            val greeting = reader.readLine() ?: throw QmpException("QMP connection closed")
            if (!JSONObject(greeting).has("QMP")) throw QmpException("not a QMP greeting: $greeting")
            send(JSONObject().put("execute", "qmp_capabilities"))
            reply()
            val request = JSONObject().put("execute", command)
            if (arguments != null) request.put("arguments", arguments)
            send(request)
            return reply().opt("return")
        }
    }

    companion object {
        private const val TAG = "QmpClient"
        /** The user-mode network of the VM host. */
        const val NETDEV = "net0"

        internal fun hostRule(protocol: String, loopbackOnly: Boolean, hostPort: Int): String =
            "${protocol.lowercase()}:${if (loopbackOnly) "127.0.0.1" else ""}:$hostPort"
    }
}

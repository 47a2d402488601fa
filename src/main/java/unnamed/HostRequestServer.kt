package unnamed

import android.util.Log
import com.misatro.podroid.service.PodroidService
import java.io.File
import java.io.IOException
import java.net.StandardProtocolFamily
import java.net.UnixDomainSocketAddress
import java.nio.ByteBuffer
import java.nio.channels.ClosedChannelException
import java.nio.channels.ServerSocketChannel
import java.nio.channels.SocketChannel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.DisposableHandle
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * The server that takes the guest's requests (HostRequestServer): it listens on the running
 * engine's host socket (a unix socket in the app's files folder), reads one line per connection,
 * hands it to the service's handlers ([ServiceSpec]) and writes their one-line reply. It runs
 * while the VM runs, one run per [generation] of [state]; cancelling the run closes the socket.
 */
class HostRequestServer(private val state: VectorAnimationState, private val generation: Long) {

    suspend fun run() = coroutineScope {
        val service = (state.scopeSpec as DispatchTask).payload as PodroidService
        val spec = state.startSpec as ServiceSpec
        val engine = service.getVmManager().engine ?: run {
            Log.w(TAG, "no engine: not serving guest requests")
            return@coroutineScope
        }
        val path = engine.hostSocket().path
        val server = withContext(Dispatchers.IO) {
            File(path).delete()
            ServerSocketChannel.open(StandardProtocolFamily.UNIX).also {
                it.bind(UnixDomainSocketAddress.of(shortSocketPath(path)))
            }
        }
        // Registered with the run's generation; a cancel of the holder (or a newer run) closes it.
        val registered = synchronized(state.lock) {
            if (state.durationNanos == generation) {
                state.latestVector = DisposableHandle { runCatching { server.close() } }
                true
            } else {
                false
            }
        }
        if (!registered) {
            server.close()
            return@coroutineScope
        }
        launch { syncRelease(state, generation) }
        Log.i(TAG, "listening on $path")
        try {
            while (isActive) {
                val client = withContext(Dispatchers.IO) { server.accept() }
                launch(Dispatchers.IO) { serve(client, spec) }
            }
        } catch (e: ClosedChannelException) {
            // Closed by the release: the run ends.
        } catch (e: IOException) {
            Log.w(TAG, "host socket: ${e.message}")
        } finally {
            runCatching { server.close() }
            File(path).delete()
            Log.i(TAG, "stopped listening")
        }
    }

    private suspend fun serve(client: SocketChannel, spec: ServiceSpec) {
        client.use { channel ->
            val line = readLine(channel) ?: return
            val reply = try {
                spec.dispatch(line.trim())
            } catch (e: Exception) {
                Log.w(TAG, "request \"$line\" failed", e)
                "ERR " + ControlProtocol.sanitize(e.message ?: e.toString())
            }
            Log.d(TAG, "request \"$line\" -> $reply")
            val out = ByteBuffer.wrap((reply + "\n").toByteArray())
            while (out.hasRemaining()) channel.write(out)
        }
    }

    /** The first line the client sends (up to [ServiceSpec.DEFAULT] bytes), or null when it sends none. */
    private fun readLine(channel: SocketChannel): String? {
        val buffer = ByteBuffer.allocate(ServiceSpec.DEFAULT)
        while (buffer.hasRemaining()) {
            if (channel.read(buffer) < 0) break
            val data = buffer.array()
            if ((0 until buffer.position()).any { data[it] == '\n'.code.toByte() }) break
        }
        if (buffer.position() == 0) return null
        return String(buffer.array(), 0, buffer.position()).substringBefore('\n')
    }

    private companion object {
        const val TAG = "HostRequestServer"
    }
}

/*
 * Relays bytes both ways between a socket endpoint and a vsock connection that must be assigned to
 * downstream before relay() is called. relay() copies downstream under the lock, marks the relay
 * as started and runs two pumps at once, one per direction, until both return. Each pump copies
 * data until its source ends, and then calls finishOutput on the destination. On an I/O error, an
 * exception or cancellation, shutdown() aborts both endpoints. The closed flag makes that abort
 * happen only once, and closeStreams() closes both endpoints when the relay ends.
 */
package unnamed

import android.util.Log
import java.io.IOException
import java.net.Socket
import java.util.concurrent.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch

class StreamRelay(
    socket: Socket
) {
    private val upstream = UpstreamEndpoint(socket)
    var downstream: VsockConnection? = null
    var relayStarted: Boolean = false
    var closed: Boolean = false
    val lock: Any = Any()
    private val logger: (String, Throwable?) -> Unit = { message, error -> Log.d("VsockPortForwarder", message, error) }

    fun closeStreams() {
        // The endpoints are read under the lock but closed outside it, and downstream may still be
        // null. Errors are swallowed so that a failing close on one endpoint does not skip the
        // other.
        val streams = synchronized(lock) {
            listOf<RelayEndpoint?>(upstream, downstream)
        }
        streams.forEach {
            try {
                it?.close()
            } catch (_: Throwable) {
            }
        }
    }

    fun pump(upstream: RelayEndpoint, downstream: RelayEndpoint) {
        val buffer = ByteArray(16_384)
        try {
            while (true) {
                val read = upstream.inputStream().read(buffer)
                // A return of -1 at end of stream, or of 0, stops the copy loop.
                if (read <= 0) {
                    break
                }

                downstream.outputStream().write(buffer, 0, read)
                downstream.outputStream().flush()
            }

            // This is reached only after a clean end of input. It is not reached on the failure
            // paths, which abort both endpoints instead.
            downstream.finishOutput()
        } catch (error: CancellationException) {
            // Aborts both endpoints and then rethrows, so that cancellation still reaches the
            // enclosing coroutineScope.
            shutdown()
            throw error
        } catch (error: IOException) {
            logger("relay pump ended after I/O failure: ${error.message}", null)
            shutdown()
        } catch (error: Exception) {
            logger("relay pump failed unexpectedly", error)
            shutdown()
        }
    }

    fun shutdown() {
        val streams = synchronized(lock) {
            // Only the first call aborts the endpoints; every later call returns here without
            // touching them.
            if (closed) {
                return
            }

            closed = true
            listOf<RelayEndpoint?>(upstream, downstream)
        }
        streams.forEach {
            try {
                it?.abort()
            } catch (_: Throwable) {
            }
        }
    }

    suspend fun relay() {
        val downstream = synchronized(lock) {
            // With no connection assigned, or after shutdown, the relay never starts and the
            // endpoints are just closed.
            if (closed || this.downstream == null) {
                null
            } else {
                relayStarted = true
                this.downstream
            }
        }
        if (downstream == null) {
            closeStreams()
            return
        }

        try {
            coroutineScope {
                // Both pumps block on reads, so the reverse direction runs on the IO dispatcher.
                // coroutineScope returns only after both pumps have finished.
                launch(Dispatchers.IO) { pump(downstream, upstream) }
                pump(upstream, downstream)
            }
        } catch (error: Throwable) {
            // A throwable that escapes the pumps aborts and closes both endpoints before it
            // propagates.
            shutdown()
            closeStreams()
            throw error
        }
        closeStreams()
    }
}

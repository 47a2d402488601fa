/*
 * Forwards TCP clients on host:port to a vsock port: start binds the server socket and launches
 * the accept job, plus a monitor that calls close when that job ends. connectRelay gets a
 * descriptor from connectVsock, which retries up to six times, wraps it and a duplicate in
 * streams, attaches them to a relay under the relay's lock and runs the relay. close runs once: it
 * shuts every registered relay down, then releases the socket and jobs outside the lock.
 */
package unnamed

import android.os.ParcelFileDescriptor
import android.util.Log
import java.net.InetAddress
import java.net.ServerSocket
import java.util.LinkedHashSet
import java.util.concurrent.CancellationException
import kotlin.coroutines.coroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.delay
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Semaphore

class VsockPortForwarder(
    @JvmField val port: Int,
    private val vsockPort: Int,
    private val vsockAddress: Any,
    @JvmField val context: CoroutineScope,
    private val host: String
) : ForwarderLifecycle {

    /**
     * Guards closed, cancellables, serverSocket, acceptJob and forwardJob.
     */
    @JvmField val lock = Any()
    /**
     * A supervisor child of the scope's Job, so one failing child does not cancel its siblings.
     * close() cancels it together with everything under it.
     */
    @JvmField val connectionSlot = SupervisorJob(context.coroutineContext[Job])
    @JvmField val cancellables = LinkedHashSet<StreamRelay>()
    @JvmField val limiter = Semaphore(64)

    /**
     * Volatile so connectVsock can poll it without taking the lock. It is only ever set to true,
     * inside close().
     */
    @Volatile
    @JvmField var closed = false

    private var serverSocket: ServerSocket? = null
    private var acceptJob: Job? = null
    private var forwardJob: Job? = null

    // Opens the vsock side for a relay; the streams are released again if the
    // relay is already finished or holds a connection.
    suspend fun connectRelay(relay: StreamRelay) {
        // Without a descriptor the relay is left with no connection.
        val descriptor = connectVsock() ?: return
        val connection = runCatching {
            // A duplicate lets input and output be closed independently.
            val duplicate = try {
                descriptor.dup()
            } catch (e: Throwable) {
                try {
                    descriptor.close()
                } catch (_: Throwable) {
                }
                throw e
            }
            // The input stream takes over descriptor and the output stream takes the duplicate. On
            // each failure only what is already open gets closed before rethrowing, and any such
            // failure makes runCatching yield null so the method returns.
            val input = try {
                ParcelFileDescriptor.AutoCloseInputStream(descriptor)
            } catch (e: Throwable) {
                try {
                    duplicate.close()
                } catch (_: Throwable) {
                }
                try {
                    descriptor.close()
                } catch (_: Throwable) {
                }
                throw e
            }
            val output = try {
                ParcelFileDescriptor.AutoCloseOutputStream(duplicate)
            } catch (e: Throwable) {
                try {
                    input.close()
                } catch (_: Throwable) {
                }
                try {
                    duplicate.close()
                } catch (_: Throwable) {
                }
                throw e
            }
            VsockConnection(descriptor, duplicate, input, output)
        }.getOrNull() ?: return
        var attached = true
        // The check and the attach happen together under relay.lock. A relay that was shut down
        // meanwhile, or that already holds a downstream, keeps its state, and the new connection
        // is closed instead.
        synchronized(relay.lock) {
            if (!relay.closed && relay.downstream == null) {
                relay.downstream = connection
            } else {
                attached = false
            }
        }
        if (!attached) {
            connection.close()
        }
        if (!attached) return
        relay.relay()
    }

    suspend fun connectVsock(): ParcelFileDescriptor? {
        var lastError: Throwable? = null
        // Makes up to six attempts with 250 ms between them, so a run where every attempt fails
        // waits 5 × 250 = 1250 ms before logging.
        for (attempt in 0 until 6) {
            if (closed) return null
            val descriptor = try {
                VmControl.connect(vsockPort, vsockAddress)
            } catch (e: CancellationException) {
                throw e
            } catch (cause: Throwable) {
                val failure = cause.cause ?: cause
                lastError = failure
                null
            }
            if (descriptor != null) {
                try {
                    // A cancellation that arrived while connecting closes the fresh descriptor
                    // before propagating.
                    coroutineContext.ensureActive()
                } catch (e: CancellationException) {
                    try {
                        descriptor.close()
                    } catch (_: Throwable) {
                    }
                    throw e
                }
                // close() may have run during the connect; in that case the descriptor is closed
                // and null is returned without retrying.
                if (!closed) {
                    return descriptor
                }
                try {
                    descriptor.close()
                } catch (_: Throwable) {
                }
                return null
            }
            if (attempt < 5) {
                delay(250L)
            }
        }
        val error = lastError
        val name = error?.javaClass?.simpleName
        val message = error?.message ?: "(no message)"
        Log.w(
            "VsockPortForwarder",
            "connectVsock($vsockPort) failed after 6 attempts: $name: $message"
        )
        return null
    }

    /** Drops a relay that has ended from the ones close() shuts down. */
    fun remove(relay: StreamRelay) {
        synchronized(lock) {
            cancellables.remove(relay)
        }
    }

    /**
     * Only the first call does anything: it sets closed and shuts relays down under the lock, then
     * closes the socket and cancels the jobs outside it. Each step's failure is ignored so the
     * remaining steps still run.
     */
    override fun close() {
        var socket: ServerSocket? = null
        var accept: Job? = null
        var forward: Job? = null
        synchronized(lock) {
            if (closed) return
            closed = true
            val active = cancellables.toList()
            cancellables.clear()
            var forwarder = active.iterator()
            while (forwarder.hasNext()) {
                (forwarder.next() as StreamRelay).shutdown()
            }
            // Fields are taken and nulled under the lock, so each resource is released by one
            // close() only.
            socket = serverSocket
            serverSocket = null
            accept = acceptJob
            acceptJob = null
            forward = forwardJob
            forwardJob = null
        }
        try {
            socket?.close()
        } catch (_: Throwable) {
        }
        try {
            accept?.cancel(null)
        } catch (_: Throwable) {
        }
        try {
            forward?.cancel(null)
        } catch (_: Throwable) {
        }
        try {
            connectionSlot.cancel(null)
        } catch (_: Throwable) {
        }
    }

    override fun start() {
        // The socket is bound with a backlog of 16 before the lock is taken, and a failed host
        // lookup or bind throws out of start().
        val serverSocket = ServerSocket(
            port,
            16,
            InetAddress.getByName(host)
        )
        synchronized(lock) {
            // If close() already ran, the new socket is closed and nothing is launched.
            if (closed) {
                try {
                    serverSocket.close()
                } catch (_: Throwable) {
                }
                return
            }
            this.serverSocket = serverSocket
            Log.d(
                "VsockPortForwarder",
                "listening on $host:$port → vsock:$vsockPort"
            )
            // Accepts clients and relays each one to the vsock port, at most 64 at a time; a relay
            // is shut down and dropped when its job ends.
            val job = context.launch(Dispatchers.IO, block = SuspendTaskRunner(this, serverSocket, null, 11) as suspend CoroutineScope.() -> Unit)
            acceptJob = job
            // Shuts the forwarder down once the accept loop has ended.
            val monitorBlock: suspend CoroutineScope.() -> Unit = {
                job.join()
                close()
            }
            // UNDISPATCHED on Unconfined runs the monitor in the calling thread up to job.join()
            // before launch returns.
            forwardJob = context.launch(
                Dispatchers.Unconfined,
                CoroutineStart.UNDISPATCHED,
                monitorBlock
            )
        }
    }
}

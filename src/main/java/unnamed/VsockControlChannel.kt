/*
 * Sends line-based text commands to a peer over a ParcelFileDescriptor. sendCommand writes when a
 * writer is connected, queues otherwise (up to 64), and drops commands once the channel is closed
 * or marked unavailable. A failed write tears down the writer and channel and launches a reconnect
 * job on the IO dispatcher. requestSync writes SYNC and then reads one reply line outside the
 * lock, under a timeout whose expiry closes the channel for good. Writer, channel and queue are
 * only touched while holding the instance monitor.
 */
package unnamed

import android.os.ParcelFileDescriptor
import android.util.Log
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import kotlinx.coroutines.withTimeoutOrNull
import java.io.FileInputStream
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn

internal class VsockControlChannel(
    val host: Any,
    val scope: CoroutineScope,
) {
    var channel: ParcelFileDescriptor? = null
    var writer: java.io.PrintWriter? = null

    @Volatile
    var job: Job? = null

    @Volatile
    var closed = false

    /**
     * While set, commands are dropped with a single warning. writeCommand clears both flags when
     * it starts a reconnect.
     */
    var unavailable = false
    var warnedUnavailable = false

    val pendingCommands = ArrayList<String>()

    fun addPortForward(guestPort: Int, hostPort: Int, proto: String) {
        sendCommand("ADD $guestPort $proto 127.0.0.1 $hostPort")
    }

    /**
     * Idempotent, and closed never goes back to false in this class. Each step has its own catch,
     * so one failure does not skip the rest.
     */
    @Synchronized
    fun close() {
        if (closed) return
        closed = true
        try {
            job?.cancel()
        } catch (_: Throwable) {
        }
        try {
            writer?.close()
        } catch (_: Throwable) {
        }
        try {
            channel?.close()
        } catch (_: Throwable) {
        }
        writer = null
        channel = null
    }

    fun sendCommand(cmd: String) {
        synchronized(this) {
            val active = writer.orElseWhere(cmd)
            active?.let { writeCommand(it, cmd) }
        }
    }

    // Queues the command while no writer is connected; returns the writer if there is one.
    private inline fun java.io.PrintWriter?.orElseWhere(cmd: String): java.io.PrintWriter? =
        this ?: run {
            if (closed || unavailable) {
                if (unavailable && !warnedUnavailable) {
                    warnedUnavailable = true
                    Log.w(TAG, "control channel unavailable; dropping commands (first: $cmd)")
                }
                return@run null
            }
            when {
                // A newer resize replaces any queued one.
                cmd.startsWith("RESIZE ") -> {
                    // This branch is checked before the cap, so a resize is queued even when 64
                    // others wait. Example: [ADD…, RESIZE 80 24] plus RESIZE 100 30 becomes [ADD…,
                    // RESIZE 100 30].
                    pendingCommands.removeAll { it.startsWith("RESIZE ") }
                    pendingCommands.add(cmd)
                }
                pendingCommands.size >= MAX_PENDING_COMMANDS ->
                    Log.w(TAG, "pending queue full ($MAX_PENDING_COMMANDS); dropping: $cmd")
                else -> pendingCommands.add(cmd)
            }
            null
        }

    /**
     * Returns false without waiting if closed, disconnected, or the write fails. The descriptor is
     * captured under the lock, so the reply is read from the same descriptor SYNC went to. Reading
     * outside the lock keeps senders unblocked.
     */
    suspend fun requestSync(timeoutMs: Long): Boolean {
        val snapshot: ParcelFileDescriptor?
        synchronized(this) {
            val w = writer
            val ch = channel
            if (closed || w == null || ch == null) return false
            if (!writeCommand(w, "SYNC")) return false
            snapshot = ch
        }
        val readerJob = scope.async(Dispatchers.IO) {
            readSyncReply(snapshot)
        }
        val done = withTimeoutOrNull(timeoutMs) { readerJob.await() }
        if (done == null) {
            // A timeout closes the whole channel, so later commands are dropped.
            close()
            return false
        }
        return done
    }

    /** requestSync in the lowered form AvfStopCoroutine's stop (kind 2) calls: started with its continuation. */
    fun awaitWithin(timeoutMs: Long, continuation: Continuation<Any?>): Any? =
        suspend { requestSync(timeoutMs) }.startCoroutineUninterceptedOrReturn(continuation)

    /**
     * Callers hold the monitor, so the teardown cannot interleave with another send. A write error
     * returns false and, unless the channel is closed, replaces any running reconnect job with a
     * new one.
     */
    fun writeCommand(writer: java.io.PrintWriter, cmd: String): Boolean {
        writer.println(cmd)
        if (!writer.checkError()) return true
        Log.w(TAG, "control channel write error on '$cmd'; tearing down + reconnecting")
        if (closed) return false
        try {
            this.writer?.close()
        } catch (_: Throwable) {
        }
        try {
            channel?.close()
        } catch (_: Throwable) {
        }
        this.writer = null
        channel = null
        // Cleared so that commands sent during the reconnect are queued rather than dropped.
        unavailable = false
        warnedUnavailable = false
        try {
            job?.cancel()
        } catch (_: Throwable) {
        }
        job = scope.launch(Dispatchers.IO) {
            reconnectControlChannel(this@VsockControlChannel)
        }
        return false
    }

    companion object {
        private const val TAG = "VsockControlChannel"

        private const val MAX_PENDING_COMMANDS = 64
    }
}

/** Connects [channel] to the guest agent again (VmControlCoroutine's connect loop, type 3). */
internal suspend fun CoroutineScope.reconnectControlChannel(channel: VsockControlChannel) {
    VmControlCoroutine(channel, 3)(this)
}

/** The agent's answer to SYNC, one line read from [descriptor] (left open): true for "OK". */
internal fun readSyncReply(descriptor: ParcelFileDescriptor?): Boolean {
    val input = FileInputStream(descriptor?.fileDescriptor ?: return false)
    val line = StringBuilder()
    // Reads byte by byte up to a newline, so trim lets " OK\r" count as true. End of stream before
    // a newline returns false.
    while (true) {
        val b = input.read()
        if (b < 0) return false
        if (b == '\n'.code) return line.toString().trim() == "OK"
        line.append(b.toChar())
    }
}

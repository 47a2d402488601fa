/*
 * Tees a VM's serial console, reached over a Unix socket, into three places: raw bytes into a log
 * file, decoded text into a state flow capped in length, and whole lines into a boot monitor.
 * start launches one IO coroutine that polls until the socket accepts, then reads until end of
 * stream. stop may run on another thread: it raises the shared volatile flag, closes the channel
 * to break a blocked read, and cancels the job.
 */
package unnamed

import android.util.Log
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.nio.ByteBuffer
import java.nio.CharBuffer
import java.nio.channels.SocketChannel
import java.nio.charset.CodingErrorAction
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch

/**
 * Reads the VM's serial console from the host's serial socket once it appears: every byte goes to
 * [logFile] (console.log, started afresh), the text to [bootLog] (its last [BOOT_LOG_MAX] chars)
 * and each line to [bootMonitor].
 */
class ConsoleLogWatcher(
    private val serialSocketPath: String,
    private val logFile: File,
    private val bootMonitor: BootMonitor,
    private val bootLog: MutableStateFlow<String>,
) {
    /**
     * Stored by connect so that stop can close it and make a pending read throw.
     */
    @Volatile private var channel: SocketChannel? = null
    @Volatile private var stopped = false
    private var job: Job? = null

    /** Connects (retrying while [processExited] is false) and reads in [scope] until the console closes. */
    fun start(scope: CoroutineScope, processExited: () -> Boolean) {
        job = scope.launch(Dispatchers.IO) {
            val ch = connect(processExited) ?: return@launch
            val line = StringBuilder()
            try {
                FileOutputStream(logFile, false).use { log ->
                    val buffer = ByteBuffer.allocate(4096)
                    val decoder = Charsets.UTF_8.newDecoder()
                        .onMalformedInput(CodingErrorAction.REPLACE)
                        .onUnmappableCharacter(CodingErrorAction.REPLACE)
                    // Holds bytes the decoder has not finished, such as two bytes of a three-byte
                    // UTF-8 character split across reads; compact keeps them for the next round,
                    // and the 8 spare bytes leave room for them beside a full 4096-byte read.
                    val pending = ByteBuffer.allocate(4096 + 8)
                    val chars = CharBuffer.allocate(4096 + 8)
                    while (isActive && !stopped) {
                        buffer.clear()
                        val n = ch.read(buffer)
                        if (n < 0) break
                        if (n == 0) continue
                        log.write(buffer.array(), 0, n)
                        log.flush()
                        pending.put(buffer.array(), 0, n)
                        pending.flip()
                        chars.clear()
                        // endOfInput is false, so a trailing partial sequence stays in pending
                        // instead of being replaced.
                        decoder.decode(pending, chars, false)
                        pending.compact()
                        chars.flip()
                        val text = chars.toString()
                        // With 65,530 chars held and 10 new ones, the sum is 65,540 and takeLast
                        // drops the oldest 4.
                        bootLog.value = (bootLog.value + text).takeLast(BOOT_LOG_MAX)
                        for (c in text) {
                            if (c == '\n') {
                                // CRLF lines reach the monitor without the carriage return.
                                bootMonitor.onLine(line.toString().trimEnd('\r'))
                                line.setLength(0)
                            } else {
                                line.append(c)
                            }
                        }
                    }
                }
            } catch (e: IOException) {
                // After stop, the closed channel is expected to throw, so only unexpected closes
                // are logged.
                if (!stopped) Log.d(TAG, "Console closed: ${e.message}")
            } finally {
                // A last line with no newline is still delivered, though not trimmed of a carriage
                // return.
                if (line.isNotEmpty()) bootMonitor.onLine(line.toString())
                runCatching { ch.close() }
            }
            // The console closes as the VM exits: once the process is gone (or after a short
            // wait), the boot log changes once more so that its readers look again.
            if (!stopped) {
                var waited = 0L
                // At most 20 polls of 100 ms each.
                while (!processExited() && waited < EXIT_WAIT_MS) {
                    delay(CONNECT_POLL_MS)
                    waited += CONNECT_POLL_MS
                }
                bootLog.value = (bootLog.value + "\n").takeLast(BOOT_LOG_MAX)
            }
        }
    }

    private suspend fun connect(processExited: () -> Boolean): SocketChannel? {
        while (!stopped) {
            if (File(serialSocketPath).exists()) {
                try {
                    return connectUnixSocket(serialSocketPath).also { channel = it }
                } catch (e: IOException) {
                    // Bound but not listening yet.
                }
            }
            // Once the process is gone, retrying stops and the coroutine ends without creating the
            // log file.
            if (processExited()) return null
            delay(CONNECT_POLL_MS)
        }
        return null
    }

    fun stop() {
        // The flag is set before the close, so the resulting exception goes unlogged and the exit
        // wait is skipped.
        stopped = true
        runCatching { channel?.close() }
        job?.cancel()
    }

    companion object {
        private const val TAG = "UmlEngine"
        private const val CONNECT_POLL_MS = 100L
        private const val EXIT_WAIT_MS = 2000L
        const val BOOT_LOG_MAX = 64 * 1024
    }
}

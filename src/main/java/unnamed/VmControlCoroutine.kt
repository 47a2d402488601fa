/*
 * Runs one of four suspending jobs picked by type, and each constructor fixes the data that job
 * reads. Type 0 registers a process-state holder and, under the holder's mutex, publishes the
 * source's current value to any waiting deferred. Type 1 polls a status StateFlow every 200 ms
 * until StatusParser yields a result or the process exits. Type 2 reads the autostart-on-boot
 * preference, calls VmServiceCommands.start if it is set, and finishes the broadcast's pending
 * result on every path out. Any other type retries a VsockControlChannel connection up to 30
 * times, then either flushes the queued commands or marks the channel unavailable.
 */
package unnamed

import android.app.ForegroundServiceStartNotAllowedException
import android.content.BroadcastReceiver
import android.content.Context
import android.os.Build
import android.os.ParcelFileDescriptor
import android.util.Log
import com.misatro.podroid.PodroidApplication
import com.misatro.podroid.service.VmControlReceiver
import java.io.PrintWriter
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.first
import unnamed.UmlProbe.Companion.StatusParser
import unnamed.VmControlCoroutineLibraryTypes.ProcessStateHolder
import unnamed.VmControlCoroutineLibraryTypes.ProcessStateHolderImpl
import unnamed.VmControlCoroutineLibraryTypes.Registrations
import unnamed.VmControlCoroutineLibraryTypes.Tracker

// type selects which of the merged task bodies runs.
internal class VmControlCoroutine : suspend (CoroutineScope) -> Any? {
    /**
     * The two-argument constructors fix type at 2 and 1, and the component-and-type constructor
     * takes type from its caller.
     */
    private val type: Int
    private var context: Context? = null
    /**
     * receiver holds the VmControlReceiver for type 2 and the status StateFlow for type 1, and it
     * stays null for the other types.
     */
    private var receiver: Any? = null
    private val instance: Any?

    constructor(context: Context, receiver: VmControlReceiver, instance: BroadcastReceiver.PendingResult) {
        this.type = 2
        this.context = context
        this.receiver = receiver
        this.instance = instance
    }

    /**
     * component becomes instance, so it must match the cast made by the branch that type selects.
     */
    constructor(component: Any?, type: Int) {
        this.type = type
        instance = component
    }

    constructor(component: StateFlow<*>, process: Process) {
        type = 1
        receiver = component
        instance = process
    }

    /**
     * Types 0 and 2 and the else branch return Unit. Type 1 returns a parsed status or a
     * Pair.
     */
    override suspend fun invoke(scope: CoroutineScope): Any? {
        when (type) {
            0 -> {
                val m = instance as ProcessStateHolder
                val holder = m as ProcessStateHolderImpl
                (Registrations.tracker.value as Tracker).register(holder, Registrations.key, holder.owner)
                val lock = holder.lock
                lock.lock()
                // The pending deferred is completed with the same value just stored in current and
                // is then cleared, so a later run finds no waiter left over.
                try {
                    holder.current = holder.source.value
                    holder.pending?.complete(holder.source.value)
                    holder.pending = null
                } finally {
                    lock.unlock(null)
                }
                return Unit
            }

            1 -> {
                val process = instance as Process
                val phaseFlagValue = receiver as StateFlow<*>
                // Poll for a status; once the process has exited, allow one last read after a short grace period.
                while (true) {
                    // A null parse means no status has been read yet. After the process dies, one
                    // more read is allowed after 500 ms, and if that also fails an exit code of 1
                    // gives Pair(false, "exit 1").
                    val value = StatusParser.parse(phaseFlagValue.value as String)
                    if (value != null) return value
                    if (!process.isAlive) {
                        delay(500L)
                        return StatusParser.parse(phaseFlagValue.value as String)
                            ?: Pair(false, "exit " + process.exitValue())
                    }
                    delay(200L)
                }
            }

            2 -> {
                val result = instance as BroadcastReceiver.PendingResult
                // Only the type-2 constructor sets context.
                val activationReason = context!!
                val enabled = try {
                    val helper = PodroidApplication.from(activationReason.applicationContext!!).preferenceKeyNames
                    // If the preference read throws, the pending result is finished before the
                    // exception is rethrown, so the broadcast is not left open.
                    helper.autostartOnBoot.first()
                } catch (th: Throwable) {
                    result.finish()
                    throw th
                }

                try {
                    if (enabled) {
                        try {
                            val context = activationReason.applicationContext
                            VmServiceCommands.start(context)
                        } catch (e: IllegalStateException) {
                            val msg: String?
                            if (Build.VERSION.SDK_INT >= 31 && e is ForegroundServiceStartNotAllowedException) {
                                msg = "foreground service start disallowed"
                            } else {
                                msg = e.message
                            }
                            Log.w("VmControlReceiver", "could not start/stop the VM from the background (" + msg + ") - launch Podroid so its START_VM activity intent runs in the foreground, or exempt the app from battery optimization", e)
                        }
                    }
                } catch (th: Throwable) {
                    result.finish()
                    throw th
                }
                result.finish()
                return Unit
            }

            else -> {
                val channel = instance as VsockControlChannel

                // Retry until the guest side is listening, then flush the queued lines.
                var iteration = 0
                while (true) {
                    var connected = false
                    if (channel.closed) break
                    if (iteration >= 30) break
                    try {
                        val child = VmControl.connect(9100L, channel.host)
                        // The PrintWriter flushes on each println, and the AutoCloseOutputStream
                        // closes the descriptor when the writer is closed.
                        val writer = PrintWriter(
                            ParcelFileDescriptor.AutoCloseOutputStream(child),
                            true
                        )
                        synchronized(channel) {
                            // closed is checked again under the lock because the channel may have
                            // closed while connect was running; the new descriptor is then closed
                            // and never stored.
                            if (channel.closed) {
                                try {
                                    child.close()
                                } catch (ignored: Throwable) {
                                }
                                return Unit
                            }
                            channel.channel = child
                            channel.writer = writer
                            // The queue is copied and cleared before writing, and writing stops at
                            // the first command whose write fails.
                            val queued = java.util.ArrayList(channel.pendingCommands)
                            channel.pendingCommands.clear()
                            val iter = queued.iterator()
                            while (iter.hasNext()) {
                                if (!channel.writeCommand(writer, iter.next())) {
                                    break
                                }
                            }
                        }

                        Log.d("VsockControlChannel", "control channel connected after ${iteration + 1} attempts")
                        connected = true
                    } catch (th: Throwable) {
                        connected = false
                    }

                    if (connected) return Unit

                    iteration++
                    delay(500L)
                }

                // unavailable and the cleared queue are set together under the lock. The count logged
                // is 30 unless the channel closed first.
                synchronized(channel) {
                    channel.unavailable = true
                    channel.pendingCommands.clear()
                }
                Log.w("VsockControlChannel", "control channel: gave up after $iteration attempts")
                return Unit
            }
        }
    }
}

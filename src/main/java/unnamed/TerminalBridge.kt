package unnamed

import android.content.Context
import android.util.Log
import com.termux.terminal.TerminalSession
import com.termux.terminal.TerminalSessionClient
import java.io.File

/** The terminal screen's side of a session: its callbacks. */
typealias TerminalSink = TerminalSessionClient

/**
 * The engine's terminal into the guest: a session that runs podroid-bridge, the small native
 * program (libpodroid-bridge.so in the native library folder) that joins the session to the VM
 * host's terminal socket and sends window sizes over its control socket.
 */
object TerminalBridge {
    const val BRIDGE_LIB = "libpodroid-bridge.so"

    @JvmStatic
    fun locate(context: Context): File = File(context.applicationInfo.nativeLibraryDir, BRIDGE_LIB)

    /**
     * A started session of podroid-bridge against [terminalSocket] and [controlSocket]; the
     * session tells [resizeListener] of its new sizes (the AVF guest takes them from the app).
     */
    @JvmStatic
    fun createAgainstTerminalSocket(
        context: Context,
        terminalSocket: String,
        controlSocket: String,
        client: TerminalSessionClient,
        resizeListener: ((Int, Int) -> Unit)?,
    ): TerminalSession {
        val bridge = locate(context)
        Log.d("TerminalBridge", "Starting ${bridge.name} on $terminalSocket")
        return TerminalSession(
            bridge.absolutePath,
            context.filesDir.absolutePath,
            arrayOf(terminalSocket, controlSocket),
            null,
            null,
            client,
            resizeListener,
        ).also { it.initializeEmulator(DEFAULT_COLUMNS, DEFAULT_ROWS) }
    }

    private const val DEFAULT_COLUMNS = 80
    private const val DEFAULT_ROWS = 24
}

/**
 * The client the engine gives its terminal sessions: it passes each callback (output, end, copy,
 * paste, bell) on to the screen attached at the moment ([sink]) and logs the session's end under
 * the engine's tag.
 */
class EngineLog(private val tag: String) : TerminalSessionClient {
    @Volatile
    var sink: TerminalSink? = null

    override fun onTextChanged(changedSession: TerminalSession) {
        sink?.onTextChanged(changedSession)
    }

    override fun onSessionFinished(finishedSession: TerminalSession) {
        Log.d(tag, "Terminal session finished (exit ${finishedSession.exitStatus})")
        sink?.onSessionFinished(finishedSession)
    }

    override fun onCopyTextToClipboard(session: TerminalSession, text: String) {
        sink?.onCopyTextToClipboard(session, text)
    }

    override fun onPasteTextFromClipboard(session: TerminalSession) {
        sink?.onPasteTextFromClipboard(session)
    }

    override fun onBell(session: TerminalSession) {
        sink?.onBell(session)
    }
}

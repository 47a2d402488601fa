package com.misatro.podroid.engine.control

import android.content.ContentProvider
import android.content.ContentValues
import android.database.Cursor
import android.net.Uri
import android.os.Bundle
import com.misatro.podroid.PodroidApplication
import java.util.Locale
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.runBlocking
import unnamed.AddResult
import unnamed.AuthMode
import unnamed.BooleanMarker
import unnamed.ContinueEvent
import unnamed.ControlComponent
import unnamed.ControlEntryPoint
import unnamed.CoroutineTask
import unnamed.PortForward
import unnamed.PreferenceKeyNames
import unnamed.StopEvent
import unnamed.StopRequestEvent

/**
 * The control provider (ControlProvider): other apps and the shell drive Podroid with call(method,
 * arg) (state, set-backend, uml-retry, backups, forward-add, forward-remove, navigate), answered
 * with one line, "ok ..." or "error ...", under the Bundle key "result". CoroutineTask body 2 reads
 * the call as a command and runs it, the handlers below given the application's entry point; the
 * call waits for its reply. The provider serves no rows.
 */
class ControlProvider : ContentProvider() {
    override fun onCreate(): Boolean = true

    override fun call(method: String, arg: String?, extras: Bundle?): Bundle? =
        runBlocking(block = CoroutineTask(this, context!!, method, arg, null, 2) as suspend CoroutineScope.() -> Bundle)

    /** state: the VM's state in the words of the guest's status request (PodroidCommandAction). */
    fun handleState(deps: ControlEntryPoint, continuation: Continuation<Any?>): Any? =
        "ok state=" + when ((deps as ControlComponent).engineProvider.get().engineFlow.value) {
            is StopEvent -> "idle"
            is ContinueEvent -> "starting"
            is BooleanMarker -> "running"
            is StopRequestEvent -> "stopped"
            else -> "error"
        }

    /** set-backend: stored as the settings screen stores it (SettingsViewModel.setBackend). */
    fun handleSetBackend(deps: ControlEntryPoint, backend: AuthMode, continuation: Continuation<Any?>): Any? = reply(continuation) {
        (deps as ControlComponent).engineProvider.get().store.putValue(PreferenceKeyNames.BACKEND, backend.name)
        "ok backend=" + backend.name.lowercase(Locale.ROOT)
    }

    /** forward-add: stored as the settings screen's add stores it; a running VM follows the stored forwards. */
    fun handleForwardAdd(deps: ControlEntryPoint, forward: PortForward, continuation: Continuation<Any?>): Any? = reply(continuation) {
        when (PodroidApplication.from(context!!).portForwarder.forwardPort(forward)) {
            AddResult.ADDED -> "ok forward=" + forward.encode()
            AddResult.EXISTS -> "error exists"
            AddResult.RESERVED -> "error reserved"
            else -> "error table-full"
        }
    }

    /** forward-remove: the stored forward goes, and a running VM's with it. */
    fun handleForwardRemove(deps: ControlEntryPoint, forward: PortForward, continuation: Continuation<Any?>): Any? = reply(continuation) {
        PodroidApplication.from(context!!).portForwarder.closePort(forward)
        "ok removed=" + forward.encode()
    }

    /** Runs a handler's suspending part as the body's suspend call: its reply, or COROUTINE_SUSPENDED. */
    private fun reply(continuation: Continuation<Any?>, block: suspend () -> String): Any? =
        block.startCoroutineUninterceptedOrReturn(continuation)

    override fun query(uri: Uri, projection: Array<String>?, selection: String?, selectionArgs: Array<String>?, sortOrder: String?): Cursor? = null

    override fun getType(uri: Uri): String? = null

    override fun insert(uri: Uri, values: ContentValues?): Uri? = null

    override fun delete(uri: Uri, selection: String?, selectionArgs: Array<String>?): Int = 0

    override fun update(uri: Uri, values: ContentValues?, selection: String?, selectionArgs: Array<String>?): Int = 0
}

// What FlingController (foundation's MouseWheelScrollingLogic merged with profileinstaller's
// DeviceProfileWriter) reaches that the libraries keep private or package-private: the profile
// versions, the wheel logic's scroll delta, velocity tracker and suspend lambdas, the nested scroll
// scope, the coroutine scope it scrolls in, classes and lambdas the minifier merged with others
// into kinds. They are minimal types; nothing in this build creates the copy (the real foundation
// scrolls and profileinstaller writes profiles), so their bodies are never run and say so; the
// profile versions and isLowScrollingDelta are the libraries' own, read through handles.
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_PARAMETER_TYPE")

package unnamed

import androidx.compose.foundation.gestures.ScrollableNode
import androidx.compose.foundation.gestures.ScrollingLogic
import androidx.compose.ui.input.pointer.util.VelocityTracker1D
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.dp
import java.io.Serializable
import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext
import kotlin.jvm.internal.Ref
import kotlin.sequences.SequenceScope
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.Channel

internal object FlingControllerLibraryTypes {
    /** profileinstaller's package-private ProfileVersion: the profile versions by platform. */
    object ProfileVersion {
        val V015_S = version("V015_S")
        val V010_P = version("V010_P")
        val V009_O_MR1 = version("V009_O_MR1")
        val V005_O = version("V005_O")

        private fun version(name: String) = LibraryHandles.call(LibraryHandles.getter("androidx.profileinstaller.ProfileVersion", name)) as ByteArray
    }

    private val IS_LOW_SCROLLING_DELTA = LibraryHandles.method(
        "androidx.compose.foundation.gestures.MouseWheelScrollableKt", "isLowScrollingDelta", Float::class.javaPrimitiveType)

    /** MouseWheelScrollable.kt's private isLowScrollingDelta: a delta too small to scroll. */
    fun isLowScrollingDelta(delta: Float): Boolean = LibraryHandles.call(IS_LOW_SCROLLING_DELTA, delta) as Boolean

    /** A density's pixels for dp. */
    fun Density.toPx(dp: Float): Float = with(this) { dp.dp.toPx() }

    /** ScrollingLogic's private nested scroll scope, with the logic it scrolls. */
    class NestedScrollScopeImpl(val logic: ScrollingLogic)

    /** MouseWheelScrollingLogic's private scroll delta: the packed offset, its time, and whether it applies at once. */
    class MouseWheelScrollDelta(val value: Long, val timeMillis: Long, val shouldApplyImmediately: Boolean) {
        operator fun plus(other: MouseWheelScrollDelta): MouseWheelScrollDelta = throw LibraryHandles.onlyCompiled("MouseWheelScrollDelta.plus")
    }

    /** The merged velocity tracker class, kind 11: one tracker per axis. */
    class VelocityTracking(kind: Int) {
        val xVelocityTracker: VelocityTracker1D get() = throw LibraryHandles.onlyCompiled("VelocityTracking")
        val yVelocityTracker: VelocityTracker1D get() = throw LibraryHandles.onlyCompiled("VelocityTracking")
    }

    /** The merged ObjectRef class, kind 0. */
    class ObjectRef(kind: Int) {
        var element: Any? = null
    }

    /** The profile writer's merged result lambda: hands the result to the diagnostics. */
    class DeliverResultTask(code: Int, kind: Int, writer: FlingController, data: Serializable?) : Runnable {
        override fun run(): Unit = throw LibraryHandles.onlyCompiled("DeliverResultTask")
    }

    /** The merged scope coroutine class, kind 1. */
    class ScopeContinuation(context: CoroutineContext, continuation: Continuation<Any?>, kind: Int)

    /** Starts block in scope undispatched, returning its result or COROUTINE_SUSPENDED. */
    fun startUndispatchedOrReturn(scope: ScopeContinuation, receiver: ScopeContinuation, block: UserScrollBlock): Any? =
        throw LibraryHandles.onlyCompiled("startUndispatchedOrReturn")

    /** The merged suspend lambda (kind 27) that runs a block in the logic's user scroll. */
    class UserScrollBlock(logic: ScrollingLogic, block: ScrollAnimationBlock, completion: Continuation<Any?>?, kind: Int) :
        suspend (CoroutineScope) -> Any? {
        override suspend fun invoke(scope: CoroutineScope): Any? = throw LibraryHandles.onlyCompiled("UserScrollBlock")
    }

    /** The merged suspend lambda that animates a wheel scroll. */
    class ScrollAnimationBlock(
        remaining: Ref.FloatRef,
        animationState: ObjectRef,
        total: ObjectRef,
        threshold: Float,
        controller: FlingController,
        speedLimit: Float,
        logic: ScrollingLogic,
        completion: Continuation<Any?>?,
    ) : suspend (CoroutineScope) -> Unit {
        override suspend fun invoke(scope: CoroutineScope): Unit = throw LibraryHandles.onlyCompiled("ScrollAnimationBlock")
    }

    /** The merged suspend lambda (kind 1) that flings the node with a velocity. */
    class StopFlingBlock(node: ScrollableNode, velocity: Long, completion: Continuation<Any?>?, kind: Int) : suspend (CoroutineScope) -> Unit {
        override suspend fun invoke(scope: CoroutineScope): Unit = throw LibraryHandles.onlyCompiled("StopFlingBlock")
    }

    /** The merged suspend lambda (kind 14) that waits for the next queued delta. */
    class ReceiveBlock(controller: FlingController, completion: Continuation<Any?>?, kind: Int) : suspend (CoroutineScope) -> Any? {
        override suspend fun invoke(scope: CoroutineScope): Any? = throw LibraryHandles.onlyCompiled("ReceiveBlock")
    }

    /** The merged lambda (kind 17) that takes the next queued delta, or null. */
    class ReceiveFunction(kind: Int, channel: Channel<MouseWheelScrollDelta>) : () -> Any? {
        override fun invoke(): Any? = throw LibraryHandles.onlyCompiled("ReceiveFunction")
    }

    /** The merged sequence block (kind 3) that yields the function's values until null. */
    class SequenceBlock(receive: ReceiveFunction, completion: Continuation<Any?>?, kind: Int) : suspend (SequenceScope<Any?>) -> Unit {
        override suspend fun invoke(scope: SequenceScope<Any?>): Unit = throw LibraryHandles.onlyCompiled("SequenceBlock")
    }
}

/*
 * Serves two separate jobs, chosen by the constructor. The asset constructor keeps an executor, a
 * profile-installer diagnostics callback, a file and a platform-picked version table for opening
 * assets and posting results. The wheel constructor keeps a ScrollingLogic, an AndroidConfig, a
 * stop-fling function reference, a density, a queue channel and a velocity tracker. The shared Any
 * fields are cast back on use, so calling one job's method on an object built for the other throws
 * ClassCastException. For wheel input, onWheelEvent scales and queues deltas, and
 * dispatchWheelScroll merges them, animates them under userScroll and then launches a stop-fling.
 */
@file:Suppress(
    "INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_PARAMETER_TYPE", "EXPOSED_FUNCTION_RETURN_TYPE", "UNCHECKED_CAST"
)

package unnamed

import android.content.res.AssetManager
import android.os.Build
import android.view.ViewConfiguration
import java.io.File
import java.io.FileInputStream
import java.io.FileNotFoundException
import java.io.IOException
import java.io.Serializable
import java.util.concurrent.Executor
import androidx.compose.foundation.gestures.AndroidConfig
import androidx.compose.foundation.gestures.Orientation
import androidx.compose.foundation.gestures.ScrollableNode
import androidx.compose.foundation.gestures.ScrollingLogic
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.pointer.PointerEvent
import androidx.compose.ui.input.pointer.PointerInputChange
import androidx.compose.ui.input.pointer.util.VelocityTracker1D
import androidx.compose.ui.unit.Density
import androidx.compose.ui.util.packFloats
import androidx.profileinstaller.ProfileInstaller
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn
import kotlin.jvm.internal.CallableReference
import kotlin.jvm.internal.FunctionReference
import kotlin.jvm.internal.Ref
import kotlin.sequences.iterator
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.channels.ChannelResult
import kotlinx.coroutines.launch
import kotlinx.coroutines.withTimeoutOrNull
import unnamed.FlingControllerLibraryTypes.DeliverResultTask
import unnamed.FlingControllerLibraryTypes.MouseWheelScrollDelta
import unnamed.FlingControllerLibraryTypes.NestedScrollScopeImpl
import unnamed.FlingControllerLibraryTypes.ObjectRef
import unnamed.FlingControllerLibraryTypes.ProfileVersion
import unnamed.FlingControllerLibraryTypes.ReceiveBlock
import unnamed.FlingControllerLibraryTypes.ReceiveFunction
import unnamed.FlingControllerLibraryTypes.ScopeContinuation
import unnamed.FlingControllerLibraryTypes.ScrollAnimationBlock
import unnamed.FlingControllerLibraryTypes.SequenceBlock
import unnamed.FlingControllerLibraryTypes.StopFlingBlock
import unnamed.FlingControllerLibraryTypes.UserScrollBlock
import unnamed.FlingControllerLibraryTypes.VelocityTracking
import unnamed.FlingControllerLibraryTypes.isLowScrollingDelta
import unnamed.FlingControllerLibraryTypes.startUndispatchedOrReturn
import unnamed.FlingControllerLibraryTypes.toPx

// The first constructor sets up asset writing, the second mouse-wheel scrolling;
// both share the same fields.
class FlingController {
    /**
     * Set only while userScroll runs. onWheelEvent returns it for events it does not queue, so its
     * result is true during a running user scroll.
     */
    @JvmField
    var inProgress: Boolean = false

    /**
     * Holds an Executor in the asset constructor and a ScrollingLogic in the wheel constructor; the
     * casts below depend on which one built the object.
     */
    @JvmField
    val executorOrLogic: Any

    /**
     * Holds DiagnosticsCallback for assets and AndroidConfig for wheel scrolling.
     */
    @JvmField
    val diagnosticsOrConfig: Any

    @JvmField
    var name: Any? = null

    /**
     * Holds the target File for assets and the Channel for wheel scrolling.
     */
    @JvmField
    val fileOrChannel: Any

    /**
     * Holds the version table for assets, null below API 26, and the FunctionReference for wheel
     * scrolling.
     */
    @JvmField
    val desiredVersionOrStopHandler: Serializable?

    @JvmField
    var density: Any? = null

    @JvmField
    var velocityTracker: Any? = null

    constructor(manager: AssetManager, executor: Executor, diagnostics: ProfileInstaller.DiagnosticsCallback, name: String, file: File) {
        inProgress = false
        executorOrLogic = executor
        diagnosticsOrConfig = diagnostics
        this.name = name
        fileOrChannel = file
        // For example, API 29 gets V010_P, API 33 gets V015_S and API 25 gets null.
        val sdk = Build.VERSION.SDK_INT
        // Picks the version table matching the running platform, none below API 26.
        val version: ByteArray? = if (sdk >= 31) {
            ProfileVersion.V015_S
        } else {
            when (sdk) {
                26 -> ProfileVersion.V005_O
                27 -> ProfileVersion.V009_O_MR1
                28, 29, 30 -> ProfileVersion.V010_P
                else -> null
            }
        }
        desiredVersionOrStopHandler = version
    }

    /**
     * The delta is reversed if the logic needs it and placed on this logic's axis as an Offset.
     * The scroll then runs through the scope's logic and outer state scope with source 1. The
     * returned Offset goes back through the same reversal, so the float result uses the caller's
     * sign convention.
     */
    fun scrollBy(scope: NestedScrollScopeImpl, delta: Float): Float {
        val logic = executorOrLogic as ScrollingLogic
        val offset = logic.toOffset(logic.reverseIfNeeded(delta))
        val scopeLogic = scope.logic
        return logic.toFloat(logic.reverseIfNeeded(scopeLogic.performScroll(scopeLogic.outerStateScope, offset, 1)))
    }

    fun onWheelEvent(event: PointerEvent): Boolean {
        val config = diagnosticsOrConfig as AndroidConfig
        val screenDensity = density as Density
        val viewConfig = config.viewConfiguration as ViewConfiguration
        val sdk = Build.VERSION.SDK_INT
        // Above API 26 the view configuration's scaled factors are used, otherwise 64 converted
        // through the density; both are negated, which flips the sign of every wheel delta.
        val verticalFactor = -(if (sdk > 26) viewConfig.scaledVerticalScrollFactor else screenDensity.toPx(64.0f))
        val horizontalFactor = -(if (sdk > 26) viewConfig.scaledHorizontalScrollFactor else screenDensity.toPx(64.0f))
        val changes = event.changes
        var total = Offset(0L)
        val size = changes.size
        var canScroll = false
        var index = 0
        // Sum the scroll deltas of all pointer changes.
        while (index < size) {
            total = Offset(offsetPlus(total.packedValue, (changes[index] as PointerInputChange).scrollDelta))
            index++
        }
        val packed = total.packedValue
        // The packed Offset keeps x in the high 32 bits and y in the low 32 bits; each half is
        // scaled by its own factor and repacked in the same layout.
        val x = Float.fromBits((packed shr 32).toInt()) * horizontalFactor
        val y = Float.fromBits((packed and 0xffffffffL).toInt()) * verticalFactor
        val scaled = (x.toRawBits().toLong() shl 32) or (y.toRawBits().toLong() and 0xffffffffL)
        val logic = executorOrLogic as ScrollingLogic
        // Only the component on the logic's axis picks the direction: positive needs
        // canScrollForward, negative needs canScrollBackward, and zero leaves canScroll false. An
        // event with no changes therefore never reaches first() below.
        val axisDelta = logic.toFloat(logic.reverseIfNeeded(scaled))
        if (axisDelta != 0.0f) {
            val state = logic.scrollableState
            canScroll = if (axisDelta > 0.0f) state.canScrollForward else state.canScrollBackward
        }
        if (canScroll) {
            // Both scaled axes are queued, stamped with the first change's uptime; the result is
            // true unless trySend returns a failed result.
            return (fileOrChannel as Channel<Any?>).trySend(
                MouseWheelScrollDelta(scaled, (event.changes.first() as PointerInputChange).uptimeMillis, false)
            ).holder !is ChannelResult.Failed
        }
        // Deltas that cannot scroll in their direction are dropped rather than queued.
        return inProgress
    }

    /**
     * Opens the asset through its file descriptor. Any FileNotFoundException gives null, and one
     * whose message contains compressed also reports diagnostic code 5. Other IOExceptions
     * propagate to the caller.
     */
    @Throws(IOException::class)
    fun openAsset(manager: AssetManager, name: String): FileInputStream? {
        return try {
            manager.openFd(name).createInputStream()
        } catch (e: FileNotFoundException) {
            val message = e.message
            if (message != null && message.contains("compressed")) {
                (diagnosticsOrConfig as ProfileInstaller.DiagnosticsCallback).onDiagnosticReceived(5, null)
            }
            null
        }
    }

    /**
     * Hands the code and data to the asset constructor's executor instead of delivering them in
     * the caller.
     */
    fun deliverResult(code: Int, data: Serializable?) {
        (executorOrLogic as Executor).execute(DeliverResultTask(code, 1, this, data))
    }

    /**
     * The high 32 bits go to the x tracker and the low 32 bits to the y tracker, matching the
     * packing from onWheelEvent, both at the delta's time.
     */
    fun trackVelocity(delta: MouseWheelScrollDelta) {
        val tracker = velocityTracker as VelocityTracking
        val time = delta.timeMillis
        val value = delta.value
        (tracker.xVelocityTracker as VelocityTracker1D).addDataPoint(time, Float.fromBits((value shr 32).toInt()))
        (tracker.yVelocityTracker as VelocityTracker1D).addDataPoint(time, Float.fromBits((value and 0xffffffffL).toInt()))
    }

    /**
     * inProgress is cleared only after the block returns normally, so onWheelEvent sees true for
     * the whole span.
     */
    suspend fun userScroll(logic: ScrollingLogic, block: ScrollAnimationBlock) {
        inProgress = true
        val scrollBlock = UserScrollBlock(logic, block, null, 27)
        // Runs the block in a child scope of the calling coroutine.
        suspendCoroutineUninterceptedOrReturn<Any?> { continuation ->
            val scope = ScopeContinuation(continuation.context, continuation, 1)
            startUndispatchedOrReturn(scope, scope, scrollBlock)
        }
        inProgress = false
    }

    constructor(logic: ScrollingLogic, config: AndroidConfig, stopHandler: FunctionReference, density: Density) {
        executorOrLogic = logic
        diagnosticsOrConfig = config
        desiredVersionOrStopHandler = stopHandler
        this.density = density
        // A capacity of Int.MAX_VALUE equals Channel.UNLIMITED, so queueing in onWheelEvent never
        // fails for lack of space.
        fileOrChannel = Channel<MouseWheelScrollDelta>(Int.MAX_VALUE)
        velocityTracker = VelocityTracking(11)
    }

    companion object {
        /**
         * Handles one received delta: tracks it for velocity, merges in everything already queued
         * and turns the sum into a signed amount on the logic's axis. A low amount returns without
         * scrolling or flinging. Otherwise the scroll block runs under userScroll, and the
         * resulting velocity goes to a StopFlingBlock launched on the node bound to the stop
         * handler.
         */
        @JvmStatic
        suspend fun dispatchWheelScroll(
            controller: FlingController,
            logic: ScrollingLogic,
            delta: MouseWheelScrollDelta,
            threshold: Float,
            speedLimit: Float,
        ) {
            // total, remaining and animationState are boxed so the scroll block given them can
            // replace them; remaining is read again after userScroll.
            val total = ObjectRef(0)
            total.element = delta
            controller.trackVelocity(delta)
            val pending = sumPending(controller.fileOrChannel as Channel<MouseWheelScrollDelta>)
            if (pending != null) {
                controller.trackVelocity(pending)
                total.element = (total.element as MouseWheelScrollDelta).plus(pending)
            }
            val remaining = Ref.FloatRef()
            remaining.element = logic.toFloat(logic.reverseIfNeeded((total.element as MouseWheelScrollDelta).value))
            if (isLowScrollingDelta(remaining.element)) {
                return
            }
            val animationState = ObjectRef(0)
            animationState.element = Material3Calls.AnimationState(0.0f, 0.0f, 30)
            controller.userScroll(
                logic,
                ScrollAnimationBlock(remaining, animationState, total, threshold, controller, speedLimit, logic, null)
            )
            // Velocities are computed with no upper bound and packed with x high and y low, so 0L
            // means both are positive zero.
            val tracker = controller.velocityTracker as VelocityTracking
            var velocity = packFloats(
                (tracker.xVelocityTracker as VelocityTracker1D).calculateVelocity(Float.MAX_VALUE),
                (tracker.yVelocityTracker as VelocityTracker1D).calculateVelocity(Float.MAX_VALUE)
            )
            if (velocity == 0L) {
                // No tracked velocity: derive one from the unconsumed delta, capped by the speed limit.
                val speed = Math.min(Math.abs(remaining.element) / 100.0f, speedLimit)
                // For example, remaining 250 with speedLimit 2 gives min(2.5, 2) = 2 and then
                // 2000, while remaining 150 gives 1.5 and then 1500; a vertical logic packs the
                // result as (0, value).
                val axisVelocity = logic.reverseIfNeeded(Math.signum(remaining.element)) * speed * 1000.0f
                velocity = if (axisVelocity == 0.0f) {
                    0L
                } else if (logic.orientation == Orientation.Horizontal) {
                    packFloats(axisVelocity, 0.0f)
                } else {
                    packFloats(0.0f, axisVelocity)
                }
            }
            // The stop handler's bound receiver must be the ScrollableNode. The block is launched
            // in that node's scope and not awaited, so this call returns before the fling ends.
            val handler: CallableReference = controller.desiredVersionOrStopHandler as FunctionReference
            val node = handler.boundReceiver as ScrollableNode
            node.coroutineScope.launch(block = StopFlingBlock(node, velocity, null, 1))
        }

        /**
         * Waits up to timeoutMillis for one more queued delta. A negative timeout, or no delta in
         * time, returns false. A received delta replaces the total rather than adding to it (40
         * then 15 leaves 15) and keeps the old shouldApplyImmediately flag. It also resets
         * remaining and animationState and is tracked; the result is true only when the new amount
         * is not low.
         */
        @JvmStatic
        suspend fun receiveNextDelta(
            controller: FlingController,
            total: ObjectRef,
            remaining: Ref.FloatRef,
            logic: ScrollingLogic,
            animationState: ObjectRef,
            timeoutMillis: Long,
        ): Boolean {
            if (timeoutMillis < 0L) {
                return false
            }
            val next = withTimeoutOrNull(timeoutMillis, ReceiveBlock(controller, null, 14)) as MouseWheelScrollDelta?
            val hasMore: Boolean
            if (next != null) {
                val isPrecise = (total.element as MouseWheelScrollDelta).shouldApplyImmediately
                val value = next.value
                val time = next.timeMillis
                total.element = MouseWheelScrollDelta(value, time, isPrecise)
                remaining.element = logic.toFloat(logic.reverseIfNeeded(value))
                animationState.element = Material3Calls.AnimationState(0.0f, 0.0f, 30)
                controller.trackVelocity(next)
                hasMore = !isLowScrollingDelta(remaining.element)
            } else {
                hasMore = false
            }
            return hasMore
        }

        // Drains the deltas already queued in the channel and adds them up.
        @JvmStatic
        fun sumPending(channel: Channel<MouseWheelScrollDelta>): MouseWheelScrollDelta? {
            val receive = ReceiveFunction(17, channel)
            var sum: MouseWheelScrollDelta? = null
            // Every delta the sequence yields is folded into the running sum in order. If it
            // yields none, null is returned, which dispatchWheelScroll reads as nothing pending.
            val iterator = iterator(SequenceBlock(receive, null, 3))
            while (iterator.hasNext()) {
                var next = iterator.next() as MouseWheelScrollDelta
                if (sum != null) {
                    next = sum.plus(next)
                }
                sum = next
            }
            return sum
        }
    }
}

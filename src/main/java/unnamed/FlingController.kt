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
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn

// The first constructor sets up asset writing, the second mouse-wheel scrolling;
// both share the same fields.
class FlingController {
    /**
     * Set true only while userScroll runs; onWheelEvent returns it when it queues nothing.
     */
    @JvmField
    var inProgress: Boolean = false

    /**
     * Holds an Executor in the asset constructor and a ScrollLogic in the wheel constructor; the
     * casts below depend on which one built the object.
     */
    @JvmField
    val executorOrLogic: Any

    /**
     * Holds InstallDiagnostics for assets and WheelConfig for wheel scrolling.
     */
    @JvmField
    val diagnosticsOrConfig: Any

    @JvmField
    var name: Any? = null

    /**
     * Holds the target File for assets and the DeltaChannel for wheel scrolling.
     */
    @JvmField
    val fileOrChannel: Any

    /**
     * Holds the version table for assets, null below API 26, and the ScrollStopHandler for wheel
     * scrolling.
     */
    @JvmField
    val desiredVersionOrStopHandler: Serializable?

    @JvmField
    var density: Any? = null

    /**
     * Only the wheel constructor sets this, so trackVelocity needs that constructor.
     */
    @JvmField
    var velocityTracker: Any? = null

    constructor(manager: AssetManager, executor: Executor, diagnostics: InstallDiagnostics, name: String, file: File) {
        inProgress = false
        executorOrLogic = executor
        diagnosticsOrConfig = diagnostics
        this.name = name
        fileOrChannel = file
        val sdk = Build.VERSION.SDK_INT
        // Picks the version table matching the running platform, none below API 26.
        val version: ByteArray? = if (sdk >= 31) {
            SupportTables.forApi31
        } else {
            when (sdk) {
                26 -> SupportTables.forApi26
                27 -> SupportTables.forApi27
                28, 29, 30 -> SupportTables.forApi28
                else -> null
            }
        }
        desiredVersionOrStopHandler = version
    }

    fun scrollBy(scope: ScrollScopeWrapper, delta: Float): Float {
        val logic = executorOrLogic as ScrollLogic
        val offset = logic.toOffset(logic.reverseDelta(delta))
        val scopeLogic = scope.logic
        return logic.toFloatValue(logic.reverseOffset(scopeLogic.performScroll(scopeLogic.scrollSource, offset, 1)))
    }

    /**
     * Returns true when a delta was queued and inProgress otherwise, so events are still consumed
     * while a user scroll runs.
     */
    fun onWheelEvent(event: PointerEventData): Boolean {
        val config = diagnosticsOrConfig as WheelConfig
        val screenDensity = density as ScreenDensity
        val viewConfig = config.viewConfiguration as ViewConfiguration
        val sdk = Build.VERSION.SDK_INT
        // Only API 27 and above use the platform scroll factor; older versions use 64 dp in pixels
        // per wheel unit.
        val verticalFactor = -(if (sdk > 26) viewConfig.scaledVerticalScrollFactor else screenDensity.toPx(64.0f))
        val horizontalFactor = -(if (sdk > 26) viewConfig.scaledHorizontalScrollFactor else screenDensity.toPx(64.0f))
        val changes = event.changes
        // A packed offset keeps x's float bits in the high 32 bits and y's in the low 32.
        var total = OffsetBox(0L)
        val size = changes.size
        var canScroll = false
        var index = 0
        // Sum the scroll deltas of all pointer changes.
        while (index < size) {
            total = OffsetBox(OffsetBox.plus(total.packed, (changes[index] as PointerChange).scrollDelta))
            index++
        }
        val packed = total.packed
        // Each axis is unpacked, scaled by its own factor and repacked, e.g. x 1.0 with factor
        // -48.0 becomes -48.0.
        val x = Float.fromBits((packed shr 32).toInt()) * horizontalFactor
        val y = Float.fromBits((packed and 0xffffffffL).toInt()) * verticalFactor
        val scaled = (x.toRawBits().toLong() shl 32) or (y.toRawBits().toLong() and 0xffffffffL)
        val logic = executorOrLogic as ScrollLogic
        // Only the component on the scroll axis decides direction; a delta purely across the axis
        // gives 0 and queues nothing.
        val axisDelta = logic.singleAxisValue(logic.reverseOffset(scaled))
        if (axisDelta != 0.0f) {
            val state = logic.scrollableState
            canScroll = if (axisDelta > 0.0f) state.canScrollForward() else state.canScrollBackward()
        }
        if (canScroll) {
            // Reached only with a nonzero delta, so changes is non-empty and first() has an
            // element.
            return (fileOrChannel as DeltaChannel).trySend(
                ScrollDelta(scaled, (Lists.first(event.changes) as PointerChange).uptime, false)
            ) !is SendFailure
        }
        return inProgress
    }

    @Throws(IOException::class)
    fun openAsset(manager: AssetManager, name: String): FileInputStream? {
        return try {
            manager.openFd(name).createInputStream()
        } catch (e: FileNotFoundException) {
            val message = e.message
            if (message != null && message.contains("compressed")) {
                (diagnosticsOrConfig as InstallDiagnostics).reportCompressedProfile()
            }
            null
        }
    }

    /**
     * Needs the asset constructor, since executorOrLogic must be an Executor.
     */
    fun deliverResult(code: Int, data: Serializable?) {
        (executorOrLogic as Executor).execute(DeliverResultTask(code, 1, this, data))
    }

    /**
     * Both axes get the same timestamp so x and y velocities stay in step.
     */
    fun trackVelocity(delta: ScrollDelta) {
        val tracker = velocityTracker as VelocityTracking
        val time = delta.time
        val value = delta.value
        (tracker.xTracker as AxisVelocityTracker).addDataPoint(Float.fromBits((value shr 32).toInt()), time)
        (tracker.yTracker as AxisVelocityTracker).addDataPoint(Float.fromBits((value and 0xffffffffL).toInt()), time)
    }

    suspend fun userScroll(logic: ScrollLogic, block: ScrollAnimationBlock) {
        inProgress = true
        val scrollBlock = UserScrollBlock(logic, block, null, 27)
        // Runs the block in a child scope of the calling coroutine.
        suspendCoroutineUninterceptedOrReturn<Any?> { continuation ->
            val scope = ScopeContinuation(continuation.context, continuation, 1)
            CoroutineHelpers.startUndispatched(scope, scope, scrollBlock)
        }
        inProgress = false
    }

    /**
     * inProgress stays false and name stays null here.
     */
    constructor(logic: ScrollLogic, config: WheelConfig, stopHandler: ScrollStopHandler, density: ScreenDensity) {
        executorOrLogic = logic
        diagnosticsOrConfig = config
        desiredVersionOrStopHandler = stopHandler
        this.density = density
        // Deltas queued by onWheelEvent are drained by sumPending and receiveNextDelta.
        fileOrChannel = SupportTables.newChannel(Int.MAX_VALUE, 6, null)
        velocityTracker = VelocityTracking(11)
    }

    companion object {
        /**
         * Merges queued deltas into this one, animates the scroll, then launches a fling from the
         * tracked velocity.
         */
        @JvmStatic
        suspend fun dispatchWheelScroll(
            controller: FlingController,
            logic: ScrollLogic,
            delta: ScrollDelta,
            threshold: Float,
            speedLimit: Float,
        ) {
            val total = ValueRef(0)
            total.element = delta
            controller.trackVelocity(delta)
            val pending = sumPending(controller.fileOrChannel as DeltaChannel)
            if (pending != null) {
                controller.trackVelocity(pending)
                total.element = (total.element as ScrollDelta).combine(pending)
            }
            val remaining = FloatHolder()
            remaining.element = logic.toFloatValue(logic.reverseOffset((total.element as ScrollDelta).value))
            // A negligible delta ends here with no animation and no fling.
            if (FloatChecks.isNegligible(remaining.element)) {
                return
            }
            val animationState = ValueRef(0)
            animationState.element = CoroutineLauncher.newAnimationState(0.0f, 0.0f, 30)
            controller.userScroll(
                logic,
                ScrollAnimationBlock(remaining, animationState, total, threshold, controller, speedLimit, logic, null)
            )
            val tracker = controller.velocityTracker as VelocityTracking
            var velocity = Offsets.pack(
                (tracker.xTracker as AxisVelocityTracker).calculateVelocity(Float.MAX_VALUE),
                (tracker.yTracker as AxisVelocityTracker).calculateVelocity(Float.MAX_VALUE)
            )
            if (velocity == 0L) {
                // No tracked velocity: derive one from the unconsumed delta, capped by the speed limit.
                val speed = Math.min(Math.abs(remaining.element) / 100.0f, speedLimit)
                val axisVelocity = logic.reverseDelta(Math.signum(remaining.element)) * speed * 1000.0f
                velocity = if (axisVelocity == 0.0f) {
                    0L
                } else if (logic.orientation == Orientation.Horizontal) {
                    Offsets.pack(axisVelocity, 0.0f)
                } else {
                    Offsets.pack(0.0f, axisVelocity)
                }
            }
            val handler: BaseHandler = controller.desiredVersionOrStopHandler as ScrollStopHandler
            val node = handler.owner as ScrollableNode
            // Launched in the node's scope, so this function returns without waiting for the
            // fling.
            CoroutineLauncher.launch(node.scopeHolder.scope(), null, StopFlingBlock(node, velocity, null, 1), 3)
        }

        /**
         * Returns false at once for a negative timeout, and false on timeout or when the new delta
         * is negligible.
         */
        @JvmStatic
        suspend fun receiveNextDelta(
            controller: FlingController,
            total: ValueRef,
            remaining: FloatHolder,
            logic: ScrollLogic,
            animationState: ValueRef,
            timeoutMillis: Long,
        ): Boolean {
            if (timeoutMillis < 0L) {
                return false
            }
            val next = CoroutineHelpers.withTimeoutOrNull(timeoutMillis, ReceiveBlock(controller, null, 14)) as ScrollDelta?
            val hasMore: Boolean
            if (next != null) {
                val isPrecise = (total.element as ScrollDelta).isPrecise
                val value = next.value
                val time = next.time
                // Replaces the total rather than adding to it, keeping the earlier isPrecise flag.
                total.element = ScrollDelta(value, time, isPrecise)
                remaining.element = logic.singleAxisValue(logic.reverseOffset(value))
                // A fresh animation state restarts the animation from zero for the new delta.
                animationState.element = CoroutineLauncher.newAnimationState(0.0f, 0.0f, 30)
                controller.trackVelocity(next)
                hasMore = !FloatChecks.isNegligible(remaining.element)
            } else {
                hasMore = false
            }
            return hasMore
        }

        // Drains the deltas already queued in the channel and adds them up.
        @JvmStatic
        fun sumPending(channel: DeltaChannel): ScrollDelta? {
            val receive = ReceiveFunction(17, channel)
            var sum: ScrollDelta? = null
            val iterator = SequenceBuilders.iterator(SequenceBlock(receive, null, 3))
            while (iterator.hasNext()) {
                var next = iterator.next() as ScrollDelta
                if (sum != null) {
                    // Earlier deltas come first in combine; the result is null when nothing was
                    // queued.
                    next = sum.combine(next)
                }
                sum = next
            }
            return sum
        }
    }
}

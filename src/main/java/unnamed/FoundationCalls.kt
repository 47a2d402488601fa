@file:OptIn(ExperimentalMaterial3Api::class, ExperimentalComposeApi::class)
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_PARAMETER_TYPE", "EXPOSED_RECEIVER_TYPE")

package unnamed

import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.runtime.ExperimentalComposeApi
import androidx.compose.foundation.gestures.PressGestureScopeImpl
import androidx.compose.foundation.gestures.ScrollingLogic
import androidx.compose.foundation.gestures.ScrollScope
import androidx.compose.foundation.interaction.Interaction
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.gestures.semanticsScrollBy
import androidx.compose.animation.core.durationScale
import androidx.compose.foundation.pager.PagerState
import androidx.compose.material3.internal.InternalMutatorMutex
import androidx.compose.runtime.MonotonicFrameClock
import androidx.compose.runtime.monotonicFrameClock
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.pointer.AwaitPointerEventScope
import androidx.compose.ui.input.pointer.PointerEventPass
import androidx.compose.ui.input.pointer.PointerInputChange
import androidx.compose.ui.input.pointer.PointerInputScope
import androidx.compose.ui.input.pointer.changedToUp
import androidx.compose.ui.text.TextRange
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.platform.ClipEntry
import androidx.compose.foundation.internal.toClipEntry
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.node.DelegatableNode
import androidx.compose.ui.relocation.bringIntoView
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.BlendMode
import androidx.compose.ui.graphics.CompositingStrategy
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.DrawStyle
import androidx.compose.ui.graphics.drawscope.Fill
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.dp
import androidx.compose.foundation.gestures.awaitEachGesture
import androidx.compose.foundation.gestures.awaitFirstDown
import androidx.compose.foundation.gestures.awaitAllPointersUp
import androidx.compose.foundation.gestures.waitForUpOrCancellation
import androidx.compose.ui.unit.Velocity
import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.isActive

/*
 * The compose-foundation members that the Kotlin copies of that library call in a form Kotlin
 * source cannot write: suspend members called by the lowered copies with their continuation
 * passed in (each an extension of the same name that takes the continuation and starts the real
 * member), extension functions called with their receiver first, and value-class arithmetic on
 * packed values. Nothing in the running app calls these copies.
 */

/** PressGestureScopeImpl.reset(), started with the lowered caller's continuation. */
internal fun PressGestureScopeImpl.reset(continuation: Continuation<Any?>): Any? =
    suspend { reset() }.startCoroutineUninterceptedOrReturn(continuation)

/** DelegatableNode.bringIntoView(boundsProvider), with the node first, started with the lowered caller's continuation. */
internal fun bringIntoView(node: DelegatableNode, boundsProvider: () -> Rect?, continuation: Continuation<Any?>): Any? =
    suspend { node.bringIntoView(boundsProvider) }.startCoroutineUninterceptedOrReturn(continuation)

/** Flow.collect(collector), started with the lowered caller's continuation. */
@Suppress("UNCHECKED_CAST")
internal fun Flow<Any?>.collect(collector: Any, continuation: Continuation<Any?>): Any? =
    suspend { collect(collector as FlowCollector<Any?>) }.startCoroutineUninterceptedOrReturn(continuation)

/** MutableInteractionSource.emit(interaction), started with the lowered caller's continuation. */
internal fun MutableInteractionSource.emit(interaction: Interaction, continuation: Continuation<Any?>): Any? =
    suspend { emit(interaction) }.startCoroutineUninterceptedOrReturn(continuation)

/** ScrollingLogic.semanticsScrollBy(offset), with the receiver first. */
internal suspend fun semanticsScrollBy(logic: ScrollingLogic, offset: Offset): Offset = logic.semanticsScrollBy(offset)

/** Velocity subtraction of packed velocities. */
internal fun velocityMinus(a: Long, b: Long): Long = (Velocity(a) - Velocity(b)).packedValue

/** ScrollingLogic's member extension Float.toOffset(), with the logic as receiver. */
internal fun ScrollingLogic.toOffset(value: Float): Offset = value.toOffset()

/** ScrollingLogic's member extension Offset.toFloat(), with the logic as receiver. */
internal fun ScrollingLogic.toFloat(value: Offset): Float = value.toFloat()

/** ScrollingLogic's member extension Float.reverseIfNeeded(), with the logic as receiver. */
internal fun ScrollingLogic.reverseIfNeeded(value: Float): Float = value.reverseIfNeeded()

/** InternalMutatorMutex.mutate(block) at the default priority, with the mutex first. */
internal suspend fun mutate(mutex: InternalMutatorMutex, block: suspend () -> Unit) = mutex.mutate(block = block)

/** The animation duration scale of a coroutine context. */
internal fun durationScale(context: CoroutineContext): Float = context.durationScale

/** The frame clock of a coroutine context. */
internal fun monotonicFrameClock(context: CoroutineContext): MonotonicFrameClock = context.monotonicFrameClock

/** Whether scope's job is active. */
internal fun isActive(scope: CoroutineScope): Boolean = scope.isActive

/** Whether context's job is active. */
internal fun isActive(context: CoroutineContext): Boolean = context.isActive

/** PagerState's private coerceInPageRange(page). */
internal fun PagerState.coerceInPageRange(page: Int): Int = FoundationCalls.coerceInPageRange(this, page)

// The pointer scope's suspend extensions in the minified static form, which also passes the scope
// (the same as the receiver: a pointer scope restricts which suspend calls run on it).

/** awaitFirstDown(); the minified call passes the default mask of requireUnconsumed and pass. */
internal suspend fun AwaitPointerEventScope.awaitFirstDown(scope: AwaitPointerEventScope, defaults: Int): PointerInputChange =
    awaitFirstDown()

/** waitForUpOrCancellation(pass). */
internal suspend fun AwaitPointerEventScope.waitForUpOrCancellation(scope: AwaitPointerEventScope, pass: PointerEventPass): PointerInputChange? =
    waitForUpOrCancellation(pass)

/** awaitAllPointersUp(pass). */
internal suspend fun AwaitPointerEventScope.awaitAllPointersUp(scope: AwaitPointerEventScope, pass: PointerEventPass) =
    awaitAllPointersUp(pass)

/** awaitEachGesture(block) in scope. */
internal suspend fun awaitEachGesture(scope: PointerInputScope, block: suspend AwaitPointerEventScope.() -> Unit) =
    scope.awaitEachGesture(block)

/** The tap detectors' private launchAwaitingReset: launches block once resetJob has completed. */
@Suppress("UNCHECKED_CAST")
internal fun CoroutineScope.launchAwaitingReset(resetJob: Job, block: suspend CoroutineScope.() -> Unit): Job =
    FoundationCalls.launchAwaitingReset(this, resetJob, block as Function2<Any?, Any?, Any?>)

/** launchAwaitingReset with the scope first. */
@JvmName("launchAwaitingResetIn")
internal fun launchAwaitingReset(scope: CoroutineScope, resetJob: Job, block: suspend CoroutineScope.() -> Unit): Job =
    scope.launchAwaitingReset(resetJob, block)

/** Whether change went up in this event. */
internal fun changedToUp(change: PointerInputChange): Boolean = change.changedToUp()

/** The smaller end of range. */
internal fun textRangeMin(range: TextRange): Int = range.min

/** The larger end of range. */
internal fun textRangeMax(range: TextRange): Int = range.max

// The drawing of SliderDragHandler's app kind (the extra-keys row's fading edges), in the forms
// its Java calls: Java cannot name the value-class members.

/** modifier drawn in an offscreen layer of its own, so that a blend mode masks only what it draws. */
internal fun offscreen(modifier: Modifier): Modifier = modifier.graphicsLayer(compositingStrategy = CompositingStrategy.Offscreen)

/** The size of scope's drawing area, boxed. */
internal fun drawSize(scope: DrawScope): Size? = scope.size

/** dp (a dp value) in pixels. */
internal fun toPx(density: Density, dp: Float): Float = with(density) { dp.dp.toPx() }

/** Brush.horizontalGradient(colors, startX, endX). */
internal fun horizontalGradient(colors: List<Color>, startX: Float, endX: Float): Brush = Brush.horizontalGradient(colors, startX, endX)

/**
 * The minifier's form of DrawScope.drawRect(brush, topLeft, size, alpha, style, blendMode = DstIn)
 * on packed values, alpha and style at their defaults where defaults' bits 3 and 4 are set: the
 * brush's alpha masks what scope has drawn (a fading edge). The call dropped the blend mode as a
 * constant (defaults' bit 6 is clear); DstIn is the one that makes its transparent-to-black brush
 * a fade.
 */
internal fun drawRect(scope: DrawScope, brush: Brush, topLeft: Long, size: Long, alpha: Float, style: DrawStyle?, defaults: Int) =
    scope.drawRect(brush, Offset(topLeft), Size(size), if (defaults and 8 != 0) 1.0f else alpha,
        if (defaults and 16 != 0) Fill else style!!, blendMode = BlendMode.DstIn)

/** TextRange.collapsed on a packed range. */
internal fun isCollapsed(range: Long): Boolean = TextRange(range).collapsed

/** The AnnotatedString extension toClipEntry, receiver first. */
internal fun toClipEntry(text: AnnotatedString): ClipEntry? = text.toClipEntry()

/** ScrollingLogic's Offset.reverseIfNeeded on a packed offset. */
internal fun ScrollingLogic.reverseIfNeeded(value: Long): Long = with(this) { Offset(value).reverseIfNeeded() }.packedValue

/** ScrollingLogic's Offset.toFloat (the offset on the scroll axis) on a packed offset. */
internal fun ScrollingLogic.toFloat(value: Long): Float = with(this) { Offset(value).toFloat() }

private val PERFORM_SCROLL = LibraryHandles.method(ScrollingLogic::class.java, "performScroll-3eAAhYA",
    ScrollScope::class.java, Long::class.javaPrimitiveType, Int::class.javaPrimitiveType)

/** ScrollingLogic's private ScrollScope.performScroll, receiver first: the consumed part, packed. */
internal fun ScrollingLogic.performScroll(scope: ScrollScope, delta: Offset, source: Int): Long =
    LibraryHandles.call(PERFORM_SCROLL, this, scope, delta.packedValue, source) as Long

/** The packed offset a plus the offset b, packed. */
internal fun offsetPlus(a: Long, b: Offset): Long = (Offset(a) + b).packedValue

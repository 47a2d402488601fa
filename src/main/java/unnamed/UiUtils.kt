/*
 * Provides static helpers on the companion of one abstract base: text bounds across styled runs, 4
 * by 4 matrix inversion, hit and bounds tests, a weighted measuring pass for a row or column,
 * typeface synthesis, file error reports, handler creation, and a set of composables for a
 * virtual-machine home screen. Packed Long values hold two 32-bit halves, the first in the upper
 * bits, and Float halves are read back with Float.fromBits. Every composable builds a dirty word
 * from its changed argument plus one change test per parameter, passes it to composer.shouldExecute to choose
 * between the body and the skip path, and ends by giving composer.endRestartGroup() a lambda that replays the
 * call with the caller's original changed value. HomeScreen reads the view model's flows and hands
 * derived values to its content lambda. VmActions hands its backup and status pair to
 * BackupStatusButtons with its change bits shifted into that function's layout.
 */
@file:Suppress(
    "INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_PARAMETER_TYPE", "EXPOSED_FUNCTION_RETURN_TYPE",
    "UNCHECKED_CAST"
)
@file:OptIn(
    androidx.compose.runtime.InternalComposeApi::class, androidx.compose.runtime.ExperimentalComposeApi::class,
    androidx.compose.foundation.ExperimentalFoundationApi::class
)

package unnamed

import android.content.Context
import android.graphics.Rect
import android.graphics.Typeface
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.text.Spanned
import android.text.TextPaint
import android.text.style.MetricAffectingSpan
import android.util.Log
import android.view.DragEvent
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.animation.core.InfiniteRepeatableSpec
import androidx.compose.animation.core.InfiniteTransition
import androidx.compose.animation.core.VectorConverter
import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.RowColumnMeasurePolicy
import androidx.compose.foundation.layout.RowScopeInstance
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.rowColumnParentData
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.weight
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.layout.LazyLayoutItemProvider
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.ceilToIntPx
import androidx.compose.material3.ColorScheme
import androidx.compose.material3.LocalColorScheme
import androidx.compose.material3.LocalTypography
import androidx.compose.material3.Typography
import androidx.compose.runtime.Composer
import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.DisposableEffectScope
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.Updater
import androidx.compose.runtime.internal.composableLambda
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.neverEqualPolicy
import androidx.compose.runtime.saveable.SaveableStateHolder
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draganddrop.DragAndDropEvent
import androidx.compose.ui.draganddrop.toAndroidDragEvent
import androidx.compose.ui.draw.clip
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.geometry.toStringAsFixed
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.StrokeJoin
import androidx.compose.ui.graphics.vector.DefaultFillType
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.PathBuilder
import androidx.compose.ui.graphics.vector.PathNode
import androidx.compose.ui.input.pointer.PointerInputChange
import androidx.compose.ui.input.pointer.PointerType
import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.MeasureResult
import androidx.compose.ui.layout.MeasureScope
import androidx.compose.ui.layout.Placeable
import androidx.compose.ui.materialize
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.node.LookaheadDelegate
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.Constraints
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.dp
import androidx.datastore.core.DataMigration
import androidx.datastore.core.InitializerApi
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.emptyPreferences
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.compose.LocalLifecycleOwner
import androidx.lifecycle.viewmodel.CreationExtras
import androidx.navigation.compose.ComposeNavGraphNavigator
import androidx.navigation.compose.ComposeNavigator
import androidx.navigation.compose.DialogNavigator
import androidx.navigation.NavHostController
import com.misatro.podroid.R
import java.io.File
import java.io.IOException
import java.lang.reflect.InvocationTargetException
import java.util.ArrayList
import java.util.LinkedHashMap
import java.util.Objects
import java.util.regex.Matcher

/**
 * Subclasses supply bounds(), onError and onMatch, but every helper below lives in the companion
 * and needs no instance.
 */
abstract class UiUtilsBase {

    abstract fun bounds(): androidx.compose.ui.geometry.Rect

    abstract fun onError(error: Throwable)

    abstract fun onMatch(match: MatchResult)

    companion object {
        const val ZERO = 0

        // Set by desktopWindowsIcon on its first call and never cleared here, so every later call
        // returns this same object.
        @JvmField
        var cachedDesktopWindowsIcon: ImageVector? = null

        @JvmField
        var cachedDesktopWindowsIconSecond: ImageVector? = null

        // Returns a Rect whose right edge is the summed width of [start, end) and whose top and
        // bottom cover every styled run. Plain text, or Spanned text with no MetricAffectingSpan
        // in the range, is measured with one getTextBounds call. Otherwise the range is cut at
        // each span transition, each run is measured with a copy of paint that its spans have
        // updated, and the run rects are combined.
        @JvmStatic
        fun measureTextBounds(paint: TextPaint, text: CharSequence, start: Int, end: Int): Rect {
            // Starts at all zeros, so in the multi-run path left stays 0 and the final top and
            // bottom always include row 0.
            val bounds = Rect()
            if (text !is Spanned) {
                // getTextBounds with a CharSequence exists only from API 29, so older levels
                // convert the text to a String first.
                if (Build.VERSION.SDK_INT >= 29) {
                    paint.getTextBounds(text, start, end, bounds)
                    return bounds
                }
                paint.getTextBounds(text.toString(), start, end, bounds)
                return bounds
            }
            // Searching from start - 1 lets a span that begins exactly at start count as a
            // transition. If the first transition found is end itself, no metric-affecting styling
            // changes inside the range, and the single-call path gives the same result.
            if (text.nextSpanTransition(start - 1, end, MetricAffectingSpan::class.java) == end) {
                if (Build.VERSION.SDK_INT >= 29) {
                    paint.getTextBounds(text, start, end, bounds)
                    return bounds
                }
                // Converting to a String drops the spans, which changes nothing here because none
                // in the range affects metrics.
                val plain = java.lang.String.valueOf(text)
                paint.getTextBounds(plain, start, end, bounds)
                return bounds
            }
            val runBounds = Rect()
            // One scratch paint is reused for every run, and set(paint) at the top of each
            // iteration resets it, so styling from one run never carries into the next.
            val runPaint = TextPaint()
            var runStart = start
            while (runStart < end) {
                // Each run ends at the next offset after runStart where a MetricAffectingSpan
                // begins or ends, or at end. runEnd is therefore always greater than runStart, and
                // the loop always advances.
                val runEnd = text.nextSpanTransition(runStart, end, MetricAffectingSpan::class.java)
                val spans = text.getSpans(
                    runStart,
                    runEnd,
                    MetricAffectingSpan::class.java
                )
                runPaint.set(paint)
                for (span in spans) {
                    // Zero-length spans are skipped so that an empty span sitting at a run edge
                    // cannot restyle that run.
                    if (text.getSpanStart(span) != text.getSpanEnd(span)) {
                        span.updateMeasureState(runPaint)
                    }
                }
                if (Build.VERSION.SDK_INT >= 29) {
                    runPaint.getTextBounds(text, runStart, runEnd, runBounds)
                } else {
                    runPaint.getTextBounds(text.toString(), runStart, runEnd, runBounds)
                }
                // Widths are added rather than unioned. Runs 30 and 20 wide give right = 50, while
                // top becomes the most negative run top and bottom the largest run bottom.
                bounds.right += runBounds.width()
                bounds.top = Math.min(bounds.top, runBounds.top)
                bounds.bottom = Math.max(bounds.bottom, runBounds.bottom)
                runStart = runEnd
            }
            return bounds
        }

        // Builds the vector image on the first call from a fixed path in a 24 by 24 viewport with
        // fill SolidColor(Color.Black), stores it in cachedDesktopWindowsIcon, and returns the stored object on
        // every later call without rebuilding it.
        @JvmStatic
        fun desktopWindowsIcon(): ImageVector {
            val cached = cachedDesktopWindowsIcon
            if (cached != null) {
                return cached
            }
            val builder = ImageVector.Builder("Filled.DesktopWindows", 24.0f.dp, 24.0f.dp, 24.0f, 24.0f, autoMirror = false)
            DefaultFillType
            val fill = SolidColor(Color.Black)
            val path = PathBuilder()
            path.moveTo(20.0f, 3.0f)
            path.horizontalLineTo(4.0f)
            path.curveTo(2.9f, 3.0f, 2.0f, 3.9f, 2.0f, 5.0f)
            path.verticalLineToRelative(10.0f)
            path.curveToRelative(0.0f, 1.1f, 0.9f, 2.0f, 2.0f, 2.0f)
            path.horizontalLineToRelative(6.0f)
            path.verticalLineToRelative(2.0f)
            path.horizontalLineTo(8.0f)
            path.verticalLineToRelative(2.0f)
            path.horizontalLineToRelative(8.0f)
            path.verticalLineToRelative(-2.0f)
            path.horizontalLineToRelative(-2.0f)
            path.verticalLineToRelative(-2.0f)
            path.horizontalLineToRelative(6.0f)
            path.curveToRelative(1.1f, 0.0f, 2.0f, -0.9f, 2.0f, -2.0f)
            val node = PathNode.VerticalTo(5.0f)
            // The list in path.nodes receives the VerticalTo(5.0f) node directly, between the
            // curveToRelative(...) call and the final curveTo(...) call. That same list is what
            // addPath later adds to builder.
            val nodes = path.nodes as MutableList<PathNode>
            nodes.add(node)
            path.curveTo(22.0f, 3.9f, 21.1f, 3.0f, 20.0f, 3.0f)
            builder.addPath(nodes, fill = fill, strokeLineJoin = StrokeJoin.Bevel, strokeLineMiter = 1.0f)
            val icon = builder.build()
            cachedDesktopWindowsIcon = icon
            return icon
        }

        /** Packs the drag event's x and y into one long, x in the upper 32 bits. */
        @JvmStatic
        fun dragEventPosition(event: DragAndDropEvent): Long {
            // The cast requires event.toAndroidDragEvent() to be a DragEvent; anything else throws
            // ClassCastException. For example, x = 1.0f (bits 0x3F800000) and y = 2.0f (bits
            // 0x40000000) pack to 0x3F80000040000000. Masking y with 0xffffffffL keeps the sign
            // bit of a negative y out of the upper half.
            val dragEvent = event.toAndroidDragEvent() as DragEvent
            val x = dragEvent.x
            val y = dragEvent.y
            return (x.toRawBits().toLong() shl 32) or (y.toRawBits().toLong() and 0xffffffffL)
        }

        /** Walks up the node tree to the topmost node and returns its coordinates. */
        @JvmStatic
        fun findRootCoordinates(coordinates: LookaheadDelegate): LookaheadDelegate {
            var node = coordinates.coordinator.layoutNode
            while (node.parent?.lookaheadRoot != null) {
                node = node.parent!!.lookaheadRoot!!
            }
            // The loop stops at the first node whose parent?.lookaheadRoot is null. The !! here
            // throws NullPointerException when lookaheadDelegate is null for that topmost node.
            return node.nodes.outerCoordinator.lookaheadDelegate!!
        }

        // Inverts a 4 by 4 matrix stored as 16 floats. It uses the six 2 by 2 minors of the first
        // two groups of four (a0..a5) and of the last two groups (b0..b5), and builds the
        // determinant and every cofactor from these products. It returns false without touching
        // out when either array has fewer than 16 elements or the determinant is exactly zero. m
        // and out may be the same array, because every input is copied into a local before any
        // write.
        @JvmStatic
        fun invertMatrix(m: FloatArray, out: FloatArray): Boolean {
            if (m.size >= 16 && out.size >= 16) {
                val m00 = m[0]
                val m01 = m[1]
                val m02 = m[2]
                val m03 = m[3]
                val m10 = m[4]
                val m11 = m[5]
                val m12 = m[6]
                val m13 = m[7]
                val m20 = m[8]
                val m21 = m[9]
                val m22 = m[10]
                val m23 = m[11]
                val m30 = m[12]
                val m31 = m[13]
                val m32 = m[14]
                val m33 = m[15]
                val a0 = m00 * m11 - m01 * m10
                val a1 = m00 * m12 - m02 * m10
                val a2 = m00 * m13 - m03 * m10
                val a3 = m01 * m12 - m02 * m11
                val a4 = m01 * m13 - m03 * m11
                val a5 = m02 * m13 - m03 * m12
                val b0 = m20 * m31 - m21 * m30
                val b1 = m20 * m32 - m22 * m30
                val b2 = m20 * m33 - m23 * m30
                val b3 = m21 * m32 - m22 * m31
                val b4 = m21 * m33 - m23 * m31
                val b5 = m22 * m33 - m23 * m32
                // This is a Laplace expansion over the minors: a0*b5 - a1*b4 + a2*b3 + a3*b2 -
                // a4*b1 + a5*b0. For the identity matrix only a0 and b5 are 1 and the other minors
                // are 0, so det = 1.
                val det = a5 * b0 + (a3 * b2 + (a2 * b3 + (a0 * b5 - a1 * b4)) - a4 * b1)
                // Only an exact zero counts as singular. A nearly singular matrix still inverts,
                // producing very large entries.
                if (det != 0.0f) {
                    // Each output entry is one cofactor scaled by 1/det and written in transposed
                    // position, so out is the adjugate divided by the determinant. For the
                    // identity, the diagonal comes out 1 and everything else 0.
                    val inv = 1.0f / det
                    out[0] = (m13 * b3 + (m11 * b5 - m12 * b4)) * inv
                    out[1] = (m02 * b4 + -m01 * b5 - m03 * b3) * inv
                    out[2] = (m33 * a3 + (m31 * a5 - m32 * a4)) * inv
                    out[3] = (m22 * a4 + -m21 * a5 - m23 * a3) * inv
                    val negM10 = -m10
                    out[4] = (m12 * b2 + negM10 * b5 - m13 * b1) * inv
                    out[5] = (m03 * b1 + (b5 * m00 - m02 * b2)) * inv
                    val negM30 = -m30
                    out[6] = (m32 * a2 + negM30 * a5 - m33 * a1) * inv
                    out[7] = (m23 * a1 + (a5 * m20 - m22 * a2)) * inv
                    out[8] = (m13 * b0 + (m10 * b4 - m11 * b2)) * inv
                    out[9] = (b2 * m01 + -m00 * b4 - m03 * b0) * inv
                    out[10] = (m33 * a0 + (m30 * a4 - m31 * a2)) * inv
                    out[11] = (a2 * m21 + -m20 * a4 - m23 * a0) * inv
                    out[12] = (m11 * b1 + negM10 * b3 - m12 * b0) * inv
                    out[13] = (m02 * b0 + (m00 * b3 - m01 * b1)) * inv
                    out[14] = (m31 * a1 + negM30 * a3 - m32 * a0) * inv
                    out[15] = (m22 * a0 + (m20 * a3 - m21 * a1)) * inv
                }
                // When det is zero this returns false and out keeps its old contents, so callers
                // must check the result before reading out.
                return det != 0.0f
            }
            return false
        }

        /** True when the change's position lies outside the given size widened by the padding. */
        @JvmStatic
        fun isOutOfBounds(change: PointerInputChange, size: IntSize, padding: Size): Boolean {
            // The padding counts only when change.type is Touch (1); any other value scales it by zero
            // and leaves the bare size. Example with size 100 by 50, padding 10 by 10 and x = 105:
            // with Touch the limit is 110 and the point is inside, otherwise the limit is 100 and
            // it is outside.
            val usePadding = if (change.type == PointerType.Touch) 1 else 0
            val position = change.position.packedValue
            val x = Float.fromBits((position shr 32).toInt())
            val y = Float.fromBits((position and 0xffffffffL).toInt())
            val paddingX = Float.fromBits((padding.packedValue shr 32).toInt())
            val scale = usePadding.toFloat()
            val extraX = paddingX * scale
            val extraY = Float.fromBits((padding.packedValue and 0xffffffffL).toInt()) * scale
            // size carries two Int halves, while position and padding carry Float bits. Edges are
            // inclusive, so x = 0 and x = width both count as inside.
            return (x > (size.packedValue shr 32).toInt() + extraX) or (x < -extraX) or (y < -extraY) or
                (y > (size.packedValue and 0xffffffffL).toInt() + extraY)
        }

        /** Measures the children between the indices, giving weighted ones the space left by the others. */
        @JvmStatic
        fun measureWeightedChildren(
            policy: RowColumnMeasurePolicy,
            mainAxisMin: Int,
            crossAxisMin: Int,
            mainAxisMax: Int,
            crossAxisMax: Int,
            spacing: Int,
            scope: MeasureScope,
            measurables: List<*>,
            placeables: Array<Placeable?>,
            startIndex: Int,
            endIndex: Int,
            offsets: IntArray?,
            lineIndex: Int
        ): MeasureResult {
            // Makes two passes over [startIndex, endIndex). First, children with weight ≤ 0 are
            // measured against whatever main-axis space is still free. Then the space left, minus
            // the gaps between weighted children, is split among the weighted children in
            // proportion to their weights. Main sizes go into mainSizes indexed from startIndex,
            // placeables are written back into the caller's array, policy.populateMainAxisPositions
            // turns the sizes into positions, and policy.placeHelper builds the result.
            val spacingLong = spacing.toLong()
            // count may be zero. The loops then do nothing, and the main size falls back to
            // mainAxisMin.
            val count = endIndex - startIndex
            val mainSizes = IntArray(count)
            var maxCrossSize = 0
            var weightedCount = 0
            var fixedSpace = 0
            var lastSpacing = 0
            var totalWeight = 0.0f
            for (index in startIndex until endIndex) {
                val measurable = measurables[index] as Measurable
                val weight = measurable.rowColumnParentData.weight
                if (weight > 0.0f) {
                    totalWeight += weight
                    weightedCount++
                } else {
                    // remaining is the space not yet taken by earlier unweighted children and
                    // their gaps. It goes negative once a child overflows, and the next child is
                    // then offered 0. An unbounded mainAxisMax stays unbounded for every child.
                    val remaining = mainAxisMax - fixedSpace
                    var placeable = placeables[index]
                    // A placeable already in the array is reused without measuring again; only
                    // null slots are measured here.
                    if (placeable == null) {
                        val maxMain: Int
                        if (mainAxisMax == Int.MAX_VALUE) {
                            maxMain = Int.MAX_VALUE
                        } else {
                            maxMain = if (remaining < 0) 0 else remaining
                        }
                        placeable = measurable.measure(policy.createConstraints(0, maxMain, crossAxisMax, false))
                    }
                    val mainSize = policy.run { placeable.mainAxisSize() }
                    val crossSize = policy.run { placeable.crossAxisSize() }
                    mainSizes[index - startIndex] = mainSize
                    var left = remaining - mainSize
                    if (left < 0) {
                        left = 0
                    }
                    // The gap after a child is cut to the space left after it. With mainAxisMax
                    // 100, fixedSpace 85, a child 10 wide and spacing 8, left is 5, so only 5 is
                    // counted.
                    lastSpacing = Math.min(spacing, left)
                    fixedSpace += mainSize + lastSpacing
                    maxCrossSize = Math.max(maxCrossSize, crossSize)
                    placeables[index] = placeable
                }
            }
            var weightedSpace: Int
            if (weightedCount == 0) {
                // With no weighted children, the gap counted after the last unweighted child is
                // removed, because no child follows it.
                fixedSpace -= lastSpacing
                weightedSpace = 0
            } else {
                // n weighted children need n - 1 gaps between them. The arithmetic is done in Long
                // so that spacing times count cannot overflow Int.
                val totalSpacing = (weightedCount - 1) * spacingLong
                // With an unbounded max there is no fixed space to divide, so mainAxisMin becomes
                // the target. The remainder is floored at zero, and weightUnit is the space given
                // per unit of weight.
                var remainder = (if (mainAxisMax != Int.MAX_VALUE) mainAxisMax else mainAxisMin) - fixedSpace - totalSpacing
                if (remainder < 0L) {
                    remainder = 0L
                }
                val weightUnit = remainder / totalWeight
                // Subtracts every child's rounded share, leaving only the rounding error in
                // remainder; children whose weight is 0 subtract nothing. Example: 10 units over
                // three weights of 1 gives weightUnit 3.33, rounded shares of 3, and a remainder
                // of 1.
                for (index in startIndex until endIndex) {
                    remainder -= Math.round((measurables[index] as Measurable).rowColumnParentData.weight * weightUnit).toLong()
                }
                var weightedMain = 0
                for (index in startIndex until endIndex) {
                    if (placeables[index] == null) {
                        val measurable = measurables[index] as Measurable
                        val data = measurable.rowColumnParentData
                        val weight = data.weight
                        if (!(weight > 0.0f)) {
                            androidx.compose.foundation.layout.internal.throwIllegalStateException("All weights <= 0 should have placeables")
                        }
                        // The rounding error is handed out one unit at a time, in index order.
                        // Continuing the example, the first weighted child gets 3 + 1 = 4 and
                        // remainder drops to 0, so the others get 3 and the sizes add up to
                        // exactly 10. A negative remainder takes units away in the same way.
                        val signum = java.lang.Long.signum(remainder)
                        val size = Math.round(weight * weightUnit) + signum
                        remainder -= signum.toLong()
                        // A share can go below zero only through a negative adjustment, and it is
                        // floored at 0 before measuring.
                        val max = Math.max(0, size)
                        // When data is null or data.fill is true, and the share is finite, the child
                        // is measured with its minimum main size equal to the share. Otherwise the
                        // minimum is 0 and the child may end up smaller than its share.
                        val placeable = measurable.measure(
                            policy.createConstraints(if ((data?.fill ?: true) && max != Int.MAX_VALUE) max else 0, max, crossAxisMax, true)
                        )
                        val mainSize = policy.run { placeable.mainAxisSize() }
                        val crossSize = policy.run { placeable.crossAxisSize() }
                        mainSizes[index - startIndex] = mainSize
                        weightedMain += mainSize
                        maxCrossSize = Math.max(maxCrossSize, crossSize)
                        placeables[index] = placeable
                    }
                }
                // The weighted block's extent is clamped between 0 and whatever the unweighted
                // children left of mainAxisMax.
                weightedSpace = (weightedMain + totalSpacing).toInt()
                val available = mainAxisMax - fixedSpace
                if (weightedSpace < 0) {
                    weightedSpace = 0
                }
                if (weightedSpace > available) {
                    weightedSpace = available
                }
            }
            val total = weightedSpace + fixedSpace
            // The main size never drops below mainAxisMin. The cross size is the largest child
            // cross size, but at least crossAxisMin, which is itself floored at 0.
            val mainSize = Math.max(if (total < 0) 0 else total, mainAxisMin)
            val crossSize = Math.max(maxCrossSize, Math.max(crossAxisMin, 0))
            val positions = IntArray(count)
            // policy.populateMainAxisPositions fills positions from mainSizes and the total mainSize. Both arrays are
            // indexed from 0, matching the index - startIndex used above.
            policy.populateMainAxisPositions(mainSize, mainSizes, positions, scope)
            // This version places no children by alignment line, so the line offset is 0.
            return policy.placeHelper(placeables, scope, 0, positions, mainSize, crossSize, offsets, lineIndex, startIndex, endIndex)
        }

        // keys starts as a fresh empty LinkedHashMap and nothing is put into it. So an empty map
        // yields an empty list without predicate ever being called. A non-empty map makes the
        // method assert that the first entry's value is not null, throwing NullPointerException if
        // it is, then throw ClassCastException (the return null after it is never reached).
        @JvmStatic
        fun filteredKeys(map: Map<*, *>, predicate: Function1<Any?, Any?>): ArrayList<Any?>? {
            val keys = LinkedHashMap<Any?, Any?>()
            val iterator = map.entries.iterator()
            if (!iterator.hasNext()) {
                val result = ArrayList<Any?>()
                for (key in keys.keys) {
                    if (predicate.invoke(key as String) as Boolean) {
                        result.add(key)
                    }
                }
                return result
            }
            iterator.next().value!!
            throw ClassCastException()
            return null
        }

        // Returns the packed difference change.position - change.previousPosition, or 0 when
        // change.isConsumed is true and ignoreConsumed is false. With ignoreConsumed set, the
        // delta is returned whatever isConsumed gives.
        @JvmStatic
        fun positionDelta(change: PointerInputChange, ignoreConsumed: Boolean): Long {
            val previous = change.previousPosition
            val delta = (change.position - previous).packedValue
            if (!ignoreConsumed && change.isConsumed) {
                return 0L
            }
            return delta
        }

        /** Applies fake bold and italic to a typeface when the font itself lacks them. */
        @JvmStatic
        fun applySynthesis(flags: Int, font: Any?, fontData: Font, weight: FontWeight, style: Int): Any? {
            // Anything that is not a Typeface, including null, is returned unchanged.
            if (font !is Typeface) {
                return font
            }
            val synthesizeWeight: Boolean
            // Bit 1 of flags allows weight synthesis and bit 2 allows style synthesis. Weight is
            // synthesized only when fontData.weight == weight is false, the requested weight
            // compares at or above W600, and the font's own weight value is below that of
            // W600. Style is synthesized only when bit 2 is set and style is not 0.
            if ((flags and 1) != 0 && !(fontData.weight == weight)) {
                val bold = FontWeight.W600
                synthesizeWeight = weight.compareTo(bold) >= 0 && fontData.weight.weight.compareTo(bold.weight) < 0
            } else {
                synthesizeWeight = false
            }
            val synthesizeStyle = (flags and 2) != 0 && style != 0
            if (!synthesizeStyle && !synthesizeWeight) {
                return font
            }
            // Below API 28, Typeface.create accepts only NORMAL 0, BOLD 1, ITALIC 2 and
            // BOLD_ITALIC 3, so any synthesized weight becomes BOLD. Example: both synthesized
            // with style 1 gives 3.
            if (Build.VERSION.SDK_INT < 28) {
                // A non-zero style other than 1 still counts as a style request for the early
                // return above, but it adds no italic here.
                val italic = synthesizeStyle && style == 1
                val typefaceStyle = if (italic && synthesizeWeight) {
                    3
                } else if (synthesizeWeight) {
                    1
                } else if (italic) {
                    2
                } else {
                    0
                }
                return Typeface.create(font, typefaceStyle)
            }
            // From API 28 the exact weight is passed: weight.weight when synthesizing, otherwise
            // the font's own fontData.weight.weight, so adding italic alone keeps the font's weight.
            val finalWeight = if (synthesizeWeight) weight.weight else fontData.weight.weight
            val italic = synthesizeStyle && style == 1
            return Typeface.create(font, finalWeight, italic)
        }

        // Splits the packed value into two Float halves. Equal halves print once, so 4.0 and 4.0
        // give the circular form, while 4.0 and 2.0 give the elliptical form with both values
        // formatted by toStringAsFixed(1).
        @JvmStatic
        fun cornerRadiusToString(cornerRadius: Long): String {
            val xBits = (cornerRadius shr 32).toInt()
            val x = Float.fromBits(xBits)
            val yBits = (cornerRadius and 0xffffffffL).toInt()
            return if (x == Float.fromBits(yBits)) {
                "CornerRadius.circular(" + Float.fromBits(xBits).toStringAsFixed(1) + ")"
            } else {
                "CornerRadius.elliptical(" + Float.fromBits(xBits).toStringAsFixed(1) + ", " + Float.fromBits(yBits).toStringAsFixed(1) + ")"
            }
        }

        // Draws a full-width Card, with an outer modifier given 12.0f bottom padding, colored from
        // the surfaceVariant entry of the current ColorScheme via cardColors, and holding the fixed
        // content HomeParts.STATIC_CARD (kind 0). It has no parameters of its own, so the first argument of
        // composer.shouldExecute is false only when changed is 0. The replay lambda replays it
        // with that same value.
        @JvmStatic
        fun StaticContentCard(changed: Int, composer: Composer) {
            composer.startRestartGroup(-126771422)
            if (composer.shouldExecute(changed != 0, changed and 1)) {
                ComposeCalls.Card(
                    Modifier.fillMaxWidth(1.0f).padding(0.0f.dp, 0.0f.dp, 0.0f.dp, 12.0f.dp), null,
                    ComposeCalls.cardColors((composer.consume(LocalColorScheme) as ColorScheme).surfaceVariant.value.toLong(), 0L, 0L, 0L, composer, 0, 14), null, null, HomeParts.STATIC_CARD, composer, 196608, 26
                )
            } else {
                composer.skipToGroupEnd()
            }
            val scope = composer.endRestartGroup()
            if (scope != null) {
                scope.updateScope { c: Composer, _: Int -> StaticContentCard(updateChangedFlags(changed or 1), c) }
            }
        }

        @JvmStatic
        fun ContentCard(onAction: Function0<Unit>, composer: Composer, changed: Int) {
            composer.startRestartGroup(-746277901)
            // Bits 1-3 hold onAction's change state: 4 when composer.changedInstance reports a change and 2 when
            // not, ORed with changed. (dirty and 3) != 2 is false only when bit 0 is clear and the
            // value is 2, for example with changed = 0 and an unchanged onAction.
            val dirty = (if (composer.changedInstance(onAction)) 4 else 2) or changed
            if (composer.shouldExecute((dirty and 3) != 2, dirty and 1)) {
                ComposeCalls.Card(
                    Modifier.fillMaxWidth(1.0f).padding(0.0f.dp, 0.0f.dp, 0.0f.dp, 12.0f.dp), null,
                    ComposeCalls.cardColors((composer.consume(LocalColorScheme) as ColorScheme).surfaceVariant.value.toLong(), 0L, 0L, 0L, composer, 0, 14), null, null,
                    composableLambda(composer, 836708929, true, HomeParts(1, onAction)), composer, 196608, 26
                )
            } else {
                composer.skipToGroupEnd()
            }
            val scope = composer.endRestartGroup()
            if (scope != null) {
                // The replay lambda receives the caller's changed rather than dirty, so a replay
                // runs the change test again.
                scope.updateScope { c: Composer, _: Int -> ContentCard(onAction, c, updateChangedFlags(changed or 1)) }
            }
        }

        @JvmStatic
        fun VmActions(
            isRunning: Boolean,
            isStarting: Boolean,
            isStopping: Boolean,
            state: ObjectValue,
            onStart: Function0<Unit>,
            onStop: Function0<Unit>,
            onRestart: Function0<Unit>,
            onOpenTerminal: Function0<Unit>,
            onBackup: Function0<Unit>,
            onStatus: Function0<Unit>,
            composer: Composer,
            changed: Int
        ) {
            composer.startRestartGroup(1308614029)
            // Each of the ten parameters owns three bits starting at bit 1. A slot gets one value
            // when composer.changed or changedInstance reports a change and half of that value otherwise: isRunning
            // uses 4 or 2, isStarting 32 or 16, up to onStatus at 536870912 or 268435456.
            val dirty = changed or (if (composer.changed(isRunning)) 4 else 2) or (if (composer.changed(isStarting)) 32 else 16) or
                (if (composer.changed(isStopping)) 256 else 128) or (if (composer.changed(state)) 2048 else 1024) or
                (if (composer.changedInstance(onStart)) 16384 else 8192) or (if (composer.changedInstance(onStop)) 131072 else 65536) or
                (if (composer.changedInstance(onRestart)) 1048576 else 524288) or (if (composer.changedInstance(onOpenTerminal)) 8388608 else 4194304) or
                (if (composer.changedInstance(onBackup)) 67108864 else 33554432) or (if (composer.changedInstance(onStatus)) 536870912 else 268435456)
            // The mask keeps bit 0 and the low bit of each slot. 306783378 has every slot's low
            // bit set and bit 0 clear, which is exactly dirty when changed is 0 and all ten tests
            // report no change.
            if (composer.shouldExecute((0x12492493 and dirty) != 306783378, dirty and 1)) {
                // The branch order sets precedence: isStopping wins over isRunning, which wins
                // over isStarting. A failed StopRequestEventAlt state is checked only when none of the three flags
                // is set.
                if (isStopping) {
                    composer.startReplaceGroup(-497296053)
                    val label = ComposeCalls.stringResource(R.string.stopping_action, composer)
                    var noOp = composer.rememberedValue()
                    // The no-op action HomeCallbacks(2) is created only when composer.rememberedValue()
                    // yields the Composer.Empty sentinel and is then stored with updateRememberedValue,
                    // so the button receives the stored object on later passes.
                    if (noOp === Composer.Empty) {
                        noOp = HomeCallbacks(2)
                        composer.updateRememberedValue(noOp)
                    }
                    HomeWidgets.PrimaryButton(label, noOp as Function0<Unit>, null, false, composer, 3120, 4)
                    composer.endReplaceGroup()
                } else {
                    val modifier = Modifier
                    if (isRunning) {
                        composer.startReplaceGroup(-496907561)
                        // (dirty shr 18) and 0x70 moves onOpenTerminal's slot, bits 22-24, down to
                        // bits 4-6, the second-argument slot of PrimaryButton, so its change state passes
                        // through unchanged.
                        HomeWidgets.PrimaryButton(ComposeCalls.stringResource(R.string.open_terminal, composer), onOpenTerminal, null, false, composer, (dirty shr 18) and 0x70, 12)
                        ComposeCalls.Spacer(modifier.height(8.0f.dp), composer, 0)
                        // (dirty shr 24) and 0x7e moves onBackup's bits 25-27 to 1-3 and
                        // onStatus's bits 28-30 to 4-6, which is the layout BackupStatusButtons
                        // uses. An unchanged onBackup, 33554432, becomes 2, and a changed
                        // onStatus, 536870912, becomes 32, for a total of 34.
                        BackupStatusButtons(onBackup, onStatus, composer, (dirty shr 24) and 0x7e)
                        ComposeCalls.Spacer(modifier.height(8.0f.dp), composer, 0)
                        // Row node holding the restart and stop buttons
                        val rowPolicy = ComposeCalls.rowMeasurePolicy(Arrangement.spacedBy(8.0f.dp), Alignment.Top, composer, 0)
                        // Emits a row node inline. The policy from rowMeasurePolicy with 8.0f spacing,
                        // the locals, the composite key and the materialized modifier are set through
                        // Updater with the ComposeUiNode setters, always in that order. factory is passed to
                        // composer.createNode only when composer.inserting is true; otherwise composer.useNode() is
                        // called instead.
                        val compositeKey = java.lang.Integer.hashCode(composer.compoundKeyHash)
                        val locals = composer.currentCompositionLocalMap
                        val rowModifier = composer.materialize(modifier)
                        val factory = DefaultStyles.backgroundStyle
                        composer.startReusableNode()
                        if (composer.inserting) {
                            composer.createNode(factory)
                        } else {
                            composer.useNode()
                        }
                        VmSettingsUiKt.updateIfChanged(composer, DefaultStyles.pressedStyle, rowPolicy)
                        VmSettingsUiKt.updateIfChanged(composer, DefaultStyles.hoverStyle, locals)
                        VmSettingsUiKt.emitIfInserting(composer, compositeKey, DefaultStyles.disabledStyle)
                        // Compose UI 1.9 sets nothing more between the key hash and the modifier.
                        VmSettingsUiKt.updateIfChanged(composer, DefaultStyles.textStyle, rowModifier)
                        // (dirty shr 15) and 0x70 brings onRestart's bits 19-21 down to 4-6, and
                        // (dirty shr 12) and 0x70 does the same for onStop's bits 16-18.
                        HomeWidgets.SecondaryButton(ComposeCalls.stringResource(R.string.restart, composer), onRestart, RowScopeInstance.run { Modifier.weight(1.0f) }, false, composer, (dirty shr 15) and 0x70, 8)
                        HomeWidgets.StopButton(ComposeCalls.stringResource(R.string.stop, composer), onStop, RowScopeInstance.run { Modifier.weight(1.0f) }, false, composer, (dirty shr 12) and 0x70, 8)
                        // endNode() pairs with the startReusableNode() that opened the row, and
                        // endReplaceGroup() pairs with this branch's startReplaceGroup(...). Every
                        // branch pairs its own startReplaceGroup with one endReplaceGroup().
                        composer.endNode()
                        composer.endReplaceGroup()
                    } else if (isStarting) {
                        composer.startReplaceGroup(-496269643)
                        HomeWidgets.StopButton(ComposeCalls.stringResource(R.string.stop, composer), onStop, null, false, composer, (dirty shr 12) and 0x70, 12)
                        composer.endReplaceGroup()
                    } else if (state is StopRequestEventAlt) {
                        composer.startReplaceGroup(-496134762)
                        HomeWidgets.PrimaryButton(ComposeCalls.stringResource(R.string.try_again, composer), onStart, null, false, composer, (dirty shr 9) and 0x70, 12)
                        ComposeCalls.Spacer(modifier.height(8.0f.dp), composer, 0)
                        BackupStatusButtons(onBackup, onStatus, composer, (dirty shr 24) and 0x7e)
                        composer.endReplaceGroup()
                    } else {
                        composer.startReplaceGroup(-495907625)
                        HomeWidgets.PrimaryButton(ComposeCalls.stringResource(R.string.start_vm, composer), onStart, null, false, composer, (dirty shr 9) and 0x70, 12)
                        ComposeCalls.Spacer(modifier.height(8.0f.dp), composer, 0)
                        BackupStatusButtons(onBackup, onStatus, composer, (dirty shr 24) and 0x7e)
                        composer.endReplaceGroup()
                    }
                }
            } else {
                composer.skipToGroupEnd()
            }
            val scope = composer.endRestartGroup()
            if (scope != null) {
                // The lambda replays the call with the same ten values and the caller's changed value.
                scope.updateScope { c: Composer, _: Int -> VmActions(isRunning, isStarting, isStopping, state, onStart, onStop, onRestart, onOpenTerminal, onBackup, onStatus, c, updateChangedFlags(changed or 1)) }
            }
        }

        // Shows live details when isRunning is set: network header, containers created, phone IP,
        // backend, SSH and port forwards. Otherwise it shows last-session details: boot time,
        // backend and a fixed build label. While the state is ContinueEvent or StopRequestEventAlt, or isStopping is set, it
        // draws nothing and returns early.
        @JvmStatic
        fun VmInfoSection(
            isRunning: Boolean,
            isStopping: Boolean,
            state: ObjectValue,
            info: RetentionStrategy,
            phoneIp: String?,
            containerCount: Int?,
            backend: String?,
            composer: Composer,
            changed: Int
        ) {
            composer.startRestartGroup(1818593444)
            // phoneIp sits in bits 13-15 and backend in bits 19-21. The mask 0x92493 covers bit 0
            // and the low bit of each of the seven slots, and 599186 is the all-unchanged value.
            val dirty = changed or (if (composer.changed(isRunning)) 4 else 2) or (if (composer.changed(isStopping)) 32 else 16) or
                (if (composer.changed(state)) 256 else 128) or (if (composer.changed(info)) 2048 else 1024) or
                (if (composer.changed(phoneIp)) 16384 else 8192) or (if (composer.changed(containerCount)) 131072 else 65536) or
                (if (composer.changed(backend)) 1048576 else 524288)
            if (composer.shouldExecute((0x92493 and dirty) != 599186, dirty and 1)) {
                val starting = state is ContinueEvent
                val failed = state is StopRequestEventAlt
                // The early return still hands composer.endRestartGroup() a replay lambda, the same
                // one as at the end.
                if (starting || failed || isStopping) {
                    val earlyScope = composer.endRestartGroup()
                    if (earlyScope != null) {
                        earlyScope.updateScope { c: Composer, _: Int -> VmInfoSection(isRunning, isStopping, state, info, phoneIp, containerCount, backend, c, updateChangedFlags(changed or 1)) }
                        return
                    }
                    return
                }
                ComposeCalls.Spacer(Modifier.height(12.0f.dp), composer, 0)
                var containers: String? = null
                if (isRunning) {
                    composer.startReplaceGroup(1000259096)
                    HomeWidgets.SectionHeader(ComposeCalls.stringResource(R.string.network, composer), null, composer, 0)
                    val createdLabel = ComposeCalls.stringResource(R.string.home_containers_created, composer)
                    // A null containerCount falls back to the home_containers_unknown string. Any
                    // count, including 0, prints as its decimal text.
                    if (containerCount != null) {
                        containers = containerCount.toString()
                    }
                    if (containers == null) {
                        containers = HomeWidgets.stringResourceInGroup(composer, -383369868, R.string.home_containers_unknown)
                    } else {
                        composer.startReplaceGroup(-383370798)
                        composer.endReplaceGroup()
                    }
                    SettingsRows.settingsRow(createdLabel, null, containers, null, true, null, false, null, composer, 24576, 234)
                    // ((dirty shr 6) and 0x380) moves phoneIp's bits 13-15 to bits 7-9, the
                    // third-argument slot of settingsRow. For example, a changed phoneIp, 16384, becomes
                    // 256.
                    SettingsRows.settingsRow(
                        ComposeCalls.stringResource(R.string.phone_ip, composer), null, phoneIp, null, true, null, false, null, composer,
                        ((dirty shr 6) and 0x380) or 0x6000, 234
                    )
                    // With shr 12, backend's bits 19-21 land in the same 7-9 slot; a changed
                    // backend, 1048576, also becomes 256.
                    SettingsRows.settingsRow(
                        ComposeCalls.stringResource(R.string.backend, composer), null, backend, null, true, null, false, null, composer,
                        ((dirty shr 12) and 0x380) or 0x6000, 234
                    )
                    val sshLabel = ComposeCalls.stringResource(R.string.ssh, composer)
                    val sshEnabled = info.sshEnabled
                    val forwardCount = info.portForwardCount
                    val sshValue: String
                    // info.sshEnabled both picks the SSH text and is passed as the row's fifth argument,
                    // where the other rows pass true. When it is set, the text is a fixed
                    // port-and-name string instead of a resource.
                    if (sshEnabled) {
                        composer.startReplaceGroup(-383357232)
                        composer.endReplaceGroup()
                        sshValue = ":9922 \u00b7 podroid"
                    } else {
                        sshValue = HomeWidgets.stringResourceInGroup(composer, -383355648, R.string.off)
                    }
                    SettingsRows.settingsRow(sshLabel, null, sshValue, null, info.sshEnabled, null, false, null, composer, 0, 234)
                    val forwardsLabel = ComposeCalls.stringResource(R.string.port_forwards, composer)
                    val forwardsValue: String
                    // A forwardCount of 0 shows the none string. Any other value, including a
                    // negative one, shows the number, a space and the active string.
                    if (forwardCount == 0) {
                        forwardsValue = HomeWidgets.stringResourceInGroup(composer, -383348863, R.string.none)
                    } else {
                        composer.startReplaceGroup(-383347071)
                        forwardsValue = forwardCount.toString() + " " + ComposeCalls.stringResource(R.string.active, composer)
                        composer.endReplaceGroup()
                    }
                    SettingsRows.settingsRow(forwardsLabel, null, forwardsValue, null, false, null, false, null, composer, 0, 250)
                    composer.endReplaceGroup()
                } else {
                    composer.startReplaceGroup(1001242602)
                    HomeWidgets.SectionHeader(ComposeCalls.stringResource(R.string.last_session, composer), null, composer, 0)
                    // The boot-time row appears only when info.lastBootMillis is positive. For 0 or a negative
                    // value only startReplaceGroup(974413342) is called, and the endReplaceGroup()
                    // below closes either branch.
                    if (info.lastBootMillis > 0L) {
                        composer.startReplaceGroup(1001339880)
                        val bootedLabel = ComposeCalls.stringResource(R.string.booted_in, composer)
                        val bootMillis = info.lastBootMillis
                        // Seconds are truncated, never rounded. 125000 ms gives 125 s, that is 2
                        // minutes with rest 5, shown as "2m 5s". 120000 gives "2m". 4300 gives 4 s
                        // with tenths 3, shown as "4.3s". 4000 gives "4s". 59999 gives "59.9s".
                        var seconds = bootMillis / 1000L
                        if (seconds < 0L) {
                            seconds = 0L
                        }
                        var unit = "s"
                        val duration: String
                        // Minutes and seconds from one minute on, else seconds with one decimal
                        if (seconds >= 60L) {
                            val minutes = seconds / 60L
                            val rest = seconds % 60L
                            val builder: StringBuilder
                            if (rest == 0L) {
                                builder = StringBuilder()
                                builder.append(minutes)
                                unit = "m"
                            } else {
                                builder = StringBuilder()
                                builder.append(minutes)
                                builder.append("m ")
                                builder.append(rest)
                            }
                            duration = builder.append(unit).toString()
                        } else {
                            // tenths is the hundreds digit of the millisecond value; 4370 ms gives
                            // 3. A zero tenth is dropped rather than shown as ".0".
                            val tenths = bootMillis / 100L % 10L
                            val builder: StringBuilder
                            if (tenths == 0L) {
                                builder = StringBuilder()
                                builder.append(seconds)
                            } else {
                                builder = StringBuilder()
                                builder.append(seconds)
                                builder.append(".")
                                builder.append(tenths)
                            }
                            duration = builder.append("s").toString()
                        }
                        SettingsRows.settingsRow(bootedLabel, null, duration, null, false, null, false, null, composer, 0, 250)
                    } else {
                        composer.startReplaceGroup(974413342)
                    }
                    composer.endReplaceGroup()
                    SettingsRows.settingsRow(
                        ComposeCalls.stringResource(R.string.backend, composer), null, backend, null, true, null, false, null, composer,
                        ((dirty shr 12) and 0x380) or 0x6000, 234
                    )
                    SettingsRows.settingsRow(
                        ComposeCalls.stringResource(R.string.build, composer), null, "v1.3.0 \u00b7 QEMU 11.1.2", null, true, null, false, null,
                        composer, 24576, 234
                    )
                    composer.endReplaceGroup()
                }
            } else {
                composer.skipToGroupEnd()
            }
            // The final replay lambda is the same as the one on the early-return path above.
            val scope = composer.endRestartGroup()
            if (scope == null) {
                return
            }
            scope.updateScope { c: Composer, _: Int -> VmInfoSection(isRunning, isStopping, state, info, phoneIp, containerCount, backend, c, updateChangedFlags(changed or 1)) }
        }

        // Draws a full-width row of backup and status buttons. Unlike the callers above, it calls
        // composer.changedInstance for a parameter only when the caller left that parameter's slot bits at 0.
        // VmActions always sends non-zero bits for both slots, so from there the caller's state is
        // used as given.
        @JvmStatic
        fun BackupStatusButtons(onBackup: Function0<Unit>, onStatus: Function0<Unit>, composer: Composer, changed: Int) {
            composer.startRestartGroup(1833957408)
            val dirtyBackup: Int
            if ((changed and 6) == 0) {
                dirtyBackup = (if (composer.changedInstance(onBackup)) 4 else 2) or changed
            } else {
                dirtyBackup = changed
            }
            val dirty = if ((changed and 0x30) == 0) dirtyBackup or (if (composer.changedInstance(onStatus)) 32 else 16) else dirtyBackup
            // (dirty and 0x13) keeps bit 0 and the low bit of both slots. 18 is the value when
            // both are unchanged and bit 0 is clear, as with the 2 plus 16 that VmActions sends
            // for two unchanged callbacks.
            if (composer.shouldExecute((dirty and 0x13) != 18, dirty and 1)) {
                val modifier = Modifier.fillMaxWidth(1.0f)
                val rowPolicy = ComposeCalls.rowMeasurePolicy(Arrangement.spacedBy(8.0f.dp), Alignment.Top, composer, 0)
                val compositeKey = java.lang.Integer.hashCode(composer.compoundKeyHash)
                val locals = composer.currentCompositionLocalMap
                val rowModifier = composer.materialize(modifier)
                val factory = DefaultStyles.backgroundStyle
                composer.startReusableNode()
                if (composer.inserting) {
                    composer.createNode(factory)
                } else {
                    composer.useNode()
                }
                VmSettingsUiKt.updateIfChanged(composer, DefaultStyles.pressedStyle, rowPolicy)
                VmSettingsUiKt.updateIfChanged(composer, DefaultStyles.hoverStyle, locals)
                VmSettingsUiKt.emitIfInserting(composer, compositeKey, DefaultStyles.disabledStyle)
                // Compose UI 1.9 sets nothing more between the key hash and the modifier.
                VmSettingsUiKt.updateIfChanged(composer, DefaultStyles.textStyle, rowModifier)
                // (dirty shl 3) and 0x70 lifts onBackup's bits 1-3 to 4-6, the second-argument
                // slot of SecondaryButton. onStatus already sits at 4-6 and is passed with dirty and 0x70.
                HomeWidgets.SecondaryButton(ComposeCalls.stringResource(R.string.home_action_backup, composer), onBackup, RowScopeInstance.run { Modifier.weight(1.0f) }, false, composer, (dirty shl 3) and 0x70, 8)
                HomeWidgets.SecondaryButton(ComposeCalls.stringResource(R.string.home_action_status, composer), onStatus, RowScopeInstance.run { Modifier.weight(1.0f) }, false, composer, dirty and 0x70, 8)
                composer.endNode()
            } else {
                composer.skipToGroupEnd()
            }
            val scope = composer.endRestartGroup()
            if (scope != null) {
                // The lambda replays the call with the caller's changed value.
                scope.updateScope { c: Composer, _: Int -> BackupStatusButtons(onBackup, onStatus, c, updateChangedFlags(changed or 1)) }
            }
        }

        // Resolves the view model, turns its flows into values through collectAsState, and derives
        // the pending checklist, the uptime text, a launcher, saved state and an optional dialog.
        // It then hands everything to one Scaffold call whose content lambda HomePageContent lays
        // out the page. sp (the page's scroll state) and the four action lambdas are passed
        // through to that content.
        @JvmStatic
        fun HomeScreen(
            sp: ScrollState,
            primaryAction: Function0<Unit>,
            secondaryAction: Function0<Unit>,
            tertiaryAction: Function0<Unit>,
            extraAction: Function0<Unit>,
            viewModel: PodroidViewModel?,
            composer: Composer,
            changed: Int
        ) {
            composer.startRestartGroup(1098687992)
            // The viewModel slot, bits 16-18, always gets 0x10000 instead of a change test. The
            // mask 0x12493 covers bit 0 and the low bits of six slots, and 74898 is the value when
            // all five tested slots are unchanged, the constant bit included.
            val dirty = changed or (if (composer.changed(sp)) 4 else 2) or (if (composer.changedInstance(primaryAction)) 32 else 16) or
                (if (composer.changedInstance(secondaryAction)) 256 else 128) or (if (composer.changedInstance(tertiaryAction)) 2048 else 1024) or
                (if (composer.changedInstance(extraAction)) 16384 else 8192) or 0x10000
            val resolvedModel: PodroidViewModel?
            if (composer.shouldExecute((0x12493 and dirty) != 74898, dirty and 1)) {
                composer.startDefaults()
                val model: PodroidViewModel
                // The passed viewModel is used only when bit 0 of changed is set and composer.defaultsInvalid
                // is false. Otherwise the model is obtained for PodroidViewModel's class through the
                // owner from LocalViewModelStoreOwner. When there is no owner, the method throws
                // through error(), before any replay lambda is set.
                if ((changed and 1) != 0 && !composer.defaultsInvalid) {
                    composer.skipToGroupEnd()
                    model = viewModel!!
                } else {
                    val owner = ComposeCalls.currentViewModelStoreOwner(composer, 0)
                    if (owner == null) {
                        error("No ViewModelStoreOwner was provided via LocalViewModelStoreOwner")
                        return
                    }
                    val factory = ComposeCalls.createHiltViewModelFactory(owner, composer, 0)
                    // An owner of type HasDefaultViewModelProviderFactory supplies its own extras
                    // through defaultViewModelCreationExtras; any other owner gets CreationExtras.Empty.
                    val extras = if (owner is HasDefaultViewModelProviderFactory) owner.defaultViewModelCreationExtras else CreationExtras.Empty
                    model = ComposeCalls.viewModel(PodroidViewModel::class, owner, null, factory, extras, composer, 0, 0) as PodroidViewModel
                }
                composer.endDefaults()
                // This is the Context from the composition, used for the checklist and the
                // launcher. appContext from model.context builds the uptime text and the value behind
                // contextDerivedState.
                val context = composer.consume(LocalContext) as Context
                val stateFlow = model.status
                val appContext = model.context
                val vmState = ComposeCalls.collectAsState(stateFlow, composer)
                val screenState1 = ComposeCalls.collectAsState(model.message, composer)
                val dialogState = ComposeCalls.collectAsState(model.pendingUrlView, composer)
                val screenState2 = ComposeCalls.collectAsState(model.uiState, composer)
                val clockTick = ComposeCalls.collectAsState(model.progress, composer)
                val screenState3 = ComposeCalls.collectAsState(model.isServiceRunning, composer)
                val screenState4 = ComposeCalls.collectAsState(model.memoryUsage, composer)
                val screenState5 = ComposeCalls.collectAsState(model.isHeadless, composer)
                val screenState6 = ComposeCalls.collectAsState(model.systemTheme, composer)
                val screenState7 = ComposeCalls.collectAsState(model.portForwards, composer)
                val toggleState = ComposeCalls.collectAsState(model.isBusy, composer)
                val screenState8 = ComposeCalls.collectAsState(model.selectedProfile, composer)
                val statusSource = ComposeCalls.collectAsState(model.logs, composer)
                // statusText is built by HomeWidgets.backendLabel from the AuthMode value of
                // model.theme and the String from model.logs.
                val statusText = HomeWidgets.backendLabel(ComposeCalls.collectAsState(model.theme, composer).value as AuthMode, statusSource.value as String, composer)
                val isRunning = vmState.value is BooleanMarker
                val isStarting = vmState.value is ContinueEvent
                // The toggle shows only while running or starting, whatever toggleState holds
                // otherwise.
                val showToggle = (toggleState.value as Boolean) && (isRunning || isStarting)
                // Read so the screen recomposes on every tick
                (clockTick.value as Number).toLong()
                // model.settings.startedAt yields a start time in milliseconds or null, and null
                // leaves uptimeText null. A start time later than now is clamped to 0 seconds. 90500
                // ms elapsed gives 90, which HomeWidgets.formatUptime formats after the up label.
                val startedAt = model.settings.startedAt
                val uptimeText: String?
                if (startedAt != null) {
                    val startedMillis: Long = startedAt
                    val elapsed = (System.currentTimeMillis() - startedMillis) / 1000L
                    val seconds = if (elapsed >= 0L) elapsed else 0L
                    uptimeText = appContext.getString(R.string.up) + " " + HomeWidgets.formatUptime(appContext, seconds)
                } else {
                    uptimeText = null
                }
                var remembered = composer.rememberedValue()
                val empty = Composer.Empty
                if (remembered === empty) {
                    // Built from appContext via HomeWidgets.phoneIp and wrapped by mutableStateOf only
                    // while composer.rememberedValue() yields the Composer.Empty sentinel, then stored
                    // with updateRememberedValue for later passes.
                    remembered = mutableStateOf(HomeWidgets.phoneIp(appContext))
                    composer.updateRememberedValue(remembered)
                }
                val contextDerivedState = remembered as MutableState<String?>
                var rememberedCounter = composer.rememberedValue()
                if (rememberedCounter === empty) {
                    // refreshCounter is a MutableIntState starting at 0. Its intValue decides below
                    // whether the checklist is rebuilt.
                    rememberedCounter = mutableIntStateOf(0)
                    composer.updateRememberedValue(rememberedCounter)
                }
                val refreshCounter = rememberedCounter as MutableIntState
                val counterChanged = composer.changed(refreshCounter.intValue)
                var cachedItems = composer.rememberedValue()
                // The list is rebuilt when composer.changed reports a new counter value, or when
                // nothing has been stored yet. Entries of HomePermission.entries whose minSdk is at
                // most the running SDK level are kept, then only those for which
                // HomeWidgets.isGranted(item, context) is false. On API 30, an entry with minSdk = 33
                // is dropped before isGranted is called.
                if (counterChanged || cachedItems === empty) {
                    val sdk = Build.VERSION.SDK_INT
                    val supported = ArrayList<Any?>()
                    val entries = HomePermission.entries
                    val iterator = entries.iterator()
                    while (iterator.hasNext()) {
                        val item = iterator.next()
                        if ((item as HomePermission).minSdk <= sdk) {
                            supported.add(item)
                        }
                    }
                    val pending = ArrayList<Any?>()
                    val size = supported.size
                    var index = 0
                    while (index < size) {
                        val item = supported[index]
                        index++
                        if (!HomeWidgets.isGranted(item as HomePermission, context)) {
                            pending.add(item)
                        }
                    }
                    // The filtered list is stored with updateRememberedValue, and passes that skip the rebuild read
                    // it back from composer.rememberedValue().
                    composer.updateRememberedValue(pending)
                    cachedItems = pending
                }
                val pendingItems = cachedItems as List<*>
                val noInputs = arrayOfNulls<Any>(0)
                var saverInit = composer.rememberedValue()
                if (saverInit === empty) {
                    saverInit = HomeCallbacks(3)
                    composer.updateRememberedValue(saverInit)
                }
                // rememberSaveable receives no inputs and the HomeCallbacks(3) initializer, which is
                // itself created once and stored, so the same object is passed on every pass.
                val savedState = ComposeCalls.rememberSaveable(noInputs, null, null, saverInit as Function0<Any?>, composer, 0, 6) as MutableState<Boolean>
                val lifecycleOwner = composer.consume(LocalLifecycleOwner) as LifecycleOwner
                // The effect BranchAction(...) is recreated when composer.changedInstance reports a new model or
                // lifecycleOwner. It receives the same contextDerivedState and refreshCounter
                // objects used above, and DisposableEffect registers it with lifecycleOwner as key.
                val keysChanged = composer.changedInstance(model) or composer.changedInstance(lifecycleOwner)
                var effect = composer.rememberedValue()
                if (keysChanged || effect === empty) {
                    effect = BranchAction(lifecycleOwner, model, contextDerivedState, refreshCounter, 2)
                    composer.updateRememberedValue(effect)
                }
                ComposeCalls.DisposableEffect(lifecycleOwner, effect as Function1<DisposableEffectScope, DisposableEffectResult>, composer, 0)
                val contract = ActivityResultContracts.RequestPermission()
                val contextChanged = composer.changedInstance(context)
                var onResult = composer.rememberedValue()
                // The result callback HomeCallbacks(0, ...) gets context and refreshCounter and is
                // recreated only when context changes. rememberLauncherForActivityResult pairs it
                // with the RequestPermission contract to build the launcher.
                if (contextChanged || onResult === empty) {
                    onResult = HomeCallbacks(0, context, refreshCounter)
                    composer.updateRememberedValue(onResult)
                }
                val launcher = ComposeCalls.rememberLauncherForActivityResult(contract, onResult as Function1<Boolean, Unit>, composer, 0)
                val dialog = dialogState.value as UpdateInfo?
                if (dialog == null) {
                    composer.startReplaceGroup(-927726935)
                    composer.endReplaceGroup()
                } else {
                    composer.startReplaceGroup(-927726934)
                    val modelChanged = composer.changedInstance(model)
                    var onDismiss = composer.rememberedValue()
                    if (modelChanged || onDismiss === empty) {
                        onDismiss = ServiceActionRunnable(model, 7)
                        composer.updateRememberedValue(onDismiss)
                    }
                    ComposeCalls.AlertDialog(
                        onDismiss as Function0<Unit>, composableLambda(composer, 219198664, true, HomeParts(4, context, dialog, model)), null,
                        composableLambda(composer, 995446218, true, d8(6, model)), HomeParts.DIALOG_ICON, HomeParts.DIALOG_TITLE, composableLambda(composer, 12333901, true, d8(7, dialog)),
                        null, 0L, 0L, 0L, 0L, 0.0f, null, composer, 1797168, 0, 16260
                    )
                    composer.endReplaceGroup()
                }
                // Feeds the replay lambda: the model actually used after a full pass, or the
                // caller's viewModel when the pass was skipped.
                resolvedModel = model
                ComposeCalls.Scaffold(
                    null, composableLambda(composer, 730657468, true, AppContentLambda(tertiaryAction, secondaryAction, 0)), null, null, null, 0,
                    (composer.consume(LocalColorScheme) as ColorScheme).background.value.toLong(), 0L, null,
                    composableLambda(
                        composer, 558816135, true,
                        HomePageContent(
                            sp, pendingItems, launcher, context, savedState, model, isStarting, isRunning, showToggle,
                            uptimeText, statusText, screenState3, screenState4, vmState, screenState1, screenState2,
                            screenState8, screenState5, screenState6, screenState7, contextDerivedState, primaryAction,
                            extraAction, tertiaryAction
                        )
                    ), composer, 805306416, 445
                )
            } else {
                composer.skipToGroupEnd()
                resolvedModel = viewModel
            }
            val scope = composer.endRestartGroup()
            if (scope != null) {
                scope.updateScope { c: Composer, _: Int -> HomeScreen(sp, primaryAction, secondaryAction, tertiaryAction, extraAction, resolvedModel, c, updateChangedFlags(changed or 1)) }
            }
        }

        // Draws the status card: a title, a colored status label, then a row holding either a
        // stopping indicator with text or a dot badge, followed by info.summary as detail text. Optional
        // blocks follow for the network workaround warning, the container count when idle, and an
        // error with boot help for a StopRequestEventAlt state.
        @JvmStatic
        fun VmStatusContent(
            isStarting: Boolean,
            isRunning: Boolean,
            isStopping: Boolean,
            state: ObjectValue,
            progressText: String,
            info: RetentionStrategy,
            uptimeText: String?,
            containerCount: Int?,
            showBootHelp: Boolean,
            bootHint: ConnectionMode?,
            networkWorkaroundFailed: Boolean,
            onUseOneCore: Function0<Unit>,
            onSwitchQemu: Function0<Unit>,
            onRetry: Function0<Unit>,
            composer: Composer,
            changed: Int
        ) {
            composer.startRestartGroup(1180042794)
            val dirtyFlags = changed or (if (composer.changed(isStarting)) 4 else 2) or (if (composer.changed(isRunning)) 32 else 16)
            val dirtyStopping = dirtyFlags or (if (composer.changed(isStopping)) 256 else 128)
            // Sixteen parameters do not fit in one changed word. The first ten fill dirty, bits
            // 1-30 with three bits each, and the last four go into dirtyActions starting again at
            // bit 1. bootHint is compared by ordinal, with -1 standing for null.
            val dirty = dirtyStopping or (if (composer.changed(state)) 2048 else 1024) or (if (composer.changed(progressText)) 16384 else 8192) or
                (if (composer.changed(info)) 131072 else 65536) or (if (composer.changed(uptimeText)) 1048576 else 524288) or
                (if (composer.changed(containerCount)) 8388608 else 4194304) or (if (composer.changed(showBootHelp)) 67108864 else 33554432) or
                (if (composer.changed(bootHint?.ordinal ?: -1)) 536870912 else 268435456)
            // dirtyActions takes no bits from changed, so its slots come only from the four tests
            // here.
            val dirtyActions = (if (composer.changed(networkWorkaroundFailed)) 4 else 2) or (if (composer.changedInstance(onUseOneCore)) 32 else 16) or
                (if (composer.changedInstance(onSwitchQemu)) 256 else 128) or (if (composer.changedInstance(onRetry)) 2048 else 1024)
            // The body must run when either word differs from its all-unchanged value: 306783378
            // for the ten slots of dirty, and 1170 (0x492) for the four slots of dirtyActions.
            if (composer.shouldExecute((dirty and 0x12492493) != 306783378 || (dirtyActions and 0x493) != 1170, dirty and 1)) {
                HomeWidgets.SectionHeader(ComposeCalls.stringResource(R.string.vm_status, composer), null, composer, 0)
                val statusLabel: String
                // The label checks stopping, then starting, then running, then stopped, while the
                // color below checks running before starting. With both isRunning and isStarting
                // set, the label reads starting but the color is primary, the running one.
                if (isStopping) {
                    statusLabel = HomeWidgets.stringResourceInGroup(composer, 149778418, R.string.status_stopping)
                } else if (isStarting) {
                    statusLabel = HomeWidgets.stringResourceInGroup(composer, 149780434, R.string.status_starting)
                } else {
                    val groupKey: Int
                    val labelRes: Int
                    if (isRunning) {
                        groupKey = 149782449
                        labelRes = R.string.status_running
                    } else {
                        groupKey = 149784433
                        labelRes = R.string.status_stopped
                    }
                    statusLabel = HomeWidgets.stringResourceInGroup(composer, groupKey, labelRes)
                }
                val statusColor: Long
                if (isStopping) {
                    composer.startReplaceGroup(149788338)
                    statusColor = (composer.consume(LocalColorScheme) as ColorScheme).tertiary.value.toLong()
                    composer.endReplaceGroup()
                } else if (isRunning) {
                    composer.startReplaceGroup(149790161)
                    statusColor = (composer.consume(LocalColorScheme) as ColorScheme).primary.value.toLong()
                    composer.endReplaceGroup()
                } else if (isStarting) {
                    composer.startReplaceGroup(149791954)
                    statusColor = (composer.consume(LocalColorScheme) as ColorScheme).tertiary.value.toLong()
                    composer.endReplaceGroup()
                } else {
                    composer.startReplaceGroup(149793779)
                    statusColor = (composer.consume(LocalColorScheme) as ColorScheme).onSurface.value.toLong()
                    composer.endReplaceGroup()
                }
                val color = Color(statusColor.toULong())
                ComposeCalls.AnimatedContent(Pair(statusLabel, color), null, null, null, "home_vm_status", null, HomeParts.STATUS_LABEL, composer, 1597440, 46)
                val modifier = Modifier
                ComposeCalls.Spacer(modifier.height(8.0f.dp), composer, 0)
                val rowModifier = modifier.fillMaxWidth(1.0f)
                val arrangement = Arrangement.SpaceBetween
                val alignment = Alignment.CenterVertically
                // The outer row uses SpaceBetween and CenterVertically, and its node is set up in the
                // same order as every other node here. The composer.endNode() after the detail text
                // closes it.
                val rowPolicy = ComposeCalls.rowMeasurePolicy(arrangement, alignment, composer, 54)
                val compositeKey = java.lang.Integer.hashCode(composer.compoundKeyHash)
                val locals = composer.currentCompositionLocalMap
                val materialized = composer.materialize(rowModifier)
                val factory = DefaultStyles.backgroundStyle
                composer.startReusableNode()
                if (composer.inserting) {
                    composer.createNode(factory)
                } else {
                    composer.useNode()
                }
                val setPolicy = DefaultStyles.pressedStyle
                VmSettingsUiKt.updateIfChanged(composer, setPolicy, rowPolicy)
                val setLocals = DefaultStyles.hoverStyle
                VmSettingsUiKt.updateIfChanged(composer, setLocals, locals)
                val setKey = ComposeUiNode.SetCompositeKeyHash
                VmSettingsUiKt.emitIfInserting(composer, compositeKey, setKey)
                // Compose UI 1.9 sets nothing more between the key hash and the modifier.
                val setModifier = DefaultStyles.textStyle
                VmSettingsUiKt.updateIfChanged(composer, setModifier, materialized)
                // Stopping shows a nested row with a 16.0f CircularProgressIndicator in tertiary and
                // the stopping_vm text. Every other case builds a Pair from a dot color and a label,
                // which StatusBadge reads back through first and second.
                if (isStopping) {
                    composer.startReplaceGroup(1535781972)
                    val innerPolicy = ComposeCalls.rowMeasurePolicy(Arrangement.Start, alignment, composer, 48)
                    val innerKey = java.lang.Integer.hashCode(composer.compoundKeyHash)
                    val innerLocals = composer.currentCompositionLocalMap
                    val innerModifier = composer.materialize(modifier)
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(factory)
                    } else {
                        composer.useNode()
                    }
                    VmSettingsUiKt.updateIfChanged(composer, setPolicy, innerPolicy)
                    VmSettingsUiKt.updateIfChanged(composer, setLocals, innerLocals)
                    Updater<ComposeUiNode>(composer).set(innerKey, setKey)
                    VmSettingsUiKt.updateIfChanged(composer, setModifier, innerModifier)
                    val indicatorModifier = modifier.size(16.0f.dp)
                    val colors = LocalColorScheme
                    ComposeCalls.CircularProgressIndicator(indicatorModifier, (composer.consume(colors) as ColorScheme).tertiary.value.toLong(), 2.0f, 0L, 0, composer, 390, 24)
                    ComposeCalls.Spacer(modifier.width(8.0f.dp), composer, 0)
                    val stoppingText = ComposeCalls.stringResource(R.string.stopping_vm, composer)
                    val textStyle = (composer.consume(LocalTypography) as Typography).bodyMedium
                    ComposeCalls.Text(
                        stoppingText, null, (composer.consume(colors) as ColorScheme).onSurfaceVariant.value.toLong(), 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                        textStyle, composer, 0, 0, 65530
                    )
                    composer.endNode()
                    composer.endReplaceGroup()
                } else {
                    composer.startReplaceGroup(1536393881)
                    val badge: Pair<Any?, Any?>
                    if (isRunning) {
                        composer.startReplaceGroup(188110290)
                        val dotColor = HomeWidgets.DOT_RUNNING
                        val dot = Color(dotColor.toULong())
                        val label: String
                        // A null uptimeText falls back to the plain up string.
                        if (uptimeText == null) {
                            label = HomeWidgets.stringResourceInGroup(composer, 188111777, R.string.up)
                        } else {
                            composer.startReplaceGroup(188111312)
                            composer.endReplaceGroup()
                            label = uptimeText
                        }
                        badge = Pair(dot, label)
                        composer.endReplaceGroup()
                    } else if (isStarting) {
                        composer.startReplaceGroup(188113732)
                        val dotColor = HomeWidgets.DOT_STARTING
                        val dot = Color(dotColor.toULong())
                        // An empty progressText falls back to the status_starting string, so this
                        // badge never shows a blank label.
                        val label = if (progressText.length == 0) ComposeCalls.stringResource(R.string.status_starting, composer) else progressText
                        badge = Pair(dot, label)
                        composer.endReplaceGroup()
                    } else {
                        composer.startReplaceGroup(188117706)
                        val dotColor = HomeWidgets.DOT_IDLE
                        val dot = Color(dotColor.toULong())
                        val label = ComposeCalls.stringResource(R.string.status_idle, composer)
                        badge = Pair(dot, label)
                        composer.endReplaceGroup()
                    }
                    // badge.first holds the Color value and badge.second the label, as built in each
                    // branch above, so both casts match.
                    val badgeColor = (badge.first as Color).value.toLong()
                    HomeWidgets.StatusBadge(badge.second as String, badgeColor, null, composer, 0)
                    composer.endReplaceGroup()
                }
                val detail = info.summary
                val detailStyle = ComposeCalls.getTypography(composer, 0).bodyMedium
                ComposeCalls.Text(detail, null, ComposeCalls.getColorScheme(composer, 0).onSurfaceVariant.value.toLong(), 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, detailStyle, composer, 0, 0, 65530)
                composer.endNode()
                if (networkWorkaroundFailed) {
                    composer.startReplaceGroup(350446442)
                    ComposeCalls.Spacer(modifier.height(12.0f.dp), composer, 0)
                    val warning = ComposeCalls.stringResource(R.string.avf_net_workaround_failed, composer)
                    val warningStyle = ComposeCalls.getTypography(composer, 0).bodyMedium
                    ComposeCalls.Text(warning, null, ComposeCalls.getColorScheme(composer, 0).error.value.toLong(), 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, warningStyle, composer, 0, 0, 65530)
                } else {
                    composer.startReplaceGroup(327791704)
                }
                composer.endReplaceGroup()
                // The container block appears only when none of isRunning, isStarting and
                // isStopping is set.
                if (!isRunning && !isStarting && !isStopping) {
                    composer.startReplaceGroup(350770299)
                    ComposeCalls.Spacer(modifier.height(12.0f.dp), composer, 0)
                    HomeWidgets.SectionHeader(ComposeCalls.stringResource(R.string.home_containers_created, composer), null, composer, 0)
                    var countText: String?
                    if (containerCount == null) {
                        composer.startReplaceGroup(350943805)
                        composer.endReplaceGroup()
                        countText = null
                    } else {
                        composer.startReplaceGroup(350943806)
                        // A known count is formatted through home_containers_count with the count
                        // as its single argument. A null count leaves countText null, and the
                        // unknown string then replaces it.
                        countText = ComposeCalls.stringResource(R.string.home_containers_count, arrayOf<Any?>(containerCount.toInt()), composer)
                        composer.endReplaceGroup()
                    }
                    if (countText == null) {
                        countText = HomeWidgets.stringResourceInGroup(composer, 149870586, R.string.home_containers_unknown)
                    } else {
                        composer.startReplaceGroup(149867672)
                        composer.endReplaceGroup()
                    }
                    val countStyle = ComposeCalls.getTypography(composer, 0).displayMedium
                    ComposeCalls.Text(countText, null, ComposeCalls.getColorScheme(composer, 0).primary.value.toLong(), 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, countStyle, composer, 0, 0, 65530)
                } else {
                    composer.startReplaceGroup(327791704)
                }
                composer.endReplaceGroup()
                // Failure details appear only for a StopRequestEventAlt state, whose field message is the
                // engine's text; a boot hint follows when showBootHelp is set.
                if (state is StopRequestEventAlt) {
                    composer.startReplaceGroup(351288402)
                    ComposeCalls.Spacer(modifier.height(12.0f.dp), composer, 0)
                    HomeWidgets.SectionHeader(ComposeCalls.stringResource(R.string.error_title, composer), null, composer, 0)
                    val message = state.message
                    val messageStyle = ComposeCalls.getTypography(composer, 0).bodyMedium
                    ComposeCalls.Text(message, null, ComposeCalls.getColorScheme(composer, 0).error.value.toLong(), 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, messageStyle, composer, 0, 0, 65530)
                    if (showBootHelp) {
                        composer.startReplaceGroup(351599580)
                        ComposeCalls.Spacer(modifier.height(12.0f.dp), composer, 0)
                        // TRY_ONE_CORE picks the one-core hint and adds the one-core button. Any
                        // other value, including null, picks the switch hint. The switch and retry
                        // buttons appear in both cases.
                        val tryOneCore = ConnectionMode.TRY_ONE_CORE
                        val hint = ComposeCalls.stringResource(
                            if (bootHint == tryOneCore) R.string.avf_boot_failed_try_one_core
                            else R.string.avf_boot_failed_switch_qemu, composer
                        )
                        val hintStyle = ComposeCalls.getTypography(composer, 0).bodyMedium
                        ComposeCalls.Text(hint, null, ComposeCalls.getColorScheme(composer, 0).onSurfaceVariant.value.toLong(), 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, hintStyle, composer, 0, 0, 65530)
                        ComposeCalls.Spacer(modifier.height(8.0f.dp), composer, 0)
                        if (bootHint == tryOneCore) {
                            composer.startReplaceGroup(352209846)
                            // onUseOneCore already sits at bits 4-6, so dirtyActions and 0x70
                            // passes it as is. The buttons below shift onSwitchQemu's bits 7-9
                            // down by 3 and onRetry's bits 10-12 down by 6; an unchanged
                            // onSwitchQemu, 128, becomes 16.
                            HomeWidgets.PrimaryButton(ComposeCalls.stringResource(R.string.avf_action_use_one_core, composer), onUseOneCore, null, false, composer, dirtyActions and 0x70, 12)
                            ComposeCalls.Spacer(modifier.height(8.0f.dp), composer, 0)
                        } else {
                            composer.startReplaceGroup(327791704)
                        }
                        composer.endReplaceGroup()
                        val actionsPolicy = ComposeCalls.rowMeasurePolicy(Arrangement.spacedBy(8.0f.dp), Alignment.Top, composer, 0)
                        val actionsKey = java.lang.Integer.hashCode(composer.compoundKeyHash)
                        val actionsLocals = composer.currentCompositionLocalMap
                        val actionsModifier = composer.materialize(modifier)
                        composer.startReusableNode()
                        if (composer.inserting) {
                            composer.createNode(factory)
                        } else {
                            composer.useNode()
                        }
                        VmSettingsUiKt.updateIfChanged(composer, setPolicy, actionsPolicy)
                        VmSettingsUiKt.updateIfChanged(composer, setLocals, actionsLocals)
                        Updater<ComposeUiNode>(composer).set(actionsKey, setKey)
                        VmSettingsUiKt.updateIfChanged(composer, setModifier, actionsModifier)
                        HomeWidgets.SecondaryButton(ComposeCalls.stringResource(R.string.avf_action_switch_qemu, composer), onSwitchQemu, RowScopeInstance.run { Modifier.weight(1.0f) }, false, composer, (dirtyActions shr 3) and 0x70, 8)
                        HomeWidgets.SecondaryButton(ComposeCalls.stringResource(R.string.avf_action_retry, composer), onRetry, RowScopeInstance.run { Modifier.weight(1.0f) }, false, composer, (dirtyActions shr 6) and 0x70, 8)
                        composer.endNode()
                    } else {
                        composer.startReplaceGroup(327791704)
                    }
                    composer.endReplaceGroup()
                } else {
                    composer.startReplaceGroup(327791704)
                }
                composer.endReplaceGroup()
            } else {
                composer.skipToGroupEnd()
            }
            val scope = composer.endRestartGroup()
            if (scope != null) {
                // The lambda replays the call with the caller's changed value, so both dirty words
                // are rebuilt on replay.
                scope.updateScope { c: Composer, _: Int ->
                    VmStatusContent(
                        isStarting, isRunning, isStopping, state, progressText, info, uptimeText, containerCount, showBootHelp,
                        bootHint, networkWorkaroundFailed, onUseOneCore, onSwitchQemu, onRetry, c, updateChangedFlags(changed or 1)
                    )
                }
            }
        }

        // Passes items, the current Context and both callbacks into the HomeParts kind 2 content of
        // a Card built the same way as in ContentCard. The mask 0x93 with the value 146 tests bit 0
        // and the three slots.
        @JvmStatic
        fun ChecklistCard(items: List<*>, onItemClick: Function1<Any?, Any?>, onDismiss: Function0<Unit>, composer: Composer, changed: Int) {
            composer.startRestartGroup(-751594859)
            val dirty = changed or (if (composer.changedInstance(items)) 4 else 2) or (if (composer.changedInstance(onItemClick)) 32 else 16) or
                (if (composer.changedInstance(onDismiss)) 256 else 128)
            if (composer.shouldExecute((dirty and 0x93) != 146, dirty and 1)) {
                val context = composer.consume(LocalContext) as Context
                ComposeCalls.Card(
                    Modifier.fillMaxWidth(1.0f).padding(0.0f.dp, 0.0f.dp, 0.0f.dp, 12.0f.dp), null,
                    ComposeCalls.cardColors((composer.consume(LocalColorScheme) as ColorScheme).surfaceVariant.value.toLong(), 0L, 0L, 0L, composer, 0, 14), null, null,
                    composableLambda(composer, 1877861511, true, HomeParts(2, items, context, onItemClick, onDismiss)), composer, 196608, 26
                )
            } else {
                composer.skipToGroupEnd()
            }
            val scope = composer.endRestartGroup()
            if (scope != null) {
                scope.updateScope { c: Composer, _: Int -> ChecklistCard(items, onItemClick, onDismiss, c, updateChangedFlags(changed or 1)) }
            }
        }

        // Draws text over a modifier built from Modifier: clip with a 4.0f RoundedCornerShape,
        // background with primary, clickable with onClick, then padding with 12.0f and 6.0f. The modifier slot, bits 7-9,
        // is forced to 0x180 instead of being tested. After a full pass the replay lambda receives
        // Modifier, and after a skipped pass it receives the caller's modifier.
        @JvmStatic
        fun ClickableLabel(text: String, onClick: Function0<Unit>, modifier: Modifier?, composer: Composer, changed: Int) {
            composer.startRestartGroup(-1405302454)
            val dirtyText = changed or (if (composer.changed(text)) 4 else 2)
            // onClick is tested with composer.changedInstance only when the caller left its slot bits 4-6 at 0.
            val dirty = (if ((changed and 0x30) == 0) dirtyText or (if (composer.changedInstance(onClick)) 32 else 16) else dirtyText) or 0x180
            val usedModifier: Modifier?
            if (composer.shouldExecute((dirty and 0x93) != 146, dirty and 1)) {
                val textStyle = (composer.consume(LocalTypography) as Typography).labelMedium
                val colors = LocalColorScheme
                val textColor = (composer.consume(colors) as ColorScheme).onPrimary.value.toLong()
                val fontWeight = FontWeight.Medium
                val shape = RoundedCornerShape(4.0f.dp)
                val base = Modifier
                // (dirty and 0xe) hands text's slot, bits 1-3, straight to the first-argument slot
                // of Text.
                ComposeCalls.Text(
                    text,
                        base.clip(shape).background((composer.consume(colors) as ColorScheme).primary, RectangleShape).clickable(role = Role.Button, onClick = onClick)
                        .padding(12.0f.dp, 6.0f.dp), textColor, 0L, null, fontWeight, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                    textStyle, composer, (dirty and 0xe) or 0x30000, 0, 65496
                )
                usedModifier = base
            } else {
                composer.skipToGroupEnd()
                usedModifier = modifier
            }
            val scope = composer.endRestartGroup()
            if (scope != null) {
                scope.updateScope { c: Composer, _: Int -> ClickableLabel(text, onClick, usedModifier, c, updateChangedFlags(changed or 1)) }
            }
        }

        // Calls holder.SaveableStateProvider with key and a content lambda that shows the item at
        // index; a holder that is not a SaveableStateHolder fails the cast. The slots are provider
        // 1-3, holder 4-6, index 7-9 (tested with composer.changed(Int)) and key 10-12, and the mask 0x493 compares them against 1170.
        @JvmStatic
        fun KeyedItem(provider: LazyLayoutItemProvider, holder: Any?, index: Int, key: Any?, composer: Composer, changed: Int) {
            composer.startRestartGroup(1439843069)
            val dirty = (if (composer.changed(provider)) 4 else 2) or changed or (if (composer.changed(holder)) 32 else 16) or
                (if (composer.changed(index)) 256 else 128) or (if (composer.changed(key)) 2048 else 1024)
            if (composer.shouldExecute((dirty and 0x493) != 1170, dirty and 1)) {
                ComposeCalls.SaveableStateProvider(holder as SaveableStateHolder, key, composableLambda(composer, 980966366, true, { c: Composer, ch: Int ->
                    if (c.shouldExecute((ch and 3) != 2, ch and 1)) ComposeCalls.Item(provider, index, key, c, 0) else c.skipToGroupEnd()
                }), composer, 48)
            } else {
                composer.skipToGroupEnd()
            }
            val scope = composer.endRestartGroup()
            if (scope != null) {
                scope.updateScope { c: Composer, _: Int -> KeyedItem(provider, holder, index, key, c, updateChangedFlags(changed or 1)) }
            }
        }

        // Matcher.find(pos) resets the matcher and searches from pos. It throws
        // IndexOutOfBoundsException when pos is negative or past the input length. A hit is
        // wrapped in MatcherMatchResult together with the matcher and sequence; a miss gives null.
        @JvmStatic
        fun findMatchFrom(matcher: Matcher, pos: Int, sequence: CharSequence): MatchResult? {
            return if (matcher.find(pos)) {
                kotlin.text.MatcherMatchResult(matcher, sequence)
            } else null
        }

        /**
         * Collects the actions through [source] and runs each of them; failures are gathered
         * and rethrown after all have run, later ones suppressed into the first.
         */
        @JvmStatic
        suspend fun runCollected(items: List<*>, source: InitializerApi<Any?>) {
            val collected = ArrayList<Any?>()
            // The migrating transform fills collected while source.updateData runs, and no action is
            // executed until source.updateData has returned.
            source.updateData { startingData ->
                var data = startingData
                for (migration in items as List<DataMigration<Any?>>) {
                    if (migration.shouldMigrate(data)) {
                        collected.add(migration::cleanUp)
                        data = migration.migrate(data)
                    }
                }
                data
            }
            var failure: Throwable? = null
            for (item in collected) {
                @Suppress("UNCHECKED_CAST")
                val action = item as suspend () -> Unit
                try {
                    action()
                } catch (e: Throwable) {
                    val first = failure
                    if (first == null) {
                        failure = e
                    } else {
                        // An empty list, or one where every action succeeds, throws nothing.
                        // Actions after a failing one still run in list order.
                        first.addSuppressed(e)
                    }
                }
            }
            if (failure != null) {
                throw failure
            }
        }

        // Creates the TransitionAnimationState once from the starting arguments and reuses it
        // afterward. The update is rebuilt only when composer reports a new initialValue, targetValue
        // or spec, and it is passed to SideEffect on every pass. The effect that adds the state to the
        // transition is rebuilt when transition changes and registered by DisposableEffect with
        // state as its key.
        @JvmStatic
        fun rememberTransitionValue(transition: InfiniteTransition, initialValue: Float, targetValue: Float, spec: InfiniteRepeatableSpec<Float>, composer: Composer): InfiniteTransition.TransitionAnimationState<Float, *> {
            var remembered = composer.rememberedValue()
            val empty = Composer.Empty
            if (remembered === empty) {
                remembered = transition.TransitionAnimationState(initialValue, targetValue, Float.VectorConverter, spec, "FloatAnimation")
                composer.updateRememberedValue(remembered)
            }
            val state = remembered as InfiniteTransition.TransitionAnimationState<Float, *>
            val specChanged = composer.changed(initialValue) or composer.changed(targetValue) or composer.changedInstance(spec)
            var update = composer.rememberedValue()
            if (specChanged || update === empty) {
                update = {
                    if (initialValue != state.initialValue || targetValue != state.targetValue) state.updateValues(initialValue, targetValue, spec)
                }
                composer.updateRememberedValue(update)
            }
            ComposeCalls.SideEffect(update as Function0<Unit>, composer, 0)
            val transitionChanged = composer.changedInstance(transition)
            var effect = composer.rememberedValue()
            if (transitionChanged || effect === empty) {
                effect = { _: DisposableEffectScope ->
                    transition.addAnimation(state)
                    object : DisposableEffectResult { override fun dispose() = transition.removeAnimation(state) }
                }
                composer.updateRememberedValue(effect)
            }
            ComposeCalls.DisposableEffect(state, effect as Function1<DisposableEffectScope, DisposableEffectResult>, composer, 0)
            return state
        }

        // Returns a new IOException whose message starts with "Inoperable file:" followed by the
        // canonical path and free space, with result kept as the cause. freeSpace reads 0 for a
        // path that does not name a partition. If canonicalPath throws an IOException, a note that
        // the metadata could not be attached replaces it, so that exception never escapes.
        @JvmStatic
        fun createFileFailure(path: File, result: IOException): IOException {
            val msg = StringBuilder("Inoperable file:").apply {
                try {
                    append(" canonical[" + path.canonicalPath + "] freeSpace[" + path.freeSpace + "]")
                } catch (nested: IOException) {
                    append(" failed to attach additional metadata")
                }
            }.toString()
            return IOException(msg, result)
        }

        // Reads the parent's existence, kind and read and write access. Every branch, including a
        // null parent, ends in createFileFailure(file, cause), so the result is always built from
        // file and cause alone.
        @JvmStatic
        fun diagnoseFileFailure(file: File, cause: IOException): IOException {
            val parentFile = file.parentFile ?: return createFileFailure(
                file,
                cause
            )
            if (parentFile.exists()) {
                if (parentFile.isFile) {
                    if (parentFile.canRead()) {
                        if (parentFile.canWrite()) {
                            return createFileFailure(file, cause)
                        }
                        return createFileFailure(file, cause)
                    }
                    if (parentFile.canWrite()) {
                        return createFileFailure(file, cause)
                    }
                    return createFileFailure(file, cause)
                }
                if (parentFile.canRead()) {
                    if (parentFile.canWrite()) {
                        return createFileFailure(file, cause)
                    }
                    return createFileFailure(file, cause)
                }
                if (parentFile.canWrite()) {
                    return createFileFailure(file, cause)
                }
                return createFileFailure(file, cause)
            }
            return createFileFailure(file, cause)
        }

        // Adds the isConsumed test to isHiddenAndVisible: a change with previousPressed false and
        // pressed true passes both only when isConsumed is also false (changedToDown).
        @JvmStatic
        fun isVisibleAndNotHidden(pi: PointerInputChange): Boolean {
            return !pi.isConsumed && !pi.previousPressed && pi.pressed
        }

        // Ignores isConsumed; the result depends only on previousPressed and pressed, and is true
        // for previousPressed false with pressed true (changedToDownIgnoreConsumed).
        @JvmStatic
        fun isHiddenAndVisible(pi: PointerInputChange): Boolean {
            return !pi.previousPressed && pi.pressed
        }

        // Inverts the previousPressed and pressed tests of isVisibleAndNotHidden, and still
        // requires isConsumed to be false (changedToUp).
        @JvmStatic
        fun isSwitchedOff(pi: PointerInputChange): Boolean {
            return !pi.isConsumed && pi.previousPressed && !pi.pressed
        }

        // Applies the same previousPressed and pressed tests as isSwitchedOff, without the
        // isConsumed condition (changedToUpIgnoreConsumed).
        @JvmStatic
        fun isHiddenOnly(pi: PointerInputChange): Boolean {
            return pi.previousPressed && !pi.pressed
        }

        // Builds a new MutableState on every call, from Unit and the shared policy neverEqualPolicy().
        @JvmStatic
        fun createUnitState(): MutableState<Unit> {
            val policy = neverEqualPolicy<Unit>()
            return mutableStateOf(Unit, policy)
        }

        // Every edge is inclusive. With a = 0, b = 0, c = 10 and d = 5, the points (10, 5) and (0,
        // 0) are inside while (10.1, 5) is not. A NaN coordinate fails every comparison and gives
        // false.
        @JvmStatic
        fun rectContainsPoint(rect: androidx.compose.ui.geometry.Rect, x: Float, y: Float): Boolean {
            return (x >= rect.left) && (x <= rect.right) && (y >= rect.top) && (y <= rect.bottom)
        }

        // From API 28 the handler comes from Handler.createAsync(looper). Earlier levels call the hidden
        // Handler(Looper, Callback, boolean) constructor by reflection, with a null callback and
        // true for its async flag. If that constructor cannot be found, accessed or instantiated,
        // a warning is logged and a plain Handler(looper) is returned.
        @JvmStatic
        fun createHandler(looper: Looper): Handler {
            return if (Build.VERSION.SDK_INT >= 28) {
                Handler.createAsync(looper)
            } else try {
                val declaredConstructor: java.lang.reflect.Constructor<Handler> =
                    Handler::class.java.getDeclaredConstructor(
                        *arrayOf(
                            Looper::class.java,
                            Handler.Callback::class.java,
                            java.lang.Boolean.TYPE
                        )
                    )
                declaredConstructor.newInstance(looper, null, java.lang.Boolean.TRUE)
            } catch (e: IllegalAccessException) {
                Log.w("HandlerCompat", "Unable to invoke Handler(Looper, Callback, boolean) constructor", e)
                Handler(looper)
            } catch (e: InstantiationException) {
                Log.w("HandlerCompat", "Unable to invoke Handler(Looper, Callback, boolean) constructor", e)
                Handler(looper)
            } catch (e: NoSuchMethodException) {
                Log.w("HandlerCompat", "Unable to invoke Handler(Looper, Callback, boolean) constructor", e)
                Handler(looper)
            } catch (e: InvocationTargetException) {
                // Exceptions thrown by the constructor itself are not swallowed: RuntimeException
                // and Error are rethrown as they are, and anything else is wrapped in a
                // RuntimeException.
                when (val cause = e.cause) {
                    is RuntimeException -> {
                        throw cause
                    }
                    is Error -> {
                        throw cause
                    }
                    else -> {
                        throw java.lang.RuntimeException(cause)
                    }
                }
            }
        }

        // Returns a new empty, frozen MutablePreferences on every call.
        @JvmStatic
        fun createEnabled(): Preferences {
            return emptyPreferences()
        }

        // requireNonNull throws NullPointerException for a null context before the
        // NavHostController is built. Three navigators are then added in a fixed order,
        // ComposeNavGraphNavigator(registry), ComposeNavigator() and DialogNavigator(), each to the
        // object read from registryOwner.navigatorProvider.
        @JvmStatic
        fun createWithDefaults(context: Context?): NavHostController {
            val instance = NavHostController(Objects.requireNonNull<Context>(context))
            val registryOwner = instance
            val registry = registryOwner.navigatorProvider
            registry.addNavigator(ComposeNavGraphNavigator(registry))
            val sameRegistry = registryOwner.navigatorProvider
            sameRegistry.addNavigator(ComposeNavigator())
            sameRegistry.addNavigator(DialogNavigator())
            return instance
        }

        @JvmStatic
        fun valuesEqual(first: Long, second: Long): Boolean {
            return first == second
        }

        // maxWidth is Int.MAX_VALUE when hasBoundedWidth is false, or when softWrap is false and
        // overflow is none of 2, 4 and 5; otherwise it is the constraints' maxWidth. Because &&
        // binds before ||, a false hasBoundedWidth gives the unbounded width whatever softWrap is.
        @JvmStatic
        fun textConstraints(width: Float, overflow: Int, constraints: Long, softWrap: Boolean): Long {
            val maxWidth: Int
            if (!softWrap && overflow != 2 && overflow != 4 && overflow != 5 || !Constraints(constraints).hasBoundedWidth) {
                maxWidth = Int.MAX_VALUE
            } else {
                maxWidth = Constraints(constraints).maxWidth
            }
            // When the constraints' minWidth already equals maxWidth, that value is used directly.
            // Otherwise width.ceilToIntPx() goes to coerceIn with minWidth and maxWidth as its other
            // two arguments. The 0 first and third arguments and the constraints' maxHeight fourth
            // complete the packed result.
            return Constraints(
                0,
                if (Constraints(constraints).minWidth != maxWidth) width.ceilToIntPx().coerceIn(Constraints(constraints).minWidth, maxWidth) else maxWidth,
                0,
                Constraints(constraints).maxHeight
            ).value
        }
    }
}

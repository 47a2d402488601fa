/*
 * Provides static helpers on the companion of one abstract base: text bounds across styled runs, 4
 * by 4 matrix inversion, hit and bounds tests, a weighted measuring pass for a row or column,
 * typeface synthesis, file error reports, handler creation, and a set of composables for a
 * virtual-machine home screen. Packed Long values hold two 32-bit halves, the first in the upper
 * bits, and Float halves are read back with Float.fromBits. Every composable builds a dirty word
 * from its changed argument plus one change test per parameter, passes it to composer.O to choose
 * between the body and the skip path, and ends by giving composer.r() a lambda that replays the
 * call with the caller's original changed value. HomeScreen reads the view model's flows and hands
 * derived values to its content lambda. VmActions hands its backup and status pair to
 * BackupStatusButtons with its change bits shifted into that function's layout.
 */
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
import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt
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

    abstract fun bounds(): pn1

    abstract fun onError(error: Throwable)

    abstract fun onMatch(match: k4)

    companion object {
        const val ZERO = 0

        // Set by desktopWindowsIcon on its first call and never cleared here, so every later call
        // returns this same object.
        @JvmField
        var cachedDesktopWindowsIcon: il0? = null

        @JvmField
        var cachedDesktopWindowsIconSecond: il0? = null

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
        // fill x32(no.b), stores it in cachedDesktopWindowsIcon, and returns the stored object on
        // every later call without rebuilding it.
        @JvmStatic
        fun desktopWindowsIcon(): il0 {
            val cached = cachedDesktopWindowsIcon
            if (cached != null) {
                return cached
            }
            val builder = hl0("Filled.DesktopWindows", 24.0f, 24.0f, 24.0f, 24.0f, 0L, 0, false, 96)
            pk2.a
            val fill = x32(no.b)
            val path = ay(1)
            path.i(20.0f, 3.0f)
            path.e(4.0f)
            path.c(2.9f, 3.0f, 2.0f, 3.9f, 2.0f, 5.0f)
            path.k(10.0f)
            path.d(0.0f, 1.1f, 0.9f, 2.0f, 2.0f, 2.0f)
            path.f(6.0f)
            path.k(2.0f)
            path.e(8.0f)
            path.k(2.0f)
            path.f(8.0f)
            path.k(-2.0f)
            path.f(-2.0f)
            path.k(-2.0f)
            path.f(6.0f)
            path.d(1.1f, 0.0f, 2.0f, -0.9f, 2.0f, -2.0f)
            val node = if1(5.0f)
            // The list in path.a receives the if1(5.0f) node directly, between the d(...) call and
            // the final c(...) call. That same list is what hl0.a later adds to builder.
            val nodes = path.a
            nodes.add(node)
            path.c(22.0f, 3.9f, 21.1f, 3.0f, 20.0f, 3.0f)
            hl0.a(builder, nodes, fill)
            val icon = builder.b()
            cachedDesktopWindowsIcon = icon
            return icon
        }

        /** Packs the drag event's x and y into one long, x in the upper 32 bits. */
        @JvmStatic
        fun dragEventPosition(event: wz0): Long {
            // The cast requires event.f to hold a DragEvent; anything else throws
            // ClassCastException. For example, x = 1.0f (bits 0x3F800000) and y = 2.0f (bits
            // 0x40000000) pack to 0x3F80000040000000. Masking y with 0xffffffffL keeps the sign
            // bit of a negative y out of the upper half.
            val dragEvent = event.f as DragEvent
            val x = dragEvent.x
            val y = dragEvent.y
            return (x.toRawBits().toLong() shl 32) or (y.toRawBits().toLong() and 0xffffffffL)
        }

        /** Walks up the node tree to the topmost node and returns its coordinates. */
        @JvmStatic
        fun findRootCoordinates(coordinates: fz0): fz0 {
            var node = coordinates.s.s
            while (node.u()?.m != null) {
                node = node.u()!!.m!!
            }
            // The loop stops at the first node whose u()?.m is null. The !! here throws
            // NullPointerException when T0() yields null for that topmost node.
            return node.K.d.T0()!!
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
        fun isOutOfBounds(change: pi1, size: Long, padding: Long): Boolean {
            // The padding counts only when change.i equals 1; any other value scales it by zero
            // and leaves the bare size. Example with size 100 by 50, padding 10 by 10 and x = 105:
            // with i == 1 the limit is 110 and the point is inside, otherwise the limit is 100 and
            // it is outside.
            val usePadding = if (change.i == 1) 1 else 0
            val position = change.c
            val x = Float.fromBits((position shr 32).toInt())
            val y = Float.fromBits((position and 0xffffffffL).toInt())
            val paddingX = Float.fromBits((padding shr 32).toInt())
            val scale = usePadding.toFloat()
            val extraX = paddingX * scale
            val extraY = Float.fromBits((padding and 0xffffffffL).toInt()) * scale
            // size carries two Int halves, while position and padding carry Float bits. Edges are
            // inclusive, so x = 0 and x = width both count as inside.
            return (x > (size shr 32).toInt() + extraX) or (x < -extraX) or (y < -extraY) or
                (y > (size and 0xffffffffL).toInt() + extraY)
        }

        /** Measures the children between the indices, giving weighted ones the space left by the others. */
        @JvmStatic
        fun measureWeightedChildren(
            policy: jq1,
            mainAxisMin: Int,
            crossAxisMin: Int,
            mainAxisMax: Int,
            crossAxisMax: Int,
            spacing: Int,
            scope: y01,
            measurables: List<*>,
            placeables: Array<hg1?>,
            startIndex: Int,
            endIndex: Int,
            offsets: IntArray?,
            lineIndex: Int
        ): x01 {
            // Makes two passes over [startIndex, endIndex). First, children with weight ≤ 0 are
            // measured against whatever main-axis space is still free. Then the space left, minus
            // the gaps between weighted children, is split among the weighted children in
            // proportion to their weights. Main sizes go into mainSizes indexed from startIndex,
            // placeables are written back into the caller's array, policy.f turns the sizes into
            // positions, and policy.j builds the result.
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
                val measurable = measurables[index] as r01
                val weight = hu.H(hu.G(measurable))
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
                        placeable = measurable.f(policy.g(0, maxMain, crossAxisMax, false))
                    }
                    val mainSize = policy.i(placeable)
                    val crossSize = policy.h(placeable)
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
                    remainder -= Math.round(hu.H(hu.G(measurables[index] as r01)) * weightUnit).toLong()
                }
                var weightedMain = 0
                for (index in startIndex until endIndex) {
                    if (placeables[index] == null) {
                        val measurable = measurables[index] as r01
                        val data = hu.G(measurable)
                        val weight = hu.H(data)
                        if (!(weight > 0.0f)) {
                            um0.b("All weights <= 0 should have placeables")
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
                        // When data is null or data.b is true, and the share is finite, the child
                        // is measured with its minimum main size equal to the share. Otherwise the
                        // minimum is 0 and the child may end up smaller than its share.
                        val placeable = measurable.f(
                            policy.g(if ((data?.b ?: true) && max != Int.MAX_VALUE) max else 0, max, crossAxisMax, true)
                        )
                        val mainSize = policy.i(placeable)
                        val crossSize = policy.h(placeable)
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
            // policy.f fills positions from mainSizes and the total mainSize. Both arrays are
            // indexed from 0, matching the index - startIndex used above.
            policy.f(mainSize, mainSizes, positions, scope)
            return policy.j(placeables, scope, positions, mainSize, crossSize, offsets, lineIndex, startIndex, endIndex)
        }

        // keys starts as a fresh empty LinkedHashMap and nothing is put into it. So an empty map
        // yields an empty list without predicate ever being called. A non-empty map makes the
        // method assert that the first entry's value is not null, throwing NullPointerException if
        // it is, then call he.s() and return null.
        @JvmStatic
        fun filteredKeys(map: Map<*, *>, predicate: ef0): ArrayList<Any?>? {
            val keys = LinkedHashMap<Any?, Any?>()
            val iterator = map.entries.iterator()
            if (!iterator.hasNext()) {
                val result = ArrayList<Any?>()
                for (key in keys.keys) {
                    if (predicate.i(key as String) as Boolean) {
                        result.add(key)
                    }
                }
                return result
            }
            iterator.next().value!!
            he.s()
            return null
        }

        // Returns the packed difference h91.d(change.c, change.g), or 0 when change.b() is true
        // and ignoreConsumed is false. With ignoreConsumed set, the delta is returned whatever b()
        // gives.
        @JvmStatic
        fun positionDelta(change: pi1, ignoreConsumed: Boolean): Long {
            val previous = change.g
            val delta = h91.d(change.c, previous)
            if (!ignoreConsumed && change.b()) {
                return 0L
            }
            return delta
        }

        /** Applies fake bold and italic to a typeface when the font itself lacks them. */
        @JvmStatic
        fun applySynthesis(flags: Int, font: Any?, fontData: g7, weight: je0, style: Int): Any? {
            // Anything that is not a Typeface, including null, is returned unchanged.
            if (font !is Typeface) {
                return font
            }
            val synthesizeWeight: Boolean
            // Bit 1 of flags allows weight synthesis and bit 2 allows style synthesis. Weight is
            // synthesized only when ep0.f(fontData.b, weight) is false, the requested weight
            // compares at or above je0.h, and the font's own weight value e is below that of
            // je0.h. Style is synthesized only when bit 2 is set and style is not 0.
            if ((flags and 1) != 0 && !ep0.f(fontData.b, weight)) {
                val bold = je0.h
                synthesizeWeight = weight.a(bold) >= 0 && ep0.p(fontData.b.e, bold.e) < 0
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
            // From API 28 the exact weight is passed: weight.e when synthesizing, otherwise the
            // font's own fontData.b.e, so adding italic alone keeps the font's weight.
            val finalWeight = if (synthesizeWeight) weight.e else fontData.b.e
            val italic = synthesizeStyle && style == 1
            return Typeface.create(font, finalWeight, italic)
        }

        // Splits the packed value into two Float halves. Equal halves print once, so 4.0 and 4.0
        // give the circular form, while 4.0 and 2.0 give the elliptical form with both values
        // formatted by ys.W.
        @JvmStatic
        fun cornerRadiusToString(cornerRadius: Long): String {
            val xBits = (cornerRadius shr 32).toInt()
            val x = Float.fromBits(xBits)
            val yBits = (cornerRadius and 0xffffffffL).toInt()
            return if (x == Float.fromBits(yBits)) {
                "CornerRadius.circular(" + ys.W(Float.fromBits(xBits)) + ")"
            } else {
                "CornerRadius.elliptical(" + ys.W(Float.fromBits(xBits)) + ", " + ys.W(Float.fromBits(yBits)) + ")"
            }
        }

        // Draws a full-width bs2.d card, with an outer modifier given 12.0f through p01.Z, colored
        // from the r entry of the current so palette via ch2.t, and holding the fixed content
        // ep0.s. It has no parameters of its own, so the second argument of composer.O is false
        // only when changed is 0. gr(changed) replays it with that same value.
        @JvmStatic
        fun StaticContentCard(changed: Int, composer: ms) {
            composer.X(-126771422)
            if (composer.O(changed and 1, changed != 0)) {
                bs2.d(
                    p01.Z(v02.b(k21.a, 1.0f), 0.0f, 0.0f, 0.0f, 12.0f, 7), null,
                    ch2.t((composer.j(uo.a) as so).r, composer), null, null, ep0.s, composer, 196608, 26
                )
            } else {
                com.misatro.podroid.R()
            }
            val scope = composer.r()
            if (scope != null) {
                scope.d = gr(changed)
            }
        }

        @JvmStatic
        fun ContentCard(onAction: te0, composer: ms, changed: Int) {
            composer.X(-746277901)
            // Bits 1-3 hold onAction's change state: 4 when composer.h reports a change and 2 when
            // not, ORed with changed. (dirty and 3) != 2 is false only when bit 0 is clear and the
            // value is 2, for example with changed = 0 and an unchanged onAction.
            val dirty = (if (composer.h(onAction)) 4 else 2) or changed
            if (composer.O(dirty and 1, (dirty and 3) != 2)) {
                bs2.d(
                    p01.Z(v02.b(k21.a, 1.0f), 0.0f, 0.0f, 0.0f, 12.0f, 7), null,
                    ch2.t((composer.j(uo.a) as so).r, composer), null, null,
                    p01.c0(836708929, mn(onAction, 1), composer), composer, 196608, 26
                )
            } else {
                com.misatro.podroid.R()
            }
            val scope = composer.r()
            if (scope != null) {
                // The replay lambda receives the caller's changed rather than dirty, so a replay
                // runs the change test again.
                scope.d = cu(onAction, changed, 3)
            }
        }

        @JvmStatic
        fun VmActions(
            isRunning: Boolean,
            isStarting: Boolean,
            isStopping: Boolean,
            state: an2,
            onStart: te0,
            onStop: te0,
            onRestart: te0,
            onOpenTerminal: te0,
            onBackup: te0,
            onStatus: te0,
            composer: ms,
            changed: Int
        ) {
            composer.X(1308614029)
            // Each of the ten parameters owns three bits starting at bit 1. A slot gets one value
            // when composer.g, f or h reports a change and half of that value otherwise: isRunning
            // uses 4 or 2, isStarting 32 or 16, up to onStatus at 536870912 or 268435456.
            val dirty = changed or (if (composer.g(isRunning)) 4 else 2) or (if (composer.g(isStarting)) 32 else 16) or
                (if (composer.g(isStopping)) 256 else 128) or (if (composer.f(state)) 2048 else 1024) or
                (if (composer.h(onStart)) 16384 else 8192) or (if (composer.h(onStop)) 131072 else 65536) or
                (if (composer.h(onRestart)) 1048576 else 524288) or (if (composer.h(onOpenTerminal)) 8388608 else 4194304) or
                (if (composer.h(onBackup)) 67108864 else 33554432) or (if (composer.h(onStatus)) 536870912 else 268435456)
            // The mask keeps bit 0 and the low bit of each slot. 306783378 has every slot's low
            // bit set and bit 0 clear, which is exactly dirty when changed is 0 and all ten tests
            // report no change.
            if (composer.O(dirty and 1, (0x12492493 and dirty) != 306783378)) {
                // The branch order sets precedence: isStopping wins over isRunning, which wins
                // over isStarting. A failed vm2 state is checked only when none of the three flags
                // is set.
                if (isStopping) {
                    composer.W(-497296053)
                    val label = ks1.w(R.string.stopping_action, composer)
                    var noOp = composer.L()
                    // The no-op action y2(20) is created only when composer.L() yields the gs.a
                    // sentinel and is then stored with g0, so the button receives the stored
                    // object on later passes.
                    if (noOp === gs.a) {
                        noOp = y2(20)
                        composer.g0(noOp)
                    }
                    tt.g(label, noOp as te0, null, false, composer, 3120, 4)
                    composer.p(false)
                } else {
                    val modifier = k21.a
                    if (isRunning) {
                        composer.W(-496907561)
                        // (dirty shr 18) and 0x70 moves onOpenTerminal's slot, bits 22-24, down to
                        // bits 4-6, the second-argument slot of tt.g, so its change state passes
                        // through unchanged.
                        tt.g(ks1.w(R.string.open_terminal, composer), onOpenTerminal, null, false, composer, (dirty shr 18) and 0x70, 12)
                        fk2.c(composer, v02.c(modifier, 8.0f))
                        // (dirty shr 24) and 0x7e moves onBackup's bits 25-27 to 1-3 and
                        // onStatus's bits 28-30 to 4-6, which is the layout BackupStatusButtons
                        // uses. An unchanged onBackup, 33554432, becomes 2, and a changed
                        // onStatus, 536870912, becomes 32, for a total of 34.
                        BackupStatusButtons(onBackup, onStatus, composer, (dirty shr 24) and 0x7e)
                        fk2.c(composer, v02.c(modifier, 8.0f))
                        // Row node holding the restart and stop buttons
                        val rowPolicy = lq1.a(wd(8.0f, true, sd(0)), j3.o, composer, 0)
                        // Emits a row node inline. The policy from lq1.a with 8.0f spacing, the
                        // locals, the composite key and the materialized modifier are set through
                        // dr1 with the bs setters, always in that order. factory is passed to
                        // composer.k only when composer.S is true; otherwise composer.j0() is
                        // called instead.
                        val compositeKey = java.lang.Long.hashCode(composer.T)
                        val locals = composer.l()
                        val rowModifier = fs.H(composer, modifier)
                        val factory = bs.b
                        composer.Z()
                        if (composer.S) {
                            composer.k(factory)
                        } else {
                            composer.j0()
                        }
                        dr1.O(composer, bs.f, rowPolicy)
                        dr1.O(composer, bs.e, locals)
                        dr1.E(composer, compositeKey, bs.g)
                        dr1.M(composer, bs.h)
                        dr1.O(composer, bs.d, rowModifier)
                        // (dirty shr 15) and 0x70 brings onRestart's bits 19-21 down to 4-6, and
                        // (dirty shr 12) and 0x70 does the same for onStop's bits 16-18.
                        tt.f(ks1.w(R.string.restart, composer), onRestart, nq1.a(1.0f), false, composer, (dirty shr 15) and 0x70, 8)
                        tt.e(ks1.w(R.string.stop, composer), onStop, nq1.a(1.0f), false, composer, (dirty shr 12) and 0x70, 8)
                        // p(true) pairs with the Z() that opened the row, and p(false) pairs with
                        // this branch's W(...). Every branch pairs its own W with one p(false).
                        composer.p(true)
                        composer.p(false)
                    } else if (isStarting) {
                        composer.W(-496269643)
                        tt.e(ks1.w(R.string.stop, composer), onStop, null, false, composer, (dirty shr 12) and 0x70, 12)
                        composer.p(false)
                    } else if (state is vm2) {
                        composer.W(-496134762)
                        tt.g(ks1.w(R.string.try_again, composer), onStart, null, false, composer, (dirty shr 9) and 0x70, 12)
                        fk2.c(composer, v02.c(modifier, 8.0f))
                        BackupStatusButtons(onBackup, onStatus, composer, (dirty shr 24) and 0x7e)
                        composer.p(false)
                    } else {
                        composer.W(-495907625)
                        tt.g(ks1.w(R.string.start_vm, composer), onStart, null, false, composer, (dirty shr 9) and 0x70, 12)
                        fk2.c(composer, v02.c(modifier, 8.0f))
                        BackupStatusButtons(onBackup, onStatus, composer, (dirty shr 24) and 0x7e)
                        composer.p(false)
                    }
                }
            } else {
                com.misatro.podroid.R()
            }
            val scope = composer.r()
            if (scope != null) {
                // yi0 replays the call with the same ten values and the caller's changed value.
                scope.d = yi0(isRunning, isStarting, isStopping, state, onStart, onStop, onRestart, onOpenTerminal, onBackup, onStatus, changed)
            }
        }

        // Shows live details when isRunning is set: network header, containers created, phone IP,
        // backend, SSH and port forwards. Otherwise it shows last-session details: boot time,
        // backend and a fixed build label. While the state is ym2 or vm2, or isStopping is set, it
        // draws nothing and returns early.
        @JvmStatic
        fun VmInfoSection(
            isRunning: Boolean,
            isStopping: Boolean,
            state: an2,
            info: ui0,
            phoneIp: String?,
            containerCount: Int?,
            backend: String?,
            composer: ms,
            changed: Int
        ) {
            composer.X(1818593444)
            // phoneIp sits in bits 13-15 and backend in bits 19-21. The mask 0x92493 covers bit 0
            // and the low bit of each of the seven slots, and 599186 is the all-unchanged value.
            val dirty = changed or (if (composer.g(isRunning)) 4 else 2) or (if (composer.g(isStopping)) 32 else 16) or
                (if (composer.f(state)) 256 else 128) or (if (composer.f(info)) 2048 else 1024) or
                (if (composer.f(phoneIp)) 16384 else 8192) or (if (composer.f(containerCount)) 131072 else 65536) or
                (if (composer.f(backend)) 1048576 else 524288)
            if (composer.O(dirty and 1, (0x92493 and dirty) != 599186)) {
                val starting = state is ym2
                val failed = state is vm2
                // The early return still hands composer.r() a replay lambda, with 0 as the last
                // xi0 argument instead of the 1 used at the end.
                if (starting || failed || isStopping) {
                    val earlyScope = composer.r()
                    if (earlyScope != null) {
                        earlyScope.d = xi0(isRunning, isStopping, state, info, phoneIp, containerCount, backend, changed, 0)
                        return
                    }
                    return
                }
                fk2.c(composer, v02.c(k21.a, 12.0f))
                var containers: String? = null
                if (isRunning) {
                    composer.W(1000259096)
                    fs.e(ks1.w(R.string.network, composer), null, composer, 0)
                    val createdLabel = ks1.w(R.string.home_containers_created, composer)
                    // A null containerCount falls back to the home_containers_unknown string. Any
                    // count, including 0, prints as its decimal text.
                    if (containerCount != null) {
                        containers = containerCount.toString()
                    }
                    if (containers == null) {
                        containers = bm2.a(composer, -383369868, R.string.home_containers_unknown, composer, false)
                    } else {
                        composer.W(-383370798)
                        composer.p(false)
                    }
                    `as`.j(createdLabel, null, containers, null, true, null, false, null, composer, 24576, 234)
                    // ((dirty shr 6) and 0x380) moves phoneIp's bits 13-15 to bits 7-9, the
                    // third-argument slot of as.j. For example, a changed phoneIp, 16384, becomes
                    // 256.
                    `as`.j(
                        ks1.w(R.string.phone_ip, composer), null, phoneIp, null, true, null, false, null, composer,
                        ((dirty shr 6) and 0x380) or 0x6000, 234
                    )
                    // With shr 12, backend's bits 19-21 land in the same 7-9 slot; a changed
                    // backend, 1048576, also becomes 256.
                    `as`.j(
                        ks1.w(R.string.backend, composer), null, backend, null, true, null, false, null, composer,
                        ((dirty shr 12) and 0x380) or 0x6000, 234
                    )
                    val sshLabel = ks1.w(R.string.ssh, composer)
                    val sshEnabled = info.d
                    val forwardCount = info.e
                    val sshValue: String
                    // info.d both picks the SSH text and is passed as the row's fifth argument,
                    // where the other rows pass true. When it is set, the text is a fixed
                    // port-and-name string instead of a resource.
                    if (sshEnabled) {
                        composer.W(-383357232)
                        composer.p(false)
                        sshValue = ":9922 \u00b7 podroid"
                    } else {
                        sshValue = bm2.a(composer, -383355648, R.string.off, composer, false)
                    }
                    `as`.j(sshLabel, null, sshValue, null, info.d, null, false, null, composer, 0, 234)
                    val forwardsLabel = ks1.w(R.string.port_forwards, composer)
                    val forwardsValue: String
                    // A forwardCount of 0 shows the none string. Any other value, including a
                    // negative one, shows the number, a space and the active string.
                    if (forwardCount == 0) {
                        forwardsValue = bm2.a(composer, -383348863, R.string.none, composer, false)
                    } else {
                        composer.W(-383347071)
                        forwardsValue = forwardCount.toString() + " " + ks1.w(R.string.active, composer)
                        composer.p(false)
                    }
                    `as`.j(forwardsLabel, null, forwardsValue, null, false, null, false, null, composer, 0, 250)
                    composer.p(false)
                } else {
                    composer.W(1001242602)
                    fs.e(ks1.w(R.string.last_session, composer), null, composer, 0)
                    // The boot-time row appears only when info.f is positive. For 0 or a negative
                    // value only W(974413342) is called, and the p(false) below closes either
                    // branch.
                    if (info.f > 0L) {
                        composer.W(1001339880)
                        val bootedLabel = ks1.w(R.string.booted_in, composer)
                        val bootMillis = info.f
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
                        `as`.j(bootedLabel, null, duration, null, false, null, false, null, composer, 0, 250)
                    } else {
                        composer.W(974413342)
                    }
                    composer.p(false)
                    `as`.j(
                        ks1.w(R.string.backend, composer), null, backend, null, true, null, false, null, composer,
                        ((dirty shr 12) and 0x380) or 0x6000, 234
                    )
                    `as`.j(
                        ks1.w(R.string.build, composer), null, "v1.3.0 \u00b7 QEMU 11.1.2", null, true, null, false, null,
                        composer, 24576, 234
                    )
                    composer.p(false)
                }
            } else {
                com.misatro.podroid.R()
            }
            // The final replay lambda passes 1 as the last xi0 argument; the early-return path
            // above passes 0.
            val scope = composer.r()
            if (scope == null) {
                return
            }
            scope.d = xi0(isRunning, isStopping, state, info, phoneIp, containerCount, backend, changed, 1)
        }

        // Draws a full-width row of backup and status buttons. Unlike the callers above, it calls
        // composer.h for a parameter only when the caller left that parameter's slot bits at 0.
        // VmActions always sends non-zero bits for both slots, so from there the caller's state is
        // used as given.
        @JvmStatic
        fun BackupStatusButtons(onBackup: te0, onStatus: te0, composer: ms, changed: Int) {
            composer.X(1833957408)
            val dirtyBackup: Int
            if ((changed and 6) == 0) {
                dirtyBackup = (if (composer.h(onBackup)) 4 else 2) or changed
            } else {
                dirtyBackup = changed
            }
            val dirty = if ((changed and 0x30) == 0) dirtyBackup or (if (composer.h(onStatus)) 32 else 16) else dirtyBackup
            // (dirty and 0x13) keeps bit 0 and the low bit of both slots. 18 is the value when
            // both are unchanged and bit 0 is clear, as with the 2 plus 16 that VmActions sends
            // for two unchanged callbacks.
            if (composer.O(dirty and 1, (dirty and 0x13) != 18)) {
                val modifier = v02.b(k21.a, 1.0f)
                val rowPolicy = lq1.a(wd(8.0f, true, sd(0)), j3.o, composer, 0)
                val compositeKey = java.lang.Long.hashCode(composer.T)
                val locals = composer.l()
                val rowModifier = fs.H(composer, modifier)
                val factory = bs.b
                composer.Z()
                if (composer.S) {
                    composer.k(factory)
                } else {
                    composer.j0()
                }
                dr1.O(composer, bs.f, rowPolicy)
                dr1.O(composer, bs.e, locals)
                dr1.E(composer, compositeKey, bs.g)
                dr1.M(composer, bs.h)
                dr1.O(composer, bs.d, rowModifier)
                // (dirty shl 3) and 0x70 lifts onBackup's bits 1-3 to 4-6, the second-argument
                // slot of tt.f. onStatus already sits at 4-6 and is passed with dirty and 0x70.
                tt.f(ks1.w(R.string.home_action_backup, composer), onBackup, nq1.a(1.0f), false, composer, (dirty shl 3) and 0x70, 8)
                tt.f(ks1.w(R.string.home_action_status, composer), onStatus, nq1.a(1.0f), false, composer, dirty and 0x70, 8)
                composer.p(true)
            } else {
                com.misatro.podroid.R()
            }
            val scope = composer.r()
            if (scope != null) {
                // lq(changed, 3, onBackup, onStatus) replays the call with the caller's changed
                // value.
                scope.d = lq(changed, 3, onBackup, onStatus)
            }
        }

        // Resolves the view model, turns its flows into values through ys.s, and derives the
        // pending checklist, the uptime text, a launcher, saved state and an optional dialog. It
        // then hands everything to one gs1.b call whose content lambda cj0 lays out the page. sp
        // and the four action lambdas are passed through to that content.
        @JvmStatic
        fun HomeScreen(
            sp: sp2,
            primaryAction: te0,
            secondaryAction: te0,
            tertiaryAction: te0,
            extraAction: te0,
            viewModel: qj0?,
            composer: ms,
            changed: Int
        ) {
            composer.X(1098687992)
            // The viewModel slot, bits 16-18, always gets 0x10000 instead of a change test. The
            // mask 0x12493 covers bit 0 and the low bits of six slots, and 74898 is the value when
            // all five tested slots are unchanged, the constant bit included.
            val dirty = changed or (if (composer.f(sp)) 4 else 2) or (if (composer.h(primaryAction)) 32 else 16) or
                (if (composer.h(secondaryAction)) 256 else 128) or (if (composer.h(tertiaryAction)) 2048 else 1024) or
                (if (composer.h(extraAction)) 16384 else 8192) or 0x10000
            val resolvedModel: qj0?
            if (composer.O(dirty and 1, (0x12493 and dirty) != 74898)) {
                composer.T()
                val model: qj0
                // The passed viewModel is used only when bit 0 of changed is set and composer.y()
                // is false. Otherwise the model is obtained for qj0's class through the owner from
                // iy0.a. When there is no owner, the method returns right after he.m, before any
                // replay lambda is set.
                if ((changed and 1) != 0 && !composer.y()) {
                    com.misatro.podroid.R()
                    model = viewModel!!
                } else {
                    val owner = iy0.a(composer)
                    if (owner == null) {
                        he.m("No ViewModelStoreOwner was provided via LocalViewModelStoreOwner")
                        return
                    }
                    val factory = tt.q(owner, composer)
                    // An owner of type wh0 supplies its own extras through e(); any other owner
                    // gets jx.b.
                    val extras = if (owner is wh0) owner.e() else jx.b
                    model = qr1.B(xn1.a(qj0::class.java), owner, factory, extras, composer) as qj0
                }
                composer.q()
                // This is the Context from the composition, used for the checklist and the
                // launcher. appContext from model.b builds the uptime text and the value behind
                // contextDerivedState.
                val context = composer.j(AndroidCompositionLocals_androidKt.b) as Context
                val stateFlow = model.f
                val appContext = model.b
                val vmState = ys.s(stateFlow, composer)
                val screenState1 = ys.s(model.h, composer)
                val dialogState = ys.s(model.o, composer)
                val screenState2 = ys.s(model.l, composer)
                val clockTick = ys.s(model.m, composer)
                val screenState3 = ys.s(model.q, composer)
                val screenState4 = ys.s(model.r, composer)
                val screenState5 = ys.s(model.s, composer)
                val screenState6 = ys.s(model.t, composer)
                val screenState7 = ys.s(model.u, composer)
                val toggleState = ys.s(model.g, composer)
                val screenState8 = ys.s(model.k, composer)
                val statusSource = ys.s(model.i, composer)
                // statusText is built by ch2.q from the a80 value of model.j and the String from
                // model.i.
                val statusText = ch2.q(ys.s(model.j, composer).value as a80, statusSource.value as String, composer)
                val isRunning = vmState.value is xm2
                val isStarting = vmState.value is ym2
                // The toggle shows only while running or starting, whatever toggleState holds
                // otherwise.
                val showToggle = (toggleState.value as Boolean) && (isRunning || isStarting)
                // Read so the screen recomposes on every tick
                (clockTick.value as Number).toLong()
                // model.c.g() yields a start time in milliseconds or null, and null leaves
                // uptimeText null. A start time later than now is clamped to 0 seconds. 90500 ms
                // elapsed gives 90, which pr1.l formats after the up label.
                val startedAt = model.c.g()
                val uptimeText: String?
                if (startedAt != null) {
                    val startedMillis: Long = startedAt
                    val elapsed = (System.currentTimeMillis() - startedMillis) / 1000L
                    val seconds = if (elapsed >= 0L) elapsed else 0L
                    uptimeText = appContext.getString(R.string.up) + " " + pr1.l(appContext, seconds)
                } else {
                    uptimeText = null
                }
                var remembered = composer.L()
                val empty = gs.a
                if (remembered === empty) {
                    // Built from appContext via bs2.D and wrapped by pq1.B only while composer.L()
                    // yields the gs.a sentinel, then stored with g0 for later passes.
                    remembered = pq1.B(bs2.D(appContext))
                    composer.g0(remembered)
                }
                val contextDerivedState = remembered as r41
                var rememberedCounter = composer.L()
                if (rememberedCounter === empty) {
                    // refreshCounter is a ge1 starting at 0. Its h() value decides below whether
                    // the checklist is rebuilt.
                    rememberedCounter = ge1(0)
                    composer.g0(rememberedCounter)
                }
                val refreshCounter = rememberedCounter as ge1
                val counterChanged = composer.d(refreshCounter.h())
                var cachedItems = composer.L()
                // The list is rebuilt when composer.d reports a new counter value, or when nothing
                // has been stored yet. Entries of ld.j whose h is at most the running SDK level
                // are kept, then only those for which ch2.F(item, context) is false. On API 30, an
                // entry with h = 33 is dropped before ch2.F is called.
                if (counterChanged || cachedItems === empty) {
                    val sdk = Build.VERSION.SDK_INT
                    val supported = ArrayList<Any?>()
                    val entries = ld.j
                    val iterator = u(0, entries)
                    while (iterator.hasNext()) {
                        val item = iterator.next()
                        if ((item as ld).h <= sdk) {
                            supported.add(item)
                        }
                    }
                    val pending = ArrayList<Any?>()
                    val size = supported.size
                    var index = 0
                    while (index < size) {
                        val item = supported[index]
                        index++
                        if (!ch2.F(item as ld, context)) {
                            pending.add(item)
                        }
                    }
                    // The filtered list is stored with g0, and passes that skip the rebuild read
                    // it back from composer.L().
                    composer.g0(pending)
                    cachedItems = pending
                }
                val pendingItems = cachedItems as List<*>
                val noInputs = arrayOfNulls<Any>(0)
                var saverInit = composer.L()
                if (saverInit === empty) {
                    saverInit = y2(21)
                    composer.g0(saverInit)
                }
                // as.O receives no inputs and the y2(21) initializer, which is itself created once
                // and stored, so the same object is passed on every pass.
                val savedState = `as`.O(noInputs, saverInit as te0, composer) as r41
                val lifecycleOwner = composer.j(dy0.a) as uw0
                // The effect bb(...) is recreated when composer.h reports a new model or
                // lifecycleOwner. It receives the same contextDerivedState and refreshCounter
                // objects used above, and z5.d registers it with lifecycleOwner as key.
                val keysChanged = composer.h(model) or composer.h(lifecycleOwner)
                var effect = composer.L()
                if (keysChanged || effect === empty) {
                    effect = bb(lifecycleOwner, model, contextDerivedState, refreshCounter, 2)
                    composer.g0(effect)
                }
                z5.d(lifecycleOwner, effect as ef0, composer)
                val contract = b2(1)
                val contextChanged = composer.h(context)
                var onResult = composer.L()
                // The result callback aj0 gets context and refreshCounter and is recreated only
                // when context changes. pq0.M pairs it with the b2(1) contract to build the
                // launcher.
                if (contextChanged || onResult === empty) {
                    onResult = aj0(context, refreshCounter, 0)
                    composer.g0(onResult)
                }
                val launcher = pq0.M(contract, onResult as ef0, composer, 0)
                val dialog = dialogState.value as tj2?
                if (dialog == null) {
                    composer.W(-927726935)
                    composer.p(false)
                } else {
                    composer.W(-927726934)
                    val modelChanged = composer.h(model)
                    var onDismiss = composer.L()
                    if (modelChanged || onDismiss === empty) {
                        onDismiss = vi0(model, 7)
                        composer.g0(onDismiss)
                    }
                    bs2.a(
                        onDismiss as te0, p01.c0(219198664, w9(context, dialog, model, 4), composer), null,
                        p01.c0(995446218, d8(6, model), composer), ep0.m, ep0.n, p01.c0(12333901, d8(7, dialog), composer),
                        null, 0L, 0L, 0L, 0L, null, composer, 1797168, 16260
                    )
                    composer.p(false)
                }
                // Feeds the replay lambda: the model actually used after a full pass, or the
                // caller's viewModel when the pass was skipped.
                resolvedModel = model
                gs1.b(
                    null, p01.c0(730657468, bj0(tertiaryAction, secondaryAction, 0), composer), null, null, null, 0,
                    (composer.j(uo.a) as so).n, 0L, null,
                    p01.c0(
                        558816135,
                        cj0(
                            sp, pendingItems, launcher, context, savedState, model, isStarting, isRunning, showToggle,
                            uptimeText, statusText, screenState3, screenState4, vmState, screenState1, screenState2,
                            screenState8, screenState5, screenState6, screenState7, contextDerivedState, primaryAction,
                            extraAction, tertiaryAction
                        ), composer
                    ), composer, 805306416, 445
                )
            } else {
                com.misatro.podroid.R()
                resolvedModel = viewModel
            }
            val scope = composer.r()
            if (scope != null) {
                scope.d = dj0(sp, primaryAction, secondaryAction, tertiaryAction, extraAction, resolvedModel, changed, 0)
            }
        }

        // Draws the status card: a title, a colored status label, then a row holding either a
        // stopping indicator with text or a dot badge, followed by info.g as detail text. Optional
        // blocks follow for the network workaround warning, the container count when idle, and an
        // error with boot help for a vm2 state.
        @JvmStatic
        fun VmStatusContent(
            isStarting: Boolean,
            isRunning: Boolean,
            isStopping: Boolean,
            state: an2,
            progressText: String,
            info: ui0,
            uptimeText: String?,
            containerCount: Int?,
            showBootHelp: Boolean,
            bootHint: tf?,
            networkWorkaroundFailed: Boolean,
            onUseOneCore: te0,
            onSwitchQemu: te0,
            onRetry: te0,
            composer: ms,
            changed: Int
        ) {
            composer.X(1180042794)
            val dirtyFlags = changed or (if (composer.g(isStarting)) 4 else 2) or (if (composer.g(isRunning)) 32 else 16)
            val dirtyStopping = dirtyFlags or (if (composer.g(isStopping)) 256 else 128)
            // Sixteen parameters do not fit in one changed word. The first ten fill dirty, bits
            // 1-30 with three bits each, and the last four go into dirtyActions starting again at
            // bit 1. bootHint is compared by ordinal, with -1 standing for null.
            val dirty = dirtyStopping or (if (composer.f(state)) 2048 else 1024) or (if (composer.f(progressText)) 16384 else 8192) or
                (if (composer.f(info)) 131072 else 65536) or (if (composer.f(uptimeText)) 1048576 else 524288) or
                (if (composer.f(containerCount)) 8388608 else 4194304) or (if (composer.g(showBootHelp)) 67108864 else 33554432) or
                (if (composer.d(bootHint?.ordinal ?: -1)) 536870912 else 268435456)
            // dirtyActions takes no bits from changed, so its slots come only from the four tests
            // here.
            val dirtyActions = (if (composer.g(networkWorkaroundFailed)) 4 else 2) or (if (composer.h(onUseOneCore)) 32 else 16) or
                (if (composer.h(onSwitchQemu)) 256 else 128) or (if (composer.h(onRetry)) 2048 else 1024)
            // The body must run when either word differs from its all-unchanged value: 306783378
            // for the ten slots of dirty, and 1170 (0x492) for the four slots of dirtyActions.
            if (composer.O(dirty and 1, (dirty and 0x12492493) != 306783378 || (dirtyActions and 0x493) != 1170)) {
                fs.e(ks1.w(R.string.vm_status, composer), null, composer, 0)
                val statusLabel: String
                // The label checks stopping, then starting, then running, then stopped, while the
                // color below checks running before starting. With both isRunning and isStarting
                // set, the label reads starting but the color is so.a, the running one.
                if (isStopping) {
                    statusLabel = bm2.a(composer, 149778418, R.string.status_stopping, composer, false)
                } else if (isStarting) {
                    statusLabel = bm2.a(composer, 149780434, R.string.status_starting, composer, false)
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
                    statusLabel = bm2.a(composer, groupKey, labelRes, composer, false)
                }
                val statusColor: Long
                if (isStopping) {
                    composer.W(149788338)
                    statusColor = (composer.j(uo.a) as so).j
                    composer.p(false)
                } else if (isRunning) {
                    composer.W(149790161)
                    statusColor = (composer.j(uo.a) as so).a
                    composer.p(false)
                } else if (isStarting) {
                    composer.W(149791954)
                    statusColor = (composer.j(uo.a) as so).j
                    composer.p(false)
                } else {
                    composer.W(149793779)
                    statusColor = (composer.j(uo.a) as so).q
                    composer.p(false)
                }
                val color = no(statusColor)
                bs2.c(xd1(statusLabel, color), null, null, null, "home_vm_status", null, ep0.t, composer, 1597440)
                val modifier = k21.a
                fk2.c(composer, v02.c(modifier, 8.0f))
                val rowModifier = v02.b(modifier, 1.0f)
                val arrangement = p01.e
                val alignment = j3.p
                // The outer row uses p01.e and j3.p, and its node is set up in the same order as
                // every other node here. The composer.p(true) after the detail text closes it.
                val rowPolicy = lq1.a(arrangement, alignment, composer, 54)
                val compositeKey = java.lang.Long.hashCode(composer.T)
                val locals = composer.l()
                val materialized = fs.H(composer, rowModifier)
                val factory = bs.b
                composer.Z()
                if (composer.S) {
                    composer.k(factory)
                } else {
                    composer.j0()
                }
                val setPolicy = bs.f
                dr1.O(composer, setPolicy, rowPolicy)
                val setLocals = bs.e
                dr1.O(composer, setLocals, locals)
                val setKey = bs.g
                dr1.E(composer, compositeKey, setKey)
                val setSlot = bs.h
                dr1.M(composer, setSlot)
                val setModifier = bs.d
                dr1.O(composer, setModifier, materialized)
                // Stopping shows a nested row with a 16.0f ll1 indicator in so.j and the
                // stopping_vm text. Every other case builds an xd1 from a dot color and a label,
                // which bt.h reads back through fields e and f.
                if (isStopping) {
                    composer.W(1535781972)
                    val innerPolicy = lq1.a(p01.a, alignment, composer, 48)
                    val innerKey = java.lang.Long.hashCode(composer.T)
                    val innerLocals = composer.l()
                    val innerModifier = fs.H(composer, modifier)
                    composer.Z()
                    if (composer.S) {
                        composer.k(factory)
                    } else {
                        composer.j0()
                    }
                    dr1.O(composer, setPolicy, innerPolicy)
                    dr1.O(composer, setLocals, innerLocals)
                    dk1.v(innerKey, composer, setKey, composer, setSlot)
                    dr1.O(composer, setModifier, innerModifier)
                    val indicatorModifier = v02.h(modifier, 16.0f)
                    val colors = uo.a
                    ll1.a(indicatorModifier, (composer.j(colors) as so).j, 2.0f, 0L, 0, 0.0f, composer, 390, 56)
                    fk2.c(composer, v02.l(modifier, 8.0f))
                    val stoppingText = ks1.w(R.string.stopping_vm, composer)
                    val textStyle = (composer.j(rh2.a) as ph2).k
                    od2.b(
                        stoppingText, null, (composer.j(colors) as so).s, 0L, null, null, 0L, null, 0L, 0, false, 0, 0,
                        textStyle, composer, 0, 0, 131066
                    )
                    composer.p(true)
                    composer.p(false)
                } else {
                    composer.W(1536393881)
                    val badge: xd1
                    if (isRunning) {
                        composer.W(188110290)
                        val dotColor = ci1.a
                        val dot = no(dotColor)
                        val label: String
                        // A null uptimeText falls back to the plain up string.
                        if (uptimeText == null) {
                            label = bm2.a(composer, 188111777, R.string.up, composer, false)
                        } else {
                            composer.W(188111312)
                            composer.p(false)
                            label = uptimeText
                        }
                        badge = xd1(dot, label)
                        composer.p(false)
                    } else if (isStarting) {
                        composer.W(188113732)
                        val dotColor = ci1.b
                        val dot = no(dotColor)
                        // An empty progressText falls back to the status_starting string, so this
                        // badge never shows a blank label.
                        val label = if (progressText.length == 0) ks1.w(R.string.status_starting, composer) else progressText
                        badge = xd1(dot, label)
                        composer.p(false)
                    } else {
                        composer.W(188117706)
                        val dotColor = ci1.c
                        val dot = no(dotColor)
                        val label = ks1.w(R.string.status_idle, composer)
                        badge = xd1(dot, label)
                        composer.p(false)
                    }
                    // badge.e holds the no value and badge.f the label, as built in each branch
                    // above, so both casts match.
                    val badgeColor = (badge.e as no).a
                    bt.h(badge.f as String, badgeColor, null, composer, 0)
                    composer.p(false)
                }
                val detail = info.g
                val detailStyle = fs.B(composer).k
                od2.b(detail, null, fs.x(composer).s, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, detailStyle, composer, 0, 0, 131066)
                composer.p(true)
                if (networkWorkaroundFailed) {
                    composer.W(350446442)
                    fk2.c(composer, v02.c(modifier, 12.0f))
                    val warning = ks1.w(R.string.avf_net_workaround_failed, composer)
                    val warningStyle = fs.B(composer).k
                    od2.b(warning, null, fs.x(composer).w, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, warningStyle, composer, 0, 0, 131066)
                } else {
                    composer.W(327791704)
                }
                composer.p(false)
                // The container block appears only when none of isRunning, isStarting and
                // isStopping is set.
                if (!isRunning && !isStarting && !isStopping) {
                    composer.W(350770299)
                    fk2.c(composer, v02.c(modifier, 12.0f))
                    fs.e(ks1.w(R.string.home_containers_created, composer), null, composer, 0)
                    var countText: String?
                    if (containerCount == null) {
                        composer.W(350943805)
                        composer.p(false)
                        countText = null
                    } else {
                        composer.W(350943806)
                        // A known count is formatted through home_containers_count with the count
                        // as its single argument. A null count leaves countText null, and the
                        // unknown string then replaces it.
                        countText = ks1.x(R.string.home_containers_count, arrayOf<Any?>(containerCount.toInt()), composer)
                        composer.p(false)
                    }
                    if (countText == null) {
                        countText = bm2.a(composer, 149870586, R.string.home_containers_unknown, composer, false)
                    } else {
                        composer.W(149867672)
                        composer.p(false)
                    }
                    val countStyle = fs.B(composer).b
                    od2.b(countText, null, fs.x(composer).a, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, countStyle, composer, 0, 0, 131066)
                } else {
                    composer.W(327791704)
                }
                composer.p(false)
                // Failure details appear only for a vm2 state, whose field a is the message; a
                // boot hint follows when showBootHelp is set.
                if (state is vm2) {
                    composer.W(351288402)
                    fk2.c(composer, v02.c(modifier, 12.0f))
                    fs.e(ks1.w(R.string.error_title, composer), null, composer, 0)
                    val message = state.a
                    val messageStyle = fs.B(composer).k
                    od2.b(message, null, fs.x(composer).w, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, messageStyle, composer, 0, 0, 131066)
                    if (showBootHelp) {
                        composer.W(351599580)
                        fk2.c(composer, v02.c(modifier, 12.0f))
                        // TRY_ONE_CORE picks the one-core hint and adds the one-core button. Any
                        // other value, including null, picks the switch hint. The switch and retry
                        // buttons appear in both cases.
                        val tryOneCore = tf.TRY_ONE_CORE
                        val hint = ks1.w(
                            if (bootHint == tryOneCore) R.string.avf_boot_failed_try_one_core
                            else R.string.avf_boot_failed_switch_qemu, composer
                        )
                        val hintStyle = fs.B(composer).k
                        od2.b(hint, null, fs.x(composer).s, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, hintStyle, composer, 0, 0, 131066)
                        fk2.c(composer, v02.c(modifier, 8.0f))
                        if (bootHint == tryOneCore) {
                            composer.W(352209846)
                            // onUseOneCore already sits at bits 4-6, so dirtyActions and 0x70
                            // passes it as is. The buttons below shift onSwitchQemu's bits 7-9
                            // down by 3 and onRetry's bits 10-12 down by 6; an unchanged
                            // onSwitchQemu, 128, becomes 16.
                            tt.g(ks1.w(R.string.avf_action_use_one_core, composer), onUseOneCore, null, false, composer, dirtyActions and 0x70, 12)
                            fk2.c(composer, v02.c(modifier, 8.0f))
                        } else {
                            composer.W(327791704)
                        }
                        composer.p(false)
                        val actionsPolicy = lq1.a(wd(8.0f, true, sd(0)), j3.o, composer, 0)
                        val actionsKey = java.lang.Long.hashCode(composer.T)
                        val actionsLocals = composer.l()
                        val actionsModifier = fs.H(composer, modifier)
                        composer.Z()
                        if (composer.S) {
                            composer.k(factory)
                        } else {
                            composer.j0()
                        }
                        dr1.O(composer, setPolicy, actionsPolicy)
                        dr1.O(composer, setLocals, actionsLocals)
                        dk1.v(actionsKey, composer, setKey, composer, setSlot)
                        dr1.O(composer, setModifier, actionsModifier)
                        tt.f(ks1.w(R.string.avf_action_switch_qemu, composer), onSwitchQemu, nq1.a(1.0f), false, composer, (dirtyActions shr 3) and 0x70, 8)
                        tt.f(ks1.w(R.string.avf_action_retry, composer), onRetry, nq1.a(1.0f), false, composer, (dirtyActions shr 6) and 0x70, 8)
                        composer.p(true)
                    } else {
                        composer.W(327791704)
                    }
                    composer.p(false)
                } else {
                    composer.W(327791704)
                }
                composer.p(false)
            } else {
                com.misatro.podroid.R()
            }
            val scope = composer.r()
            if (scope != null) {
                // wi0 replays the call with the caller's changed value, so both dirty words are
                // rebuilt on replay.
                scope.d = wi0(
                    isStarting, isRunning, isStopping, state, progressText, info, uptimeText, containerCount, showBootHelp,
                    bootHint, networkWorkaroundFailed, onUseOneCore, onSwitchQemu, onRetry, changed
                )
            }
        }

        // Passes items, the current Context and both callbacks into the ou0 content of a bs2.d
        // card built the same way as in ContentCard. The mask 0x93 with the value 146 tests bit 0
        // and the three slots.
        @JvmStatic
        fun ChecklistCard(items: List<*>, onItemClick: ef0, onDismiss: te0, composer: ms, changed: Int) {
            composer.X(-751594859)
            val dirty = changed or (if (composer.h(items)) 4 else 2) or (if (composer.h(onItemClick)) 32 else 16) or
                (if (composer.h(onDismiss)) 256 else 128)
            if (composer.O(dirty and 1, (dirty and 0x93) != 146)) {
                val context = composer.j(AndroidCompositionLocals_androidKt.b) as Context
                bs2.d(
                    p01.Z(v02.b(k21.a, 1.0f), 0.0f, 0.0f, 0.0f, 12.0f, 7), null,
                    ch2.t((composer.j(uo.a) as so).r, composer), null, null,
                    p01.c0(1877861511, ou0(items, context, onItemClick, onDismiss, 2), composer), composer, 196608, 26
                )
            } else {
                com.misatro.podroid.R()
            }
            val scope = composer.r()
            if (scope != null) {
                scope.d = w9(items, onItemClick, onDismiss, changed, 3)
            }
        }

        // Draws text over a modifier built from k21.a: ch2.w with a 4.0f iq1.a shape, ch2.r with
        // so.a, p01.K with onClick, then p01.X with 12.0f and 6.0f. The modifier slot, bits 7-9,
        // is forced to 0x180 instead of being tested. After a full pass the replay lambda receives
        // k21.a, and after a skipped pass it receives the caller's modifier.
        @JvmStatic
        fun ClickableLabel(text: String, onClick: te0, modifier: n21?, composer: ms, changed: Int) {
            composer.X(-1405302454)
            val dirtyText = changed or (if (composer.f(text)) 4 else 2)
            // onClick is tested with composer.h only when the caller left its slot bits 4-6 at 0.
            val dirty = (if ((changed and 0x30) == 0) dirtyText or (if (composer.h(onClick)) 32 else 16) else dirtyText) or 0x180
            val usedModifier: n21?
            if (composer.O(dirty and 1, (dirty and 0x93) != 146)) {
                val textStyle = (composer.j(rh2.a) as ph2).n
                val colors = uo.a
                val textColor = (composer.j(colors) as so).b
                val fontWeight = je0.l
                val shape = iq1.a(4.0f)
                val base = k21.a
                // (dirty and 0xe) hands text's slot, bits 1-3, straight to the first-argument slot
                // of od2.b.
                od2.b(
                    text,
                    p01.X(
                        p01.K(ch2.r(ch2.w(base, shape), (composer.j(colors) as so).a, ep0.L), false, null, bq1(0), onClick, 11),
                        12.0f, 6.0f
                    ),
                    textColor, 0L, fontWeight, null, 0L, null, 0L, 0, false, 0, 0, textStyle, composer,
                    (dirty and 0xe) or 0x180000, 0, 131000
                )
                usedModifier = base
            } else {
                com.misatro.podroid.R()
                usedModifier = modifier
            }
            val scope = composer.r()
            if (scope != null) {
                scope.d = c9(text, onClick, usedModifier, changed, 10)
            }
        }

        // Calls holder.b with key and the content lambda lq(index, provider, key); a holder that
        // is not a br1 fails the cast. The slots are provider 1-3, holder 4-6, index 7-9 (tested
        // with composer.d) and key 10-12, and the mask 0x493 compares them against 1170.
        @JvmStatic
        fun KeyedItem(provider: nu0, holder: Any?, index: Int, key: Any?, composer: ms, changed: Int) {
            composer.X(1439843069)
            val dirty = (if (composer.f(provider)) 4 else 2) or changed or (if (composer.f(holder)) 32 else 16) or
                (if (composer.d(index)) 256 else 128) or (if (composer.f(key)) 2048 else 1024)
            if (composer.O(dirty and 1, (dirty and 0x493) != 1170)) {
                (holder as br1).b(key, p01.c0(980966366, lq(index, provider, key), composer), composer, 48)
            } else {
                com.misatro.podroid.R()
            }
            val scope = composer.r()
            if (scope != null) {
                scope.d = c9(provider, holder, index, key, changed)
            }
        }

        // Matcher.find(pos) resets the matcher and searches from pos. It throws
        // IndexOutOfBoundsException when pos is negative or past the input length. A hit is
        // wrapped in k4 together with the matcher and sequence; a miss gives null.
        @JvmStatic
        fun findMatchFrom(matcher: Matcher, pos: Int, sequence: CharSequence): k4? {
            return if (matcher.find(pos)) {
                k4(matcher, sequence)
            } else null
        }

        /**
         * Collects the actions through [source] and runs each of them; failures are gathered
         * and rethrown after all have run, later ones suppressed into the first.
         */
        @JvmStatic
        suspend fun runCollected(items: List<*>, source: ky) {
            val collected = ArrayList<Any?>()
            // The w7 callback fills collected while source.a runs, and no action is executed until
            // source.a has returned.
            source.a(w7(items, collected, null, 5))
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
                        tt.l(first, e)
                    }
                }
            }
            if (failure != null) {
                throw failure
            }
        }

        // Creates the om0 once from the starting arguments and reuses it afterward. The rm0 update
        // is rebuilt only when composer.h reports a new spec, and it is passed to z5.i on every
        // pass. The effect c(13, transition, state) is rebuilt when transition changes and
        // registered by z5.d with state as its key.
        @JvmStatic
        fun rememberTransitionValue(transition: qm0, initialValue: Float, targetValue: Float, spec: nm0, composer: ms): om0 {
            var remembered = composer.L()
            val empty = gs.a
            if (remembered === empty) {
                remembered = om0(transition, initialValue, targetValue, spec)
                composer.g0(remembered)
            }
            val state = remembered as om0
            val specChanged = composer.h(spec)
            var update = composer.L()
            if (specChanged || update === empty) {
                update = rm0(initialValue, state, targetValue, spec)
                composer.g0(update)
            }
            z5.i(update as te0, composer)
            val transitionChanged = composer.h(transition)
            var effect = composer.L()
            if (transitionChanged || effect === empty) {
                effect = c(13, transition, state)
                composer.g0(effect)
            }
            z5.d(state, effect as ef0, composer)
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

        // Adds the b() test to isHiddenAndVisible: a pi1 with h false and d true passes both only
        // when b() is also false.
        @JvmStatic
        fun isVisibleAndNotHidden(pi: pi1): Boolean {
            return !pi.b() && !pi.h && pi.d
        }

        // Ignores b(); the result depends only on h and d, and is true for h false with d true.
        @JvmStatic
        fun isHiddenAndVisible(pi: pi1): Boolean {
            return !pi.h && pi.d
        }

        // Inverts the h and d tests of isVisibleAndNotHidden, and still requires b() to be false.
        @JvmStatic
        fun isSwitchedOff(pi: pi1): Boolean {
            return !pi.b() && pi.h && !pi.d
        }

        // Applies the same h and d tests as isSwitchedOff, without the b() condition.
        @JvmStatic
        fun isHiddenOnly(pi: pi1): Boolean {
            return pi.h && !pi.d
        }

        // Builds a new je1 on every call, from the shared cj2.a and the shared policy j3.V.
        @JvmStatic
        fun createUnitState(): r41 {
            val policy = j3.V
            return je1(cj2.a, policy)
        }

        // Every edge is inclusive. With a = 0, b = 0, c = 10 and d = 5, the points (10, 5) and (0,
        // 0) are inside while (10.1, 5) is not. A NaN coordinate fails every comparison and gives
        // false.
        @JvmStatic
        fun rectContainsPoint(rect: pn1, x: Float, y: Float): Boolean {
            return (x >= rect.a) && (x <= rect.c) && (y >= rect.b) && (y <= rect.d)
        }

        // From API 28 the handler comes from p20.a(looper). Earlier levels call the hidden
        // Handler(Looper, Callback, boolean) constructor by reflection, with a null callback and
        // true for its async flag. If that constructor cannot be found, accessed or instantiated,
        // a warning is logged and a plain Handler(looper) is returned.
        @JvmStatic
        fun createHandler(looper: Looper): Handler {
            return if (Build.VERSION.SDK_INT >= 28) {
                p20.a(looper)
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

        // Returns a new h41 built with true on every call.
        @JvmStatic
        fun createEnabled(): h41 {
            return h41(true)
        }

        // requireNonNull throws NullPointerException for a null context before k61 is built. Three
        // entries are then added in a fixed order, lr(registry), nr() and d20(), each to the
        // object read from registryOwner.s.
        @JvmStatic
        fun createWithDefaults(context: Context?): k61 {
            val instance = k61(Objects.requireNonNull<Context>(context))
            val registryOwner = instance.b
            val registry = registryOwner.s
            registry.a(lr(registry))
            val sameRegistry = registryOwner.s
            sameRegistry.a(nr())
            sameRegistry.a(d20())
            return instance
        }

        @JvmStatic
        fun valuesEqual(first: Long, second: Long): Boolean {
            return first == second
        }

        // maxWidth is Int.MAX_VALUE when ut.e(constraints) is false, or when softWrap is false and
        // overflow is none of 2, 4 and 5; otherwise it is ut.i(constraints). Because && binds
        // before ||, a false ut.e gives the unbounded width whatever softWrap is.
        @JvmStatic
        fun textConstraints(width: Float, overflow: Int, constraints: Long, softWrap: Boolean): Long {
            val maxWidth: Int
            if (!softWrap && overflow != 2 && overflow != 4 && overflow != 5 || !ut.e(constraints)) {
                maxWidth = Int.MAX_VALUE
            } else {
                maxWidth = ut.i(constraints)
            }
            // When ut.k(constraints) already equals maxWidth, that value is used directly.
            // Otherwise gs1.f(width) goes to fs.p with ut.k(constraints) and maxWidth as its other
            // two arguments. The 0 first and third arguments and ut.h(constraints) fourth complete
            // the packed result.
            return tt.u(
                0,
                if (ut.k(constraints) != maxWidth) fs.p(gs1.f(width), ut.k(constraints), maxWidth) else maxWidth,
                0,
                ut.h(constraints)
            )
        }
    }
}

/*
 * Runs one of three text-field clipboard actions, chosen by variant, on the
 * TextFieldSelectionManager it is given. Variant 0 passes non-empty selected text and its range to
 * the platform selection behaviors, as a task run in their coroutine context. Variant 1 cuts: it
 * removes the selection from the field and then copies that text to the clipboard. Any other
 * variant pastes the first clipboard item. It rebuilds SpanStyle runs stored in Annotation spans
 * as Base64-encoded Parcel data and splices the result over the current selection. Cut and paste
 * both end by hiding the handles and forcing an undo snapshot.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_PARAMETER_TYPE")

package unnamed

import android.os.Parcel
import android.text.Annotation
import android.text.Spanned
import android.util.Base64

import androidx.compose.foundation.text.HandleState
import androidx.compose.foundation.text.selection.TextFieldSelectionManager
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shadow
import androidx.compose.ui.platform.AndroidClipboard
import androidx.compose.ui.platform.ClipEntry
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextRange
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontSynthesis
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.getSelectedText
import androidx.compose.ui.text.input.getTextAfterSelection
import androidx.compose.ui.text.input.getTextBeforeSelection
import androidx.compose.ui.text.style.BaselineShift
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.style.TextGeometricTransform
import androidx.compose.ui.unit.TextUnit
import java.util.ArrayList
import kotlinx.coroutines.withContext
import unnamed.ClipboardPasteCoroutineLibraryTypes.DecodeHelper
import unnamed.ClipboardPasteCoroutineLibraryTypes.HandlerTask
import unnamed.ClipboardPasteCoroutineLibraryTypes.SelectedTextAction
import unnamed.ClipboardPasteCoroutineLibraryTypes.coroutineContext
import unnamed.ClipboardPasteCoroutineLibraryTypes.prepare

/**
 * Holds only the variant selector and the selection manager. Everything read and changed lives on
 * c, so each invocation works on the field's value at the time of the call.
 */
internal class ClipboardPasteCoroutine(
    private val variant: Int,
    private val c: TextFieldSelectionManager,
) {
    /**
     * The scope argument is not read. Each branch works only through side effects on c, its
     * clipboard or its handler, and returns early without changes when a precondition fails.
     */
    suspend operator fun invoke(scope: Any) {
        when (variant) {
            0 -> {
                // prepare runs before any lookup. The branch then quietly returns if there is no
                // selected text with a range, or no platform handler.
                c.prepare()
                val b = ClipboardPasteCoroutineLibraryTypes.selectedTextWithRange(c) ?: return
                val text = b.first as String
                val range = (b.second as TextRange).packedValue
                val handler = c.platformSelectionBehaviors ?: return
                // Nothing is handed off for an empty string or a collapsed range, so the task only
                // ever receives a real selection.
                if (text.isEmpty() || isCollapsed(range)) return
                val action = SelectedTextAction(range, null, handler, text)
                // The task runs in the handler's own coroutine context, and this call suspends
                // until it finishes.
                withContext(handler.coroutineContext, HandlerTask(handler, action, null, 8))
            }
            1 -> {
                // Cutting needs a non-empty selection in an editable field; otherwise the field
                // and the clipboard are left untouched.
                if (c.value.selection.collapsed || !c.editable) return
                // The selected text is captured before the field is updated, so the clipboard
                // later receives exactly the text that was removed.
                val f = c.value.getSelectedText()
                // Passing the full text length as the limit takes everything before and after the
                // selection, so joining the two drops exactly the selected span. Example: "hello"
                // with selection 1..3 gives "h" and "lo", joined into "hlo".
                val g = c.value.getTextBeforeSelection(c.value.text.length)
                val h = c.value.getTextAfterSelection(c.value.text.length)
                val b = AnnotatedString.Builder(g)
                b.append(h)
                val coroutineScope = b.toAnnotatedString()
                // The cursor collapses at the old selection start, which is offset 1 in the
                // example, right where the removed text began.
                val o = c.value.selection.start
                c.onValueChange.invoke(c.createTextFieldValue(coroutineScope, TextRange(o, o)))
                // Handles are hidden and an undo snapshot is forced after the new value is sent,
                // so the cut is recorded as its own undo step.
                c.setHandleState(HandleState.None)
                c.undoManager.forceNextSnapshot()
                // The clipboard is written after the field update, and only when a clipboard is
                // attached; without one, the text is still removed.
                val clipboard = c.clipboard
                if (clipboard != null) {
                    (clipboard as AndroidClipboard).setClipEntry(toClipEntry(f))
                }
            }
            else -> { val p = c.clipboard ?: return; val store = (p as AndroidClipboard).nativeClipboard.primaryClip; val entry = if (store != null) ClipEntry(store) else null; val content = entry ?: return; val item = content.clipData.getItemAt(0); val s = item?.text; val text = if (s == null) null else if (s !is Spanned) AnnotatedString(s.toString()) else {
                                // Only Spanned clip text can carry styles; plain text has already
                                // become an unstyled AnnotatedString. Each Annotation span with
                                // the key checked below holds one encoded SpanStyle for its own
                                // start..end range of the pasted text.
                                val styles = s.getSpans(0, s.length, Annotation::class.java)
                                val iterator = styles.iterator()

                                // Collects the decoded style runs. Annotation spans with any other
                                // key are skipped and add nothing.
                                val builder = ArrayList<AnnotatedString.Range<SpanStyle>>()
                                while (iterator.hasNext()) {
                                    val annotation = iterator.next()
                                    if (annotation.key == "androidx.compose.text.SpanStyle") {
                                        val start = s.getSpanStart(annotation)
                                        val end = s.getSpanEnd(annotation)


                                        // The annotation value is Base64 text. Its bytes are
                                        // unmarshalled into a fresh Parcel and read back as a
                                        // tagged stream.
                                        val value = annotation.value

                                        val jz1 = DecodeHelper()
                                        val parcel = Parcel.obtain()
                                        jz1.parcel = parcel
                                        // Base64.decode throws on malformed input, which ends the
                                        // whole paste instead of skipping this one span.
                                        val bytes = Base64.decode(value, Base64.DEFAULT)
                                        parcel.unmarshall(bytes, 0, bytes.size)
                                        parcel.setDataPosition(0) // rewind to read from the start
                                        val source = jz1.parcel
                                        // Every field starts unspecified or null, so a stream that
                                        // stops early still yields a SpanStyle holding just the
                                        // fields decoded so far.
                                        var color = Color.Unspecified
                                        var fontSize = TextUnit.Unspecified
                                        // background and letterSpacing copy the initial
                                        // unspecified values here, not any value decoded later.
                                        var background = color
                                        var letterSpacing = fontSize
                                        var weight: FontWeight? = null
                                        var slant: FontStyle? = null
                                        var synthesis: FontSynthesis? = null
                                        var featureSettings: String? = null
                                        var shift: BaselineShift? = null
                                        var transform: TextGeometricTransform? = null
                                        var decoration: TextDecoration? = null
                                        var shadow: Shadow? = null
                                        // each entry is a one-byte tag followed by its value
                                        loop@ while (source.dataAvail() > 1) {
                                            // The loop runs only while more than one byte remains,
                                            // so a lone trailing tag is ignored. Each case checks
                                            // its payload size first and stops all decoding if the
                                            // payload is short. An unknown tag consumes nothing
                                            // further, so the following byte is read as the next
                                            // tag.
                                            when (source.readByte().toInt()) {
                                                // Colors need 8 bytes. The same width is checked for
                                                // the background (tag 10) and at the front of a
                                                // shadow (tag 12).
                                                1 -> if (source.dataAvail() >= 8) color = jz1.decodeColor() else break@loop
                                                // Text units need 5 bytes; letter spacing (tag 7)
                                                // uses the same form.
                                                2 -> if (source.dataAvail() >= 5) fontSize = jz1.decodeTextUnit() else break@loop
                                                3 -> if (source.dataAvail() >= 4) weight = FontWeight(source.readInt()) else break@loop
                                                4 -> if (source.dataAvail() >= 1) {
                                                    val flag = source.readByte()
                                                    // Only flag 1 gives FontStyle 1; any other byte
                                                    // gives 0.
                                                    slant = FontStyle(if (flag.toInt() == 1) 1 else 0)
                                                } else break@loop
                                                5 -> if (source.dataAvail() >= 1) {
                                                    val flag = source.readByte()
                                                    // The flag byte is remapped before FontSynthesis is
                                                    // built, and any flag outside 1 to 3 becomes 0.
                                                    synthesis = FontSynthesis(
                                                        when (flag.toInt()) {
                                                            1 -> 65535
                                                            3 -> 2
                                                            2 -> 1
                                                            else -> 0
                                                        }
                                                    )
                                                } else break@loop
                                                // Feature settings are a Parcel string, the only
                                                // payload read without a size check.
                                                6 -> featureSettings = source.readString()
                                                7 -> if (source.dataAvail() >= 5) letterSpacing = jz1.decodeTextUnit() else break@loop
                                                8 -> if (source.dataAvail() >= 4) shift = BaselineShift(source.readFloat()) else break@loop
                                                9 -> if (source.dataAvail() >= 8) {
                                                    val scaleX = source.readFloat()
                                                    val skewX = source.readFloat()
                                                    transform = TextGeometricTransform(scaleX, skewX)
                                                } else break@loop
                                                10 -> if (source.dataAvail() >= 8) background = jz1.decodeColor() else break@loop
                                                11 -> {
                                                    if (source.dataAvail() < 4) break@loop
                                                    // Bit 1 means underline and bit 2 means
                                                    // line-through. For example, bits 3 sets both, and
                                                    // their masks are OR-ed into one combined
                                                    // decoration; bits 0 gives None.
                                                    val bits = source.readInt()
                                                    val lineThrough = (bits and 2) != 0
                                                    val underline = (bits and 1) != 0
                                                    decoration = if (lineThrough && underline) {
                                                        val parts = listOf(TextDecoration.LineThrough, TextDecoration.Underline)
                                                        var mask = 0
                                                        for (index in 0 until parts.size) {
                                                            mask = parts[index].mask or mask
                                                        }
                                                        TextDecoration(mask)
                                                    } else if (lineThrough) {
                                                        TextDecoration.LineThrough
                                                    } else if (underline) {
                                                        TextDecoration.Underline
                                                    } else {
                                                        TextDecoration.None
                                                    }
                                                }
                                                // A shadow needs 20 bytes: an 8-byte color, then x,
                                                // y and blur radius as three 4-byte floats.
                                                12 -> if (source.dataAvail() >= 20) {
                                                    val shadowColor = jz1.decodeColor()
                                                    val x = source.readFloat()
                                                    val y = source.readFloat()
                                                    // Offset takes a packed Long, so the raw float bits
                                                    // of x fill the high 32 bits and y fills the low 32.
                                                    // Masking y keeps its sign-extended bits from
                                                    // overwriting x.
                                                    val offset = (x.toRawBits().toLong() shl 32) or (y.toRawBits().toLong() and 0xffffffffL)
                                                    val blur = source.readFloat()
                                                    shadow = Shadow(shadowColor, Offset(offset), blur)
                                                } else break@loop
                                                else -> {}
                                            }
                                        }

                                        // A run is added for every matching annotation, even one
                                        // whose stream held no valid tags; in that case its
                                        // SpanStyle is all defaults.
                                        builder.add(
                                            AnnotatedString.Range(SpanStyle(color, fontSize, weight, slant, synthesis, null, featureSettings, letterSpacing, shift, transform, null, background, decoration, shadow), start, end)
                                        )


                                    }
                                }

                                val list = builder



                                // An empty run list is passed as null, so a Spanned clip with no
                                // matching annotations becomes plain text. The pasted text then
                                // replaces the selection, and the cursor lands at selection start
                                // plus pasted length. Example: pasting "XY" over 1..3 in "hello"
                                // gives "hXYlo" with the cursor at 3. A null clip or a read-only
                                // field leaves the field unchanged.
                                AnnotatedString(when {
                                    list.isEmpty() -> null
                                    else -> list
                                }, s.toString())
                            }; if (text == null || !c.editable) return; val before = c.value.getTextBeforeSelection(c.value.text.length); val joined = AnnotatedString.Builder(before); joined.append(text); val coroutineScope = joined.toAnnotatedString(); val after = c.value.getTextAfterSelection(c.value.text.length); val merged = AnnotatedString.Builder(coroutineScope); merged.append(after); val coroutineScope2 = merged.toAnnotatedString(); val o = c.value.selection.start; val cursor = text.text.length + o; c.onValueChange.invoke(c.createTextFieldValue(coroutineScope2, TextRange(cursor, cursor))); c.setHandleState(HandleState.None); c.undoManager.forceNextSnapshot() }
        }
    }
}

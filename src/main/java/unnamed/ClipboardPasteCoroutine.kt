package unnamed

import android.os.Parcel
import android.text.Annotation
import android.text.Spanned
import android.util.Base64

import java.util.ArrayList

internal class ClipboardPasteCoroutine(
    private val variant: Int,
    private val c: EditSelectionManager,
) {
    suspend operator fun invoke(scope: Any) {
        when (variant) {
            0 -> {
                c.prepare()
                val b = EditSelectionManager.selectedTextWithRange(c) ?: return
                val text = b.first as String
                val range = (b.second as PackedRange).packed
                val handler = c.textHandler ?: return
                // Nothing happens for empty text or a collapsed selection.
                if (text.isEmpty() || PackedRange.isCollapsed(range)) return
                val action = SelectedTextAction(range, null, handler, text)
                ContextRunner.runWith(handler.context, HandlerTask(handler, action, null, 8))
            }
            1 -> {
                // Cut needs a non-empty selection and an editable field.
                if (PackedRange.isCollapsed(c.currentValue().selection) || !c.isEditable()) return
                val f = TextValueParts.selectedText(c.currentValue())
                val g = TextValueParts.textBefore(c.currentValue(), c.currentValue().annotated.text.length)
                val h = TextValueParts.textAfter(c.currentValue(), c.currentValue().annotated.text.length)
                val b = StyledTextBuilder(g)
                b.append(h)
                // The new text joins the parts before and after the selection, leaving out the
                // selected text f, which goes to the clipboard.
                val coroutineScope = b.build()
                val o = PackedRange.start(c.currentValue().selection)
                // The cursor collapses at the start of the removed selection.
                c.onValueChange.invoke(EditSelectionManager.buildValue(coroutineScope, RangeFactory.of(o, o)))
                c.setHandleState(SelectionHandleMode.None)
                c.undoManager.forceNextSnapshot = true
                val clipboard = c.clipboard
                if (clipboard != null) {
                    (clipboard as PlatformClipboard).setEntry(ClipEntries.fromText(f))
                }
            }
            else -> { val p = c.clipboard ?: return; val store = (p as PlatformClipboard).manager.platform.primaryClip; val entry = if (store != null) ClipContent(store) else null; val content = entry ?: return; val item = content.clipData.getItemAt(0); val s = item?.text; val text = if (s == null) null else if (s !is Spanned) StyledText(s.toString()) else {
                                val styles = s.getSpans(0, s.length, Annotation::class.java)
                                val iterator = styles.iterator()

                                val builder = ArrayList<StyledRange>()
                                while (iterator.hasNext()) {
                                    val annotation = iterator.next()
                                    // Only annotations with this key are decoded into styles. All
                                    // other annotations are ignored.
                                    if (annotation.key == "androidx.compose.text.SpanStyle") {
                                        val start = s.getSpanStart(annotation)
                                        val end = s.getSpanEnd(annotation)


                                        val value = annotation.value

                                        val jz1 = ParcelDecoder()
                                        val parcel = Parcel.obtain()
                                        jz1.parcel = parcel
                                        // The annotation value is Base64 of raw parcel bytes. The
                                        // data position is reset after unmarshall so reading
                                        // starts at the first tag.
                                        val bytes = Base64.decode(value, Base64.DEFAULT)
                                        parcel.unmarshall(bytes, 0, bytes.size)
                                        parcel.setDataPosition(0) // rewind to read from the start
                                        val source = jz1.parcel
                                        var color = ColorValues.UNSPECIFIED
                                        var fontSize = UnitValues.UNSPECIFIED
                                        // Background and letter spacing start from the same
                                        // unspecified values as color and font size, so any tag
                                        // that is absent stays unspecified.
                                        var background = color
                                        var letterSpacing = fontSize
                                        var weight: WeightSpec? = null
                                        var slant: SlantSpec? = null
                                        var synthesis: SynthesisSpec? = null
                                        var featureSettings: String? = null
                                        var shift: ShiftSpec? = null
                                        var transform: GeometricTransform? = null
                                        var decoration: Decoration? = null
                                        var shadow: ShadowSpec? = null
                                        // each entry is a one-byte tag followed by its value
                                        loop@ while (source.dataAvail() > 1) {
                                            when (source.readByte().toInt()) {
                                                1 -> if (source.dataAvail() >= 8) color = jz1.readColorBits() else break@loop
                                                2 -> if (source.dataAvail() >= 5) fontSize = jz1.readUnitValue() else break@loop
                                                3 -> if (source.dataAvail() >= 4) weight = WeightSpec(source.readInt()) else break@loop
                                                4 -> if (source.dataAvail() >= 1) {
                                                    val flag = source.readByte()
                                                    // Only flag 1 sets slant 1. Any other byte gives 0.
                                                    slant = SlantSpec(if (flag.toInt() == 1) 1 else 0)
                                                } else break@loop
                                                5 -> if (source.dataAvail() >= 1) {
                                                    val flag = source.readByte()
                                                    // Flag 1 maps to 65535, 3 to 2, 2 to 1, and anything
                                                    // else to 0.
                                                    synthesis = SynthesisSpec(
                                                        when (flag.toInt()) {
                                                            1 -> 65535
                                                            3 -> 2
                                                            2 -> 1
                                                            else -> 0
                                                        }
                                                    )
                                                } else break@loop
                                                // The string is read with no remaining-byte check,
                                                // unlike the other tags.
                                                6 -> featureSettings = source.readString()
                                                7 -> if (source.dataAvail() >= 5) letterSpacing = jz1.readUnitValue() else break@loop
                                                8 -> if (source.dataAvail() >= 4) shift = ShiftSpec(source.readFloat()) else break@loop
                                                9 -> if (source.dataAvail() >= 8) {
                                                    val scaleX = source.readFloat()
                                                    val skewX = source.readFloat()
                                                    transform = GeometricTransform(scaleX, skewX)
                                                } else break@loop
                                                10 -> if (source.dataAvail() >= 8) background = jz1.readColorBits() else break@loop
                                                11 -> {
                                                    if (source.dataAvail() < 4) break@loop
                                                    val bits = source.readInt()
                                                    // Bit 0 means underline and bit 1 means
                                                    // line-through. For example, bits 3 sets both, and
                                                    // their masks are ORed into one Decoration.
                                                    val lineThrough = (bits and 2) != 0
                                                    val underline = (bits and 1) != 0
                                                    decoration = if (lineThrough && underline) {
                                                        val parts = listOf(Decoration.LINE_THROUGH, Decoration.UNDERLINE)
                                                        var mask = 0
                                                        for (index in 0 until parts.size) {
                                                            mask = parts[index].mask or mask
                                                        }
                                                        Decoration(mask)
                                                    } else if (lineThrough) {
                                                        Decoration.LINE_THROUGH
                                                    } else if (underline) {
                                                        Decoration.UNDERLINE
                                                    } else {
                                                        Decoration.NONE
                                                    }
                                                }
                                                12 -> if (source.dataAvail() >= 20) {
                                                    val shadowColor = jz1.readColorBits()
                                                    val x = source.readFloat()
                                                    val y = source.readFloat()
                                                    // x goes in the high 32 bits and y in the low 32. y
                                                    // is masked because a negative Int would otherwise
                                                    // sign-extend over x's bits.
                                                    val offset = (x.toRawBits().toLong() shl 32) or (y.toRawBits().toLong() and 0xffffffffL)
                                                    val blur = source.readFloat()
                                                    shadow = ShadowSpec(blur, shadowColor, offset)
                                                } else break@loop
                                                else -> {}
                                            }
                                        }

                                        builder.add(
                                            StyledRange(start, end, TextStyleSpan(color, fontSize, weight, slant, synthesis, null, featureSettings, letterSpacing, shift, transform, null, background, decoration, shadow))
                                        )


                                    }
                                }

                                val list = builder



                                // When no styled ranges were found, the styles are passed as null
                                // rather than an empty list.
                                StyledText(when {
                                    list.isEmpty() -> null
                                    else -> list
                                }, s.toString())
                            }; if (text == null || !c.isEditable()) return; val before = TextValueParts.textBefore(c.currentValue(), c.currentValue().annotated.text.length); val joined = StyledTextBuilder(before); joined.append(text); val coroutineScope = joined.build(); val after = TextValueParts.textAfter(c.currentValue(), c.currentValue().annotated.text.length); val merged = StyledTextBuilder(coroutineScope); merged.append(after); val coroutineScope2 = merged.build(); val o = PackedRange.start(c.currentValue().selection); val cursor = text.text.length + o; c.onValueChange.invoke(EditSelectionManager.buildValue(coroutineScope2, RangeFactory.of(cursor, cursor))); c.setHandleState(SelectionHandleMode.None); c.undoManager.forceNextSnapshot = true }
        }
    }
}

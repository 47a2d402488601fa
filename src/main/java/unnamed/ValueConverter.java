/*
 * Performs one conversion picked by the kind fixed at construction. It converts between
 * single-float wrappers, between packed 64-bit pairs and Vector2, and between edge quads. It also
 * sums a process's CPU ticks from /proc, tests a string prefix and reads entry fields. Each call
 * casts obj to the type its kind expects, so a mismatched input throws ClassCastException.
 */
package unnamed;

import android.util.Pair;

import androidx.compose.animation.core.AnimationVector1D;
import androidx.compose.animation.core.AnimationVector2D;
import androidx.compose.animation.core.AnimationVector4D;
import androidx.compose.ui.geometry.Offset;
import androidx.compose.ui.geometry.Rect;
import androidx.compose.ui.geometry.Size;
import androidx.compose.ui.unit.Dp;
import androidx.compose.ui.unit.DpOffset;
import androidx.compose.ui.unit.IntOffset;
import androidx.compose.ui.unit.IntSize;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import kotlin.collections.CollectionsKt;
import kotlin.io.FilesKt;
import kotlin.jvm.functions.Function1;
import kotlin.text.Charsets;
import kotlin.text.StringsKt;

public final class ValueConverter implements Function1 {
    public final int kind;

    public ValueConverter(int i) {
        this.kind = i;
    }

    @Override
    public final Object invoke(Object obj) {
        int i = this.kind;
        // Shared zero default: case 12 uses it as the clamped y, and case 16 uses it as the start
        // offset of the next field.
        int i2 = 0;
        switch (i) {
            case 0:
                // The int cast truncates toward zero: 2.7 gives 2 and -2.7 gives -2.
                return Integer.valueOf((int) ((AnimationVector1D) obj).getValue());
            case 1:
                Dp floatValue = (Dp) obj;
                return new AnimationVector1D(floatValue.getValue());
            case 2:
                float f = ((AnimationVector1D) obj).getValue();
                return FoundationCalls.Dp(f);
            case 3:
                Offset offset = (Offset) obj;
                // Packed layouts keep x in the high 32 bits and y in the low 32 bits as raw float
                // bits; the shift by 32 and the mask pull them apart.
                return new AnimationVector2D(Float.intBitsToFloat((int) (offset.getPackedValue() >> 32)), Float.intBitsToFloat((int) (offset.getPackedValue() & 4294967295L)));
            case 4:
                AnimationVector2D pair = (AnimationVector2D) obj;
                float f2 = pair.getV1();
                float f3 = pair.getV2();
                long floatToRawIntBits = Float.floatToRawIntBits(f2);
                // The low half is masked so that when y's bits are negative, sign extension does
                // not overwrite x in the high half.
                return ValueConverterLibraryTypes.box(Offset.class, Float.floatToRawIntBits(f3) & 4294967295L | (floatToRawIntBits << 32));
            case 5:
                Size size = (Size) obj;
                return new AnimationVector2D(Float.intBitsToFloat((int) (size.getPackedValue() >> 32)), Float.intBitsToFloat((int) (size.getPackedValue() & 4294967295L)));
            case 6:
                AnimationVector2D pair2 = (AnimationVector2D) obj;
                float f4 = pair2.getV1();
                float f5 = pair2.getV2();
                long floatToRawIntBits2 = Float.floatToRawIntBits(f4);
                return ValueConverterLibraryTypes.box(Size.class, Float.floatToRawIntBits(f5) & 4294967295L | (floatToRawIntBits2 << 32));
            case 7:
                DpOffset float2 = (DpOffset) obj;
                return new AnimationVector2D(Float.intBitsToFloat((int) (float2.getPackedValue() >> 32)), Float.intBitsToFloat((int) (float2.getPackedValue() & 4294967295L)));
            case 8:
                AnimationVector2D pair3 = (AnimationVector2D) obj;
                float f6 = pair3.getV1();
                float f7 = pair3.getV2();
                long floatToRawIntBits3 = Float.floatToRawIntBits(f6);
                return ValueConverterLibraryTypes.box(DpOffset.class, Float.floatToRawIntBits(f7) & 4294967295L | (floatToRawIntBits3 << 32));
            case 9:
                IntOffset intOffset = (IntOffset) obj;
                return new AnimationVector2D((int) (intOffset.getPackedValue() >> 32), (int) (intOffset.getPackedValue() & 4294967295L));
            case 10:
                AnimationVector2D pair4 = (AnimationVector2D) obj;
                float f8 = pair4.getV1();
                float f9 = pair4.getV2();
                int round = Math.round(f8);
                // Math.round rounds half up, so 1.5 becomes 2 and -1.5 becomes -1, before both are
                // stored as ints.
                return ValueConverterLibraryTypes.box(IntOffset.class, ((long) round << 32) | (Math.round(f9) & 4294967295L));
            case 11:
                IntSize intSize = (IntSize) obj;
                return new AnimationVector2D((int) (intSize.getPackedValue() >> 32), (int) (intSize.getPackedValue() & 4294967295L));
            case 12:
                AnimationVector2D pair5 = (AnimationVector2D) obj;
                float f10 = pair5.getV1();
                float f11 = pair5.getV2();
                int round2 = Math.round(f10);
                // Negative sizes are clamped to zero: (-3.2, 4.6) rounds to (-3, 5) and is stored
                // as (0, 5).
                int i3 = round2 < 0 ? 0 : round2;
                int round3 = Math.round(f11);
                if (round3 >= 0) {
                    i2 = round3;
                }
                return ValueConverterLibraryTypes.box(IntSize.class, ((long) i3 << 32) | (i2 & 4294967295L));
            case 13:
                Rect placeable2 = (Rect) obj;
                return new AnimationVector4D(placeable2.getLeft(), placeable2.getTop(), placeable2.getRight(), placeable2.getBottom());
            case 14:
                AnimationVector4D quad = (AnimationVector4D) obj;
                return new Rect(quad.getV1(), quad.getV2(), quad.getV3(), quad.getV4());
            case 15:
                return Float.valueOf(((AnimationVector1D) obj).getValue());
            case 16:
                // Unboxed before the try, so a non-Integer input fails the cast and throws instead
                // of yielding null.
                int intValue = (Integer) obj;
                try {
                    // Any failure reading or parsing the file, including a missing process, lands
                    // in the catch and yields null.
                    String stat = FilesKt.readText(new File("/proc/" + intValue + "/stat"), Charsets.UTF_8);
                    // Fields after the ") " that closes the command name; 11 and 12 are utime and stime
                    String fields = StringsKt.substringAfter(stat, ") ", stat);
                    Pattern pattern = Pattern.compile("\\s+");
                    Matcher matcher = pattern.matcher(fields);
                    List split;
                    // The split is done by hand; when there is no whitespace at all, the whole
                    // remainder becomes a single field.
                    if (!matcher.find()) {
                        split = CollectionsKt.listOf(fields.toString());
                    } else {
                        ArrayList parts = new ArrayList(10);
                        do {
                            parts.add(fields.subSequence(i2, matcher.start()).toString());
                            i2 = matcher.end();
                        } while (matcher.find());
                        parts.add(fields.subSequence(i2, fields.length()).toString());
                        split = parts;
                    }
                    // With fewer than 13 fields the line is treated as unreadable and null is
                    // returned.
                    if (split.size() >= 13) {
                        return Long.valueOf(Long.parseLong((String) split.get(11)) + Long.parseLong((String) split.get(12)));
                    }
                    return null;
                } catch (Exception unused) {
                    return null;
                }
            case 17:
                int intValue2 = (Integer) obj;
                File proc = new File("/proc");
                // A null for the process itself means no total at all, while children that fail
                // only contribute 0.
                Long cpuTime = AppUtils.readCpuTicks(intValue2, proc);
                if (cpuTime == null) {
                    return null;
                }
                long longValue = cpuTime.longValue();
                ArrayList pids = WindowBoundsProvider.collectDescendantPids(intValue2, proc);
                ArrayList arrayList = new ArrayList();
                Iterator it = pids.iterator();
                while (it.hasNext()) {
                    Object next = it.next();
                    // The process's own pid is filtered out of the collected list so its ticks are
                    // not counted twice.
                    if (((Number) next).intValue() != intValue2) {
                        arrayList.add(next);
                    }
                }
                Iterator it2 = arrayList.iterator();
                long childTotal = 0;
                while (it2.hasNext()) {
                    Long childTime = AppUtils.readCpuTicks(((Number) it2.next()).intValue(), proc);
                    childTotal += childTime != null ? childTime.longValue() : 0L;
                }
                return Long.valueOf(longValue + childTotal);
            case 18:
                String str = (String) obj;
                // getClass forces a NullPointerException on a null input instead of returning
                // false.
                str.getClass();
                return Boolean.valueOf(str.startsWith("RESIZE "));
            case 19:
                return ((Pair) obj).first;
            case 20:
                return ((Pair) obj).second;
            default:
                Object entry = (Object) obj;
                // Returns the entry unchanged after the same null check.
                entry.getClass();
                return entry;
        }
    }
}

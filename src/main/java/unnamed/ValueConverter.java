/*
 * Performs one conversion picked by the kind fixed at construction. It converts between
 * single-float wrappers, between packed 64-bit pairs and Vector2, and between edge quads. It also
 * sums a process's CPU ticks from /proc, tests a string prefix and reads entry fields. Each call
 * casts obj to the type its kind expects, so a mismatched input throws ClassCastException.
 */
package unnamed;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class ValueConverter implements Callback {
    public final int kind;

    public ValueConverter(int i) {
        this.kind = i;
    }

    @Override
    public final Object convert(Object obj) {
        int i = this.kind;
        // Shared zero default: case 12 uses it as the clamped y, and case 16 uses it as the start
        // offset of the next field.
        int i2 = 0;
        switch (i) {
            case 0:
                // The int cast truncates toward zero: 2.7 gives 2 and -2.7 gives -2.
                return Integer.valueOf((int) ((Vector1) obj).value);
            case 1:
                FloatValue floatValue = (FloatValue) obj;
                return new Vector1(floatValue.value);
            case 2:
                float f = ((Vector1) obj).value;
                return new FloatValue(f);
            case 3:
                PackedOffset offset = (PackedOffset) obj;
                // Packed layouts keep x in the high 32 bits and y in the low 32 bits as raw float
                // bits; the shift by 32 and the mask pull them apart.
                return new Vector2(Float.intBitsToFloat((int) (offset.packed >> 32)), Float.intBitsToFloat((int) (offset.packed & 4294967295L)));
            case 4:
                Vector2 pair = (Vector2) obj;
                float f2 = pair.x;
                float f3 = pair.y;
                long floatToRawIntBits = Float.floatToRawIntBits(f2);
                // The low half is masked so that when y's bits are negative, sign extension does
                // not overwrite x in the high half.
                return new PackedOffset(Float.floatToRawIntBits(f3) & 4294967295L | (floatToRawIntBits << 32));
            case 5:
                PackedSize size = (PackedSize) obj;
                return new Vector2(Float.intBitsToFloat((int) (size.packed >> 32)), Float.intBitsToFloat((int) (size.packed & 4294967295L)));
            case 6:
                Vector2 pair2 = (Vector2) obj;
                float f4 = pair2.x;
                float f5 = pair2.y;
                long floatToRawIntBits2 = Float.floatToRawIntBits(f4);
                return new PackedSize(Float.floatToRawIntBits(f5) & 4294967295L | (floatToRawIntBits2 << 32));
            case 7:
                Float2 float2 = (Float2) obj;
                return new Vector2(Float.intBitsToFloat((int) (float2.packed >> 32)), Float.intBitsToFloat((int) (float2.packed & 4294967295L)));
            case 8:
                Vector2 pair3 = (Vector2) obj;
                float f6 = pair3.x;
                float f7 = pair3.y;
                long floatToRawIntBits3 = Float.floatToRawIntBits(f6);
                return new Float2(Float.floatToRawIntBits(f7) & 4294967295L | (floatToRawIntBits3 << 32));
            case 9:
                PackedIntOffset intOffset = (PackedIntOffset) obj;
                return new Vector2((int) (intOffset.packed >> 32), (int) (intOffset.packed & 4294967295L));
            case 10:
                Vector2 pair4 = (Vector2) obj;
                float f8 = pair4.x;
                float f9 = pair4.y;
                int round = Math.round(f8);
                // Math.round rounds half up, so 1.5 becomes 2 and -1.5 becomes -1, before both are
                // stored as ints.
                return new PackedIntOffset(((long) round << 32) | (Math.round(f9) & 4294967295L));
            case 11:
                ko0 intSize = (ko0) obj;
                return new Vector2((int) (intSize.packed >> 32), (int) (intSize.packed & 4294967295L));
            case 12:
                Vector2 pair5 = (Vector2) obj;
                float f10 = pair5.x;
                float f11 = pair5.y;
                int round2 = Math.round(f10);
                // Negative sizes are clamped to zero: (-3.2, 4.6) rounds to (-3, 5) and is stored
                // as (0, 5).
                int i3 = round2 < 0 ? 0 : round2;
                int round3 = Math.round(f11);
                if (round3 >= 0) {
                    i2 = round3;
                }
                return new ko0(((long) i3 << 32) | (i2 & 4294967295L));
            case 13:
                Placeable2 placeable2 = (Placeable2) obj;
                return new Vector4(placeable2.left, placeable2.top, placeable2.right, placeable2.bottom);
            case 14:
                Vector4 quad = (Vector4) obj;
                return new Placeable2(quad.first, quad.second, quad.third, quad.fourth);
            case 15:
                return Float.valueOf(((Vector1) obj).value);
            case 16:
                // Unboxed before the try, so a non-Integer input fails the cast and throws instead
                // of yielding null.
                int intValue = (Integer) obj;
                try {
                    // Any failure reading or parsing the file, including a missing process, lands
                    // in the catch and yields null.
                    String stat = RangeUtil.readText(new File("/proc/" + intValue + "/stat"));
                    // Fields after the ") " that closes the command name; 11 and 12 are utime and stime
                    String fields = StringHelpers.substringAfter(stat, ") ", stat);
                    Pattern pattern = Pattern.compile("\\s+");
                    Matcher matcher = pattern.matcher(fields);
                    List split;
                    // The split is done by hand; when there is no whitespace at all, the whole
                    // remainder becomes a single field.
                    if (!matcher.find()) {
                        split = ListHelpers.listOf(fields.toString());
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
                Long cpuTime = StateFactory.readCpuTicks(intValue2, proc);
                if (cpuTime == null) {
                    return null;
                }
                long longValue = cpuTime.longValue();
                ArrayList pids = FileStats.collectPids(intValue2, proc);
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
                    Long childTime = StateFactory.readCpuTicks(((Number) it2.next()).intValue(), proc);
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
                return ((EntryPair) obj).primary;
            case 20:
                return ((EntryPair) obj).secondary;
            default:
                EntryValue entry = (EntryValue) obj;
                // Returns the entry unchanged after the same null check.
                entry.getClass();
                return entry;
        }
    }
}

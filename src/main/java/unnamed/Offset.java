/*
 * Wraps two floats packed into one long, x in the upper 32 bits and y in the lower 32. The static
 * helpers work on raw packed values, so arithmetic needs no Offset objects. equals and hashCode
 * compare the raw bits, so two floats with different bit patterns make unequal offsets even when
 * they compare as equal numbers.
 */
package unnamed;

public final class Offset {
    public final long packedValue;

    public static String toOffsetString(long packed) {
        // One bit pattern, tested after masking, prints as Offset.Unspecified; every other value
        // prints both coordinates through toStringAsFixed.
        if ((packed & 9223372034707292159L) != 9205357640488583168L) {
            return "Offset(" + StringFormatter.toStringAsFixed(Float.intBitsToFloat((int) (packed >> 32))) + ", " + StringFormatter.toStringAsFixed(Float.intBitsToFloat((int) (packed & 4294967295L))) + ')';
        }
        return "Offset.Unspecified";
    }

    /**
     * Keeps x when bit 1 of types is set and uses 0 otherwise; keeps y when bit 2 is set and uses
     * defaultY otherwise. Example: types 1 gives (x, defaultY).
     */
    public static long pack(long packed, float defaultY, int types) {
        float x = (types & 1) != 0 ? Float.intBitsToFloat((int) (packed >> 32)) : 0.0f;
        float y = (types & 2) != 0 ? Float.intBitsToFloat((int) (packed & 4294967295L)) : defaultY;
        return (long) Float.floatToRawIntBits(x) << 32 | Float.floatToRawIntBits(y) & 4294967295L;
    }
    
    public static final boolean equalsPacked(long j, long j2) {
        return j == j2;
    }

    public static final float getDistance(long j) {
        // Euclidean length from the origin. Example: (3, 4) gives 5.
        return (float) Math.sqrt((double) ((Float.intBitsToFloat((int) (j >> 32)) * Float.intBitsToFloat((int) (j >> 32))) + (Float.intBitsToFloat((int) (j & 4294967295L)) * Float.intBitsToFloat((int) (j & 4294967295L)))));
    }

    public static final long minus(long j, long j2) {
        // Subtracts each coordinate separately. Masking the y bits stops a negative y from filling
        // the x half with sign bits.
        return (Float.floatToRawIntBits(Float.intBitsToFloat((int) (j & 4294967295L)) - Float.intBitsToFloat((int) (j2 & 4294967295L))) & 4294967295L) | ((long) Float.floatToRawIntBits(Float.intBitsToFloat((int) (j >> 32)) - Float.intBitsToFloat((int) (j2 >> 32))) << 32);
    }

    public static final long plus(long j, long j2) {
        return (Float.floatToRawIntBits(Float.intBitsToFloat((int) (j & 4294967295L)) + Float.intBitsToFloat((int) (j2 & 4294967295L))) & 4294967295L) | ((long) Float.floatToRawIntBits(Float.intBitsToFloat((int) (j >> 32)) + Float.intBitsToFloat((int) (j2 >> 32))) << 32);
    }

    public static final long times(float f, long j) {
        // Scales both coordinates by f.
        return (Float.floatToRawIntBits(Float.intBitsToFloat((int) (j & 4294967295L)) * f) & 4294967295L) | ((long) Float.floatToRawIntBits(Float.intBitsToFloat((int) (j >> 32)) * f) << 32);
    }

    @Override // java.lang.Object
    public int hashCode() {
        return Long.hashCode(this.packedValue);
    }

    @Override // java.lang.Object
    public boolean equals(Object obj) {
        if (!(obj instanceof Offset)) {
            return false;
        }
        return equalsPacked(this.packedValue, ((Offset) obj).packedValue);
    }

    @Override // java.lang.Object
    public String toString() {
        return toOffsetString(this.packedValue);
    }

    public Offset(long j) {
        this.packedValue = j;
    }
}

/*
 * Ten shared two-argument callbacks differ only in kind, and e picks a body by that value. Kinds 0
 * to 7 take a composer and a change-flag int. They call O on the composer with bits taken from the
 * flags. When O returns true they emit content, or emit nothing for kinds 2 to 6, and when it
 * returns false they call R. Kind 8 builds a bx0 from the composer's current context inside a W/p
 * group. Every other kind converts a packed long value. Kind is the only state, so the static
 * instances can be shared freely.
 */
package unnamed;

import java.util.WeakHashMap;

public final class LambdaBlocks implements if0 {
    public static final LambdaBlocks variantZero = new LambdaBlocks(0);
    public static final LambdaBlocks variantOne = new LambdaBlocks(1);
    public static final LambdaBlocks variantTwo = new LambdaBlocks(2);
    public static final LambdaBlocks variantThree = new LambdaBlocks(3);
    public static final LambdaBlocks variantFour = new LambdaBlocks(4);
    public static final LambdaBlocks variantFive = new LambdaBlocks(5);
    public static final LambdaBlocks variantSix = new LambdaBlocks(6);
    public static final LambdaBlocks variantSeven = new LambdaBlocks(7);
    public static final LambdaBlocks variantEight = new LambdaBlocks(8);
    public static final LambdaBlocks variantNine = new LambdaBlocks(9);

    /**
     * Selects the branch in e. Any value outside 0 to 8 takes the default conversion branch, so a
     * kind of 12 behaves exactly like variantNine.
     */
    public final int kind;

    public LambdaBlocks(final int kind) {
        this.kind = kind;
    }

    @Override
    public final Object e(final Object firstArg, final Object secondArg) {
        // Shared return value for the composer branches; kind 8 returns its bx0 and the default
        // branch returns a Boolean or Integer instead.
        cj2 u = cj2.a;
        switch (kind) {
            case 0: {
                ms composer = (ms) firstArg;
                int changedFlags = ((Number) secondArg).intValue();
                // Bit 0 becomes O's first argument, and the low two bits set the second: it is
                // false only when they equal 2. Example: flags 6 gives bit 0 = 0 and low bits 2,
                // so the call is O(0, false); flags 3 gives O(1, true).
                int effectiveChangeBits = changedFlags & 1;
                int tracerBits = changedFlags & 3;
                boolean shouldSkip = !composer.O(effectiveChangeBits, tracerBits != 2);
                if (!shouldSkip) {
                    float progress = 0.0f;
                    long gapSize = 0L;
                    int densityScale = 196608;
                    // Passes the same zero value for both float parameters, a zero long and a
                    // fixed int, with no extra objects; kind 1 makes the identical call.
                    pi.a.a(progress, progress, densityScale, gapSize, composer, null, null);
                } else {
                    composer.R();
                }
                return u;
            }
            case 1: {
                ms composer = (ms) firstArg;
                int changedFlags = ((Number) secondArg).intValue();
                int effectiveChangeBits = changedFlags & 1;
                int tracerBits = changedFlags & 3;
                final boolean shouldSkip = !composer.O(effectiveChangeBits, tracerBits != 2);
                if (!shouldSkip) {
                    float progress = 0.0f;
                    long gapSize = 0L;
                    int densityScale = 196608;
                    pi.a.a(progress, progress, densityScale, gapSize, composer, null, null);
                } else {
                    composer.R();
                }
                return u;
            }
            case 2: {
                ms composer = (ms) firstArg;
                int changedFlags = ((Number) secondArg).intValue();
                int effectiveChangeBits = changedFlags & 1;
                int tracerBits = changedFlags & 3;
                final boolean shouldSkip = !composer.O(effectiveChangeBits, tracerBits != 2);
                // Kinds 2 to 6 emit nothing when O returns true and only call R otherwise, so
                // these branches behave identically.
                if (shouldSkip) {
                    composer.R();
                }
                return u;
            }
            case 3: {
                ms composer = (ms) firstArg;
                int changedFlags = ((Number) secondArg).intValue();
                int effectiveChangeBits = changedFlags & 1;
                int tracerBits = changedFlags & 3;
                final boolean shouldSkip = !composer.O(effectiveChangeBits, tracerBits != 2);
                if (shouldSkip) {
                    composer.R();
                }
                return u;
            }
            case 4: {
                ms composer = (ms) firstArg;
                int changedFlags = ((Number) secondArg).intValue();
                int effectiveChangeBits = changedFlags & 1;
                int tracerBits = changedFlags & 3;
                final boolean shouldSkip = !composer.O(effectiveChangeBits, tracerBits != 2);
                if (shouldSkip) {
                    composer.R();
                }
                return u;
            }
            case 5: {
                ms composer = (ms) firstArg;
                int changedFlags = ((Number) secondArg).intValue();
                int effectiveChangeBits = changedFlags & 1;
                int tracerBits = changedFlags & 3;
                final boolean shouldSkip = !composer.O(effectiveChangeBits, tracerBits != 2);
                if (shouldSkip) {
                    composer.R();
                }
                return u;
            }
            case 6: {
                ms composer = (ms) firstArg;
                final int changedFlags = ((Number) secondArg).intValue();
                final int effectiveChangeBits = changedFlags & 1;
                final int tracerBits = changedFlags & 3;
                final boolean shouldSkip = !composer.O(effectiveChangeBits, tracerBits != 2);
                if (shouldSkip) {
                    composer.R();
                }
                return u;
            }
            case 7: {
                ms composer = (ms) firstArg;
                int changedFlags = ((Number) secondArg).intValue();
                int effectiveChangeBits = changedFlags & 1;
                int tracerBits = changedFlags & 3;
                final boolean shouldSkip = !composer.O(effectiveChangeBits, tracerBits != 2);
                if (!shouldSkip) {
                    // Kind 7 delegates to bt.g with null, zero values and the trailing arguments 0
                    // and 7 instead of pi.a.a.
                    bt.g(null, 0.0f, 0L, composer, 0, 7);
                } else {
                    composer.R();
                }
                return u;
            }
            case 8: {

                ms composer = (ms) firstArg;
                int ignored = ((Number) secondArg).intValue();
                // W opens a group keyed by this constant, and p(false) below closes it before the
                // result is returned, so the two calls stay paired on this path.
                composer.W(-511854661);
                pi resourceProvider = pi.a;
                WeakHashMap localMap = bp2.w;
                zi2 currentContext = hh1.r(composer).l;
                // Wraps the context read through hh1.r(composer).l together with the constant 48;
                // this branch returns the bx0 itself rather than u.
                bx0 result = new bx0(currentContext, 48);
                composer.p(false);
                return result;
            }
            default: {
                ar1 converterScope = (ar1) firstArg;
                // The second argument carries a packed long in field a. The value 16 counts as
                // unspecified and yields Boolean.FALSE; any other value goes through pq0.R and is
                // boxed, so callers receive either a Boolean or an Integer.
                long colorValueBits = ((no) secondArg).a;
                boolean isUnspecified = colorValueBits == 16L;
                return isUnspecified ? (Object) Boolean.FALSE : Integer.valueOf(pq0.R(colorValueBits));
            }
        }
    }
}

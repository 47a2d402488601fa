/*
 * Ten shared two-argument callbacks differ only in kind, and invoke picks a body by that value. Kinds 0
 * to 7 take a composer and a change-flag int. They call shouldExecute on the composer with bits taken from the
 * flags. When shouldExecute returns true they emit content, or emit nothing for kinds 2 to 6, and when it
 * returns false they call skipToGroupEnd. Kind 8 builds a WindowInsets from the composer's current context inside a startReplaceGroup/endReplaceGroup
 * group. Every other kind converts a packed long value. Kind is the only state, so the static
 * instances can be shared freely.
 */
package unnamed;

import androidx.compose.foundation.layout.WindowInsets;
import androidx.compose.foundation.layout.WindowInsetsHolder;
import androidx.compose.material3.BottomSheetDefaults;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.saveable.SaverScope;

import java.util.WeakHashMap;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class LambdaBlocks implements Function2 {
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
     * Selects the branch in invoke. Any value outside 0 to 8 takes the default conversion branch, so a
     * kind of 12 behaves exactly like variantNine.
     */
    public final int kind;

    public LambdaBlocks(final int kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke(final Object firstArg, final Object secondArg) {
        // Shared return value for the composer branches; kind 8 returns its WindowInsets and the default
        // branch returns a Boolean or Integer instead.
        Unit u = Unit.INSTANCE;
        switch (kind) {
            case 0: {
                Composer composer = (Composer) firstArg;
                int changedFlags = ((Number) secondArg).intValue();
                // Bit 0 becomes shouldExecute's second argument, and the low two bits set the first: it is
                // false only when they equal 2. Example: flags 6 gives bit 0 = 0 and low bits 2,
                // so the call is shouldExecute(false, 0); flags 3 gives shouldExecute(true, 1).
                int effectiveChangeBits = changedFlags & 1;
                int tracerBits = changedFlags & 3;
                boolean shouldSkip = !composer.shouldExecute(tracerBits != 2, effectiveChangeBits);
                if (!shouldSkip) {
                    float progress = 0.0f;
                    long gapSize = 0L;
                    int densityScale = 196608;
                    // Passes the same zero value for both float parameters, a zero long and a
                    // fixed int, with no extra objects; kind 1 makes the identical call.
                    Material3Calls.DragHandle(progress, progress, densityScale, gapSize, composer, null, null);
                } else {
                    composer.skipToGroupEnd();
                }
                return u;
            }
            case 1: {
                Composer composer = (Composer) firstArg;
                int changedFlags = ((Number) secondArg).intValue();
                int effectiveChangeBits = changedFlags & 1;
                int tracerBits = changedFlags & 3;
                final boolean shouldSkip = !composer.shouldExecute(tracerBits != 2, effectiveChangeBits);
                if (!shouldSkip) {
                    float progress = 0.0f;
                    long gapSize = 0L;
                    int densityScale = 196608;
                    Material3Calls.DragHandle(progress, progress, densityScale, gapSize, composer, null, null);
                } else {
                    composer.skipToGroupEnd();
                }
                return u;
            }
            case 2: {
                Composer composer = (Composer) firstArg;
                int changedFlags = ((Number) secondArg).intValue();
                int effectiveChangeBits = changedFlags & 1;
                int tracerBits = changedFlags & 3;
                final boolean shouldSkip = !composer.shouldExecute(tracerBits != 2, effectiveChangeBits);
                // Kinds 2 to 6 emit nothing when shouldExecute returns true and only call skipToGroupEnd otherwise, so
                // these branches behave identically.
                if (shouldSkip) {
                    composer.skipToGroupEnd();
                }
                return u;
            }
            case 3: {
                Composer composer = (Composer) firstArg;
                int changedFlags = ((Number) secondArg).intValue();
                int effectiveChangeBits = changedFlags & 1;
                int tracerBits = changedFlags & 3;
                final boolean shouldSkip = !composer.shouldExecute(tracerBits != 2, effectiveChangeBits);
                if (shouldSkip) {
                    composer.skipToGroupEnd();
                }
                return u;
            }
            case 4: {
                Composer composer = (Composer) firstArg;
                int changedFlags = ((Number) secondArg).intValue();
                int effectiveChangeBits = changedFlags & 1;
                int tracerBits = changedFlags & 3;
                final boolean shouldSkip = !composer.shouldExecute(tracerBits != 2, effectiveChangeBits);
                if (shouldSkip) {
                    composer.skipToGroupEnd();
                }
                return u;
            }
            case 5: {
                Composer composer = (Composer) firstArg;
                int changedFlags = ((Number) secondArg).intValue();
                int effectiveChangeBits = changedFlags & 1;
                int tracerBits = changedFlags & 3;
                final boolean shouldSkip = !composer.shouldExecute(tracerBits != 2, effectiveChangeBits);
                if (shouldSkip) {
                    composer.skipToGroupEnd();
                }
                return u;
            }
            case 6: {
                Composer composer = (Composer) firstArg;
                final int changedFlags = ((Number) secondArg).intValue();
                final int effectiveChangeBits = changedFlags & 1;
                final int tracerBits = changedFlags & 3;
                final boolean shouldSkip = !composer.shouldExecute(tracerBits != 2, effectiveChangeBits);
                if (shouldSkip) {
                    composer.skipToGroupEnd();
                }
                return u;
            }
            case 7: {
                Composer composer = (Composer) firstArg;
                int changedFlags = ((Number) secondArg).intValue();
                int effectiveChangeBits = changedFlags & 1;
                int tracerBits = changedFlags & 3;
                final boolean shouldSkip = !composer.shouldExecute(tracerBits != 2, effectiveChangeBits);
                if (!shouldSkip) {
                    // Kind 7 delegates to HorizontalDivider with null, zero values and the trailing arguments 0
                    // and 7 instead of DragHandle.
                    ComposeCalls.HorizontalDivider(null, 0.0f, 0L, composer, 0, 7);
                } else {
                    composer.skipToGroupEnd();
                }
                return u;
            }
            case 8: {

                Composer composer = (Composer) firstArg;
                int ignored = ((Number) secondArg).intValue();
                // startReplaceGroup opens a group keyed by this constant, and endReplaceGroup() below closes it before the
                // result is returned, so the two calls stay paired on this path.
                composer.startReplaceGroup(-511854661);
                BottomSheetDefaults resourceProvider = BottomSheetDefaults.INSTANCE;
                WeakHashMap localMap = Material3Calls.viewMap;
                WindowInsets currentContext = WindowInsetsHolder.Companion.current(composer, 0).getSafeDrawing();
                // Wraps the context read through current(composer).safeDrawing together with the constant 48;
                // this branch returns the WindowInsets itself rather than u.
                WindowInsets result = Material3Calls.only(currentContext, 48);
                composer.endReplaceGroup();
                return result;
            }
            default: {
                SaverScope converterScope = (SaverScope) firstArg;
                // The second argument carries a packed long in field value. The value 16 counts as
                // unspecified and yields Boolean.FALSE; any other value goes through toArgb and is
                // boxed, so callers receive either a Boolean or an Integer.
                long colorValueBits = ComposeCalls.colorValue(secondArg);
                boolean isUnspecified = colorValueBits == 16L;
                return isUnspecified ? (Object) Boolean.FALSE : Integer.valueOf(Material3Calls.toArgb(colorValueBits));
            }
        }
    }
}

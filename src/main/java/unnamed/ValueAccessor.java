/*
 * A Function0 whose invoke reads or writes one MutableState, with kind choosing the action. Kinds
 * 0, 1 and 8 return the value and fail when it is null. Kind 2 returns it as a Boolean. Kinds 5
 * and 7 wrap a stored Function1, and kind 6 calls a stored Function0. Kind 11 flips a stored
 * Boolean. The remaining kinds, including any value outside 0 to 28, set a fixed TRUE, FALSE or
 * null and return Unit.
 */
package unnamed;

import androidx.compose.runtime.MutableState;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

import unnamed.ValueAccessorLibraryTypes.Config;
import unnamed.ValueAccessorLibraryTypes.Failures;
import unnamed.ValueAccessorLibraryTypes.LambdaHolder;
import unnamed.ValueAccessorLibraryTypes.ProvidedItem;

public final class ValueAccessor implements Function0 {
    public final int kind;
    public final MutableState state;

    /**
     * The state is the first argument and the kind the second, the reverse of the field order.
     */
    public ValueAccessor(MutableState stateFlowHolder, int i) {
        this.kind = i;
        this.state = stateFlowHolder;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        int i = this.kind;
        Object result = null;
        Unit unit = Unit.INSTANCE;
        MutableState stateFlowHolder = this.state;
        // Cases 0, 1 and 8 hand null to Intrinsics.throwIllegalState instead of returning it. result stays
        // null only if both following calls return normally.
        switch (i) {
            case 0:
                Object value0 = (Object) stateFlowHolder.getValue();
                if (value0 != null) {
                    result = value0;
                } else {
                    Intrinsics.throwIllegalState("Required value was null.");
                    Failures.unreachable();
                }
                return result;
            case 1:
                Object value1 = (Object) stateFlowHolder.getValue();
                if (value1 != null) {
                    result = value1;
                } else {
                    Intrinsics.throwIllegalState("Required value was null.");
                    Failures.unreachable();
                }
                return result;
            case 2:
                // Unboxing with booleanValue throws NullPointerException if the state holds null,
                // so this case never returns null.
                Boolean bool = (Boolean) stateFlowHolder.getValue();
                bool.booleanValue();
                return bool;
            case 3:
                stateFlowHolder.setValue(Boolean.TRUE);
                return unit;
            case 4:
                stateFlowHolder.setValue(Boolean.TRUE);
                return unit;
            case 5:
                // The stored value must be a Function1; it is wrapped in a new LambdaHolder on
                // every call, not cached.
                return new LambdaHolder((Function1) stateFlowHolder.getValue());
            case 6:
                // Expects the holder to contain another Function0, and returns whatever that
                // provider produces.
                return (ProvidedItem) ((Function0) stateFlowHolder.getValue()).invoke();
            case 7:
                // Like case 5, but it wraps the stored Function1 in a new Config.
                return new Config((Function1) stateFlowHolder.getValue());
            case 8:
                Object value8 = (Object) stateFlowHolder.getValue();
                if (value8 != null) {
                    result = value8;
                } else {
                    Intrinsics.throwIllegalState("Required value was null.");
                    Failures.unreachable();
                }
                return result;
            case 9:
                stateFlowHolder.setValue(Boolean.TRUE);
                return unit;
            case 10:
                stateFlowHolder.setValue(Boolean.TRUE);
                return unit;
            case 11:
                // Flips the stored Boolean, so false becomes true and true becomes false; a null
                // value throws NullPointerException on unboxing.
                stateFlowHolder.setValue(!((Boolean) stateFlowHolder.getValue()).booleanValue());
                return unit;
            case 12:
                stateFlowHolder.setValue(Boolean.FALSE);
                return unit;
            case 13:
                stateFlowHolder.setValue(Boolean.TRUE);
                return unit;
            case 14:
                stateFlowHolder.setValue(Boolean.FALSE);
                return unit;
            case 15:
                stateFlowHolder.setValue(Boolean.TRUE);
                return unit;
            case 16:
                stateFlowHolder.setValue(Boolean.TRUE);
                return unit;
            case 17:
                stateFlowHolder.setValue(Boolean.FALSE);
                return unit;
            case 18:
                stateFlowHolder.setValue(Boolean.FALSE);
                return unit;
            case 19:
                stateFlowHolder.setValue(Boolean.FALSE);
                return unit;
            case 20:
                // Kinds 20, 25, 27 and 28 clear the state to null rather than setting a Boolean.
                stateFlowHolder.setValue(null);
                return unit;
            case 21:
                stateFlowHolder.setValue(Boolean.FALSE);
                return unit;
            case 22:
                stateFlowHolder.setValue(Boolean.FALSE);
                return unit;
            case 23:
                stateFlowHolder.setValue(Boolean.TRUE);
                return unit;
            case 24:
                stateFlowHolder.setValue(Boolean.TRUE);
                return unit;
            case 25:
                stateFlowHolder.setValue(null);
                return unit;
            case 26:
                stateFlowHolder.setValue(Boolean.FALSE);
                return unit;
            case 27:
                stateFlowHolder.setValue(null);
                return unit;
            case 28:
                stateFlowHolder.setValue(null);
                return unit;
            default:
                // Any kind not listed, including negative values and values above 28, stores
                // FALSE, the same as kinds 12, 14, 17 to 19, 21, 22 and 26.
                stateFlowHolder.setValue(Boolean.FALSE);
                return unit;
        }
    }
}

/*
 * Routes composable calls that take zero to five leading arguments through one object. Each Kotlin
 * invoke override reads the Composer and the changed bitmask from its last two parameters and
 * passes them to a typed method. That method opens a restart group, records the current recompose
 * scope, calls block and closes the group. When the runtime returns a scope, it registers a lambda
 * that replays the same call with the same arguments. recordScope fills trackedScope and
 * scopeList, but only while tracked is true.
 */
package unnamed;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImpl;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.ScopeUpdateScope;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import java.util.ArrayList;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.functions.Function4;
import kotlin.jvm.functions.Function5;
import kotlin.jvm.functions.Function6;
import kotlin.jvm.functions.Function7;
import kotlin.jvm.internal.Intrinsics;

/**
 * The first commit's copy of Compose runtime's androidx.compose.runtime.internal.ComposableLambdaImpl
 * (here the block comes before tracked); MainActivity's root content runs through it.
 * Wraps a block of one of several arities and calls it inside a group keyed by key. The block is
 * cast to the matching interface only at call time, so calling through the wrong arity throws
 * ClassCastException.
 */
public final class ComposableLambdaImpl implements Function2, Function3, Function4, Function5, Function6, Function7 {
    /**
     * Holds the first scope recorded by recordScope. Further distinct scopes spill into scopeList.
     */
    public RecomposeScopeImpl trackedScope;
    /**
     * Stays null until a second distinct, still-valid scope appears. recordScope then creates it
     * with that one entry.
     */
    public ArrayList scopeList;
    public final int key;
    /**
     * When false, recordScope returns at once, so trackedScope and scopeList are never filled.
     */
    public final boolean tracked;
    /**
     * Held as Object and cast per call to Function2 through Function7, depending on which entry
     * point is used.
     */
    public Object block;


    public ComposableLambdaImpl(int key, Object block, boolean tracked) {
        this.key = key;
        this.tracked = tracked;
        this.block = block;
    }

    @Override
    public final Object invoke(Object p1, Object p2, Object p3) {
        Composer composer = (Composer) p2;
        int changed = ((Number) p3).intValue();
        return invokeWithValue(p1, composer, changed);
    }

    /**
     * Takes changed before composer, the reverse of the other typed methods.
     */
    public final Object invokeComposable(int changed, Composer composer) {
        composer.startRestartGroup(this.key);
        recordScope(composer);
        // Adds a flag telling the block whether this instance changed. The index passed to
        // differentBits/sameBits grows with the argument count: 0 here, 1 to 4 for the one- to four-argument
        // forms.
        changed |= composer.changed(this) ? ComposableLambdaKt.differentBits(0) : ComposableLambdaKt.sameBits(0);
        Object block = this.block;
        Object result = ((Function2) block).invoke(composer, changed);
        // A null result means there is no scope to restart, so no replay is registered.
        ScopeUpdateScope r = composer.endRestartGroup();
        if (r != null) {
            // This replay passes on the changed value that the runtime hands it. The forms below
            // instead rebuild flags from the original changed.
            Function2<Composer, Integer, Unit> callback = (Composer c, Integer passedChanged) -> { invokeComposable(passedChanged, c); return Unit.INSTANCE; };
            r.updateScope(callback);
        }
        return result;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        Composer composer = (Composer) p1;
        int changed = ((Number) p2).intValue();
        return invokeComposable(changed, composer);
    }

    public final Object invokeWithValue(Object item1, Composer composer, int changed) {
        composer.startRestartGroup(this.key);
        recordScope(composer);
        // Index 1 matches one leading argument. The tag is ORed in only for the block call, so the
        // replay starts again from the original changed.
        int typeTag = composer.changed(this) ? ComposableLambdaKt.differentBits(1) : ComposableLambdaKt.sameBits(1);
        Object block = this.block;
        Object result = ((Function3) block).invoke(item1, composer, changed | typeTag);
        ScopeUpdateScope r = composer.endRestartGroup();
        if (r != null) {
            // The replay ignores the runtime's Integer. It sends updateChangedFlags(changed) with
            // bit 0 set, e.g. an original changed of 0 replays as updateChangedFlags(0) | 1.
            Function2<Composer, Integer, Unit> callback = (Composer c, Integer ignored) -> { invokeWithValue(item1, c, RecomposeScopeImplKt.updateChangedFlags(changed) | 1); return Unit.INSTANCE; };
            r.updateScope(callback);
        }
        return result;
    }

    /**
     * Takes five leading arguments, the second typed Boolean, so the bit index is 5.
     */
    public final Object invokeWithFlags(Object a0, Boolean a1, Object a2, Object a3, Object value, Composer composer, int changed) {
        composer.startRestartGroup(this.key);
        recordScope(composer);
        int typeTag = composer.changed(this) ? ComposableLambdaKt.differentBits(5) : ComposableLambdaKt.sameBits(5);
        Object block = this.block;
        Object result = ((Function7) block).invoke(a0, a1, a2, a3, value, composer, changed | typeTag);
        ScopeUpdateScope r = composer.endRestartGroup();
        if (r != null) {
            Function2<Composer, Integer, Unit> callback = (Composer c, Integer ignored) -> { invokeWithFlags(a0, a1, a2, a3, value, c, RecomposeScopeImplKt.updateChangedFlags(changed) | 1); return Unit.INSTANCE; };
            r.updateScope(callback);
        }
        return result;
    }

    @Override
    public final Object invoke(Object p1, Object p2, Object p3, Object p4, Object p5) {
        // Kotlin five-argument form, which passes three values, then the Composer, then the
        // changed flags, on to invokeThree.
        Composer composer = (Composer) p4;
        int changed = ((Number) p5).intValue();
        return invokeThree(p1, p2, p3, composer, changed);
    }

    public final Object invokeTwo(Object item1, Object item2, Composer composer, int changed) {
        composer.startRestartGroup(this.key);
        recordScope(composer);
        int typeTag = composer.changed(this) ? ComposableLambdaKt.differentBits(2) : ComposableLambdaKt.sameBits(2);
        Object block = this.block;
        Object result = ((Function4) block).invoke(item1, item2, composer, changed | typeTag);
        ScopeUpdateScope r = composer.endRestartGroup();
        if (r != null) {
            Function2<Composer, Integer, Unit> callback = (Composer c, Integer ignored) -> { invokeTwo(item1, item2, c, RecomposeScopeImplKt.updateChangedFlags(changed) | 1); return Unit.INSTANCE; };
            r.updateScope(callback);
        }
        return result;
    }

    public final Object invokeThree(Object item1, Object item2, Object item3, Composer composer, int changed) {
        composer.startRestartGroup(this.key);
        recordScope(composer);
        int typeTag = composer.changed(this) ? ComposableLambdaKt.differentBits(3) : ComposableLambdaKt.sameBits(3);
        Object block = this.block;
        Object result = ((Function5) block).invoke(item1, item2, item3, composer, changed | typeTag);
        ScopeUpdateScope r = composer.endRestartGroup();
        if (r != null) {
            Function2<Composer, Integer, Unit> callback = (Composer c, Integer ignored) -> { invokeThree(item1, item2, item3, c, RecomposeScopeImplKt.updateChangedFlags(changed) | 1); return Unit.INSTANCE; };
            r.updateScope(callback);
        }
        return result;
    }

    public final Object invokeFour(Object item1, Object item2, Object item3, Object item4, Composer composer, int changed) {
        composer.startRestartGroup(this.key);
        recordScope(composer);
        int typeTag = composer.changed(this) ? ComposableLambdaKt.differentBits(4) : ComposableLambdaKt.sameBits(4);
        Object block = this.block;
        Object result = ((Function6) block).invoke(item1, item2, item3, item4, composer, changed | typeTag);
        ScopeUpdateScope r = composer.endRestartGroup();
        if (r != null) {
            Function2<Composer, Integer, Unit> callback = (Composer c, Integer ignored) -> { invokeFour(item1, item2, item3, item4, c, RecomposeScopeImplKt.updateChangedFlags(changed) | 1); return Unit.INSTANCE; };
            r.updateScope(callback);
        }
        return result;
    }

    @Override
    public final Object invoke(Object p1, Object p2, Object p3, Object p4) {
        // Kotlin four-argument form, which passes two values on to invokeTwo.
        Composer composer = (Composer) p3;
        int changed = ((Number) p4).intValue();
        return invokeTwo(p1, p2, composer, changed);
    }

    @Override
    public final Object invoke(Object p1, Object p2, Object p3, Object p4, Object p5, Object p6) {
        // Kotlin six-argument form, which passes four values on to invokeFour.
        Composer composer = (Composer) p5;
        int changed = ((Number) p6).intValue();
        return invokeFour(p1, p2, p3, p4, composer, changed);
    }

    @Override
    public final Object invoke(Object p1, Object p2, Object p3, Object p4, Object p5, Object p6, Object p7) {
        int changed = ((Number) p7).intValue();
        // The second argument must be a Boolean or null, and the sixth a Composer. Anything else
        // throws ClassCastException before any group is opened.
        return invokeWithFlags(p1, (Boolean) p2, p3, p4, p5, (Composer) p6, changed);
    }

    /**
     * Remembers which recompose scopes have run this lambda. A slot is reused for a new scope when
     * it is empty, no longer valid, the same scope, or has an equal anchor; otherwise the list
     * grows.
     */
    public final void recordScope(Composer composer) {
        if (this.tracked) {
            RecomposeScopeImpl scope = (RecomposeScopeImpl) composer.getRecomposeScope();
            // Outside a recompose scope there is nothing to record.
            if (scope == null) {
                return;
            }
            // The scope is marked used before it is stored, including when it replaces an existing
            // slot.
            scope.setUsed(true);
            RecomposeScopeImpl owner = this.trackedScope;
            // trackedScope is replaced when empty, inactive, the same scope, or one whose c
            // matches by Intrinsics.areEqual.
            if (owner == null || !owner.getValid() || owner == scope || Intrinsics.areEqual(owner.getAnchor(), scope.getAnchor())) {
                this.trackedScope = scope;
                return;
            }
            ArrayList extras = this.scopeList;
            if (extras != null) {
                // Scans for the first reusable slot. E.g. with [A valid, B invalid] and a new
                // scope C, C replaces B at index 1 and the size stays 2. With no reusable slot, C
                // is appended.
                int i = 0;
                int size = extras.size();
                while (i < size) {
                    RecomposeScopeImpl scope2 = (RecomposeScopeImpl) extras.get(i);
                    // reuse a slot whose scope is gone, inactive or equivalent to the new one
                    if (scope2 == null || !scope2.getValid() || scope2 == scope || Intrinsics.areEqual(scope2.getAnchor(), scope.getAnchor())) {
                        extras.set(i, scope);
                        return;
                    }
                    i = i + 1;
                }
                extras.add(scope);
                return;
            }
            // The second distinct valid scope creates the list, holding only that scope.
            ArrayList extras2 = new ArrayList();
            extras2.add(scope);
            this.scopeList = extras2;
        }
    }
}

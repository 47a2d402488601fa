package unnamed;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Wraps a block of one of several arities and calls it inside a group keyed by key. The block is
 * cast to the matching interface only at call time, so calling through the wrong arity throws
 * ClassCastException.
 */
public final class pq implements if0, jf0, Dimension, lf0, SixArgFunction, nf0, of0, pf0, ue0, ve0, xe0, ye0, ze0, af0, bf0, cf0, df0, ff0, gf0 {
    public dn1 trackedScope;
    public ArrayList scopeList;
    public final int key;
    public final boolean tracked;
    public Object block;


    public pq(int key, Object block, boolean tracked) {
        this.key = key;
        this.tracked = tracked;
        this.block = block;
    }

    /**
     * Generic 3-argument entry: p2 is the composer and p3 the changed flags as a Number.
     */
    @Override
    public final Object c(Object p1, Object p2, Object p3) {
        ms composer = (ms) p2;
        int changed = ((Number) p3).intValue();
        return invokeWithValue(p1, composer, changed);
    }

    public final Object invokeComposable(int changed, ms composer) {
        composer.X(this.key);
        recordScope(composer);
        // Adds a flag telling the block whether this instance changed. The index passed to
        // shiftByIndex grows with the argument count: 0 here, 1 to 4 for the one- to four-argument
        // forms.
        changed |= composer.f(this) ? TerminalSetupUi.shiftByIndex(2, 0) : TerminalSetupUi.shiftByIndex(1, 0);
        Object block = this.block;
        Object result = ((if0) block).e(composer, changed);
        // After the block runs, the current scope gets a callback that calls this again. Here it
        // captures no arguments or flags.
        dn1 r = composer.r();
        if (r != null) {
            oq callback = new oq(2, this, pq.class, "invoke", "invoke(Landroidx/compose/runtime/Composer;I)Ljava/lang/Object;", 8, 0);
            r.d = callback;
        }
        return result;
    }

    @Override
    public final Object e(Object p1, Object p2) {
        ms composer = (ms) p1;
        int changed = ((Number) p2).intValue();
        return invokeComposable(changed, composer);
    }

    public final Object invokeWithValue(Object item1, ms composer, int changed) {
        composer.X(this.key);
        recordScope(composer);
        int typeTag = composer.f(this) ? TerminalSetupUi.shiftByIndex(2, 1) : TerminalSetupUi.shiftByIndex(1, 1);
        Object block = this.block;
        Object result = ((jf0) block).c(item1, composer, changed | typeTag);
        dn1 r = composer.r();
        if (r != null) {
            // The callback captures the original changed value, without the type tag, so a rerun
            // adds the tag afresh.
            lq callback = new lq(changed, 0, this, item1);
            r.d = callback;
        }
        return result;
    }

    public final Object invokeWithFlags(Object a0, Boolean a1, Object a2, Object a3, Object value, ms composer, int changed) {
        composer.X(this.key);
        recordScope(composer);
        int typeTag = composer.f(this) ? TerminalSetupUi.shiftByIndex(2, 6) : TerminalSetupUi.shiftByIndex(1, 6);
        Object block = this.block;
        Object result = ((of0) block).p(a0, a1, a2, a3, value, composer, changed | typeTag);
        dn1 r = composer.r();
        if (r != null) {
            mq callback = new mq(this, a0, a1, a2, a3, value, changed);
            r.d = callback;
        }
        return result;
    }

    @Override
    public final Object j(Object p1, Object p2, Object p3, Object p4, Object p5) {
        ms composer = (ms) p4;
        int changed = ((Number) p5).intValue();
        return invokeThree(p1, p2, p3, composer, changed);
    }

    public final Object invokeTwo(Object item1, Object item2, ms composer, int changed) {
        composer.X(this.key);
        recordScope(composer);
        int typeTag = composer.f(this) ? TerminalSetupUi.shiftByIndex(2, 2) : TerminalSetupUi.shiftByIndex(1, 2);
        Object block = this.block;
        Object result = ((Dimension) block).n(item1, item2, composer, changed | typeTag);
        dn1 r = composer.r();
        if (r != null) {
            c9 callback = new c9(this, item1, item2, changed);
            r.d = callback;
        }
        return result;
    }

    public final Object invokeThree(Object item1, Object item2, Object item3, ms composer, int changed) {
        composer.X(this.key);
        recordScope(composer);
        int typeTag = composer.f(this) ? TerminalSetupUi.shiftByIndex(2, 3) : TerminalSetupUi.shiftByIndex(1, 3);
        Object block = this.block;
        Object result = ((lf0) block).j(item1, item2, item3, composer, changed | typeTag);
        dn1 r = composer.r();
        if (r != null) {
            a3 callback = new a3(this, item1, item2, item3, changed);
            r.d = callback;
        }
        return result;
    }

    public final Object invokeFour(Object item1, Object item2, Object item3, Object item4, ms composer, int changed) {
        composer.X(this.key);
        recordScope(composer);
        int typeTag = composer.f(this) ? TerminalSetupUi.shiftByIndex(2, 4) : TerminalSetupUi.shiftByIndex(1, 4);
        Object block = this.block;
        Object result = ((SixArgFunction) block).o(item1, item2, item3, item4, composer, changed | typeTag);
        dn1 r = composer.r();
        if (r != null) {
            nq callback = new nq(this, item1, item2, item3, item4, changed);
            r.d = callback;
        }
        return result;
    }

    @Override
    public final Object n(Object p1, Object p2, Object p3, Object p4) {
        ms composer = (ms) p3;
        int changed = ((Number) p4).intValue();
        return invokeTwo(p1, p2, composer, changed);
    }

    @Override
    public final Object o(Object p1, Object p2, Object p3, Object p4, Object p5, Serializable p6) {
        ms composer = (ms) p5;
        int changed = ((Number) p6).intValue();
        return invokeFour(p1, p2, p3, p4, composer, changed);
    }

    @Override
    public final Object p(Object p1, Boolean p2, Object p3, Object p4, Object p5, ms p6, Integer p7) {
        int changed = p7.intValue();
        return invokeWithFlags(p1, p2, p3, p4, p5, p6, changed);
    }

    /**
     * Only tracked instances record scopes. Each call sets bit 0 of the scope's b. The first live
     * scope sits in trackedScope and further ones in scopeList, which is created lazily.
     */
    public final void recordScope(ms composer) {
        if (this.tracked) {
            dn1 scope = composer.x();
            if (scope == null) {
                return;
            }
            scope.b |= 1;
            dn1 owner = this.trackedScope;
            // trackedScope is replaced when empty, inactive, the same scope, or one whose c
            // matches by ep0.f.
            if (owner == null || !owner.a() || owner == scope || ep0.f(owner.c, scope.c)) {
                this.trackedScope = scope;
                return;
            }
            ArrayList extras = this.scopeList;
            if (extras != null) {
                int i = 0;
                int size = extras.size();
                while (i < size) {
                    dn1 scope2 = (dn1) extras.get(i);
                    // reuse a slot whose scope is gone, inactive or equivalent to the new one
                    if (scope2 == null || !scope2.a() || scope2 == scope || ep0.f(scope2.c, scope.c)) {
                        extras.set(i, scope);
                        return;
                    }
                    i = i + 1;
                }
                // No reusable slot was found, so the list grows by one.
                extras.add(scope);
                return;
            }
            ArrayList extras2 = new ArrayList();
            extras2.add(scope);
            this.scopeList = extras2;
        }
    }
}

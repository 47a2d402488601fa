package unnamed;

import android.graphics.Typeface;
import android.text.Spannable;

import androidx.compose.ui.input.pointer.PointerInputEventHandler;

import com.misatro.podroid.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Iterator;
import java.util.Set;

/**
 * Several merged lambda bodies; {@code kind} selects which one runs.
 */
public final class DisplaySettingsContent implements jf0 {
    /**
     * Values 0 to 5 select a case in c. Any other value runs the display settings body in the
     * default branch.
     */
    public final int kind;
    public final Object first;
    public final Object second;

    /**
     * Fixes kind to 2. The parameters arrive in the order second, first.
     */
    public DisplaySettingsContent(te0 second, ef0 first) {
        kind = 2;
        this.second = second;
        this.first = first;
    }

    /**
     * The meaning of the three arguments and of the return value depends on kind. Case 1 returns a
     * Float, case 3 a Boolean, cases 2 and 5 an n21, and the others unit. Arguments a case does
     * not read are ignored.
     */
    @Override
    public final Object c(Object arg0, Object arg1, Object arg2) {
        int kind = this.kind;
        float snapOffset = 0.0F;
        k21 modifier = k21.a;
        cj2 unit = cj2.a;
        ml empty = gs.a;
        Object second = this.second;
        Object first = this.first;
        switch (kind) {
            case 0:
                {
                    ef0 menuBuilder = (ef0) first;
                    av colors = (av) second;
                    ms composer = (ms) arg1;
                    int changed = (Integer) arg2;
                    // The body runs only when O approves. (changed & 0x11) != 16 is false only
                    // when, of bits 0 and 4, exactly bit 4 is set: changed = 16 gives false, while
                    // 0 or 17 give true.
                    if (composer.O(changed & 1, (changed & 0x11) != 16)) {
                        // Every L() read consumes the next remembered slot in call order. Its
                        // result is reused unless it equals the empty marker, and then a new value
                        // is built and stored with g0. Reordering these reads shifts which value
                        // each one gets.
                        Object remembered = composer.L();
                        if (remembered == empty) {
                            remembered = new bv();
                            composer.g0(remembered);
                        }
                        bv builder = (bv) remembered;
                        // The remembered builder is cleared before it is refilled, so entries from
                        // the previous pass do not pile up.
                        builder.a.clear();
                        menuBuilder.i(builder);
                        builder.a(colors, composer, 0);
                    } else {
                        com.misatro.podroid.R();
                    }
                    return unit;
                }
            case 1:
                {
                    od1 snapInfo = (e00) first;
                    pr0 layoutDirection = (pr0) second;
                    float velocity = (Float) arg0;
                    float lowerOffset = (Float) arg1;
                    float upperOffset = (Float) arg2;
                    boolean forward = hu.J(snapInfo, velocity);
                    // Horizontal right-to-left layouts scroll the other way
                    if (snapInfo.n().e != qb1.Vertical && layoutDirection != pr0.Ltr) {
                        if (!forward) {
                            forward = true;
                        } else {
                            forward = false;
                        }
                    }
                    int pageSize = snapInfo.n().b;
                    float pageOffset;
                    // Guards the division. With a page size of 0 the float division would give
                    // Infinity or NaN, so the offset is taken as 0 and the fraction becomes 0.
                    if (pageSize == 0) {
                        pageOffset = 0.0F;
                    } else {
                        pageOffset = hu.w(snapInfo) / pageSize;
                    }
                    // Fractional part of the page offset. The cast truncates toward zero, so the
                    // sign is kept: 2.7 gives 0.7 and -2.7 gives -0.7. Only its absolute value is
                    // compared below.
                    float offsetFraction = pageOffset - (int) pageOffset;
                    j10 density = snapInfo.q;
                    int direction;
                    // Speeds under z(400) in either sign count as no fling (direction 0).
                    // Otherwise a positive velocity gives 1, which snaps to upperOffset, and a
                    // negative one gives 2, which snaps to lowerOffset, whatever the current
                    // offset.
                    if (Math.abs(velocity) < density.z(400.0F)) {
                        direction = 0;
                    } else if (velocity > 0.0F) {
                        direction = 1;
                    } else {
                        direction = 2;
                    }
                    if (direction == 0) {
                        // More than half a page past a boundary: snap in the fling direction even
                        // with a slow velocity. For example, 0.7 with forward true gives
                        // upperOffset.
                        if (Math.abs(offsetFraction) > 0.5F) {
                            if (!forward) {
                                snapOffset = lowerOffset;
                            } else {
                                snapOffset = upperOffset;
                            }
                        } else {
                            float absOffset = Math.abs(pageOffset);
                            j10 thresholdDensity = snapInfo.q;
                            pd1 snapDistance = qd1.a;
                            // Past the distance threshold the fling direction decides; below it
                            // the nearer bound wins. The threshold is a fraction of a page:
                            // min(z(56), p()/2) / p(), so it never exceeds 0.5. With p() = 1000
                            // and z(56) = 150 it is 0.15, and a pageOffset of 0.1 snaps to
                            // whichever of lowerOffset and upperOffset has the smaller absolute
                            // value.
                            if (absOffset >= Math.abs(Math.min(thresholdDensity.z(56.0F), snapInfo.p() / 2.0F) / snapInfo.p())
                                    ? forward
                                    : Math.abs(lowerOffset) < Math.abs(upperOffset)) {
                                snapOffset = lowerOffset;
                            } else {
                                snapOffset = upperOffset;
                            }
                        }
                    } else if (direction != 1) {
                        if (direction == 2) {
                            snapOffset = lowerOffset;
                        }
                    } else {
                        snapOffset = upperOffset;
                    }
                    return snapOffset;
                }
            case 2:
                {
                    te0 positionProvider = (te0) second;
                    ef0 modifierFactory = (ef0) first;
                    ms composer = (ms) arg1;
                    // Opens a group that p(false) closes before returning. Both must stay paired
                    // on every path.
                    composer.W(759876635);
                    Object derived = composer.L();
                    if (derived == empty) {
                        // Built once from the first positionProvider. Only the empty check guards
                        // it, so a later provider does not rebuild the state.
                        derived = pq1.t(positionProvider);
                        composer.g0(derived);
                    }
                    q42 targetState = (q42) derived;
                    Object animatableValue = composer.L();
                    if (animatableValue == empty) {
                        long initial = ((h91) targetState.getValue()).a;
                        h91 initialValue = new h91(initial);
                        bh2 converter = dv1.b;
                        long threshold = dv1.c;
                        h91 visibilityThreshold = new h91(threshold);
                        // Created once, starting at the target's current value, so the first frame
                        // shows no animation.
                        animatableValue = new eb(initialValue, converter, visibilityThreshold, 8);
                        composer.g0(animatableValue);
                    }
                    eb animatable = (eb) animatableValue;
                    boolean animatableChanged = composer.h(animatable);
                    Object effect = composer.L();
                    // The effect is rebuilt when the animatable instance changes or on the first
                    // pass.
                    if (animatableChanged || effect == empty) {
                        effect = new h(targetState, animatable, null, 25);
                        composer.g0(effect);
                    }
                    z5.f(composer, (if0) effect, unit);
                    ic animatedValue = animatable.c;
                    boolean valueChanged = composer.f(animatedValue);
                    Object provider = composer.L();
                    // The provider is rebuilt whenever the animated value object changes, and the
                    // modifier is produced from it.
                    if (valueChanged || provider == empty) {
                        provider = new r61(animatedValue, 1);
                        composer.g0(provider);
                    }
                    n21 result = (n21) modifierFactory.i((te0) provider);
                    composer.p(false);
                    return result;
                }
            case 3:
                {
                    SettingsViewModel viewModel = (SettingsViewModel) first;
                    r41 dialogVisible = (r41) second;
                    Integer boxedPort = (Integer) arg0;
                    int port = boxedPort;
                    int targetPort = (Integer) arg1;
                    String protocol = (String) arg2;
                    boolean added;
                    // Reserved ports are rejected outright. The task is not launched, false is
                    // returned, and the dialog stays visible.
                    if (!PortForwarder.RESERVED_PORTS.contains(boxedPort)) {
                        // "both" expands to tcp and udp. Any other string is used as given as a
                        // single protocol.
                        Iterable protocols = protocol.equals("both") ? ep0.H(new String[]{"tcp", "udp"}) : ep0.G(protocol);
                        // Existing rules are copied into a set once, before the loop. Rules added
                        // by the launched task are not seen here.
                        Set existing = go.D0((Iterable) viewModel.usbState.rules.getValue());
                        ArrayList missing = new ArrayList<>();
                        // Keep only the protocols not yet forwarded on this port
                        outer: for (Object item : protocols) {
                            String name = (String) item;
                            Iterable rules = (Iterable) existing;
                            if (!(rules instanceof Collection) || !((Collection) rules).isEmpty()) {
                                for (PortForwardRule rule : (Iterable<PortForwardRule>) rules) {
                                    // A protocol counts as already forwarded when a rule has the
                                    // same port and ep0.f matches the protocol. targetPort is not
                                    // compared, so an existing rule with another target still
                                    // suppresses the new one.
                                    if (rule.port == port && ep0.f(rule.protocol, name)) {
                                        continue outer;
                                    }
                                }
                            }
                            missing.add(item);
                        }
                        // Only the protocols still missing go to the task. "both" with tcp already
                        // forwarded on the port adds just udp. When every protocol exists, nothing
                        // is launched and false is returned.
                        if (!missing.isEmpty()) {
                            pq0.H(z5.x(viewModel), null, new PortForwardAddTask(missing, viewModel, port, targetPort, null), 3);
                            added = true;
                        } else {
                            added = false;
                        }
                    } else {
                        added = false;
                    }
                    // The dialog is hidden only when a task was launched. A rejected or fully
                    // duplicate request leaves it open.
                    if (added) {
                        dialogVisible.setValue(Boolean.FALSE);
                    }
                    return added;
                }
            case 4:
                {
                    Spannable spannable = (Spannable) first;
                    h8 resolver = (h8) second;
                    a42 spanStyle = (a42) arg0;
                    int start = (Integer) arg1;
                    int end = (Integer) arg2;
                    od0 fontFamily = spanStyle.f;
                    je0 weight = spanStyle.c;
                    // Absent style fields fall back to defaults before resolving: weight je0.j,
                    // style 0, synthesis 65535.
                    je0 fontWeight = weight == null ? je0.j : weight;
                    de0 style = spanStyle.d;
                    int fontStyle = style != null ? style.a : 0;
                    ee0 synthesis = spanStyle.e;
                    int fontSynthesis = synthesis != null ? synthesis.a : 65535;
                    i8 intrinsics = (i8) resolver.f;
                    nh2 resolved = ((pd0) intrinsics.e).b(fontFamily, fontWeight, fontStyle, fontSynthesis);
                    Typeface typeface;
                    // A result that is not an mh2 is wrapped in a new kd chained onto the previous
                    // intrinsics.j. It is stored back before its d value is read as the Typeface.
                    // An mh2 supplies its Typeface directly.
                    if (!(resolved instanceof mh2)) {
                        kd previous = intrinsics.j;
                        Object value = (intrinsics.j = new kd(resolved, previous)).d;
                        typeface = (Typeface) value;
                    } else {
                        Object value = ((mh2) resolved).e;
                        typeface = (Typeface) value;
                    }
                    // Flag 33 is Spannable.SPAN_EXCLUSIVE_EXCLUSIVE, so text inserted at start or
                    // end does not take on the typeface.
                    spannable.setSpan(new rd0(1, typeface), start, end, 33);
                    return unit;
                }
            case 5:
                {
                    ef0 onEvent = (ef0) first;
                    t31 state = (t31) second;
                    ms composer = (ms) arg1;
                    composer.W(-102778667);
                    Object scopeValue = composer.L();
                    if (scopeValue == empty) {
                        scopeValue = z5.o(composer);
                        composer.g0(scopeValue);
                    }
                    dx scope = (dx) scopeValue;
                    Object holderValue = composer.L();
                    if (holderValue == empty) {
                        // The holder starts as null and survives recompositions.
                        holderValue = pq1.B(null);
                        composer.g0(holderValue);
                    }
                    r41 holder = (r41) holderValue;
                    r41 latestCallback = pq1.E(onEvent, composer);
                    boolean stateChanged = composer.f(state);
                    Object disposable = composer.L();
                    // Keyed on state only, so a new state replaces the disposable passed to z5.d.
                    if (stateChanged || disposable == empty) {
                        disposable = new qx1(12, holder, state);
                        composer.g0(disposable);
                    }
                    z5.d(state, (ef0) disposable, composer);
                    // The handler is rebuilt if any of scope, state or latestCallback changed. The
                    // bitwise OR evaluates all three checks, so each is recorded even when an
                    // earlier one already reports a change.
                    boolean handlerChanged = composer.h(scope) | composer.f(state) | composer.f(latestCallback);
                    Object handler = composer.L();
                    if (handlerChanged || handler == empty) {
                        handler = new mc2(scope, holder, state, latestCallback);
                        composer.g0(handler);
                    }
                    n21 result = e72.a(modifier, state, (PointerInputEventHandler) handler);
                    composer.p(false);
                    return result;
                }
            default:
                {
                    Sink sink = (Sink) first;
                    q42 settings = (q42) second;
                    ms composer = (ms) arg1;
                    int changed = (Integer) arg2;
                    uh rowAlignment = j3.o;
                    if (composer.O(changed & 1, (changed & 0x11) != 16)) {
                        n21 scrollModifier = gz.r(p01.Y(modifier, 20.0F, 0.0F, 2), gz.q(composer), true);
                        dp columnPolicy = bp.a(p01.c, j3.q, composer, 0);
                        int columnHash = Long.hashCode(composer.T);
                        rf1 columnLocals = composer.l();
                        n21 columnModifier = fs.H(composer, scrollModifier);
                        ct nodeFactory = bs.b;
                        // Node setup order: with S set a new node is created from the factory,
                        // otherwise j0 reuses the existing one. Then policy, locals, hash and
                        // modifier are applied. Each row below repeats this sequence.
                        composer.Z();
                        if (composer.S) {
                            composer.k(nodeFactory);
                        } else {
                            composer.j0();
                        }
                        wa setPolicy = bs.f;
                        dr1.O(composer, setPolicy, columnPolicy);
                        wa setLocals = bs.e;
                        dr1.O(composer, setLocals, columnLocals);
                        Integer boxedColumnHash = columnHash;
                        wa setHash = bs.g;
                        dr1.E(composer, boxedColumnHash, setHash);
                        d5 applyHash = bs.h;
                        dr1.M(composer, applyHash);
                        wa setModifier = bs.d;
                        dr1.O(composer, setModifier, columnModifier);
                        fs.e(ks1.w(R.string.resolution, composer), null, composer, 0);
                        sd modeSpacing = new sd(0);
                        wd modeArrangement = new wd(8.0F, true, modeSpacing);
                        n21 modeRowModifier = v02.b(modifier, 1.0F);
                        mq1 modePolicy = lq1.a(modeArrangement, rowAlignment, composer, 6);
                        int modeHash = Long.hashCode(composer.T);
                        rf1 modeLocals = composer.l();
                        n21 modeModifier = fs.H(composer, modeRowModifier);
                        composer.Z();
                        if (composer.S) {
                            composer.k(nodeFactory);
                        } else {
                            composer.j0();
                        }
                        dr1.O(composer, setPolicy, modePolicy);
                        dr1.O(composer, setLocals, modeLocals);
                        dk1.v(modeHash, composer, setHash, composer, applyHash);
                        dr1.O(composer, setModifier, modeModifier);
                        // Group around the option loop. The following p(false) closes it and
                        // p(true) closes the row node.
                        composer.W(2107365016);
                        for (ResolutionMode mode : (Iterable<ResolutionMode>) ResolutionMode.entries) {
                            boolean selected = ((FileStats) settings.getValue()).resolutionMode == mode;
                            // The click action is keyed on the sink and on the option's ordinal,
                            // so it is recreated only when either changes.
                            boolean optionChanged = composer.h(sink) | composer.d(mode.ordinal());
                            Object onClick = composer.L();
                            if (optionChanged || onClick == empty) {
                                onClick = new DisplayOptionAction(1, sink, mode);
                                composer.g0(onClick);
                            }
                            cn.b(selected, (te0) onClick, p01.c0(223030818, new OptionLabelComposable(4, mode), composer), null, false, iq1.a(4.0F),
                                    hu.h(composer), null, null, composer, 384, 3704);
                        }
                        composer.p(false);
                        composer.p(true);
                        // Each conditional section opens a group in both branches; the else branch
                        // uses the shared key 1376347233. That keeps p(false) after the if/else
                        // closing exactly one group whichever branch ran.
                        if (((FileStats) settings.getValue()).resolutionMode == ResolutionMode.PRESET) {
                            composer.W(1380354944);
                            fk2.c(composer, v02.c(modifier, 8.0F));
                            sd presetSpacing = new sd(0);
                            wd presetArrangement = new wd(8.0F, true, presetSpacing);
                            n21 presetRowModifier = v02.b(modifier, 1.0F);
                            mq1 presetPolicy = lq1.a(presetArrangement, rowAlignment, composer, 6);
                            int presetHash = Long.hashCode(composer.T);
                            rf1 presetLocals = composer.l();
                            n21 presetModifier = fs.H(composer, presetRowModifier);
                            ct presetFactory = bs.b;
                            composer.Z();
                            if (composer.S) {
                                composer.k(presetFactory);
                            } else {
                                composer.j0();
                            }
                            dr1.O(composer, bs.f, presetPolicy);
                            dr1.O(composer, bs.e, presetLocals);
                            dr1.E(composer, presetHash, bs.g);
                            dr1.M(composer, bs.h);
                            dr1.O(composer, bs.d, presetModifier);
                            composer.W(-1983548299);
                            for (ResolutionPreset preset : (Iterable<ResolutionPreset>) ResolutionPreset.entries) {
                                boolean selected = ((FileStats) settings.getValue()).resolutionPreset == preset;
                                boolean optionChanged = composer.h(sink) | composer.d(preset.ordinal());
                                Object onClick = composer.L();
                                if (optionChanged || onClick == empty) {
                                    onClick = new DisplayOptionAction(4, sink, preset);
                                    composer.g0(onClick);
                                }
                                cn.b(selected, (te0) onClick, p01.c0(1123387627, new OptionLabelComposable(0, preset), composer), null, false, iq1.a(4.0F),
                                        hu.h(composer), null, null, composer, 384, 3704);
                            }
                            composer.p(false);
                            composer.p(true);
                        } else {
                            composer.W(1376347233);
                        }
                        composer.p(false);
                        // The custom size editor appears only in CUSTOM mode, and the preset row
                        // only in PRESET mode.
                        if (((FileStats) settings.getValue()).resolutionMode == ResolutionMode.CUSTOM) {
                            composer.W(1381717084);
                            fk2.c(composer, v02.c(modifier, 8.0F));
                            int customWidth = ((FileStats) settings.getValue()).customWidth;
                            int customHeight = ((FileStats) settings.getValue()).customHeight;
                            boolean customSinkChanged = composer.h(sink);
                            Object onSizeChange = composer.L();
                            if (customSinkChanged || onSizeChange == empty) {
                                onSizeChange = new OptionLabelComposable(1, sink);
                                composer.g0(onSizeChange);
                            }
                            fk2.a(customWidth, customHeight, (if0) onSizeChange, composer, 0);
                        } else {
                            composer.W(1376347233);
                        }
                        composer.p(false);
                        // The render scale choices are shown only in MATCH mode.
                        if (((FileStats) settings.getValue()).resolutionMode == ResolutionMode.MATCH) {
                            composer.W(1382091967);
                            fk2.c(composer, v02.c(modifier, 8.0F));
                            fs.e(ks1.w(R.string.x11_render_scale, composer), null, composer, 0);
                            sd scaleSpacing = new sd(0);
                            wd scaleArrangement = new wd(8.0F, true, scaleSpacing);
                            n21 scaleRowModifier = v02.b(modifier, 1.0F);
                            mq1 scalePolicy = lq1.a(scaleArrangement, rowAlignment, composer, 6);
                            int scaleHash = Long.hashCode(composer.T);
                            rf1 scaleLocals = composer.l();
                            n21 scaleModifier = fs.H(composer, scaleRowModifier);
                            ct scaleFactory = bs.b;
                            composer.Z();
                            if (composer.S) {
                                composer.k(scaleFactory);
                            } else {
                                composer.j0();
                            }
                            dr1.O(composer, bs.f, scalePolicy);
                            dr1.O(composer, bs.e, scaleLocals);
                            dr1.E(composer, scaleHash, bs.g);
                            dr1.M(composer, bs.h);
                            dr1.O(composer, bs.d, scaleModifier);
                            composer.W(-1646241056);
                            // Offered scales are 100, 75 and 50. Selection is exact equality, so a
                            // stored value outside this list shows no option selected.
                            Iterator scaleIterator = ep0.H(new Integer[]{100, 75, 50}).iterator();
                            while (scaleIterator.hasNext()) {
                                int scale = ((Number) scaleIterator.next()).intValue();
                                boolean selected = ((FileStats) settings.getValue()).renderScale == scale;
                                boolean optionChanged = composer.h(sink) | composer.d(scale);
                                Object onClick = composer.L();
                                if (optionChanged || onClick == empty) {
                                    onClick = new OptionSettingsContent(scale, 0, sink);
                                    composer.g0(onClick);
                                }
                                cn.b(selected, (te0) onClick, p01.c0(1577822847, new TextContentLambda(scale, 4), composer), null, false,
                                        iq1.a(4.0F), hu.h(composer), null, null, composer, 384, 3704);
                            }
                            composer.p(false);
                            composer.p(true);
                            String scaleHint = ks1.w(R.string.x11_render_scale_hint, composer);
                            ke2 hintStyle = ((ph2) composer.j(rh2.a)).l;
                            od2.b(scaleHint, null, ((so) composer.j(uo.a)).s, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, hintStyle, composer,
                                    0, 0, 131066);
                        } else {
                            composer.W(1376347233);
                        }
                        composer.p(false);
                        fs.e(ks1.w(R.string.rotation, composer), null, composer, 0);
                        sd rotationSpacing = new sd(0);
                        wd rotationArrangement = new wd(8.0F, true, rotationSpacing);
                        n21 rotationRowModifier = v02.b(modifier, 1.0F);
                        mq1 rotationPolicy = lq1.a(rotationArrangement, rowAlignment, composer, 6);
                        int rotationHash = Long.hashCode(composer.T);
                        rf1 rotationLocals = composer.l();
                        n21 rotationModifier = fs.H(composer, rotationRowModifier);
                        ct rotationFactory = bs.b;
                        composer.Z();
                        if (composer.S) {
                            composer.k(rotationFactory);
                        } else {
                            composer.j0();
                        }
                        dr1.O(composer, bs.f, rotationPolicy);
                        dr1.O(composer, bs.e, rotationLocals);
                        dr1.E(composer, rotationHash, bs.g);
                        dr1.M(composer, bs.h);
                        dr1.O(composer, bs.d, rotationModifier);
                        composer.W(1162083445);
                        for (Rotation rotation : (Iterable<Rotation>) Rotation.entries) {
                            boolean selected = ((FileStats) settings.getValue()).rotation == rotation;
                            boolean optionChanged = composer.h(sink) | composer.d(rotation.ordinal());
                            Object onClick = composer.L();
                            if (optionChanged || onClick == empty) {
                                onClick = new DisplayOptionAction(2, sink, rotation);
                                composer.g0(onClick);
                            }
                            cn.b(selected, (te0) onClick, p01.c0(-20445391, new OptionLabelComposable(2, rotation), composer), null, false, iq1.a(4.0F),
                                    hu.h(composer), null, null, composer, 384, 3704);
                        }
                        composer.p(false);
                        composer.p(true);
                        fs.e(ks1.w(R.string.touch, composer), null, composer, 0);
                        sd touchSpacing = new sd(0);
                        wd touchArrangement = new wd(8.0F, true, touchSpacing);
                        n21 touchRowModifier = v02.b(modifier, 1.0F);
                        mq1 touchPolicy = lq1.a(touchArrangement, rowAlignment, composer, 6);
                        int touchHash = Long.hashCode(composer.T);
                        rf1 touchLocals = composer.l();
                        n21 touchModifier = fs.H(composer, touchRowModifier);
                        ct touchFactory = bs.b;
                        composer.Z();
                        if (composer.S) {
                            composer.k(touchFactory);
                        } else {
                            composer.j0();
                        }
                        dr1.O(composer, bs.f, touchPolicy);
                        dr1.O(composer, bs.e, touchLocals);
                        dr1.E(composer, touchHash, bs.g);
                        dr1.M(composer, bs.h);
                        dr1.O(composer, bs.d, touchModifier);
                        composer.W(-173290731);
                        for (TouchMode touchOption : (Iterable<TouchMode>) TouchMode.entries) {
                            boolean selected = ((FileStats) settings.getValue()).touchMode == touchOption;
                            boolean optionChanged = composer.h(sink) | composer.d(touchOption.ordinal());
                            Object onClick = composer.L();
                            if (optionChanged || onClick == empty) {
                                onClick = new DisplayOptionAction(3, sink, touchOption);
                                composer.g0(onClick);
                            }
                            cn.b(selected, (te0) onClick, p01.c0(496982535, new OptionLabelComposable(3, touchOption), composer), null, false, iq1.a(4.0F),
                                    hu.h(composer), null, null, composer, 384, 3704);
                        }
                        composer.p(false);
                        composer.p(true);
                        fk2.c(composer, v02.c(modifier, 8.0F));
                        // Formatted with one decimal place in the default locale, so the separator
                        // may be a comma. 1.25 shows as "1.3x".
                        String speedLabel = ks1.w(R.string.pointer_speed, composer) + ": " + String.format("%.1f",
                                Arrays.copyOf(new Object[]{Float.valueOf(((FileStats) settings.getValue()).pointerSpeed)}, 1)) + "x";
                        b52 themeLocal = uo.a;
                        od2.b(speedLabel, null, ((so) composer.j(themeLocal)).s, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 0,
                                0, 262138);
                        float pointerSpeed = ((FileStats) settings.getValue()).pointerSpeed;
                        // The slider is limited to 0.5 through 3.0.
                        vn speedRange = new vn(0.5F, 3.0F);
                        TouchMode currentTouchMode = ((FileStats) settings.getValue()).touchMode;
                        TouchMode trackpad = TouchMode.TRACKPAD;
                        // Both the speed slider and the acceleration switch receive whether the
                        // touch mode is TRACKPAD.
                        boolean trackpadMode = currentTouchMode == trackpad;
                        boolean speedSinkChanged = composer.h(sink);
                        Object onSpeedChange = composer.L();
                        if (speedSinkChanged || onSpeedChange == empty) {
                            onSpeedChange = new DisplaySettingChange(sink, 3);
                            composer.g0(onSpeedChange);
                        }
                        q12.a(pointerSpeed, (ef0) onSpeedChange, null, trackpadMode, speedRange, null, null, null, composer, 0, 484);
                        n21 accelerationRowModifier = v02.b(modifier, 1.0F);
                        uc1 spaceBetween = p01.e;
                        uh centerVertically = j3.p;
                        mq1 accelerationPolicy = lq1.a(spaceBetween, centerVertically, composer, 54);
                        int accelerationHash = Long.hashCode(composer.T);
                        rf1 accelerationLocals = composer.l();
                        n21 accelerationModifier = fs.H(composer, accelerationRowModifier);
                        ct rowFactory = bs.b;
                        composer.Z();
                        if (composer.S) {
                            composer.k(rowFactory);
                        } else {
                            composer.j0();
                        }
                        wa setRowPolicy = bs.f;
                        dr1.O(composer, setRowPolicy, accelerationPolicy);
                        wa setRowLocals = bs.e;
                        dr1.O(composer, setRowLocals, accelerationLocals);
                        Integer boxedAccelerationHash = accelerationHash;
                        wa setRowHash = bs.g;
                        dr1.E(composer, boxedAccelerationHash, setRowHash);
                        d5 applyRowHash = bs.h;
                        dr1.M(composer, applyRowHash);
                        wa setRowModifier = bs.d;
                        dr1.O(composer, setRowModifier, accelerationModifier);
                        od2.b(ks1.w(R.string.pointer_acceleration, composer), null, ((so) composer.j(themeLocal)).q, 0L, null, null, 0L,
                                null, 0L, 0, false, 0, 0, null, composer, 0, 0, 262138);
                        boolean accelerationEnabled = ((FileStats) settings.getValue()).pointerAcceleration;
                        boolean accelerationSinkChanged = composer.h(sink);
                        Object onAccelerationChange = composer.L();
                        if (accelerationSinkChanged || onAccelerationChange == empty) {
                            onAccelerationChange = new DisplaySettingChange(sink, 4);
                            composer.g0(onAccelerationChange);
                        }
                        tt.h(accelerationEnabled, (ef0) onAccelerationChange, null, ((FileStats) settings.getValue()).touchMode == trackpad, composer, 0, 4);
                        // Closes the acceleration row before the next section starts.
                        composer.p(true);
                        fs.e(ks1.w(R.string.display, composer), null, composer, 0);
                        n21 extraKeysRowModifier = v02.b(modifier, 1.0F);
                        mq1 extraKeysPolicy = lq1.a(spaceBetween, centerVertically, composer, 54);
                        int extraKeysHash = Long.hashCode(composer.T);
                        rf1 extraKeysLocals = composer.l();
                        n21 extraKeysModifier = fs.H(composer, extraKeysRowModifier);
                        composer.Z();
                        if (composer.S) {
                            composer.k(rowFactory);
                        } else {
                            composer.j0();
                        }
                        dr1.O(composer, setRowPolicy, extraKeysPolicy);
                        dr1.O(composer, setRowLocals, extraKeysLocals);
                        dk1.v(extraKeysHash, composer, setRowHash, composer, applyRowHash);
                        dr1.O(composer, setRowModifier, extraKeysModifier);
                        od2.b(ks1.w(R.string.show_extra_keys, composer), null, ((so) composer.j(themeLocal)).q, 0L, null, null, 0L, null,
                                0L, 0, false, 0, 0, null, composer, 0, 0, 262138);
                        boolean showExtraKeys = ((FileStats) settings.getValue()).showExtraKeys;
                        boolean extraKeysSinkChanged = composer.h(sink);
                        Object onExtraKeysChange = composer.L();
                        if (extraKeysSinkChanged || onExtraKeysChange == empty) {
                            onExtraKeysChange = new DisplaySettingChange(sink, 5);
                            composer.g0(onExtraKeysChange);
                        }
                        tt.h(showExtraKeys, (ef0) onExtraKeysChange, null, false, composer, 0, 12);
                        composer.p(true);
                        n21 fullscreenRowModifier = v02.b(modifier, 1.0F);
                        mq1 fullscreenPolicy = lq1.a(spaceBetween, centerVertically, composer, 54);
                        int fullscreenHash = Long.hashCode(composer.T);
                        rf1 fullscreenLocals = composer.l();
                        n21 fullscreenModifier = fs.H(composer, fullscreenRowModifier);
                        composer.Z();
                        if (composer.S) {
                            composer.k(rowFactory);
                        } else {
                            composer.j0();
                        }
                        dr1.O(composer, setRowPolicy, fullscreenPolicy);
                        dr1.O(composer, setRowLocals, fullscreenLocals);
                        dk1.v(fullscreenHash, composer, setRowHash, composer, applyRowHash);
                        dr1.O(composer, setRowModifier, fullscreenModifier);
                        od2.b(ks1.w(R.string.start_fullscreen, composer), null, ((so) composer.j(themeLocal)).q, 0L, null, null, 0L, null,
                                0L, 0, false, 0, 0, null, composer, 0, 0, 262138);
                        boolean startFullscreen = ((FileStats) settings.getValue()).startFullscreen;
                        boolean fullscreenSinkChanged = composer.h(sink);
                        Object onFullscreenChange = composer.L();
                        if (fullscreenSinkChanged || onFullscreenChange == empty) {
                            onFullscreenChange = new DisplaySettingChange(sink, 6);
                            composer.g0(onFullscreenChange);
                        }
                        tt.h(startFullscreen, (ef0) onFullscreenChange, null, false, composer, 0, 12);
                        composer.p(true);
                        fk2.c(composer, v02.c(modifier, 8.0F));
                        od2.b(ks1.w(R.string.server_dpi, composer), null, ((so) composer.j(themeLocal)).q, 0L, null, null, 0L, null, 0L,
                                0, false, 0, 0, null, composer, 0, 0, 262138);
                        fk2.c(composer, v02.c(modifier, 4.0F));
                        sd dpiSpacing = new sd(0);
                        wd dpiArrangement = new wd(8.0F, true, dpiSpacing);
                        n21 dpiRowModifier = v02.b(modifier, 1.0F);
                        mq1 dpiPolicy = lq1.a(dpiArrangement, rowAlignment, composer, 6);
                        int dpiHash = Long.hashCode(composer.T);
                        rf1 dpiLocals = composer.l();
                        n21 dpiModifier = fs.H(composer, dpiRowModifier);
                        composer.Z();
                        if (composer.S) {
                            composer.k(rowFactory);
                        } else {
                            composer.j0();
                        }
                        dr1.O(composer, setRowPolicy, dpiPolicy);
                        dr1.O(composer, setRowLocals, dpiLocals);
                        dk1.v(dpiHash, composer, setRowHash, composer, applyRowHash);
                        dr1.O(composer, setRowModifier, dpiModifier);
                        composer.W(-1219818048);
                        // Offered DPI values are 96, 120, 144, 168 and 192. A stored value not in
                        // this list leaves none selected.
                        Iterator dpiIterator = ep0.H(new Integer[]{96, 120, 144, 168, 192}).iterator();
                        while (dpiIterator.hasNext()) {
                            int dpi = ((Number) dpiIterator.next()).intValue();
                            boolean selected = ((FileStats) settings.getValue()).serverDpi == dpi;
                            boolean optionChanged = composer.h(sink) | composer.d(dpi);
                            Object onClick = composer.L();
                            if (optionChanged || onClick == empty) {
                                onClick = new OptionSettingsContent(dpi, 1, sink);
                                composer.g0(onClick);
                            }
                            cn.b(selected, (te0) onClick, p01.c0(97559734, new TextContentLambda(dpi, 5), composer), null, false, iq1.a(4.0F),
                                    hu.h(composer), null, null, composer, 384, 3704);
                        }
                        composer.p(false);
                        composer.p(true);
                        // The hint tells the user that the DPI choice takes effect on the next VM
                        // start.
                        String nextStartHint = ks1.w(R.string.applies_on_next_vm_start, composer);
                        ke2 nextStartStyle = ((ph2) composer.j(rh2.a)).l;
                        od2.b(nextStartHint, null, ((so) composer.j(uo.a)).s, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, nextStartStyle, composer, 0,
                                0, 131066);
                        // Trailing 24-unit spacer. The following p(true) closes the outer
                        // scrolling column.
                        fk2.c(composer, v02.c(modifier, 24.0F));
                        composer.p(true);
                    } else {
                        com.misatro.podroid.R();
                    }
                    return unit;
                }
        }
    }

    /**
     * first and second must have the types the chosen case casts them to. A mismatch only fails
     * with ClassCastException when c runs.
     */
    public DisplaySettingsContent(int kind, Object first, Object second) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }
}

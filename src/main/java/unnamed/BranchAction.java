package unnamed;

import android.os.Bundle;

import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.State;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineStart;

import java.util.ArrayList;
import java.util.List;

/**
 * kind picks the branch in i, and each branch casts the four fields to its own types.
 */
public final class BranchAction implements Function1 {
    public final int kind;
    public final Object first;
    public final Object second;
    public final Object third;
    public final Object fourth;

    /**
     * index is not stored.
     */
    public BranchAction(ArrayList arrayList, IntHolder intRef, List list, int index, mt0 measureScope) {
        this.kind = 4;
        this.first = arrayList;
        this.second = intRef;
        this.third = list;
        this.fourth = measureScope;
    }

    /**
     * function1 goes to third and stateFlowHolder to second, matching the casts in case 9.
     */
    public BranchAction(String str, Function1 function1, MutableState stateFlowHolder, MutableState textState) {
        this.kind = 9;
        this.first = str;
        this.third = function1;
        this.second = stateFlowHolder;
        this.fourth = textState;
    }

    public BranchAction(Object firstArg, Object secondArg, Object thirdArg, Object fourthArg, int kindArg) {
        this.kind = kindArg;
        this.first = firstArg;
        this.second = secondArg;
        this.third = thirdArg;
        this.fourth = fourthArg;
    }

    /**
     * The flag is kept in fourth, matching the casts in case 7.
     */
    public BranchAction(FlagHolder2 flagHolder2, Restorer restorer, Bundleable bundleable, Bundle bundle) {
        this.kind = 7;
        this.fourth = flagHolder2;
        this.first = restorer;
        this.second = bundleable;
        this.third = bundle;
    }

    @Override
    public final Object invoke(Object arg) {
        int branch = kind;
        int index = 0;
        Unit unit = Unit.INSTANCE;
        Object fourthValue = fourth;
        Object thirdValue = third;
        Object secondValue = second;
        Object firstValue = first;
        switch (branch) {
            case 0:
                FloatAnimator floatAnimator = (FloatAnimator) firstValue;
                ToolbarState toolbarState = (ToolbarState) secondValue;
                Function1 function1 = (Function1) thirdValue;
                FlagHolder2 flagHolder2 = (FlagHolder2) fourthValue;
                LayoutScope layoutScope = (LayoutScope) arg;
                MathUtils.w(layoutScope, floatAnimator.c);
                je1 currentState = layoutScope.e;
                Object target = FloatAnimator.a(floatAnimator, currentState.getValue());
                // Only a changed target is written to both states, followed by a() and the flag;
                // the callback runs in either case.
                if (!Intrinsics.areEqual(target, currentState.getValue())) {
                    floatAnimator.c.f.setValue(target);
                    toolbarState.f.setValue(target);
                    if (function1 != null) {
                        function1.invoke(floatAnimator);
                    }
                    layoutScope.a();
                    flagHolder2.e = true;
                } else if (function1 != null) {
                    function1.invoke(floatAnimator);
                }
                return unit;
            case 1:
                SwipeStateHolder swipeStateHolder = (SwipeStateHolder) firstValue;
                SlotHolder slotHolder = (SlotHolder) secondValue;
                dd2 textFieldValue = (dd2) thirdValue;
                Invalidator invalidator = (Invalidator) fourthValue;
                Receiver receiver = (Receiver) arg;
                // When b() is false nothing is built, but success is still returned.
                if (swipeStateHolder.b()) {
                    Converter converter = swipeStateHolder.d;
                    ew interpolator = swipeStateHolder.v;
                    ew secondInterpolator = swipeStateHolder.w;
                    wn1 ref = new wn1(0);
                    Transform transform = new Transform(converter, interpolator, ref, 19);
                    Dispatcher dispatcher = slotHolder.a;
                    dispatcher.b(textFieldValue, invalidator, transform, secondInterpolator);
                    GuardedDispatcher guardedDispatcher = new GuardedDispatcher(slotHolder, dispatcher);
                    slotHolder.b.set(guardedDispatcher);
                    // ref is filled after construction because transform needed ref before the
                    // dispatcher existed.
                    ref.e = guardedDispatcher;
                    swipeStateHolder.anchors = guardedDispatcher;
                }
                return new ResultSuccess(1);
            case 2:
                Repository repository = (Repository) firstValue;
                PodroidViewModel podroidViewModel = (PodroidViewModel) secondValue;
                MutableState stateFlowHolder = (MutableState) thirdValue;
                ge1 observer = (ge1) fourthValue;
                ((Receiver) arg).getClass();
                Listener2 listener2 = new Listener2(podroidViewModel, stateFlowHolder, observer);
                repository.g().a(listener2);
                return new ResultWrapper(3, repository, listener2);
            case 3:
                State stateValue = (MutableState) firstValue;
                RunningAnimations animations = (RunningAnimations) secondValue;
                FloatHolder floatHolder = (FloatHolder) thirdValue;
                CoroutineScope coroutineScope = (CoroutineScope) fourthValue;
                long frameTime = (Long) arg;
                State playTimeOverride = (State) stateValue.getValue();
                long playTime = playTimeOverride != null ? ((Number) playTimeOverride.getValue()).longValue() : frameTime;
                long startTime = animations.c;
                MutableNodeVector mutableVector = animations.a;
                // MIN_VALUE marks a start time not yet set. A changed scale also restarts, and
                // every entry is flagged j so it re-records its own start on the next frame.
                if (startTime == Long.MIN_VALUE || floatHolder.e != MathUtils.m(coroutineScope.getCoroutineContext())) {
                    animations.c = frameTime;
                    Object[] entries = mutableVector.e;
                    int entryCount = mutableVector.g;
                    for (int position = 0; position < entryCount; position++) {
                        ((AnimatedValue) entries[position]).j = true;
                    }
                    floatHolder.e = MathUtils.m(coroutineScope.getCoroutineContext());
                }
                float scale = floatHolder.e;
                // A zero scale cannot divide time, so every entry jumps straight to h.c.
                if (scale == 0.0f) {
                    Object[] finishedEntries = mutableVector.e;
                    int finishedCount = mutableVector.g;
                    while (index < finishedCount) {
                        AnimatedValue animatedValue = (AnimatedValue) finishedEntries[index];
                        Object c = animatedValue.h.c;
                        animatedValue.g.setValue(c);
                        animatedValue.j = true;
                        index++;
                    }
                } else {
                    // Elapsed play time is divided by scale; 1000 over scale 2 gives 500.
                    long scaledTime = (long) ((playTime - animations.c) / scale);
                    Object[] runningEntries = mutableVector.e;
                    int runningCount = mutableVector.g;
                    boolean allFinished = true;
                    for (int position = 0; position < runningCount; position++) {
                        AnimatedValue runningValue = (AnimatedValue) runningEntries[position];
                        if (!runningValue.i) {
                            runningValue.l.b.setValue(Boolean.FALSE);
                            if (runningValue.j) {
                                runningValue.j = false;
                                runningValue.k = scaledTime;
                            }
                            long elapsed = scaledTime - runningValue.k;
                            Object b = runningValue.h.b(elapsed);
                            runningValue.g.setValue(b);
                            runningValue.i = runningValue.h.g(elapsed);
                        }
                        if (!runningValue.i) {
                            allFinished = false;
                        }
                    }
                    // d holds true while any entry is still unfinished.
                    animations.d.setValue(Boolean.valueOf(!allFinished));
                }
                return unit;
            case 4:
                List list = (List) firstValue;
                IntHolder intHolder = (IntHolder) secondValue;
                List itemList = (List) thirdValue;
                mt0 measureScope = (mt0) fourthValue;
                gk1 measureResult = (gk1) arg;
                m62 placeable = measureResult.e;
                int placeableCount = placeable != null ? placeable.b() : 0;
                int total = 0;
                for (int position = 0; position < placeableCount; position++) {
                    qb1 orientation = measureScope.q;
                    m62 currentPlaceable = measureResult.e;
                    // Each packed long yields its low 32 bits when Vertical and its high 32 bits
                    // otherwise.
                    total += (int) (orientation == qb1.Vertical ? (currentPlaceable != null ? currentPlaceable.d(position) : 0L) & 0xffffffffL
                            : (currentPlaceable != null ? currentPlaceable.d(position) : 0L) >> 32);
                }
                if (list != null) {
                    list.add(Integer.valueOf(total));
                }
                // The counter grows by one per call until it equals itemList's size.
                if (intHolder.e != itemList.size()) {
                    intHolder.e++;
                }
                return unit;
            case 5:
                Holder2 holder2 = (Holder2) firstValue;
                Source source = (Source) secondValue;
                Key key = (Key) thirdValue;
                Scope scope = (Scope) fourthValue;
                Receiver effectReceiver = (Receiver) arg;
                holder2.c = new FrameLock(source, key, scope);
                return new Wrapper(10, holder2);
            case 6:
                FloatHolder consumedHolder = (FloatHolder) firstValue;
                FlingController flingController = (FlingController) secondValue;
                Bounds bounds = (Bounds) thirdValue;
                t7 transition = (t7) fourthValue;
                LayoutScope stepScope = (LayoutScope) arg;
                float delta = ((Number) stepScope.e.getValue()).floatValue() - consumedHolder.e;
                if (!FloatUtils.k(delta)) {
                    // The part of delta the controller does not take is tested with k. When it
                    // passes, the whole delta counts as consumed; otherwise a() is called and the
                    // step returns early.
                    if (FloatUtils.k(delta - flingController.c(bounds, delta))) {
                        consumedHolder.e += delta;
                    } else {
                        stepScope.a();
                        return unit;
                    }
                }
                if ((Boolean) transition.i(consumedHolder.e)) {
                    stepScope.a();
                }
                return unit;
            case 7:
                FlagHolder2 restoredFlag = (FlagHolder2) fourthValue;
                Restorer restorer = (Restorer) firstValue;
                Bundleable bundleable = (Bundleable) secondValue;
                Bundle bundle = (Bundle) thirdValue;
                SavedEntry savedEntry = (SavedEntry) arg;
                savedEntry.getClass();
                // The flag is set before the restorer runs.
                restoredFlag.e = true;
                restorer.a(bundleable, bundle, savedEntry, DefaultLists.e);
                return unit;
            case 8:
                MutableState firstState = (MutableState) firstValue;
                MutableState secondState = (MutableState) secondValue;
                MutableState thirdState = (MutableState) thirdValue;
                MutableState fourthState = (MutableState) fourthValue;
                ((Receiver) arg).getClass();
                return new QuadState(firstState, secondState, thirdState, fourthState);
            case 9:
                String str = (String) firstValue;
                Function1 onTextChange = (Function1) thirdValue;
                MutableState focusedState = (MutableState) secondValue;
                State textState = (MutableState) fourthValue;
                Flag flag = (Flag) arg;
                flag.getClass();
                // While a() holds, only focus is recorded. Otherwise, a focused field whose text
                // differs from str reports the current text.
                if (flag.a()) {
                    focusedState.setValue(Boolean.TRUE);
                } else if (((Boolean) focusedState.getValue()).booleanValue() && !Intrinsics.areEqual((String) textState.getValue(), str)) {
                    onTextChange.invoke((String) textState.getValue());
                }
                return unit;
            case 10:
                CoroutineScope launchScope = (CoroutineScope) firstValue;
                SettingsViewModel settingsViewModel = (SettingsViewModel) secondValue;
                Function0 valueProvider = (Function0) thirdValue;
                MutableState settingState = (MutableState) fourthValue;
                String value = (String) arg;
                value.getClass();
                BuildersKt.launch(launchScope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new SetLanguageTask(settingsViewModel, value, valueProvider, settingState));
                return unit;
            default:
                MutableState valueState = (MutableState) firstValue;
                MutableState primaryModifier = (MutableState) secondValue;
                MutableState secondaryModifier = (MutableState) thirdValue;
                CursorController cursorController = (CursorController) fourthValue;
                dd2 newValue = (dd2) arg;
                newValue.getClass();
                dd2 oldValue = (dd2) valueState.getValue();
                String newText = newValue.a.f;
                String oldText = oldValue.a.f;
                String substring = newText.length() > oldText.length() ? newText.substring(oldText.length()) : "";
                // The diff path is taken when no modifier is on, or when the appended text is not
                // exactly one UTF-16 unit. A supplementary character appended with a modifier
                // therefore also goes this way.
                if (!((Boolean) primaryModifier.getValue()).booleanValue() && !((Boolean) secondaryModifier.getValue()).booleanValue() || substring.length() != 1) {
                    oldText.getClass();
                    int offset = 0;
                    int commonCount = 0;
                    // The common prefix is counted in code points, not chars.
                    while (offset < oldText.length() && offset < newText.length()) {
                        int codePoint = oldText.codePointAt(offset);
                        if (codePoint != newText.codePointAt(offset)) {
                            break;
                        }
                        offset += Character.charCount(codePoint);
                        commonCount++;
                    }
                    ArrayList tokens = new ArrayList();
                    // A press and a release of key 65288 for every code point no longer present.
                    int removedCount = oldText.codePointCount(0, oldText.length()) - commonCount;
                    for (int position = 0; position < removedCount; position++) {
                        tokens.add(new Token(65288, true));
                        tokens.add(new Token(65288, false));
                    }
                    while (offset < newText.length()) {
                        int addedCodePoint = newText.codePointAt(offset);
                        int keyCode;
                        // Code points outside printable ASCII are flagged.
                        if (32 <= addedCodePoint && addedCodePoint < 127) {
                            keyCode = addedCodePoint;
                        } else {
                            keyCode = addedCodePoint | 0x1000000;
                        }
                        tokens.add(new Token(keyCode, true));
                        tokens.add(new Token(keyCode, false));
                        offset += Character.charCount(addedCodePoint);
                    }
                    int size = tokens.size();
                    while (index < size) {
                        Object item = tokens.get(index);
                        index++;
                        Token token = (Token) item;
                        cursorController.m(new Edit(token.a, token.b));
                    }
                    // Text longer than 128 chars is replaced by Y applied to it with 64, so the
                    // stored value stays bounded.
                    valueState.setValue(newText.length() > 128 ? new dd2(StringSplitter.Y(newText, 64), 0L, 6) : newValue);
                    return unit;
                }
                // Only the single appended char is sent with the modifier states, and the field is
                // then cleared.
                int typedChar = substring.charAt(0);
                TerminalSetupUi.sendModifierStates(primaryModifier, secondaryModifier, cursorController, 32 <= typedChar && typedChar < 127 ? typedChar : (typedChar) | 0x1000000);
                valueState.setValue(new dd2("", 0L, 6));
                return unit;
        }
    }
}

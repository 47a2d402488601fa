/*
 * Turns one argument into one of twelve behaviours, chosen by kind: cases 0 to 10 each have their
 * own branch, and any other kind falls to the default. Each constructor fixes kind and stores up
 * to four captured values. Some constructors store their parameters out of order, for example
 * kinds 7 and 9. invoke reads the four fields once and casts them to the types its branch expects,
 * so the slot a constructor fills must match the cast in that branch. The branches cover several
 * jobs: steps of running animations (0, 6), set-ups that return a disposal object (1, 2, 5, 8),
 * and a per-frame clock (3). Others total measured line sizes (4), add a back stack entry (7),
 * react to a focus change (9), launch a settings task (10), and turn text field edits into key
 * strokes (default).
 */
package unnamed;

import android.os.Bundle;

import androidx.compose.animation.core.SuspendAnimationKt;
import androidx.compose.foundation.gestures.NestedScrollScope;
import androidx.compose.foundation.gestures.Orientation;
import androidx.compose.runtime.DisposableEffectScope;
import androidx.compose.runtime.MutableIntState;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.State;
import androidx.compose.ui.focus.FocusState;
import androidx.compose.ui.text.input.EditProcessor;
import androidx.compose.ui.text.input.ImeOptions;
import androidx.compose.ui.text.input.PlatformTextInputService;
import androidx.compose.ui.text.input.TextFieldValue;
import androidx.lifecycle.LifecycleOwner;
import androidx.navigation.NavBackStackEntry;
import androidx.navigation.NavDestination;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.Unit;
import kotlin.collections.EmptyList;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref;
import kotlin.text.StringsKt;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineStart;

import java.util.ArrayList;
import java.util.List;

import unnamed.BranchActionLibraryTypes.Animatable;
import unnamed.BranchActionLibraryTypes.AnimationScope;
import unnamed.BranchActionLibraryTypes.AnimationState;
import unnamed.BranchActionLibraryTypes.EffectEntry;
import unnamed.BranchActionLibraryTypes.EffectHolder;
import unnamed.BranchActionLibraryTypes.EffectRelease;
import unnamed.BranchActionLibraryTypes.EmptyDisposal;
import unnamed.BranchActionLibraryTypes.InfiniteTransition;
import unnamed.BranchActionLibraryTypes.LegacyTextFieldState;
import unnamed.BranchActionLibraryTypes.LineScope;
import unnamed.BranchActionLibraryTypes.MeasuredLine;
import unnamed.BranchActionLibraryTypes.MouseWheelScrollingLogic;
import unnamed.BranchActionLibraryTypes.MutableVector;
import unnamed.BranchActionLibraryTypes.NavControllerImpl;
import unnamed.BranchActionLibraryTypes.PackedSizes;
import unnamed.BranchActionLibraryTypes.RestartInputCommand;
import unnamed.BranchActionLibraryTypes.TextInputService;
import unnamed.BranchActionLibraryTypes.TextInputSession;
import unnamed.BranchActionLibraryTypes.TransitionAnimationState;

/**
 * kind picks the branch in invoke, and each branch casts the four fields to its own types.
 */
public final class BranchAction implements Function1 {
    /**
     * Chooses the branch in invoke and never changes after construction; an unexpected value
     * silently runs the default branch.
     */
    public final int kind;
    /**
     * The four slots hold the captured values; their real type depends on kind, and a mismatch
     * surfaces as a ClassCastException only when invoke runs.
     */
    public final Object first;
    public final Object second;
    public final Object third;
    public final Object fourth;

    /**
     * Builds the kind 4 action: first is the list that collects totals (may be null), second the
     * counter, third the item list whose size caps the counter, fourth the scope giving the
     * orientation; index is not stored.
     */
    public BranchAction(ArrayList arrayList, Ref.IntRef intRef, List list, int index, LineScope measureScope) {
        this.kind = 4;
        this.first = arrayList;
        this.second = intRef;
        this.third = list;
        this.fourth = measureScope;
    }

    /**
     * Builds the kind 9 action; the callback goes into third and the focused-state holder into
     * second, reversing the parameter order because case 9 reads them from those slots.
     */
    public BranchAction(String str, Function1 function1, MutableState stateFlowHolder, MutableState textState) {
        this.kind = 9;
        this.first = str;
        this.third = function1;
        this.second = stateFlowHolder;
        this.fourth = textState;
    }

    /**
     * General constructor: the caller must pass values in the slot order that the branch for
     * kindArg casts, or invoke fails.
     */
    public BranchAction(Object firstArg, Object secondArg, Object thirdArg, Object fourthArg, int kindArg) {
        this.kind = kindArg;
        this.first = firstArg;
        this.second = secondArg;
        this.third = thirdArg;
        this.fourth = fourthArg;
    }

    /**
     * Builds the kind 7 action; the flag is kept in fourth and the controller, destination and
     * bundle in first to third, as case 7 reads them.
     */
    public BranchAction(Ref.BooleanRef flagHolder2, NavControllerImpl restorer, NavDestination bundleable, Bundle bundle) {
        this.kind = 7;
        this.fourth = flagHolder2;
        this.first = restorer;
        this.second = bundleable;
        this.third = bundle;
    }

    @Override
    public final Object invoke(Object arg) {
        int branch = kind;
        // Shared loop counter, starting at 0: case 3 uses it to walk entries when the scale is
        // zero, and the default branch uses it to replay key strokes.
        int index = 0;
        // Returned by every branch that has no disposal object to hand back.
        Unit unit = Unit.INSTANCE;
        Object fourthValue = fourth;
        Object thirdValue = third;
        Object secondValue = second;
        Object firstValue = first;
        switch (branch) {
            case 0:
                Animatable floatAnimator = (Animatable) firstValue;
                AnimationState toolbarState = (AnimationState) secondValue;
                Function1 function1 = (Function1) thirdValue;
                Ref.BooleanRef flagHolder2 = (Ref.BooleanRef) fourthValue;
                AnimationScope layoutScope = (AnimationScope) arg;
                // The step scope is synced into the animator's internal state before clamping, so
                // the clamp works on the value this step produced.
                AnimationScope.updateState(layoutScope, floatAnimator.internalState);
                MutableState currentState = layoutScope.valueState;
                Object target = Animatable.clampToBounds(floatAnimator, currentState.getValue());
                // Only a changed target is written to both states, followed by cancelAnimation() and the flag;
                // the callback runs in either case.
                if (!Intrinsics.areEqual(target, currentState.getValue())) {
                    floatAnimator.internalState.valueState.setValue(target);
                    toolbarState.valueState.setValue(target);
                    if (function1 != null) {
                        function1.invoke(floatAnimator);
                    }
                    // A changed value ends the running animation at once, and flagHolder2 records
                    // for whoever shares the ref that this happened.
                    layoutScope.cancelAnimation();
                    flagHolder2.element = true;
                } else if (function1 != null) {
                    function1.invoke(floatAnimator);
                }
                return unit;
            case 1:
                LegacyTextFieldState swipeStateHolder = (LegacyTextFieldState) firstValue;
                TextInputService slotHolder = (TextInputService) secondValue;
                TextFieldValue textFieldValue = (TextFieldValue) thirdValue;
                ImeOptions invalidator = (ImeOptions) fourthValue;
                DisposableEffectScope receiver = (DisposableEffectScope) arg;
                // When getHasFocus() is false nothing is built, but success is still returned.
                if (swipeStateHolder.getHasFocus()) {
                    EditProcessor converter = swipeStateHolder.processor;
                    Function1 interpolator = swipeStateHolder.onValueChange;
                    Function1 secondInterpolator = swipeStateHolder.onImeActionPerformed;
                    // Created empty because the command below needs a handle to a session that
                    // does not exist yet; it is filled in once the session is built.
                    Ref.ObjectRef ref = new Ref.ObjectRef();
                    RestartInputCommand transform = new RestartInputCommand(converter, interpolator, ref, 19);
                    PlatformTextInputService dispatcher = slotHolder.platformTextInputService;
                    // Input starts with the current value and options; the command receives edits
                    // and the fourth argument receives IME actions.
                    dispatcher.startInput(textFieldValue, invalidator, transform, secondInterpolator);
                    TextInputSession guardedDispatcher = new TextInputSession(slotHolder, dispatcher);
                    // The new session is stored in three places: the service's current session,
                    // the ref read by the command, and the field state, so all three see the same
                    // session.
                    slotHolder.currentInputSession.set(guardedDispatcher);
                    ref.element = guardedDispatcher;
                    swipeStateHolder.inputSession = guardedDispatcher;
                }
                // The same disposal type is returned whether or not input was started.
                return new EmptyDisposal(1);
            case 2:
                LifecycleOwner repository = (LifecycleOwner) firstValue;
                PodroidViewModel podroidViewModel = (PodroidViewModel) secondValue;
                MutableState stateFlowHolder = (MutableState) thirdValue;
                MutableIntState observer = (MutableIntState) fourthValue;
                ((DisposableEffectScope) arg).getClass();
                HomeResumeObserver listener2 = new HomeResumeObserver(podroidViewModel, stateFlowHolder, observer);
                repository.getLifecycle().addObserver(listener2);
                // The returned disposal holds the same owner and observer that were just
                // registered, which pairs the registration with its release.
                return new ObserverRemoval(repository, listener2);
            case 3:
                State stateValue = (MutableState) firstValue;
                InfiniteTransition animations = (InfiniteTransition) secondValue;
                Ref.FloatRef floatHolder = (Ref.FloatRef) thirdValue;
                CoroutineScope coroutineScope = (CoroutineScope) fourthValue;
                // The frame time is in the same units as startTimeNanos.
                long frameTime = (Long) arg;
                State playTimeOverride = (State) stateValue.getValue();
                // The first state can hold another State that overrides play time; when it is
                // null, the frame time itself is used.
                long playTime = playTimeOverride != null ? ((Number) playTimeOverride.getValue()).longValue() : frameTime;
                long startTime = animations.startTimeNanos;
                MutableVector mutableVector = animations.animations;
                // MIN_VALUE marks a start time not yet set. A changed scale also restarts, and
                // every entry is flagged startOnTheNextFrame so it re-records its own start on the next frame.
                if (startTime == Long.MIN_VALUE || floatHolder.element != SuspendAnimationKt.getDurationScale(coroutineScope.getCoroutineContext())) {
                    animations.startTimeNanos = frameTime;
                    Object[] entries = mutableVector.content;
                    int entryCount = mutableVector.size;
                    for (int position = 0; position < entryCount; position++) {
                        ((TransitionAnimationState) entries[position]).startOnTheNextFrame = true;
                    }
                    floatHolder.element = SuspendAnimationKt.getDurationScale(coroutineScope.getCoroutineContext());
                }
                float scale = floatHolder.element;
                // A zero scale cannot divide time, so every entry jumps straight to animation.targetValue.
                if (scale == 0.0f) {
                    Object[] finishedEntries = mutableVector.content;
                    int finishedCount = mutableVector.size;
                    while (index < finishedCount) {
                        TransitionAnimationState animatedValue = (TransitionAnimationState) finishedEntries[index];
                        Object c = animatedValue.animation.targetValue;
                        animatedValue.valueState.setValue(c);
                        animatedValue.startOnTheNextFrame = true;
                        index++;
                    }
                } else {
                    // Play time is divided by the scale. Example: playTime 2,000,000, start
                    // 1,000,000 and scale 0.5 give scaledTime 2,000,000.
                    long scaledTime = (long) ((playTime - animations.startTimeNanos) / scale);
                    Object[] runningEntries = mutableVector.content;
                    int runningCount = mutableVector.size;
                    boolean allFinished = true;
                    for (int position = 0; position < runningCount; position++) {
                        TransitionAnimationState runningValue = (TransitionAnimationState) runningEntries[position];
                        if (!runningValue.isFinished) {
                            runningValue.transition.refreshChildNeeded.setValue(Boolean.FALSE);
                            // An entry flagged to start takes the current scaled time as its
                            // offset, so its elapsed time begins at 0 on this frame.
                            if (runningValue.startOnTheNextFrame) {
                                runningValue.startOnTheNextFrame = false;
                                runningValue.playTimeNanosOffset = scaledTime;
                            }
                            long elapsed = scaledTime - runningValue.playTimeNanosOffset;
                            Object b = runningValue.animation.getValueFromNanos(elapsed);
                            runningValue.valueState.setValue(b);
                            runningValue.isFinished = runningValue.animation.isFinishedFromNanos(elapsed);
                        }
                        // Entries that finished on earlier frames are counted here too, so one
                        // unfinished entry is enough to keep isRunning true.
                        if (!runningValue.isFinished) {
                            allFinished = false;
                        }
                    }
                    // isRunning holds true while any entry is still unfinished.
                    animations.isRunning.setValue(Boolean.valueOf(!allFinished));
                }
                return unit;
            case 4:
                List list = (List) firstValue;
                Ref.IntRef intHolder = (Ref.IntRef) secondValue;
                List itemList = (List) thirdValue;
                LineScope measureScope = (LineScope) fourthValue;
                MeasuredLine measureResult = (MeasuredLine) arg;
                PackedSizes placeable = measureResult.sizes;
                // With no sizes the loop is skipped, and a total of 0 is still added to the list.
                int placeableCount = placeable != null ? placeable.size() : 0;
                int total = 0;
                for (int position = 0; position < placeableCount; position++) {
                    Orientation orientation = measureScope.orientation;
                    PackedSizes currentPlaceable = measureResult.sizes;
                    // Each packed long holds two ints: the low 32 bits are used for Vertical and
                    // the high 32 bits otherwise. Example: 0x0000000A00000014 adds 20 when
                    // vertical and 10 when horizontal.
                    total += (int) (orientation == Orientation.Vertical ? (currentPlaceable != null ? currentPlaceable.get(position) : 0L) & 0xffffffffL
                            : (currentPlaceable != null ? currentPlaceable.get(position) : 0L) >> 32);
                }
                // A null list means the total is computed but not recorded.
                if (list != null) {
                    list.add(Integer.valueOf(total));
                }
                // The counter advances only while it differs from the item count, so starting at
                // or below that count it stops once it reaches it.
                if (intHolder.element != itemList.size()) {
                    intHolder.element++;
                }
                return unit;
            case 5:
                EffectHolder holder2 = (EffectHolder) firstValue;
                Object source = (Object) secondValue;
                Object key = (Object) thirdValue;
                Object scope = (Object) fourthValue;
                DisposableEffectScope effectReceiver = (DisposableEffectScope) arg;
                // Each run replaces the holder's current entry with a new one built from the three
                // captured values; the returned EffectRelease also holds the holder.
                holder2.current = new EffectEntry(source, key, scope);
                return new EffectRelease(10, holder2);
            case 6:
                Ref.FloatRef consumedHolder = (Ref.FloatRef) firstValue;
                MouseWheelScrollingLogic flingController = (MouseWheelScrollingLogic) secondValue;
                NestedScrollScope bounds = (NestedScrollScope) thirdValue;
                Function1 transition = (Function1) fourthValue;
                AnimationScope stepScope = (AnimationScope) arg;
                // delta is how far the scope's value has moved past what has already been
                // consumed. Example: value 30 with 20 consumed gives a delta of 10.
                float delta = ((Number) stepScope.valueState.getValue()).floatValue() - consumedHolder.element;
                // A low delta skips dispatch entirely and goes straight to the stop test.
                if (!MouseWheelScrollingLogic.isLowScrollingDelta(delta)) {
                    // The part of delta the controller does not take is tested with isLowScrollingDelta. When it
                    // passes, the whole delta counts as consumed; otherwise cancelAnimation() is called and the
                    // step returns early.
                    if (MouseWheelScrollingLogic.isLowScrollingDelta(delta - flingController.dispatchMouseWheelScroll(bounds, delta))) {
                        consumedHolder.element += delta;
                    } else {
                        stepScope.cancelAnimation();
                        return unit;
                    }
                }
                // The fourth value is a predicate on the total consumed; a true result stops the
                // animation.
                if ((Boolean) transition.invoke(consumedHolder.element)) {
                    stepScope.cancelAnimation();
                }
                return unit;
            case 7:
                Ref.BooleanRef restoredFlag = (Ref.BooleanRef) fourthValue;
                NavControllerImpl restorer = (NavControllerImpl) firstValue;
                NavDestination bundleable = (NavDestination) secondValue;
                Bundle bundle = (Bundle) thirdValue;
                NavBackStackEntry savedEntry = (NavBackStackEntry) arg;
                // getClass only forces a NullPointerException when the entry is null.
                savedEntry.getClass();
                // The flag is set before the entry is added, so it is already true when
                // addEntryToBackStack runs.
                restoredFlag.element = true;
                // The saved entry is re-added under the captured destination and bundle, with an
                // empty list as the last argument.
                restorer.addEntryToBackStack(bundleable, bundle, savedEntry, EmptyList.INSTANCE);
                return unit;
            case 8:
                MutableState firstState = (MutableState) firstValue;
                MutableState secondState = (MutableState) secondValue;
                MutableState thirdState = (MutableState) thirdValue;
                MutableState fourthState = (MutableState) fourthValue;
                ((DisposableEffectScope) arg).getClass();
                // No work happens now; the four states go into the returned FieldCommit, which
                // serves as the disposal.
                return new FieldCommit(firstState, secondState, thirdState, fourthState);
            case 9:
                String str = (String) firstValue;
                Function1 onTextChange = (Function1) thirdValue;
                MutableState focusedState = (MutableState) secondValue;
                State textState = (MutableState) fourthValue;
                FocusState flag = (FocusState) arg;
                flag.getClass();
                // While isFocused() holds, only focus is recorded. Otherwise, a focused field whose text
                // differs from str reports the current text.
                if (flag.isFocused()) {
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
                // getClass only forces a NullPointerException when the value is null.
                value.getClass();
                // The language change runs in a new coroutine in launchScope, so invoke returns
                // before SetLanguageTask finishes.
                BuildersKt.launch(launchScope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new SetLanguageTask(settingsViewModel, value, valueProvider, settingState));
                return unit;
            default:
                MutableState valueState = (MutableState) firstValue;
                MutableState primaryModifier = (MutableState) secondValue;
                MutableState secondaryModifier = (MutableState) thirdValue;
                X11ViewModel cursorController = (X11ViewModel) fourthValue;
                TextFieldValue newValue = (TextFieldValue) arg;
                newValue.getClass();
                TextFieldValue oldValue = (TextFieldValue) valueState.getValue();
                String newText = newValue.getText();
                String oldText = oldValue.getText();
                // Holds the text appended at the end when the new text is longer, else empty.
                // Example: old "ab" and new "abc" give "c".
                String substring = newText.length() > oldText.length() ? newText.substring(oldText.length()) : "";
                // The diff path runs unless a modifier is on and exactly one char was appended;
                // that one case takes the modifier path below.
                if (!((Boolean) primaryModifier.getValue()).booleanValue() && !((Boolean) secondaryModifier.getValue()).booleanValue() || substring.length() != 1) {
                    oldText.getClass();
                    // offset counts UTF-16 chars of the common prefix and commonCount counts its
                    // code points, so surrogate pairs are compared whole. Example: old "abc" and
                    // new "abd" stop with offset 2 and commonCount 2.
                    int offset = 0;
                    int commonCount = 0;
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
                        tokens.add(new KeyStroke(65288, true));
                        tokens.add(new KeyStroke(65288, false));
                    }
                    // Every code point after the common prefix is sent as a press and a release.
                    // In the example, only "d" is sent.
                    while (offset < newText.length()) {
                        int addedCodePoint = newText.codePointAt(offset);
                        int keyCode;
                        // Code points outside printable ASCII are flagged.
                        if (32 <= addedCodePoint && addedCodePoint < 127) {
                            keyCode = addedCodePoint;
                        } else {
                            keyCode = addedCodePoint | 0x1000000;
                        }
                        tokens.add(new KeyStroke(keyCode, true));
                        tokens.add(new KeyStroke(keyCode, false));
                        offset += Character.charCount(addedCodePoint);
                    }
                    int size = tokens.size();
                    // Removals are sent before additions, in list order, each as a fresh KeyStroke
                    // with the same code and direction.
                    while (index < size) {
                        Object item = tokens.get(index);
                        index++;
                        KeyStroke token = (KeyStroke) item;
                        cursorController.sendKey(new KeyStroke(token.keysym, token.down));
                    }
                    // Text longer than 128 chars is replaced by takeLast applied to it with 64, so the
                    // stored value stays bounded.
                    valueState.setValue(newText.length() > 128 ? BranchActionLibraryTypes.textFieldValue(StringsKt.takeLast(newText, 64)) : newValue);
                    return unit;
                }
                // On the modifier path, the single appended char gets the same printable-ASCII
                // mapping as above and is sent with the modifier states. The field is then
                // emptied, so the next keystroke diffs against "".
                int typedChar = substring.charAt(0);
                TerminalSetupUi.sendModifierStates(primaryModifier, secondaryModifier, cursorController, 32 <= typedChar && typedChar < 127 ? typedChar : (typedChar) | 0x1000000);
                valueState.setValue(BranchActionLibraryTypes.textFieldValue(""));
                return unit;
        }
    }
}

package unnamed;

import android.os.Bundle;

import androidx.compose.foundation.gestures.NestedScrollScope;
import androidx.compose.foundation.gestures.Orientation;
import androidx.compose.runtime.DisposableEffectResult;
import androidx.compose.runtime.MutableState;
import androidx.compose.ui.text.TextRange;
import androidx.compose.ui.text.input.EditProcessor;
import androidx.compose.ui.text.input.PlatformTextInputService;
import androidx.compose.ui.text.input.TextFieldValue;
import androidx.navigation.NavBackStackEntry;
import androidx.navigation.NavDestination;

import java.lang.invoke.MethodHandle;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Ref;

/**
 * What BranchAction's library kinds reach of library internals that the served libraries
 * (Compose 1.9.0, navigation 2.9.0) keep private: each type holds only the members those kinds
 * touch, under the library's own names where the library has them (kind 0, Animatable's animation
 * frame; 1, the legacy text field's input restart; 3, InfiniteTransition's frame; 6, the mouse
 * wheel's animated scroll; 7, NavController's navigate callback), or, for kinds 4 and 5 whose
 * owners are not identified, under names for what the kind does with them. Nothing in this build
 * creates a BranchAction of a library kind (the real libraries run their own lambdas), so these
 * types only let the file compile; their methods throw. textFieldValue is for the app's kind: it
 * builds a TextFieldValue through its constructor, which Java cannot name.
 */
final class BranchActionLibraryTypes {
    private static final MethodHandle TEXT_FIELD_VALUE = LibraryHandles.constructor(TextFieldValue.class, String.class, long.class,
            TextRange.class, int.class, DefaultConstructorMarker.class);

    private BranchActionLibraryTypes() {
    }

    /** TextFieldValue(text) with the cursor at 0 and no composition. */
    static TextFieldValue textFieldValue(String text) {
        return (TextFieldValue) LibraryHandles.call(TEXT_FIELD_VALUE, text, 0L, null, 6, null);
    }

    /** Kind 0: the Animatable whose animation runs. */
    static final class Animatable {
        AnimationState internalState;

        static Object clampToBounds(Animatable animatable, Object value) {
            throw LibraryHandles.onlyCompiled("Animatable.clampToBounds");
        }
    }

    /** Kinds 0 and 6: an animation's state; its value. */
    static final class AnimationState {
        MutableState valueState;
    }

    /** Kinds 0 and 6: the scope of an animation frame. */
    static final class AnimationScope {
        MutableState valueState;

        void cancelAnimation() {
            throw LibraryHandles.onlyCompiled("AnimationScope.cancelAnimation");
        }

        static void updateState(AnimationScope scope, AnimationState state) {
            throw LibraryHandles.onlyCompiled("AnimationScope.updateState");
        }
    }

    /** Kind 1: the legacy text field's state. */
    static final class LegacyTextFieldState {
        EditProcessor processor;
        Function1 onValueChange;
        Function1 onImeActionPerformed;
        TextInputSession inputSession;

        boolean getHasFocus() {
            throw LibraryHandles.onlyCompiled("LegacyTextFieldState.getHasFocus");
        }
    }

    /** Kind 1: the text input service and its current session. */
    static final class TextInputService {
        PlatformTextInputService platformTextInputService;
        AtomicReference<TextInputSession> currentInputSession;
    }

    /** Kind 1: an input session of a text input service. */
    static final class TextInputSession {
        TextInputSession(TextInputService service, PlatformTextInputService platformService) {
            throw LibraryHandles.onlyCompiled("TextInputSession");
        }
    }

    /** Kind 1: the edit-command callback of a restarted input (TextFieldDelegate.restartInput's lambda). */
    static final class RestartInputCommand implements Function1<Object, Unit> {
        RestartInputCommand(EditProcessor processor, Function1 onValueChange, Ref.ObjectRef session, int kind) {
        }

        @Override
        public Unit invoke(Object commands) {
            throw LibraryHandles.onlyCompiled("RestartInputCommand");
        }
    }

    /** Kind 1: the input effect's (empty) dispose. */
    static final class EmptyDisposal implements DisposableEffectResult {
        EmptyDisposal(int kind) {
        }

        @Override
        public void dispose() {
            throw LibraryHandles.onlyCompiled("EmptyDisposal");
        }
    }

    /** Kind 3: the infinite transition. */
    static final class InfiniteTransition {
        long startTimeNanos;
        MutableVector animations;
        MutableState isRunning;
        MutableState refreshChildNeeded;
    }

    /** Kind 3: the transition's animations. */
    static final class MutableVector {
        Object[] content;
        int size;
    }

    /** Kind 3: one animation of the transition. */
    static final class TransitionAnimationState {
        boolean startOnTheNextFrame;
        boolean isFinished;
        long playTimeNanosOffset;
        TargetBasedAnimation animation;
        MutableState valueState;
        InfiniteTransition transition;
    }

    /** Kind 3: an animation's course. */
    static final class TargetBasedAnimation {
        Object targetValue;

        Object getValueFromNanos(long playTimeNanos) {
            throw LibraryHandles.onlyCompiled("TargetBasedAnimation.getValueFromNanos");
        }

        boolean isFinishedFromNanos(long playTimeNanos) {
            throw LibraryHandles.onlyCompiled("TargetBasedAnimation.isFinishedFromNanos");
        }
    }

    /** Kind 4: the scope whose orientation picks the main axis of the measured sizes. */
    static final class LineScope {
        Orientation orientation;
    }

    /** Kind 4: a measured line and its items' packed sizes. */
    static final class MeasuredLine {
        PackedSizes sizes;
    }

    static final class PackedSizes {
        int size() {
            throw LibraryHandles.onlyCompiled("PackedSizes.size");
        }

        long get(int index) {
            throw LibraryHandles.onlyCompiled("PackedSizes.get");
        }
    }

    /** Kind 5: the holder whose entry the effect sets. */
    static final class EffectHolder {
        Object current;
    }

    static final class EffectEntry {
        EffectEntry(Object source, Object key, Object scope) {
            throw LibraryHandles.onlyCompiled("EffectEntry");
        }
    }

    /** Kind 5: the effect's dispose. */
    static final class EffectRelease implements DisposableEffectResult {
        EffectRelease(int kind, EffectHolder holder) {
        }

        @Override
        public void dispose() {
            throw LibraryHandles.onlyCompiled("EffectRelease");
        }
    }

    /** Kind 6: the mouse wheel's scrolling logic. */
    static final class MouseWheelScrollingLogic {
        float dispatchMouseWheelScroll(NestedScrollScope scope, float delta) {
            throw LibraryHandles.onlyCompiled("MouseWheelScrollingLogic.dispatchMouseWheelScroll");
        }

        static boolean isLowScrollingDelta(float delta) {
            throw LibraryHandles.onlyCompiled("MouseWheelScrollingLogic.isLowScrollingDelta");
        }
    }

    /** Kind 7: the navigation controller. */
    static final class NavControllerImpl {
        void addEntryToBackStack(NavDestination node, Bundle arguments, NavBackStackEntry entry, List<NavBackStackEntry> restored) {
            throw LibraryHandles.onlyCompiled("NavControllerImpl.addEntryToBackStack");
        }
    }
}

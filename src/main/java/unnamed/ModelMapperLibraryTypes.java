package unnamed;

import androidx.compose.animation.core.AnimationVector1D;
import androidx.compose.animation.core.AnimationVector2D;
import androidx.compose.foundation.text.selection.BaseTextPreparedSelection;
import androidx.compose.ui.semantics.SemanticsProperties;
import androidx.compose.ui.semantics.SemanticsPropertyKey;
import androidx.emoji2.text.EmojiCompat;

import java.lang.invoke.MethodHandle;

import kotlin.Lazy;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.reflect.KProperty;

/**
 * What ModelMapper's library cases reach of library internals that the served libraries keep
 * private or synthetic (Compose UI's semantics properties and graphics layer scope, foundation's
 * selection magnifier and prepared text selection, animation-core's seekable transition state,
 * kotlin's thread-local random), or that could not be identified. Private statics are read through
 * handles; the other types hold only the members those cases touch, under the library's own
 * names where the library has them. Nothing in this build creates a ModelMapper of a library case
 * (the real libraries run their own lambdas; the app creates case 15), so these types only let
 * the file compile.
 */
final class ModelMapperLibraryTypes {
    private ModelMapperLibraryTypes() {
    }

    private static final MethodHandle EMOJI_COMPAT = LibraryHandles.method(
            androidx.compose.foundation.text.StringHelpers_androidKt.class, "getEmojiCompatIfLoaded");

    /** StringHelpers_androidKt's private getEmojiCompatIfLoaded: EmojiCompat once it has loaded, else null. */
    static EmojiCompat getEmojiCompatIfLoaded() {
        return (EmojiCompat) LibraryHandles.call(EMOJI_COMPAT);
    }

    /** Case 1: an unidentified library value with a mode. */
    abstract static class Flags {
        int mode;
    }

    /** Cases 2 and 12: SemanticsPropertiesKt's synthetic delegated properties and the keys set. */
    static final class SemanticsPropertiesKt {
        static final KProperty[] $$delegatedProperties = (KProperty[]) LibraryHandles.call(LibraryHandles.getter(
                androidx.compose.ui.semantics.SemanticsPropertiesKt.class, "$$delegatedProperties"));
        /** Case 2: an unidentified Unit-valued key (the merged code does not tell which). */
        static SemanticsPropertyKey<Unit> Marker;
        static final SemanticsPropertyKey<Boolean> IsContainer = SemanticsProperties.INSTANCE.getIsContainer();

        private SemanticsPropertiesKt() {
        }
    }

    /** Case 3: SelectionMagnifierKt's private UnspecifiedAnimationVector2D. */
    static final class SelectionMagnifierKt {
        static final AnimationVector2D UnspecifiedAnimationVector2D = (AnimationVector2D) LibraryHandles.call(LibraryHandles.getter(
                androidx.compose.foundation.text.selection.SelectionMagnifierKt.class, "UnspecifiedAnimationVector2D"));

        private SelectionMagnifierKt() {
        }
    }

    /** Case 5: the thread-local generator behind Random.Default (FallbackThreadLocalRandom's implStorage). */
    static final class FallbackThreadLocalRandom {
        static ThreadLocal<java.util.Random> implStorage;

        private FallbackThreadLocalRandom() {
        }
    }

    /** Case 7: an unidentified library factory. */
    static final class ValueFactory {
        private ValueFactory() {
        }

        static Object create() {
            throw LibraryHandles.onlyCompiled("ValueFactory.create");
        }
    }

    /** Case 9: an unidentified library name and value pair. */
    abstract static class Label {
        String name;
        Object value;
    }

    /** Case 11: an unidentified library holder of a mapper. */
    static final class MapperDefaults {
        static ModelMapper DEFAULT_MAPPER;

        private MapperDefaults() {
        }
    }

    /** Case 18: ReusableGraphicsLayerScope's private compositing strategy and mutated-fields mask. */
    abstract static class ReusableGraphicsLayerScope {
        int compositingStrategy;
        int mutatedFields;
    }

    /**
     * Cases 19 to 24: TextFieldPreparedSelection's text and private selection (a packed TextRange),
     * with BaseTextPreparedSelection's offset lookups.
     */
    abstract static class TextFieldPreparedSelection {
        String text;
        long selection;

        abstract Integer getPreviousWordOffset();

        abstract Integer getNextWordOffset();

        abstract Integer getLineStartByOffset();

        abstract Integer getLineEndByOffset();
    }

    /** Case 26: SeekableTransitionState's private duration state. */
    abstract static class SeekableTransitionState {
        long totalDurationNanos;
        Function0<Unit> recalculateTotalDurationNanos;
        SeekingAnimationState currentAnimation;

        abstract void endAllAnimations();

        abstract void seekToFraction();
    }

    /** Case 26: SeekableTransitionState.SeekingAnimationState's private fields. */
    abstract static class SeekingAnimationState {
        long progressNanos;
        long durationNanos;
        AnimationVector1D initialVelocity;
        AnimationVector1D start;
        long animationSpecDuration;
    }

    /** Case 26: TransitionKt's private observer of seekable durations and its change callback. */
    static final class TransitionKt {
        static final Lazy SeekableStateObserver$delegate = (Lazy) LibraryHandles.call(LibraryHandles.getter(
                androidx.compose.animation.core.TransitionKt.class, "SeekableStateObserver$delegate"));
        static final Function1 SeekableTransitionStateTotalDurationChanged = (Function1) LibraryHandles.call(LibraryHandles.getter(
                androidx.compose.animation.core.TransitionKt.class, "SeekableTransitionStateTotalDurationChanged"));

        private TransitionKt() {
        }
    }
}

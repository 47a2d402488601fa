package unnamed;

import androidx.collection.MutableIntObjectMap;
import androidx.compose.foundation.gestures.BringIntoViewSpec;
import androidx.compose.foundation.gestures.ContentInViewNode;
import androidx.compose.foundation.lazy.LazyItemScopeImpl;
import androidx.compose.foundation.lazy.LazyListIntervalContent;
import androidx.compose.foundation.lazy.LazyListState;
import androidx.compose.foundation.lazy.layout.NearestRangeKeyIndexMap;
import androidx.compose.runtime.SlotReader;
import androidx.compose.runtime.SlotWriter;
import androidx.compose.runtime.changelist.ChangeList;
import androidx.compose.runtime.collection.MutableVector;
import androidx.compose.ui.geometry.Rect;
import androidx.compose.ui.layout.LayoutCoordinates;

import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function4;
import kotlinx.coroutines.CoroutineScope;

/**
 * What MultiTask's library kinds (0 to 4 and 6 to 8) reach of library internals that the served
 * libraries (Compose 1.9.0) keep private or package-private. Each type holds only the members
 * those kinds touch. Nothing in this build creates a MultiTask of a library kind, since the real
 * libraries run their own lambdas, so these types only let the file compile; Offsets and Bundle2
 * hold nothing. The app kinds
 * (5, the update prompt, and the default one, the UML process listing) use none of this.
 */
final class MultiTaskLibraryTypes {
    private MultiTaskLibraryTypes() {
    }

    /** Kind 0: an unidentified library holder of a counter whose bits 27 to 30 carry a tag. */
    abstract static class FrameClock {
        AtomicInteger counter;
    }

    /** Kind 1: an unidentified state tested before its suspend follow-up is launched. */
    abstract static class Condition {
        abstract boolean isMet();

        /** The suspend follow-up ConditionJob runs. */
        abstract Object onMet(Continuation<? super Unit> continuation);
    }

    /** Kind 1: the suspend block launched when the condition holds (its kind 0). */
    static final class ConditionJob implements Function2<CoroutineScope, Continuation<? super Unit>, Object> {
        final Condition condition;

        ConditionJob(Condition condition, Continuation<? super Unit> completion, int kind) {
            this.condition = condition;
        }

        @Override
        public Object invoke(CoroutineScope scope, Continuation<? super Unit> continuation) {
            return condition.onMet(continuation);
        }
    }

    /**
     * Kind 2: foundation's bring-into-view responder; requestedRect is its private localRectOf,
     * the child's rect in this node's coordinates.
     */
    abstract static class ViewRequestNode {
        ScrollNode scroller;

        abstract Rect localRectOf(LayoutCoordinates coordinates, Function0<Rect> source);

        static Rect requestedRect(ViewRequestNode node, LayoutCoordinates coordinates, Function0<Rect> source) {
            return node.localRectOf(coordinates, source);
        }
    }

    /**
     * Kinds 2 and 4: foundation's ContentInViewNode with the private state its bring-into-view
     * lambdas read. Sizes and offsets are packed as Compose packs them (x or width in the high 32
     * bits).
     */
    abstract static class ScrollNode {
        long viewportSize;
        ListNodes requests;
        boolean trackFocused;
        Function0<Rect> focusedRect;

        /** The offset that brings rect into a viewport of the given size (computeDestination). */
        abstract long scrollOffset(Rect rect, long viewportSize, long unused);

        abstract boolean isMaxVisible(Rect rect, long viewportSize);

        abstract float calculateScrollDelta(BringIntoViewSpec spec);

        /** isMaxVisible with Kotlin's default arguments: mask bit 2 means the node's viewport size. */
        static boolean isInView(ScrollNode node, Rect rect, long viewportSize, long unused, int mask) {
            return node.isMaxVisible(rect, (mask & 2) != 0 ? node.viewportSize : viewportSize);
        }

        static float computeTarget(ScrollNode node, BringIntoViewSpec spec, long unused) {
            return node.calculateScrollDelta(spec);
        }
    }

    /** Kind 4: BringIntoViewRequestPriorityQueue with its private request vector. */
    abstract static class ListNodes {
        MutableVector<ContentInViewNode.Request> items;
    }

    /**
     * Kind 3: ComposerImpl's private fields that its movable-content insertion swaps: the change
     * list writer, the slot reader, the node count overrides and the provider updates.
     */
    abstract static class Message {
        MessageState state;
        SlotReader lifecycle;
        int[] slots;
        MutableIntObjectMap<?> registry;
    }

    /**
     * Kind 3: ComposerChangeListWriter's change list and implicit-root-start flag (javac cannot
     * read the served ComposerChangeListWriter class file).
     */
    abstract static class MessageState {
        ChangeList mutator;
        boolean enabled;
    }

    /** Kind 6: the pager's package-private PagerLayoutIntervalContent. */
    static final class Offsets {
        Offsets(Function4<?, ?, ?, ?, Unit> pageContent, Function1<?, ?> key, int pageCount) {
        }
    }

    /** Kind 7: the package-private LazyListItemProviderImpl. */
    static final class Bundle2 {
        Bundle2(LazyListState state, LazyListIntervalContent intervalContent, LazyItemScopeImpl itemScope,
                NearestRangeKeyIndexMap keyIndexMap) {
        }
    }
}

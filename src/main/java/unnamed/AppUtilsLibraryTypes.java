package unnamed;

import android.graphics.text.LineBreakConfig;
import android.text.StaticLayout;

import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.internal.SnapshotThreadLocal;
import androidx.compose.ui.layout.LayoutCoordinates;
import androidx.compose.ui.layout.Measurable;
import androidx.compose.ui.semantics.SemanticsNode;
import androidx.compose.ui.unit.IntRect;

import java.util.Set;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.flow.StateFlow;

/**
 * What AppUtils's library helpers (copies of Compose runtime, UI and UI text code) reach of
 * library internals that the served libraries (Compose 1.9.0) keep private or package-private.
 * Each type holds only the members those helpers touch. Nothing in the build calls those helpers
 * (the real libraries run their own), so the merged lambda types only let the file compile; the
 * text-layout ones do what the library's do.
 */
final class AppUtilsLibraryTypes {
    private AppUtilsLibraryTypes() {
    }

    /** rememberCoroutine: snapshotFlow's private producer block. */
    static final class CoroutineBlock implements Function2<Object, Object, Object> {
        CoroutineBlock(Function0<?> block, Continuation<?> completion) {
        }

        @Override
        public Object invoke(Object collector, Object completion) {
            throw LibraryHandles.onlyCompiled("snapshotFlow's block");
        }
    }

    /** rememberEffect and collectAsState: produceState's private effect, which runs the producer into the state. */
    static final class StateSyncLambda implements Function2<Object, Object, Object> {
        StateSyncLambda(Function2<?, ?, ?> producer, MutableState<?> state, Continuation<?> completion, int kind) {
        }

        @Override
        public Object invoke(Object scope, Object completion) {
            throw LibraryHandles.onlyCompiled("produceState's effect");
        }
    }

    /** collectAsState: its private producer, collecting the flow in the context. */
    static final class FlowCollectLambda implements Function2<Object, Object, Object> {
        FlowCollectLambda(CoroutineContext context, StateFlow<?> flow, Continuation<?> completion, int kind) {
        }

        @Override
        public Object invoke(Object scope, Object completion) {
            throw LibraryHandles.onlyCompiled("collectAsState's producer");
        }
    }

    /** collectScrollableNodes: scroll capture's package-private ScrollCaptureCandidate. */
    static final class ScrollableNodeInfo {
        final SemanticsNode node;
        final int depth;
        final IntRect viewportBoundsInWindow;
        final LayoutCoordinates coordinates;

        ScrollableNodeInfo(SemanticsNode node, int depth, IntRect viewportBoundsInWindow, LayoutCoordinates coordinates) {
            this.node = node;
            this.depth = depth;
            this.viewportBoundsInWindow = viewportBoundsInWindow;
            this.coordinates = coordinates;
        }
    }

    /** maxMeasured: the inlined intrinsic measurement it takes of each item. */
    interface MeasureBlock {
        float measureOf(Measurable item);
    }

    /** getTrackedObjects and createCoroutineScope: DerivedState.kt's private thread locals. */
    static final class ThreadLocals {
        static final SnapshotThreadLocal recomposerCache = local("derivedStateObservers");
        static final SnapshotThreadLocal scopeCache = local("calculationBlockNestedLevel");

        private static SnapshotThreadLocal local(String name) {
            return (SnapshotThreadLocal) LibraryHandles.call(
                    LibraryHandles.getter("androidx.compose.runtime.SnapshotStateKt__DerivedStateKt", name));
        }
    }

    /** breakpointWidth: the window width size classes (compact 0, medium 1, expanded 2). */
    static final class WidthSizeClasses {
        static final Set<Integer> values = Set.of(0, 1, 2);
    }

    /** buildStaticLayout: UI text's package-private StaticLayoutFactory28. */
    static final class Api28Impl {
        static void setUseLineSpacingFromFallbacks(StaticLayout.Builder builder) {
            builder.setUseLineSpacingFromFallbacks(true);
        }
    }

    /** buildStaticLayout: UI text's package-private StaticLayoutFactory33. */
    static final class Api33Impl {
        static LineBreakConfig.Builder createLineBreakConfig() {
            return new LineBreakConfig.Builder();
        }

        static void setLineBreakConfig(StaticLayout.Builder builder, LineBreakConfig config) {
            builder.setLineBreakConfig(config);
        }
    }

    /** buildStaticLayout: UI text's package-private StaticLayoutFactory35. */
    static final class Api35Impl {
        static void configure(StaticLayout.Builder builder) {
            builder.setUseBoundsForWidth(false);
        }
    }
}

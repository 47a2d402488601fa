package unnamed;

import androidx.compose.animation.core.FiniteAnimationSpec;
import androidx.compose.ui.Modifier;

import java.util.List;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

/**
 * What ContentLambda (material3's tab row body, kind 0, and a top-start box body, kind 1) builds
 * that the libraries keep private: the tab row's indicator scope and its multi-content measure
 * policy (TabRowImpl's package-private object and lambda), the lambdas the minifier merged with
 * others into kinds (the indicator content, kind 8; the virtual layouts of
 * combineAsVirtualLayouts, kind 6; the box's layout block, kind 4) and Compose UI's
 * package-private LayoutElement. Each is a minimal type that lets the copy compile; nothing in
 * this build composes ContentLambda (the real material3 runs the app's screens), so their bodies
 * are never run and say so.
 */
final class ContentLambdaLibraryTypes {
    private ContentLambdaLibraryTypes() {
    }

    /** TabRowImpl's indicator scope, built around the tab indicator's animation spec. */
    static final class SpatialState {
        SpatialState(FiniteAnimationSpec tabIndicatorAnimationSpec) {
        }
    }

    /** TabRowImpl's measure policy of the tabs, the divider and the indicator. */
    static final class SpatialLayoutPolicy {
        SpatialLayoutPolicy(SpatialState scope) {
        }
    }

    /** The merged composable lambdas: kind 8 runs the indicator in the tab row's scope. */
    static final class ComposableAdapter implements Function2 {
        ComposableAdapter(int kind, Function3 indicator, SpatialState scope) {
        }

        @Override
        public Object invoke(Object composer, Object changed) {
            throw LibraryHandles.onlyCompiled("ComposableAdapter");
        }
    }

    /** The merged composable lambdas: kind 6 composes each content of a list in turn. */
    static final class ContentList implements Function2 {
        ContentList(int kind, List contents) {
        }

        @Override
        public Object invoke(Object composer, Object changed) {
            throw LibraryHandles.onlyCompiled("ContentList");
        }
    }

    /** The merged measure lambdas: kind 4 measures and places the box from its holder. */
    static final class ContentLayoutLambda implements Function3 {
        ContentLayoutLambda(int kind, Object holder) {
        }

        @Override
        public Object invoke(Object scope, Object measurable, Object constraints) {
            throw LibraryHandles.onlyCompiled("ContentLayoutLambda");
        }
    }

    /** Compose UI's LayoutElement: Modifier.layout's element around a measure block. */
    static final class LayoutModifierElement implements Modifier.Element {
        LayoutModifierElement(Function3 measure) {
        }
    }
}

package unnamed;

import kotlin.jvm.functions.Function1;

/**
 * What SwipeStateHolder (a copy of foundation's LegacyTextFieldState) builds that foundation keeps
 * private: its value-change and IME-action blocks, lambdas the minifier merged with others into
 * kinds (minimal types). Nothing in this build creates the copy (the real CoreTextField keeps the
 * app's text fields' state), so these only let it compile.
 */
final class SwipeStateHolderLibraryTypes {
    private SwipeStateHolderLibraryTypes() {
    }

    /** The merged lambdas: kind 28 is the empty first onValueChange. */
    static final class SettleHandler implements Function1 {
        SettleHandler(int kind) {
        }

        @Override
        public Object invoke(Object value) {
            throw LibraryHandles.onlyCompiled("SettleHandler");
        }
    }

    /** The merged lambdas: kinds 2 to 4 are onValueChange, onImeActionPerformed and its form with a result. */
    static final class StateCallback implements Function1 {
        StateCallback(SwipeStateHolder state, int kind) {
        }

        @Override
        public Object invoke(Object value) {
            throw LibraryHandles.onlyCompiled("StateCallback");
        }
    }
}

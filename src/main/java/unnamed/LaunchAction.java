/*
 * Action that inspects or drives a PagerState through a coroutine launched in the captured scope.
 * Each case launches a StageContinuation that carries the pager and a stage number. Cases 0 to 3
 * first check whether the pager can scroll in the needed direction and return a Boolean saying
 * whether anything was launched. Every other case launches unconditionally and returns
 * Unit.INSTANCE. The two constructors differ only in argument order.
 */
package unnamed;

import androidx.compose.foundation.pager.PagerState;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlinx.coroutines.CoroutineScope;

public final class LaunchAction implements Function0<Object> {

    public final int caseId;

    public final CoroutineScope scope;

    public final PagerState controller;

    public LaunchAction(CoroutineScope scope, PagerState controller, int caseId) {
        this.caseId = caseId;
        this.scope = scope;
        this.controller = controller;
    }

    @Override
    public final Object invoke() {
        switch (caseId) {
            case 0:
                // Stage 0 is launched only when the pager can scroll backward; otherwise nothing
                // starts and the result is false.
                if (controller.getCanScrollBackward()) {
                    LaunchActionLibraryTypes.launch(scope, null, new StageContinuation(controller, null, 0), 3);
                    // true is returned as soon as launch returns, not after the stage finishes
                    // running.
                    return true;
                }
                return false;
            case 1:
                // Mirrors case 0, using the forward check and stage 1.
                if (controller.getCanScrollForward()) {
                    LaunchActionLibraryTypes.launch(scope, null, new StageContinuation(controller, null, 1), 3);
                    return true;
                }
                return false;

            // Cases 2 and 3 repeat cases 0 and 1.
            case 2:
                if (controller.getCanScrollBackward()) {
                    LaunchActionLibraryTypes.launch(scope, null, new StageContinuation(controller, null, 0), 3);
                    return true;
                }
                return false;
            case 3:
                if (controller.getCanScrollForward()) {
                    LaunchActionLibraryTypes.launch(scope, null, new StageContinuation(controller, null, 1), 3);
                    return true;
                }
                return false;


            // The remaining cases map caseId to stage as follows: 4 to 9, 5 to 10, 6 to 11, 7 to
            // 4, 8 to 5, 9 to 3, 10 to 6 and 11 to 7.
            case 4:
                LaunchActionLibraryTypes.launch(scope, null, new StageContinuation(controller, null, 9), 3);
                return Unit.INSTANCE;
            case 5:
                LaunchActionLibraryTypes.launch(scope, null, new StageContinuation(controller, null, 10), 3);
                return Unit.INSTANCE;
            case 6:
                LaunchActionLibraryTypes.launch(scope, null, new StageContinuation(controller, null, 11), 3);
                return Unit.INSTANCE;
            case 7:
                LaunchActionLibraryTypes.launch(scope, null, new StageContinuation(controller, null, 4), 3);
                return Unit.INSTANCE;
            case 8:
                LaunchActionLibraryTypes.launch(scope, null, new StageContinuation(controller, null, 5), 3);
                return Unit.INSTANCE;
            case 9:
                LaunchActionLibraryTypes.launch(scope, null, new StageContinuation(controller, null, 3), 3);
                return Unit.INSTANCE;
            case 10:
                LaunchActionLibraryTypes.launch(scope, null, new StageContinuation(controller, null, 6), 3);
                return Unit.INSTANCE;
            case 11:
                LaunchActionLibraryTypes.launch(scope, null, new StageContinuation(controller, null, 7), 3);
                return Unit.INSTANCE;
            // Every other caseId, including negatives and values above 11, launches stage 8.
            default:
                LaunchActionLibraryTypes.launch(scope, null, new StageContinuation(controller, null, 8), 3);
                return Unit.INSTANCE;
        }
    }

    /**
     * Same fields as the first constructor, with the pager and scope parameters swapped.
     */
    public LaunchAction(PagerState controller, CoroutineScope scope, int caseId) {
        this.caseId = caseId;
        this.controller = controller;
        this.scope = scope;
    }
}

// What AnchoredDraggableState (a copy of material3's internal anchored drag state) builds that the
// library keeps private: its drag scope, its derived-state calculations, its anchors observer and
// the blocks its drags run under the mutator mutex, classes and lambdas the minifier merged with
// others into kinds. They are minimal types; nothing in this build creates the copy (the real
// material3 drags the app's sheets), so their bodies are never run and say so.
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_PARAMETER_TYPE", "EXPOSED_SUPER_INTERFACE")

package unnamed

import androidx.compose.foundation.MutatePriority
import androidx.compose.material3.internal.AnchoredDragScope
import androidx.compose.material3.internal.InternalMutatorMutex
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

internal object AnchoredDraggableStateLibraryTypes {
    /** The state's drag scope: moves the offset to each dragged position. */
    class Converter(state: AnchoredDraggableState) : AnchoredDragScope {
        override fun dragTo(newOffset: Float, lastKnownVelocity: Float): Unit = throw LibraryHandles.onlyCompiled("Converter")
    }

    /** The merged calculations: kinds 0 and 1 are the bounds of the anchors, kind 2 the closest value. */
    class AnchoredStateCalculation(state: AnchoredDraggableState, kind: Int) : () -> Float {
        override fun invoke(): Float = throw LibraryHandles.onlyCompiled("AnchoredStateCalculation")
    }

    /** Follows the anchors and moves the current value onto them. */
    class AnchorsObserver(state: AnchoredDraggableState)

    /** The merged suspend lambdas: kind 0 runs a drag block under the mutex at the priority. */
    class PriorityMutexBlock(
        priority: MutatePriority,
        mutex: InternalMutatorMutex,
        block: Any,
        completion: Continuation<Any?>?,
        kind: Int,
    ) : suspend (CoroutineScope) -> Unit {
        override suspend fun invoke(scope: CoroutineScope): Unit = throw LibraryHandles.onlyCompiled("PriorityMutexBlock")
    }

    /** The merged suspend lambdas: kind 0 runs the drag action with the drag scope and the anchors. */
    class AnchoredDragBlock(state: AnchoredDraggableState, block: Any, completion: Continuation<Any?>?, kind: Int)

    /** The merged suspend lambdas: kind 0 runs the drag action toward the target value. */
    class AnchoredDragToTargetBlock(
        state: AnchoredDraggableState,
        targetValue: Any,
        block: Any,
        completion: Continuation<Any?>?,
        kind: Int,
    )
}

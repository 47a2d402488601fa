/*
 * Runs one of three pointer-input bodies for a TextDragObserver, chosen by caseIndex. Case 0 opens
 * a coroutineScope that runs SourceBlockTask over the pointer scope and observer. Case 1 runs
 * BlockTask for each gesture through awaitEachGesture. Any other index builds a set of observer
 * callbacks and passes them, with a LongRef, to an EventLoopTask that runs for each gesture. The
 * CoroutineScope given to invoke is not read, and each branch suspends until its inner call
 * returns.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_PARAMETER_TYPE", "EXPOSED_PROPERTY_TYPE", "EXPOSED_PROPERTY_TYPE_IN_CONSTRUCTOR", "EXPOSED_SUPER_INTERFACE", "EXPOSED_FUNCTION_RETURN_TYPE", "EXPOSED_RECEIVER_TYPE")

package unnamed

import androidx.compose.foundation.text.TextDragObserver
import androidx.compose.ui.input.pointer.PointerInputScope
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.coroutineScope
import unnamed.SuspendTaskLambdaLibraryTypes.Action
import unnamed.SuspendTaskLambdaLibraryTypes.BlockCallback
import unnamed.SuspendTaskLambdaLibraryTypes.BlockEventCallback
import unnamed.SuspendTaskLambdaLibraryTypes.BlockTask
import unnamed.SuspendTaskLambdaLibraryTypes.EventLoopTask
import unnamed.SuspendTaskLambdaLibraryTypes.IndexedCallback
import unnamed.SuspendTaskLambdaLibraryTypes.SourceBlockTask
import unnamed.SuspendTaskLambdaLibraryTypes.StreamTask
import unnamed.SuspendTaskLambdaLibraryTypes.WrappedCallback

import kotlinx.coroutines.CoroutineScope

// caseIndex selects which of the merged task bodies runs.
internal class SuspendTaskLambda(
    private val source: PointerInputScope,
    private val block: TextDragObserver,
    private val caseIndex: Int
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        when (caseIndex) {
            0 -> {
                coroutineScope(SourceBlockTask(source, block, 2))
            }

            1 -> {
                awaitEachGesture(source, BlockTask(block, 2))
            }

            else -> {
                val task1 = BlockCallback(block, 0)
                val task2 = BlockEventCallback(block, 0)
                val task3 = BlockEventCallback(block, 1)
                val action = Action(10, block)
                // task1 reaches EventLoopTask only through WrappedCallback and task2 only through
                // StreamTask, while task3 and action go in directly.
                val task4 = WrappedCallback(2, task1)
                val task5 = StreamTask(9, task2)
                val task6 = IndexedCallback(19)
                // One LongRef is created per invoke and held by the single EventLoopTask, so its
                // value carries over from gesture to gesture within this awaitEachGesture loop but
                // starts fresh on each invoke.
                val task7 = Ref.LongRef()
                awaitEachGesture(source, EventLoopTask(task6, task7, null, task4, action, task3, task5))
            }
        }
    }
}

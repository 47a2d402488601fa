// What SuspendTaskLambda (the text drag detectors of a TextDragObserver: down and drag, pre-drag,
// drag) builds that foundation keeps private: each detector's body and the callbacks it hands
// detectDragGestures, lambdas the minifier merged with others into kinds. They are minimal types;
// nothing in this build runs the copy (the real text fields detect the app's drags), so their
// bodies are never run and say so.
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_PARAMETER_TYPE")

package unnamed

import androidx.compose.foundation.gestures.Orientation
import androidx.compose.foundation.text.TextDragObserver
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.pointer.AwaitPointerEventScope
import androidx.compose.ui.input.pointer.PointerInputChange
import androidx.compose.ui.input.pointer.PointerInputScope
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope

internal object SuspendTaskLambdaLibraryTypes {
    /** The merged suspend lambdas: kind 2 launches the pre-drag and drag detectors side by side. */
    class SourceBlockTask(source: PointerInputScope, observer: TextDragObserver, kind: Int) : suspend (CoroutineScope) -> Unit {
        override suspend fun invoke(scope: CoroutineScope): Unit = throw LibraryHandles.onlyCompiled("SourceBlockTask")
    }

    /** The merged suspend lambdas: kind 2 is one pre-drag gesture (down, then up or cancel). */
    class BlockTask(observer: TextDragObserver, kind: Int) : suspend (AwaitPointerEventScope) -> Unit {
        override suspend fun invoke(scope: AwaitPointerEventScope): Unit = throw LibraryHandles.onlyCompiled("BlockTask")
    }

    /** The merged callbacks: kind 0 starts the observer's drag at an offset. */
    class BlockCallback(observer: TextDragObserver, kind: Int) : (Offset) -> Unit {
        override fun invoke(offset: Offset): Unit = throw LibraryHandles.onlyCompiled("BlockCallback")
    }

    /** The merged callbacks: kind 0 drags the observer by a change's offset, kind 1 cancels its drag. */
    class BlockEventCallback(observer: TextDragObserver, kind: Int) : (PointerInputChange, Offset) -> Unit, () -> Unit {
        override fun invoke(change: PointerInputChange, offset: Offset): Unit = throw LibraryHandles.onlyCompiled("BlockEventCallback")

        override fun invoke(): Unit = throw LibraryHandles.onlyCompiled("BlockEventCallback")
    }

    /** The merged callbacks: kind 10 stops the observer's drag. */
    class Action(kind: Int, observer: TextDragObserver) : () -> Unit {
        override fun invoke(): Unit = throw LibraryHandles.onlyCompiled("Action")
    }

    /** The merged callbacks: kind 2 starts a drag at the slop-triggering change's position. */
    class WrappedCallback(kind: Int, onDragStart: (Offset) -> Unit) : (PointerInputChange, PointerInputChange, Offset) -> Unit {
        override fun invoke(down: PointerInputChange, slopTriggerChange: PointerInputChange, overSlop: Offset): Unit =
            throw LibraryHandles.onlyCompiled("WrappedCallback")
    }

    /** The merged callbacks: kind 9 passes each drag on. */
    class StreamTask(kind: Int, onDrag: (PointerInputChange, Offset) -> Unit) : (PointerInputChange, Offset) -> Unit {
        override fun invoke(change: PointerInputChange, offset: Offset): Unit = throw LibraryHandles.onlyCompiled("StreamTask")
    }

    /** The merged callbacks: kind 19 always awaits the touch slop. */
    class IndexedCallback(kind: Int) : () -> Boolean {
        override fun invoke(): Boolean = throw LibraryHandles.onlyCompiled("IndexedCallback")
    }

    /** detectDragGestures' gesture body: awaits the slop, then reports the drag to its end or cancel. */
    class EventLoopTask(
        shouldAwaitTouchSlop: () -> Boolean,
        overSlop: Ref.LongRef,
        orientationLock: Orientation?,
        onDragStart: (PointerInputChange, PointerInputChange, Offset) -> Unit,
        onDragEnd: () -> Unit,
        onDragCancel: () -> Unit,
        onDrag: (PointerInputChange, Offset) -> Unit,
    ) : suspend (AwaitPointerEventScope) -> Unit {
        override suspend fun invoke(scope: AwaitPointerEventScope): Unit = throw LibraryHandles.onlyCompiled("EventLoopTask")
    }
}

/*
 * Forwards suspending calls from the NestedScrollNode in field nestedScrollNode to the closest enclosing TraversableNode whose class is
 * exactly NestedScrollNode and whose traverseKey() passes Intrinsics.areEqual. The search follows parent links inside each container and
 * moves outward through parent(). dispatchPostFling sends its two Long values to that ancestor's onPostFling, or to field lastKnownParentNode when
 * no ancestor is found. dispatchPreFling sends its single value to the ancestor's onPreFling. Both return the Long result
 * wrapped in a new Velocity. coroutineScope returns calculateNestedScrollScope.invoke() cast to CoroutineScope.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_PROPERTY_TYPE")

package unnamed

import androidx.compose.runtime.collection.MutableVector
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.nestedscroll.NestedScrollNode
import androidx.compose.ui.internal.throwIllegalStateException
import androidx.compose.ui.node.DelegatingNode
import androidx.compose.ui.node.LayoutNode
import androidx.compose.ui.node.TraversableNode
import androidx.compose.ui.unit.Velocity
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.jvm.internal.Intrinsics
import kotlin.throwOnFailure
import kotlinx.coroutines.CoroutineScope
import unnamed.NestedScrollDispatcherLibraryTypes.PostFlingFrame
import unnamed.NestedScrollDispatcherLibraryTypes.PreFlingFrame
import unnamed.NestedScrollDispatcherLibraryTypes.ScopeLambda
import unnamed.NestedScrollDispatcherLibraryTypes.onPostFling
import unnamed.NestedScrollDispatcherLibraryTypes.onPreFling

class NestedScrollDispatcher {

    /**
     * Starting node for every ancestor search; when it is null or not attached, no search runs.
     */
    @JvmField
    var nestedScrollNode: NestedScrollNode? = null

    /**
     * Fallback target for dispatchPostFling when no ancestor matches; if it is also null, dispatchPostFling returns Velocity(0L).
     */
    @JvmField
    var lastKnownParentNode: NestedScrollNode? = null

    @JvmField
    var scope: CoroutineScope? = null

    /**
     * Built with ScopeLambda(9, this); coroutineScope() reads it through invoke() and casts the result to CoroutineScope.
     */
    @JvmField
    var calculateNestedScrollScope: Function0<CoroutineScope?> = ScopeLambda(9, this)

    /**
     * Suspends until the chosen target's onPostFling returns. The continuation field label records the stage: 0
     * runs the search and the call, 1 resumes after the call to field lastKnownParentNode, and 2 resumes after the
     * call to the found parent. Both resumed stages unwrap the delivered Velocity in the same way.
     */
    fun dispatchPostFling(first: Long, second: Long, completion: Continuation<Any?>): Any? {
        // Reuse the continuation when it is a PostFlingFrame being resumed, else start a new one.
        val continuation: PostFlingFrame =
            if (completion is PostFlingFrame && (completion.label and Int.MIN_VALUE) != 0) {
                // The sign bit of label marks a continuation that is re-entering this method;
                // subtracting Int.MIN_VALUE clears that bit, so label holds the plain label again.
                completion.label -= Int.MIN_VALUE
                completion
            } else {
                PostFlingFrame(this, completion)
            }
        var result: Any? = continuation.result
        val label = continuation.label
        var value: Long
        if (label == 0) {
            result.throwOnFailure()
            val node = this.nestedScrollNode
            val ancestor: NestedScrollNode?
            if (node != null && node.isAttached) {
                if (!node.node.isAttached) {
                    throwIllegalStateException("visitAncestors called on an unattached node")
                }
                // Walk up the ancestors to the nearest NestedScrollNode node with a matching traverseKey().
                var current: Modifier.Node? = node.node.parent
                // container starts at requireLayoutNode(node) and moves outward through parent(), while current
                // scans linked entries starting from node.node.parent.
                var container: LayoutNode? = NestedScrollDispatcherLibraryTypes.requireLayoutNode(node)
                var found: TraversableNode? = null
                search@ while (true) {
                    // Running out of containers ends the search with nothing found, so found is
                    // reset to null even when a non-matching TraversableNode was assigned to it earlier.
                    if (container == null) {
                        found = null
                        break
                    }
                    // A container whose nodes.head.aggregateChildKindSet lacks the 0x40000 bit is skipped whole, and an entry
                    // is only examined when its own kindSet has that bit.
                    if ((container.nodes.head.aggregateChildKindSet and 0x40000) != 0) {
                        while (current != null) {
                            if ((current.kindSet and 0x40000) != 0) {
                                var stack: MutableVector<Modifier.Node>? = null
                                var element: Modifier.Node? = current
                                while (element != null) {
                                    if (element is TraversableNode) {
                                        found = element
                                        // A candidate must satisfy Intrinsics.areEqual on the two traverseKey() values and
                                        // also have exactly the class NestedScrollNode; a subclass of NestedScrollNode fails
                                        // the === test, so the scan goes on.
                                        if (Intrinsics.areEqual(node.traverseKey, found.traverseKey)) {
                                            val type = found.javaClass
                                            if (NestedScrollNode::class.java === type) {
                                                break@search
                                            }
                                        }
                                    } else if ((element.kindSet and 0x40000) != 0 && element is DelegatingNode) {
                                        // For a DelegatingNode entry, its child list is scanned for entries
                                        // carrying the 0x40000 bit; that list starts at delegate and is
                                        // linked by child. A TraversableNode is tested and is never expanded.
                                        var child: Modifier.Node? = element.delegate
                                        var count = 0
                                        while (child != null) {
                                            if ((child.kindSet and 0x40000) != 0) {
                                                // The first matching child is visited next without
                                                // using the stack. From the second match on, the
                                                // pending first child and every later match are
                                                // pushed, and the stack is created only then with
                                                // room for 16.
                                                if (++count == 1) {
                                                    element = child
                                                } else {
                                                    if (stack == null) {
                                                        stack = MutableVector(arrayOfNulls<Modifier.Node>(16), 0)
                                                    }
                                                    if (element != null) {
                                                        stack.add(element)
                                                        element = null
                                                    }
                                                    stack.add(child)
                                                }
                                            }
                                            child = child.child
                                        }
                                        // With exactly one matching child the loop goes straight
                                        // to it. With none or several, the next element comes from
                                        // pop(stack), and a null ends the scan of this entry.
                                        if (count == 1) {
                                            continue
                                        }
                                    }
                                    element = NestedScrollDispatcherLibraryTypes.pop(stack)
                                }
                            }
                            current = current.parent
                        }
                    }
                    // Once a container is exhausted the search moves to parent(). If the new container
                    // has a chain, scanning resumes from its tail; otherwise current is null and only
                    // the container step repeats.
                    container = container.parent
                    if (container != null) {
                        val chain = container.nodes
                        if (chain != null) {
                            current = chain.tail
                            continue
                        }
                    }
                    current = null
                }
                ancestor = found as NestedScrollNode?
            } else {
                ancestor = null
            }
            value = 0L
            val suspended = COROUTINE_SUSPENDED
            if (ancestor == null) {
                val secondary = this.lastKnownParentNode
                if (secondary != null) {
                    // label is set to 1 before the call, so if onPostFling suspends, the resumed call only
                    // unwraps the result in the label 1 branch and does not search again.
                    continuation.label = 1
                    result = secondary.onPostFling(first, second, continuation)
                    if (result === suspended) {
                        return suspended
                    }
                    // A call that finishes without suspending returns a Velocity directly, and its
                    // Long is read from packedValue.
                    value = (result as Velocity).packedValue
                }
            } else {
                // When an ancestor exists, the same outward search is repeated from field nestedScrollNode, and
                // its result, parent, becomes the target of onPostFling.
                val origin = this.nestedScrollNode
                val parent: NestedScrollNode?
                if (origin != null && origin.isAttached) {
                    if (!origin.node.isAttached) {
                        throwIllegalStateException("visitAncestors called on an unattached node")
                    }
                    var current: Modifier.Node? = origin.node.parent
                    var container: LayoutNode? = NestedScrollDispatcherLibraryTypes.requireLayoutNode(origin)
                    var found: TraversableNode? = null
                    search@ while (true) {
                        if (container == null) {
                            found = null
                            break
                        }
                        if ((container.nodes.head.aggregateChildKindSet and 0x40000) != 0) {
                            while (current != null) {
                                if ((current.kindSet and 0x40000) != 0) {
                                    var element: Modifier.Node? = current
                                    var stack: MutableVector<Modifier.Node>? = null
                                    while (element != null) {
                                        if (element is TraversableNode) {
                                            found = element
                                            if (Intrinsics.areEqual(origin.traverseKey, found.traverseKey)) {
                                                val type = found.javaClass
                                                if (NestedScrollNode::class.java === type) {
                                                    break@search
                                                }
                                            }
                                        } else if ((element.kindSet and 0x40000) != 0 && element is DelegatingNode) {
                                            var child: Modifier.Node? = element.delegate
                                            var count = 0
                                            while (child != null) {
                                                if ((child.kindSet and 0x40000) != 0) {
                                                    if (++count == 1) {
                                                        element = child
                                                    } else {
                                                        if (stack == null) {
                                                            stack = MutableVector(arrayOfNulls<Modifier.Node>(16), 0)
                                                        }
                                                        if (element != null) {
                                                            stack.add(element)
                                                            element = null
                                                        }
                                                        stack.add(child)
                                                    }
                                                }
                                                child = child.child
                                            }
                                            if (count == 1) {
                                                continue
                                            }
                                        }
                                        element = NestedScrollDispatcherLibraryTypes.pop(stack)
                                    }
                                }
                                current = current.parent
                            }
                        }
                        container = container.parent
                        if (container != null) {
                            val chain = container.nodes
                            if (chain != null) {
                                current = chain.tail
                                continue
                            }
                        }
                        current = null
                    }
                    parent = found as NestedScrollNode?
                } else {
                    parent = null
                }
                if (parent != null) {
                    // Label 2 marks the wait on the parent's onPostFling; on resume at that label the code
                    // only unwraps the Velocity.
                    continuation.label = 2
                    result = parent.onPostFling(first, second, continuation)
                    if (result === suspended) {
                        return suspended
                    }
                    value = (result as Velocity).packedValue
                }
            }
        } else if (label != 1) {
            // Any label other than 0, 1 or 2 leads to error with the resume-before-invoke message
            // and a null return.
            if (label != 2) {
                error("call to 'resume' before 'invoke' with coroutine")
                return null
            }
            result.throwOnFailure()
            value = (result as Velocity).packedValue
        } else {
            result.throwOnFailure()
            value = (result as Velocity).packedValue
        }
        return Velocity(value)
    }

    /**
     * Passes value to the matching ancestor's onPreFling and returns its Long as Velocity, or Velocity(0L) when no
     * ancestor qualifies. Label 0 runs the search and the call; label 1 unwraps the result
     * delivered after a suspension.
     */
    fun dispatchPreFling(value: Long, completion: Continuation<Any?>): Any? {
        // Reuse the continuation when it is a PreFlingFrame being resumed, else start a new one.
        val continuation: PreFlingFrame =
            if (completion is PreFlingFrame && (completion.label and Int.MIN_VALUE) != 0) {
                completion.label -= Int.MIN_VALUE
                completion
            } else {
                PreFlingFrame(this, completion)
            }
        var result: Any? = continuation.result
        val label = continuation.label
        var ancestor: NestedScrollNode? = null
        var found: TraversableNode? = null
        val packed: Long
        if (label != 0) {
            if (label != 1) {
                error("call to 'resume' before 'invoke' with coroutine")
                return null
            }
            result.throwOnFailure()
            packed = (result as Velocity).packedValue
        } else {
            result.throwOnFailure()
            val node = this.nestedScrollNode
            // This search matches the exact-class NestedScrollNode walk in dispatchPostFling, but found is assigned only on a
            // match, so the loop can end when container becomes null without resetting it.
            if (node != null && node.isAttached) {
                if (!node.node.isAttached) {
                    throwIllegalStateException("visitAncestors called on an unattached node")
                }
                // Walk up the ancestors to the nearest NestedScrollNode node with a matching traverseKey().
                var current: Modifier.Node? = node.node.parent
                var container: LayoutNode? = NestedScrollDispatcherLibraryTypes.requireLayoutNode(node)
                search@ while (container != null) {
                    if ((container.nodes.head.aggregateChildKindSet and 0x40000) != 0) {
                        while (current != null) {
                            if ((current.kindSet and 0x40000) != 0) {
                                var element: Modifier.Node? = current
                                var stack: MutableVector<Modifier.Node>? = null
                                while (element != null) {
                                    if (element is TraversableNode) {
                                        val candidate: TraversableNode = element
                                        if (Intrinsics.areEqual(node.traverseKey, candidate.traverseKey)) {
                                            val type = candidate.javaClass
                                            if (NestedScrollNode::class.java === type) {
                                                found = candidate
                                                break@search
                                            }
                                        }
                                    } else if ((element.kindSet and 0x40000) != 0 && element is DelegatingNode) {
                                        var child: Modifier.Node? = element.delegate
                                        var count = 0
                                        while (child != null) {
                                            if ((child.kindSet and 0x40000) != 0) {
                                                if (++count == 1) {
                                                    element = child
                                                } else {
                                                    if (stack == null) {
                                                        stack = MutableVector(arrayOfNulls<Modifier.Node>(16), 0)
                                                    }
                                                    if (element != null) {
                                                        stack.add(element)
                                                        element = null
                                                    }
                                                    stack.add(child)
                                                }
                                            }
                                            child = child.child
                                        }
                                        if (count == 1) {
                                            continue
                                        }
                                    }
                                    element = NestedScrollDispatcherLibraryTypes.pop(stack)
                                }
                            }
                            current = current.parent
                        }
                    }
                    container = container.parent
                    if (container != null) {
                        val chain = container.nodes
                        if (chain != null) {
                            current = chain.tail
                            continue
                        }
                    }
                    current = null
                }
                ancestor = found as NestedScrollNode?
                found = ancestor
            }
            if (found == null) {
                packed = 0L
            } else {
                // Setting label to 1 first means that a resume after onPreFling suspends goes to the unwrap
                // branch.
                continuation.label = 1
                result = ancestor!!.onPreFling(value, continuation)
                val suspended = COROUTINE_SUSPENDED
                if (result === suspended) {
                    return suspended
                }
                packed = (result as Velocity).packedValue
            }
        }
        return Velocity(packed)
    }

    /**
     * Returns calculateNestedScrollScope.invoke() cast to CoroutineScope when it is non-null. On null it calls error with a message saying
     * the dispatcher must be attached to Modifier.nestedScroll, then returns null.
     */
    fun coroutineScope(): CoroutineScope? {
        val scope = calculateNestedScrollScope.invoke() as CoroutineScope?
        if (scope != null) {
            return scope
        }
        error("in order to access nested coroutine scope you need to attach dispatcher to the `Modifier.nestedScroll` first.")
        return null
    }
}

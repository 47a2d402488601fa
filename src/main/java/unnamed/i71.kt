/*
 * Forwards suspending calls from the m71 in field a to the closest enclosing rg2 whose class is
 * exactly m71 and whose p() passes ep0.f. The search follows i links inside each container and
 * moves outward through u(). a sends its two Long values to that ancestor's i0, or to field b when
 * no ancestor is found. b sends its single value to the ancestor's f0. Both return the Long result
 * wrapped in a new al2. c returns c.a() cast to dx.
 */
package unnamed

class i71 {

    /**
     * Starting node for every ancestor search; when it is null or its r is false, no search runs.
     */
    @JvmField
    var a: m71? = null

    /**
     * Fallback target for a when no ancestor matches; if it is also null, a returns al2(0L).
     */
    @JvmField
    var b: m71? = null

    @JvmField
    var d: dx? = null

    /**
     * Built with n8(9, this); c() reads it through a() and casts the result to dx.
     */
    @JvmField
    var c: te0 = n8(9, this)

    /**
     * Suspends until the chosen target's i0 returns. The continuation label j records the stage: 0
     * runs the search and the call, 1 resumes after the call to field b, and 2 resumes after the
     * call to the found parent. Both resumed stages unwrap the delivered al2 in the same way.
     */
    fun a(first: Long, second: Long, completion: iv): Any? {
        // Reuse the continuation when it is a g71 being resumed, else start a new one.
        val continuation: g71 =
            if (completion is g71 && (completion.j and Int.MIN_VALUE) != 0) {
                // The sign bit of j marks a continuation that is re-entering this method;
                // subtracting Int.MIN_VALUE clears that bit, so j holds the plain label again.
                completion.j -= Int.MIN_VALUE
                completion
            } else {
                g71(this, completion)
            }
        var result: Any? = continuation.h
        val label = continuation.j
        var value: Long
        if (label == 0) {
            xs.S(result)
            val node = this.a
            val ancestor: m71?
            if (node != null && node.r) {
                if (!node.e.r) {
                    wm0.b("visitAncestors called on an unattached node")
                }
                // Walk up the ancestors to the nearest m71 node with a matching p().
                var current: m21? = node.e.i
                // container starts at ys.S(node) and moves outward through u(), while current
                // scans linked entries starting from node.e.i.
                var container: gs0? = ys.S(node)
                var found: rg2? = null
                search@ while (true) {
                    // Running out of containers ends the search with nothing found, so found is
                    // reset to null even when a non-matching rg2 was assigned to it earlier.
                    if (container == null) {
                        found = null
                        break
                    }
                    // A container whose K.f.h lacks the 0x40000 bit is skipped whole, and an entry
                    // is only examined when its own g has that bit.
                    if ((container.K.f.h and 0x40000) != 0) {
                        while (current != null) {
                            if ((current.g and 0x40000) != 0) {
                                var stack: t41? = null
                                var element: m21? = current
                                while (element != null) {
                                    if (element is rg2) {
                                        found = element
                                        // A candidate must satisfy ep0.f on the two p() values and
                                        // also have exactly the class m71; a subclass of m71 fails
                                        // the === test, so the scan goes on.
                                        if (ep0.f(node.p(), found.p())) {
                                            val type = found.javaClass
                                            if (m71::class.java === type) {
                                                break@search
                                            }
                                        }
                                    } else if ((element.g and 0x40000) != 0 && element is y00) {
                                        // For a y00 entry, its child list is scanned for entries
                                        // carrying the 0x40000 bit; that list starts at t and is
                                        // linked by j. An rg2 is tested and is never expanded.
                                        var child: m21? = element.t
                                        var count = 0
                                        while (child != null) {
                                            if ((child.g and 0x40000) != 0) {
                                                // The first matching child is visited next without
                                                // using the stack. From the second match on, the
                                                // pending first child and every later match are
                                                // pushed, and the stack is created only then with
                                                // room for 16.
                                                if (++count == 1) {
                                                    element = child
                                                } else {
                                                    if (stack == null) {
                                                        stack = t41(arrayOfNulls<m21>(16))
                                                    }
                                                    if (element != null) {
                                                        stack.b(element)
                                                        element = null
                                                    }
                                                    stack.b(child)
                                                }
                                            }
                                            child = child.j
                                        }
                                        // With exactly one matching child the loop goes straight
                                        // to it. With none or several, the next element comes from
                                        // ys.h(stack), and a null ends the scan of this entry.
                                        if (count == 1) {
                                            continue
                                        }
                                    }
                                    element = ys.h(stack)
                                }
                            }
                            current = current.i
                        }
                    }
                    // Once a container is exhausted the search moves to u(). If the new container
                    // has a chain, scanning resumes from its e; otherwise current is null and only
                    // the container step repeats.
                    container = container.u()
                    if (container != null) {
                        val chain = container.K
                        if (chain != null) {
                            current = chain.e
                            continue
                        }
                    }
                    current = null
                }
                ancestor = found as m71?
            } else {
                ancestor = null
            }
            value = 0L
            val suspended = ex.COROUTINE_SUSPENDED
            if (ancestor == null) {
                val secondary = this.b
                if (secondary != null) {
                    // j is set to 1 before the call, so if i0 suspends, the resumed call only
                    // unwraps the result in the label 1 branch and does not search again.
                    continuation.j = 1
                    result = secondary.i0(first, second, continuation)
                    if (result === suspended) {
                        return suspended
                    }
                    // A call that finishes without suspending returns an al2 directly, and its
                    // Long is read from a.
                    value = (result as al2).a
                }
            } else {
                // When an ancestor exists, the same outward search is repeated from field a, and
                // its result, parent, becomes the target of i0.
                val origin = this.a
                val parent: m71?
                if (origin != null && origin.r) {
                    if (!origin.e.r) {
                        wm0.b("visitAncestors called on an unattached node")
                    }
                    var current: m21? = origin.e.i
                    var container: gs0? = ys.S(origin)
                    var found: rg2? = null
                    search@ while (true) {
                        if (container == null) {
                            found = null
                            break
                        }
                        if ((container.K.f.h and 0x40000) != 0) {
                            while (current != null) {
                                if ((current.g and 0x40000) != 0) {
                                    var element: m21? = current
                                    var stack: t41? = null
                                    while (element != null) {
                                        if (element is rg2) {
                                            found = element
                                            if (ep0.f(origin.p(), found.p())) {
                                                val type = found.javaClass
                                                if (m71::class.java === type) {
                                                    break@search
                                                }
                                            }
                                        } else if ((element.g and 0x40000) != 0 && element is y00) {
                                            var child: m21? = element.t
                                            var count = 0
                                            while (child != null) {
                                                if ((child.g and 0x40000) != 0) {
                                                    if (++count == 1) {
                                                        element = child
                                                    } else {
                                                        if (stack == null) {
                                                            stack = t41(arrayOfNulls<m21>(16))
                                                        }
                                                        if (element != null) {
                                                            stack.b(element)
                                                            element = null
                                                        }
                                                        stack.b(child)
                                                    }
                                                }
                                                child = child.j
                                            }
                                            if (count == 1) {
                                                continue
                                            }
                                        }
                                        element = ys.h(stack)
                                    }
                                }
                                current = current.i
                            }
                        }
                        container = container.u()
                        if (container != null) {
                            val chain = container.K
                            if (chain != null) {
                                current = chain.e
                                continue
                            }
                        }
                        current = null
                    }
                    parent = found as m71?
                } else {
                    parent = null
                }
                if (parent != null) {
                    // Label 2 marks the wait on the parent's i0; on resume at that label the code
                    // only unwraps the al2.
                    continuation.j = 2
                    result = parent.i0(first, second, continuation)
                    if (result === suspended) {
                        return suspended
                    }
                    value = (result as al2).a
                }
            }
        } else if (label != 1) {
            // Any label other than 0, 1 or 2 leads to he.m with the resume-before-invoke message
            // and a null return.
            if (label != 2) {
                he.m("call to 'resume' before 'invoke' with coroutine")
                return null
            }
            xs.S(result)
            value = (result as al2).a
        } else {
            xs.S(result)
            value = (result as al2).a
        }
        return al2(value)
    }

    /**
     * Passes value to the matching ancestor's f0 and returns its Long as al2, or al2(0L) when no
     * ancestor qualifies. Label 0 runs the search and the call; label 1 unwraps the result
     * delivered after a suspension.
     */
    fun b(value: Long, completion: iv): Any? {
        // Reuse the continuation when it is a h71 being resumed, else start a new one.
        val continuation: h71 =
            if (completion is h71 && (completion.j and Int.MIN_VALUE) != 0) {
                completion.j -= Int.MIN_VALUE
                completion
            } else {
                h71(this, completion)
            }
        var result: Any? = continuation.h
        val label = continuation.j
        var ancestor: m71? = null
        var found: rg2? = null
        val packed: Long
        if (label != 0) {
            if (label != 1) {
                he.m("call to 'resume' before 'invoke' with coroutine")
                return null
            }
            xs.S(result)
            packed = (result as al2).a
        } else {
            xs.S(result)
            val node = this.a
            // This search matches the exact-class m71 walk in a, but found is assigned only on a
            // match, so the loop can end when container becomes null without resetting it.
            if (node != null && node.r) {
                if (!node.e.r) {
                    wm0.b("visitAncestors called on an unattached node")
                }
                // Walk up the ancestors to the nearest m71 node with a matching p().
                var current: m21? = node.e.i
                var container: gs0? = ys.S(node)
                search@ while (container != null) {
                    if ((container.K.f.h and 0x40000) != 0) {
                        while (current != null) {
                            if ((current.g and 0x40000) != 0) {
                                var element: m21? = current
                                var stack: t41? = null
                                while (element != null) {
                                    if (element is rg2) {
                                        val candidate: rg2 = element
                                        if (ep0.f(node.p(), candidate.p())) {
                                            val type = candidate.javaClass
                                            if (m71::class.java === type) {
                                                found = candidate
                                                break@search
                                            }
                                        }
                                    } else if ((element.g and 0x40000) != 0 && element is y00) {
                                        var child: m21? = element.t
                                        var count = 0
                                        while (child != null) {
                                            if ((child.g and 0x40000) != 0) {
                                                if (++count == 1) {
                                                    element = child
                                                } else {
                                                    if (stack == null) {
                                                        stack = t41(arrayOfNulls<m21>(16))
                                                    }
                                                    if (element != null) {
                                                        stack.b(element)
                                                        element = null
                                                    }
                                                    stack.b(child)
                                                }
                                            }
                                            child = child.j
                                        }
                                        if (count == 1) {
                                            continue
                                        }
                                    }
                                    element = ys.h(stack)
                                }
                            }
                            current = current.i
                        }
                    }
                    container = container.u()
                    if (container != null) {
                        val chain = container.K
                        if (chain != null) {
                            current = chain.e
                            continue
                        }
                    }
                    current = null
                }
                ancestor = found as m71?
                found = ancestor
            }
            if (found == null) {
                packed = 0L
            } else {
                // Setting j to 1 first means that a resume after f0 suspends goes to the unwrap
                // branch.
                continuation.j = 1
                result = ancestor!!.f0(value, continuation)
                val suspended = ex.COROUTINE_SUSPENDED
                if (result === suspended) {
                    return suspended
                }
                packed = (result as al2).a
            }
        }
        return al2(packed)
    }

    /**
     * Returns c.a() cast to dx when it is non-null. On null it calls he.m with a message saying
     * the dispatcher must be attached to Modifier.nestedScroll, then returns null.
     */
    fun c(): dx? {
        val scope = c.a() as dx?
        if (scope != null) {
            return scope
        }
        he.m("in order to access nested coroutine scope you need to attach dispatcher to the `Modifier.nestedScroll` first.")
        return null
    }
}

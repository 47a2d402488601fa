package unnamed;

import java.lang.invoke.MethodHandle;

import kotlin.Result;
import kotlinx.coroutines.internal.DispatchedContinuationKt;

/**
 * What DispatchedContinuation (the copy of kotlinx.coroutines' DispatchedContinuation) reaches of
 * the libraries and Java cannot name: the private UNDEFINED symbol of DispatchedContinuation.kt,
 * and Result's exceptionOrNull-impl, by method handles. Nothing in this build creates the copy;
 * the library dispatches with its own.
 */
final class DispatchedContinuationLibraryTypes {
    /** The marker of a continuation holding no result to take. */
    static final Object UNDEFINED = LibraryHandles.call(LibraryHandles.getter(DispatchedContinuationKt.class, "UNDEFINED"));

    private static final MethodHandle EXCEPTION_OR_NULL = LibraryHandles.method(Result.class, "exceptionOrNull-impl", Object.class);

    private DispatchedContinuationLibraryTypes() {
    }

    /** The failure a boxed-out Result value holds, or null for a success. */
    static Throwable exceptionOrNull(Object result) {
        return (Throwable) LibraryHandles.call(EXCEPTION_OR_NULL, result);
    }
}

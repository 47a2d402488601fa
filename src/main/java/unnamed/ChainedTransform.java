/*
 * Combines two modifiers into one chain that acts as first followed by second for folding,
 * predicates, equality and printing. foldIn visits first before second and foldOut visits second
 * before first, so nested chains keep a single left-to-right order. any and all short-circuit
 * across the two halves. toString folds the whole chain into one string and wraps it in square
 * brackets.
 */
package unnamed;

import androidx.compose.ui.Modifier;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

public final class ChainedTransform implements Modifier {
    public final Modifier first;
    public final Modifier second;

    public ChainedTransform(Modifier first, Modifier second) {
        this.first = first;
        this.second = second;
    }

    @Override
    public final Object foldIn(Object accumulator, Function2 v) {
        // The first half's result is the second half's starting accumulator, so folding elements A
        // then B gives v(v(accumulator, A), B).
        Object intermediate = this.first.foldIn(accumulator, v);
        return this.second.foldIn(intermediate, v);
    }

    @Override
    public final Object foldOut(Object accumulator, Function2 v) {
        // The inner call folds second first, and its result is what first then folds outward.
        return this.first.foldOut(this.second.foldOut(accumulator, v), v);
    }

    @Override
    public final boolean any(Function1 ef) {
        return this.first.any(ef) || this.second.any(ef);
    }

    @Override
    public final boolean all(Function1 ef) {
        return this.first.all(ef) && this.second.all(ef);
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj instanceof ChainedTransform) {
            ChainedTransform other = (ChainedTransform) obj;
            return this.first.equals(other.first) && Intrinsics.areEqual(this.second, other.second);
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // The hash depends on order, matching equals, which compares first with first and second
        // with second. Swapping the halves generally changes the hash.
        return this.second.hashCode() * 31 + this.first.hashCode();
    }

    @Override
    public final String toString() {
        String inner = (String) this.foldIn("", ChainedTransformLibraryTypes.foldToString);
        return StringFormatter.appendAndFinish(new StringBuilder("["), inner, ']');
    }
}

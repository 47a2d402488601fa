/*
 * Implements Compose's TwoWayConverter with two functions: first is returned as the to-vector
 * conversion and second as the from-vector conversion, so callers get them as a pair.
 */
package unnamed;

import androidx.compose.animation.core.TwoWayConverter;

import kotlin.jvm.functions.Function1;

public final class PairHolder implements TwoWayConverter {
    public final Function1 first;
    public final Function1 second;

    public PairHolder(Function1 first, Function1 second) {
        this.first = first;
        this.second = second;
    }

    @Override
    public Function1 getConvertToVector() {
        return this.first;
    }

    @Override
    public Function1 getConvertFromVector() {
        return this.second;
    }
}

package unnamed;

public final class ChainedTransform implements RenderLayout {
    public final RenderLayout first;
    public final RenderLayout second;

    public ChainedTransform(RenderLayout first, RenderLayout second) {
        this.first = first;
        this.second = second;
    }

    @Override
    public final Object transform(if0 v, Object accumulator) {
        // The output of first becomes the input of second, so swapping them changes the result.
        Object intermediate = this.first.transform(v, accumulator);
        return this.second.transform(v, intermediate);
    }

    @Override
    public final boolean accepts(ef0 ef) {
        // Accepted only when both accept. The second is not consulted if the first rejects.
        return this.first.accepts(ef) && this.second.accepts(ef);
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj instanceof ChainedTransform) {
            ChainedTransform other = (ChainedTransform) obj;
            return this.first.equals(other.first) && ep0.f(this.second, other.second);
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // Order-sensitive combination, so (a, b) and (b, a) hash differently.
        return this.second.hashCode() * 31 + this.first.hashCode();
    }

    @Override
    public final String toString() {
        // Folds both parts into a string starting from "" and wraps it in brackets.
        String inner = (String) this.transform(Edge.foldToString, "");
        return StringFormatter.appendAndFinish(new StringBuilder("["), inner, ']');
    }
}

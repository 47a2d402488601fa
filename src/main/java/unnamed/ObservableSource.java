package unnamed;

/**
 * A source that exposes its renderable context and accepts updates pushed to it.
 */
public interface ObservableSource {
    CoroutineContextHolder getRenderable();
    void applyUpdate(Object update);
}

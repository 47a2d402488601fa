package unnamed;

/**
 * A modifier that exposes the scroll state it is bound to.
 */
public interface ScrollStateSource extends UiModifier {

    ScrollStateHolder getScrollState();
}

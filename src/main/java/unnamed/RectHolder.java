/*
 * Outline for a rounded rectangle: bounds come straight from the RoundRect's edges, and a path is
 * built only when RoundRects.isSimple reports the shape as not simple, leaving pathHolder null
 * otherwise. Equality and hashing use only rect, since pathHolder is derived from it.
 */
package unnamed;

public final class RectHolder extends Outline {

    public final RoundRect rect;

    public final AndroidPath pathHolder;

    public RectHolder(RoundRect rect) {
        this.rect = rect;
        if (!RoundRects.isSimple(rect)) {
            pathHolder = Paths.create();
            AndroidPath.addRoundRect(pathHolder, rect);
        } else {
            pathHolder = null;
        }
    }

    @Override
    public final BoundsRect getBounds() {
        RoundRect rect = this.rect;
        return new BoundsRect(rect.left, rect.top, rect.right, rect.bottom);
    }

    @Override
    public final boolean equals(Object other) {
        return this == other || ((other instanceof RectHolder) && rect.equals(((RectHolder) other).rect));
    }

    @Override
    public final int hashCode() {
        return rect.hashCode();
    }
}

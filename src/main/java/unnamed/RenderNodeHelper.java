/*
 * Static wrappers around android.graphics.RenderNode setters, each forwarding one property to the
 * node passed in. Several helpers fix the value instead of taking it: they reset a rotation or
 * translation to zero, or turn clipping, compositing or overlapping rendering on or off. Callers
 * pick the helper that matches the value they need.
 */
package unnamed;

import android.graphics.Outline;
import android.graphics.Paint;
import android.graphics.RenderNode;

public abstract class RenderNodeHelper {
    public static void disableClipToBounds(RenderNode node) {
        node.setClipToBounds(false);
    }

    public static void resetTranslationX(RenderNode node) {
        node.setTranslationX(0.0f);
    }

    public static void resetRotationY(RenderNode node) {
        node.setRotationY(0.0f);
    }

    public static void resetRotationZ(RenderNode node) {
        node.setRotationZ(0.0f);
    }

    /**
     * The name given to RenderNode is only a debugging label for the platform.
     */
    public static RenderNode createGraphicsLayer() {
        return new RenderNode("graphicsLayer");
    }

    public static void setAlpha(RenderNode node, float alpha) {
        node.setAlpha(alpha);
    }

    public static void setAmbientShadowColor(RenderNode node, int ambientShadowColor) {
        node.setAmbientShadowColor(ambientShadowColor);
    }

    /**
     * Bounds are in pixels, given as left, top, right, bottom, and the size follows from their
     * differences; for example, 10, 20, 110, 70 gives a 100 by 50 node.
     */
    public static void setPosition(RenderNode node, int left, int top, int right, int bottom) {
        node.setPosition(left, top, right, bottom);
    }

    public static void setOutline(RenderNode node, Outline outline) {
        node.setOutline(outline);
    }

    /**
     * The paint is the one the platform uses when compositing the layer; the disable helper
     * forwards it too.
     */
    public static void enableCompositingLayer(RenderNode node, Paint overridePaint) {
        node.setUseCompositingLayer(true, overridePaint);
    }

    public static void setClipToOutline(RenderNode node, boolean clipToOutline) {
        node.setClipToOutline(clipToOutline);
    }

    public static void enableOverlappingRendering(RenderNode node) {
        node.setHasOverlappingRendering(true);
    }

    public static void setScaleX(RenderNode node, float scaleX) {
        node.setScaleX(scaleX);
    }

    public static void setSpotShadowColor(RenderNode node, int spotShadowColor) {
        node.setSpotShadowColor(spotShadowColor);
    }

    public static void disableCompositingLayer(RenderNode node, Paint overridePaint) {
        node.setUseCompositingLayer(false, overridePaint);
    }

    public static void disableOverlappingRendering(RenderNode node) {
        node.setHasOverlappingRendering(false);
    }

    public static void setPivotX(RenderNode node, float pivotX) {
        node.setPivotX(pivotX);
    }

    public static void resetRotationX(RenderNode node) {
        node.setRotationX(0.0f);
    }

    public static void setPivotY(RenderNode node, float pivotY) {
        node.setPivotY(pivotY);
    }

    /**
     * Clears any explicit pivot, so the platform falls back to the node's center.
     */
    public static void resetPivot(RenderNode node) {
        node.resetPivot();
    }

    public static void setCameraDistance(RenderNode node, float distance) {
        node.setCameraDistance(distance);
    }

    public static void setElevation(RenderNode node, float elevation) {
        node.setElevation(elevation);
    }
}

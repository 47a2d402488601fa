/*
 * Modifier element that carries a shape and an elevation. create builds an ElevationNode with both
 * values, and update copies them onto an existing node. equals and hashCode decide when an
 * existing node can be reused rather than rebuilt.
 */
package unnamed;

final class ElevationElement extends NodeElement {
    public final OutlineShape shape;
    public final float elevation;

    public ElevationElement(OutlineShape shape, float elevation) {
        this.shape = shape;
        this.elevation = elevation;
    }

    @Override public final ModifierNode create() {
        ElevationNode elevationNode = new ElevationNode();
        elevationNode.shape = shape;
        elevationNode.elevation = elevation;
        return elevationNode;
    }

    @Override public final void update(ModifierNode modifierNode) {
        ElevationNode elevationNode = (ElevationNode)modifierNode;
        elevationNode.shape = shape;
        elevationNode.elevation = elevation;
    }

    @Override public final int hashCode() {
        // Combines the float's hash with the shape's hash times 31, so elements equal under equals
        // hash alike.
        return Float.hashCode(elevation) + shape.hashCode() * 31;
    }

    @Override public final boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof ElevationElement)) {
            return false;
        }
        ElevationElement elevationElement = (ElevationElement)other;
        // Shapes are compared by identity, so two distinct shape objects count as different even
        // if they describe the same outline, and update is triggered.
        return shape == elevationElement.shape && elevation == elevationElement.elevation;
    }
}

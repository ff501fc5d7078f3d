/*
 * A modifier element that carries shadow settings (elevation, shape, clip flag and two colors) and
 * creates a layer node whose draw operation is built from this element. update replaces that
 * operation on an existing node. When the node's owner is attached, update also attaches the new
 * handler to the delegating node found through the coordinator.
 */
package unnamed;

public final class ShadowGraphicsLayerElement extends ModifierNodeBase {
    public float elevation;
    public Shape shape;
    public boolean clip;
    public long ambientColor;
    public long spotColor;

    @Override
    public final DrawModifier create() {
        // create and update both pass byte 20 with this element, so a node gets the same kind of
        // handler on either path.
        return new LayerNode(new OperationHandler(this, (byte)20));
    }

    @Override
    public final boolean equals(Object other) {
        if (this != other) {
            if (other instanceof ShadowGraphicsLayerElement) {
                ShadowGraphicsLayerElement o = (ShadowGraphicsLayerElement)other;
                // Fields are compared in turn, and the first mismatch falls through to return
                // false.
                if (DpUtils.dpEquals(this.elevation, o.elevation)
                        && TortevexUtils.equalsNullable(this.shape, o.shape)
                        && this.clip == o.clip) {
                    long lhs = this.ambientColor;
                    long rhs = o.ambientColor;
                    int unused = TextConstants.HASH_SEED;
                    if (ValueComparator.equal(lhs, rhs) && ValueComparator.equal(this.spotColor, o.spotColor)) {
                        return true;
                    }
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public final void update(DrawModifier node) {
        LayerNode layer = (LayerNode)node;
        OperationHandler handler = new OperationHandler(this, (byte)20);
        layer.drawOperation = handler;
        ModifierNode owner = layer.owner;
        // Only an attached owner gets the handler attached; a detached node just keeps the new
        // operation until later.
        if (owner.isAttached) {
            NodeCoordinator link = NodeLayouts.coordinatorOf(layer, 2);
            DelegatingNodeBase dnb = link.node;
            if (dnb != null) {
                dnb.attachNode(handler, true);
            }
        }
    }

    @Override
    public final int hashCode() {
        int result = Float.hashCode(this.elevation);
        // Fields are folded in order with multiplier 31: elevation, shape, clip, ambient color,
        // and finally spot color, which is added without a further multiply.
        result = (this.shape.hashCode() + result * 31) * 31;
        result = Strings.mixBoolean(result, 31, this.clip);
        int unusedSeed = TextConstants.HASH_SEED;
        result = Strings.mixLong(this.ambientColor, result, 31);
        return Long.hashCode(this.spotColor) + result;
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("ShadowGraphicsLayerElement(elevation=");
        sb.append(DpUtils.toDpString(this.elevation));
        sb.append(", shape=");
        sb.append(this.shape);
        sb.append(", clip=");
        sb.append(this.clip);
        sb.append(", ambientColor=");
        Strings.appendColor(this.ambientColor, sb, ", spotColor=");
        sb.append(TextConstants.colorToString(this.spotColor));
        sb.append(')');
        return sb.toString();
    }
}

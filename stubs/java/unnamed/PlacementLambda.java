// Stands in for AnimatedContent's SizeModifier placement lambda: places the measured content in the laid-out
// size by the node's alignment (centre when none).
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class PlacementLambda implements Function1 {
    public final MeasureNode node;
    public final Placeable placeable;
    public final long size;

    public PlacementLambda(MeasureNode node, Placeable placeable, long size) {
        this.node = node;
        this.placeable = placeable;
        this.size = size;
    }

    @Override
    public Object invoke(Object scope) {
        ah alignment = node.alignment != null ? node.alignment : Alignments.CENTER;
        float freeWidth = (int) (size >> 32) - placeable.width;
        float freeHeight = (int) size - placeable.height;
        placeable.place(Math.round(freeWidth / 2.0F * (1.0F + alignment.horizontalBias)),
                Math.round(freeHeight / 2.0F * (1.0F + alignment.verticalBias)));
        return Unit.INSTANCE;
    }
}

// Stands in for the layer-block lambdas of compose-ui elements, merged by R8 and picked by kind (library code
// that no job runs; not served here). Kind 20 is Modifier.shadow's block.
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class OperationHandler implements Function1 {
    public final Object element;
    public final byte kind;

    public OperationHandler(Object element, byte kind) {
        this.element = element;
        this.kind = kind;
    }

    @Override
    public Object invoke(Object scope) {
        if (kind == 20) {
            ShadowGraphicsLayerElement shadow = (ShadowGraphicsLayerElement) element;
            LayerScope layer = (LayerScope) scope;
            layer.shadowElevation = layer.density.toPx(shadow.elevation);
            layer.shape = shadow.shape;
            layer.clip = shadow.clip;
            layer.ambientShadowColor = shadow.ambientColor;
            layer.spotShadowColor = shadow.spotColor;
        }
        return Unit.INSTANCE;
    }
}

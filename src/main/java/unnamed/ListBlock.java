package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/** Block content: the server jars the helper runs, one text each. */
public final class ListBlock implements Function2<Object, Object, Object> {
    public final byte kind;
    public StatusInfo info;

    public ListBlock(byte kind) {
        this.kind = kind;
    }

    @Override
    public Object invoke(Object composer, Object changed) {
        Composer c = (Composer) composer;
        for (Object jar : info.serverJars) {
            c.recordText(String.valueOf(jar));
        }
        return Unit.INSTANCE;
    }
}

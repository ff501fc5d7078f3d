package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/** Restart block of SetupStyles.PairingPanel (kind 2): runs it again with the same arguments. */
public final class PanelUpdate implements Function2<Object, Object, Object> {
    public final byte kind;
    public Modifier modifier;
    public ComposableContent content;
    public int flags;

    public PanelUpdate(byte kind) {
        this.kind = kind;
    }

    @Override
    public Object invoke(Object composer, Object changed) {
        SetupStyles.PairingPanel(modifier, content, (Composer) composer, p30.O(flags | 1));
        return Unit.INSTANCE;
    }
}

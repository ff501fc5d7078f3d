package unnamed;

import android.graphics.drawable.Drawable;

import kotlin.Unit;

/** Draws a drawable behind a Spacer (kind 4); nothing is drawn in this build. */
public final class DrawableDrawer implements uc0 {
    public final byte kind;
    public Drawable drawable;

    public DrawableDrawer(byte kind) {
        this.kind = kind;
    }

    @Override
    public Object invoke(Object drawScope) {
        return Unit.INSTANCE;
    }
}

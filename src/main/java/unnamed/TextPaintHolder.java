/*
 * Holds one TextPaint, plus a static per-thread slot shared by all instances.
 */
package unnamed;

import android.text.TextPaint;

public final class TextPaintHolder {
   public static final ThreadLocal paintCache = new ThreadLocal<>();
   public TextPaint paint;
}

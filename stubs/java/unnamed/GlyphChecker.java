// Stand-in for androidx.emoji2.text.DefaultGlyphChecker: asks the paint whether the font draws a glyph.
package unnamed;

import android.text.TextPaint;

public final class GlyphChecker {
    public static final ThreadLocal<StringBuilder> builderHolder = new ThreadLocal<>();

    public final TextPaint paint = new TextPaint();
}

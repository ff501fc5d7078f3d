// Stands in for androidx.compose.ui.text.Paragraph(...) (Compose is not served here): a one-style paragraph measured
// with the platform's TextPaint, no wrapping past the constraints.
package unnamed;

import android.graphics.Paint;
import android.text.TextPaint;

public final class Paragraphs {
    /**
     * Lays text out in style: font size in sp (14 when unspecified) times the density's font scale. maxLines and
     * the flags are kept by the real paragraph for ellipsis; a single-line measure needs neither.
     */
    public static LookupResult start(String text, CacheKeyParts style, long constraints, CacheSource density, CacheSink fontFamilyResolver,
                                     int maxLines, int flags) {
        float sp = (style.fontSize & 0xFF00000000L) == Units.SP ? Float.intBitsToFloat((int) style.fontSize) : 14.0F;
        TextPaint paint = new TextPaint();
        paint.setTextSize(sp * density.fontScale * density.density);
        paint.setTypeface(fontFamilyResolver.resolve(style.fontFamily));
        Paint.FontMetrics metrics = paint.getFontMetrics();
        LookupResult.Intrinsics intrinsics = new LookupResult.Intrinsics(paint.measureText(text));
        return new LookupResult(intrinsics, metrics.descent - metrics.ascent);
    }

    private Paragraphs() {
    }
}

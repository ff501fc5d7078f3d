// Stands in for compose-ui-text's TextForegroundStyle (Compose is not served here): a color or a brush with alpha.
package unnamed;

public interface ColorStyle {
    /** The packed Color; 16 (Unspecified) for a brush. */
    long getColor();

    Brush getBrush();

    float getAlpha();
}

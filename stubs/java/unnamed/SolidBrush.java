// Stands in for compose-ui-graphics' SolidColor brush (Compose is not served here): one packed Color.
package unnamed;

public final class SolidBrush extends Brush {
    public final long color;

    public SolidBrush(long color) {
        this.color = color;
    }
}

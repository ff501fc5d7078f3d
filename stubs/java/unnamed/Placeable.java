// Stands in for androidx.compose.ui.layout.Placeable (Compose is not served here): its measured size and where it
// was placed.
package unnamed;

public class Placeable {
    public int width;
    public int height;
    public int x;
    public int y;

    public void place(int x, int y) {
        this.x = x;
        this.y = y;
    }
}

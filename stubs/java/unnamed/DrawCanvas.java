// Stand-in for androidx.compose.ui.graphics.Canvas (the stand-in does not draw).
package unnamed;

public interface DrawCanvas {
}

// Stand-in for Compose's SoftwareKeyboardController implementation. The stand-in has no soft
// keyboard; it only keeps whether one would be showing.
package unnamed;

public final class KeyboardControllerImpl implements KeyboardController {
    public boolean visible;

    public void hide() {
        visible = false;
    }
}

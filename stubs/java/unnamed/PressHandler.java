// Stands in for a compose-foundation node that reacts to presses (the target of PointerInputHandler kind 0).
package unnamed;

public interface PressHandler {
    void onPress(PointerEvent down);

    void onRelease(PointerEvent up);
}

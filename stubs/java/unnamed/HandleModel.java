// Stands in for compose-ui's WindowInfoImpl (Compose is not served here): whether the window has focus, as a state.
package unnamed;

public class HandleModel implements SelectionHandler {
    public final StateHolder enabled = ResultUtils.mutableStateOf(Boolean.TRUE);

    @Override
    public boolean isWindowFocused() {
        return (Boolean) enabled.getValue();
    }
}

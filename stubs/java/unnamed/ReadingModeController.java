// Stands in for a library controller whose lock is released (lockOff()).
package unnamed;

public class ReadingModeController {
    public boolean locked;

    public void lockOff() {
        locked = false;
    }
}

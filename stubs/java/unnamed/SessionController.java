// Stands in for a library session controller that is released.
package unnamed;

public class SessionController {
    public boolean released;

    public void release() {
        released = true;
    }
}

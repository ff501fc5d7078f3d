// Used only by DispatchLambda3 cases 6 and 7, which no caller creates.
package unnamed;

public interface Server {
    void restart();
}

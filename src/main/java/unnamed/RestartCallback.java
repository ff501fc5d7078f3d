// Merged code with no caller in the tree (DispatchLambda3 case 6/7); kept to the members called.
package unnamed;

public interface RestartCallback {
    void restarted(ServiceHost host);
}

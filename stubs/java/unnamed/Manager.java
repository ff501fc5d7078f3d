// Stands in for compose-ui's soft-keyboard controller: its window/view holder (state).
package unnamed;

public class Manager {
    public Object state;
}

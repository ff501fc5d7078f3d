// Stands in for an unidentified library state type whose "Active" value is ActiveState; no members are called.
package unnamed;

public interface ActiveStateType {
}

// Stands in for the companion object of the unidentified library class ComponentHolder; it has no members.
package unnamed;

public final class ComponentHolderCompanion {
}

// Stands in for compose-runtime SlotWriter (Compose is not served here): writes the composition's slot table.
package unnamed;

public class SlotWriter {
}

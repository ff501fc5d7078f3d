// Stands in for compose-foundation (not served here): a text field value as the selection code reads it; offset is its packed selection.
package unnamed;

public final class PointerState {
    public long offset;
}

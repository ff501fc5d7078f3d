// Stands in for compose-foundation (not served here): Handle (Cursor, SelectionStart, SelectionEnd).
package unnamed;

public enum HandleKind {
    Cursor, SelectionStart, SelectionEnd
}

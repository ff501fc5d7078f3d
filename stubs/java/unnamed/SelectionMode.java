// Stands in for compose-foundation (not served here): the text field's HandleState.
package unnamed;

public enum SelectionMode {
    None, Selection, Cursor
}

// Stands in for compose-foundation (not served here): SelectionHandleAnchor.
package unnamed;

public enum HandleAnchor {
    Left, Middle, Right
}

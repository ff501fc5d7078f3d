// Stands in for compose-foundation (not served here): the SelectionHandleInfoKey semantics key.
package unnamed;

public final class SelectionKeys {
    public static final lv1 HANDLE = new lv1("SelectionHandleInfo");

    private SelectionKeys() {
    }
}

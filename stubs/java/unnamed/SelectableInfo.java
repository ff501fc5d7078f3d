// Stands in for compose-foundation (not served here): SelectableInfo, the raw start/end handle offsets of a selection.
package unnamed;

public final class SelectableInfo {
    public final int arg0;
    public final int arg1;

    public SelectableInfo(int rawStartHandleOffset, int rawEndHandleOffset) {
        this.arg0 = rawStartHandleOffset;
        this.arg1 = rawEndHandleOffset;
    }

    @Override
    public String toString() {
        return "SelectableInfo(rawStartHandleOffset=" + arg0 + ", rawEndHandleOffset=" + arg1 + ")";
    }
}

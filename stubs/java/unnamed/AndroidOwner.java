// Stands in for compose-ui AndroidComposeView's measure-and-layout pass: its root measurer, the
// semantics check and the pending flag.
package unnamed;

public class AndroidOwner {
    public final Measurer rootNode = new Measurer();
    public boolean measurePending;

    public void checkForSemanticsChanges() {
    }

    public static class Measurer {
        public boolean measureAndLayout(boolean sendPointerUpdate) {
            return false;
        }
    }
}

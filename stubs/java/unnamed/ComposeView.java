// Stands in for compose-ui AndroidComposeView as content capture sees it: its snapshot update and
// its semantics owner's root node.
package unnamed;

public class ComposeView {
    public final SemanticsOwner semanticsOwner = new SemanticsOwner();
    /** Tasks run at the end of applying changes (MutableObjectList). */
    public final ObjectList pendingTasks = new ObjectList();

    public void updateSnapshot(boolean force) {
    }

    public SemanticsOwner getSemanticsOwner() {
        return semanticsOwner;
    }

    public static class SemanticsOwner {
        public Object rootSemanticsNode;

        public Object getRootSemanticsNode() {
            return rootSemanticsNode;
        }
    }
}

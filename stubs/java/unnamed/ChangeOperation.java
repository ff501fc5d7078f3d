// Stands in for compose-runtime's changelist Operation (Compose is not served here): one recorded change, with the
// counts of int and object arguments it reads, applied later to the applier, slots and remember manager.
package unnamed;

public abstract class ChangeOperation {
    public final int ints;
    public final int objects;
    public final int pushes;

    public ChangeOperation(int ints, int objects, int pushes) {
        this.ints = ints;
        this.objects = objects;
        this.pushes = pushes;
    }

    public abstract void execute(OperationArgs args, NodeApplier applier, SlotWriter slots, Composition rememberManager, RememberTracker errorContext);
}

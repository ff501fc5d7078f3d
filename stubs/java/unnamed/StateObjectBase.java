// Stands in for compose-runtime StateObjectImpl (StateObject): a chain of state records, newest first.
package unnamed;

public abstract class StateObjectBase {
    public abstract StateEntry getFirstStateRecord();

    public abstract void prependStateRecord(StateEntry record);

    /** The merged record of a conflicting write, or null when the two writes cannot merge. */
    public StateEntry mergeRecords(StateEntry previous, StateEntry current, StateEntry applied) {
        return null;
    }
}

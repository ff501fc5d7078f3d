// Stands in for compose-runtime StateRecord under its other decompiled name (see StateRecord).
package unnamed;

public abstract class StateEntry extends StateRecord {
    public StateEntry(long snapshotId) {
        super(snapshotId);
    }
}

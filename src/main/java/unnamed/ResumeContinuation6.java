/*
 * Resumes a suspended AdbSettingsController.unlink call: it stores the result, sets the top bit of
 * label, and calls unlink again with itself as the continuation.
 */
package unnamed;

public final class ResumeContinuation6 extends JobChildNode {
    public Object result;
    public int label;
    public final AdbSettingsController owner;

    public ResumeContinuation6(AdbSettingsController owner, JobChildNode parent) {
        super(parent);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= 0x80000000;
        return owner.unlink(this);
    }
}

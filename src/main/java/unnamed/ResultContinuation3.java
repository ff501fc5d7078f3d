/*
 * A continuation frame for a suspend call on Settings2 that stores the call's locals and resumes
 * it.
 */
package unnamed;

public final class ResultContinuation3 extends JobChildNode {
    public final Settings2 owner;
    public int resultState;
    public long position;
    public long offset;
    public Object result;
    public int state;

    public ResultContinuation3(Settings2 owner, JobChildNode $completion) {
        super($completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Setting the sign bit of resultState lets the owner tell a resumed frame from a fresh
        // call.
        this.resultState |= Integer.MIN_VALUE;
        return this.owner.resumeWith(this);
    }
}

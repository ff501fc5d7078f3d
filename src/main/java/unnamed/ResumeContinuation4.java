/*
 * Continuation that stores the result it is resumed with, sets the sign bit of stateBits, and then
 * calls owner.continueWith again, passing itself.
 */
package unnamed;

import kotlin.coroutines.Continuation;

public final class ResumeContinuation4 extends JobChildNode {
    public Object result;
    public int stateBits;
    public final ResumeOwner owner;

    public ResumeContinuation4(ResumeOwner resumeOwner, Continuation resultCallback) {
        super(resultCallback);
        this.owner = resumeOwner;
    }

    @Override
    public final Object invokeSuspend(Object childError) {
        this.result = childError;
        stateBits |= Integer.MIN_VALUE;
        return this.owner.continueWith(null, this);
    }
}

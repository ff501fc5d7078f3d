/*
 * A base for suspend lambdas that store a byte tag, reported as the function arity, and route
 * create with (value, completion) arguments to a (completion, value) form, so a subclass overrides
 * only that form. toString uses Kotlin lambda rendering when the continuation has no completion.
 */
package unnamed;

import kotlin.coroutines.Continuation;
import kotlin.jvm.internal.FunctionBase;
import kotlin.jvm.internal.Reflection;

public abstract class ByteTaggedContinuation extends JobChildNode implements FunctionBase {
    public final byte tag;

    public ByteTaggedContinuation(int tag, Continuation completion) {
        super(completion);
        // The int is narrowed to a byte, so only -128..127 survive unchanged: 5 stays 5, but 300
        // would become 44.
        this.tag = (byte)tag;
    }

    @Override
    public final int getArity() {
        return this.tag;
    }

    @Override
    public final String toString() {
        String description;
        // With no completion, the lambda is rendered through Kotlin reflection; otherwise the
        // continuation's own string is used.
        if (this.getCompletion() == null) {
            description = Reflection.renderLambdaToString(this);
        } else {
            description = super.toString();
        }
        return description;
    }

    /** create(value, completion) under the argument order the decompiled lambdas override. */
    public Continuation create(Continuation completion, Object value) {
        throw new UnsupportedOperationException("create(Any?;Continuation) has not been overridden");
    }

    @Override
    public Continuation create(Object value, Continuation completion) {
        // Swaps the arguments into the overridable form; if a subclass does not override that
        // form, this call throws UnsupportedOperationException.
        return create(completion, value);
    }

    /** Starts the lambda: invokeSuspend with Unit as the (successful) first result, as compiled lambdas do. */
    public final Object invokeSuspend(kotlin.Unit start) {
        return invokeSuspend((Object) start);
    }
}

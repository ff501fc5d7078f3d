// Stands in for an R8-merged Kotlin function reference (FunctionReferenceImpl) to a method of one argument:
// invoking it calls the named method on the receiver (a long argument, as an Offset, passes unboxed).
package unnamed;

import java.lang.reflect.Method;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReferenceImpl;

public final class DispatchContinuation extends FunctionReferenceImpl implements Function1 {
    public final byte kind;

    public DispatchContinuation(int arity, Object receiver, Class owner, String name, String signature, int flags, byte kind) {
        super(arity, receiver, owner, name, signature, flags);
        this.kind = kind;
    }

    @Override
    public Object invoke(Object argument) {
        try {
            Object receiver = getBoundReceiver();
            for (Method method : receiver.getClass().getMethods()) {
                if (method.getName().equals(getName()) && method.getParameterCount() == 1) {
                    method.invoke(receiver, argument);
                    return Unit.INSTANCE;
                }
            }
            throw new NoSuchMethodException(getName());
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}

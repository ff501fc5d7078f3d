// Stands in for an R8-merged Kotlin function reference (FunctionReferenceImpl) to a no-argument
// method: invoking it calls the named method on the receiver.
package unnamed;

import java.lang.reflect.Method;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.FunctionReferenceImpl;

public final class MultiCaseTask extends FunctionReferenceImpl implements Function0 {
    public final byte kind;

    public MultiCaseTask(int arity, Object receiver, Class owner, String name, String signature, int flags, byte kind) {
        super(arity, receiver, owner, name, signature, flags);
        this.kind = kind;
    }

    @Override
    public Object invoke() {
        try {
            Method method = getBoundReceiver().getClass().getMethod(getName());
            method.invoke(getBoundReceiver());
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        return Unit.INSTANCE;
    }
}

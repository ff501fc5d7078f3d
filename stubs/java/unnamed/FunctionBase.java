// Stands in for kotlin.jvm.internal.Lambda under the name the decompiled lambdas extend: the real class.
package unnamed;

public abstract class FunctionBase extends kotlin.jvm.internal.Lambda {
    protected FunctionBase(int arity) {
        super(arity);
    }
}

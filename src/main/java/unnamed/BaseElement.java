/*
 * Base for coroutine context elements. The no-argument constructor keys every instance with
 * ValueTag.TagSix, and plus, get and minusKey defer to the standard Element defaults, so lookups
 * match on that key. fold applies the operation once, because a lone element is its whole context.
 * The int constructor leaves key null.
 */
package unnamed;

import kotlin.coroutines.CoroutineContext;
import kotlin.jvm.functions.Function2;

public abstract class BaseElement implements CoroutineContext.Element {
    public CoroutineContext.Key key;

    public BaseElement() {
        ValueTag tag = ValueTag.TagSix;
        key = tag;
    }

    @Override
    public final CoroutineContext.Key getKey() {
        return key;
    }

    @Override
    public final CoroutineContext plus(CoroutineContext context) {
        return CoroutineContext.Element.DefaultImpls.plus(this, context);
    }

    @Override
    public CoroutineContext.Element get(CoroutineContext.Key otherKey) {
        return CoroutineContext.Element.DefaultImpls.get(this, otherKey);
    }

    @Override
    public final Object fold(Object initial, Function2 operation) {
        return operation.invoke(initial, this);
    }

    @Override
    public CoroutineContext minusKey(CoroutineContext.Key otherKey) {
        return CoroutineContext.Element.DefaultImpls.minusKey(this, otherKey);
    }

    public BaseElement(int i) {}
}

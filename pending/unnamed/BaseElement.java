package unnamed;

/**
 * Context element whose key starts as ValueTag.TagSix; fold hands the accumulator and this element
 * to the operation.
 */
public abstract class BaseElement implements ContextElement {
    public ContextKey key;

    public BaseElement() {
        ValueTag tag = ValueTag.TagSix;
        key = tag;
    }

    @Override
    public final ContextKey getKey() {
        return key;
    }

    @Override
    public final ElementContext transform(ElementContext context) {
        return ContextElements.plus(this, context);
    }

    @Override
    public ContextElement resolve(ContextKey otherKey) {
        return ContextElements.get(this, otherKey);
    }

    @Override
    public final Object fold(Function2 operation, Object initial) {
        return operation.invoke(initial, this);
    }

    @Override
    public ElementContext find(ContextKey otherKey) {
        return ContextElements.minusKey(this, otherKey);
    }

    /**
     * This constructor leaves key null, so getKey returns null until a caller assigns it.
     */
    public BaseElement(int i) {}
}

// Stands in for an R8 holder of small library helpers merged into one class; only what callers use is here.
package unnamed;

public final class CollectionArrays {
    private CollectionArrays() {
    }

    /** kotlinx.serialization ListLikeDescriptor's index check: indices must not be negative. */
    public static void checkIndex(String serialName, int index) {
        if (index < 0) {
            throw new IllegalArgumentException("Illegal index " + index + ", " + serialName + " expects only non-negative indices");
        }
    }

    /** compose-ui currentValueOf(node, local): with no composition providing it here, the local's default. */
    public static Object get(ModifierNode node, CompositionLocal local) {
        return local.defaultValue();
    }

    /** kotlinx.coroutines' NO_THREAD_ELEMENTS marker. */
    public static final Object noThreadElements = kotlinx.coroutines.internal.ThreadContextKt.NO_THREAD_ELEMENTS;

    /** kotlinx.coroutines' updateThreadContext. */
    public static Object updateThreadContext(kotlin.coroutines.CoroutineContext context, Object countOrElement) {
        return kotlinx.coroutines.internal.ThreadContextKt.updateThreadContext(context, countOrElement);
    }

    /** kotlinx.coroutines' restoreThreadContext. */
    public static void restoreThreadContext(kotlin.coroutines.CoroutineContext context, Object oldState) {
        kotlinx.coroutines.internal.ThreadContextKt.restoreThreadContext(context, oldState);
    }

    /** Collection.toArray() (kotlin.jvm.internal.CollectionToArray). */
    public static Object[] toArray(java.util.Collection collection) {
        return kotlin.jvm.internal.CollectionToArray.toArray(collection);
    }

    /** Collection.toArray(array) (kotlin.jvm.internal.CollectionToArray). */
    public static Object[] toTypedArray(java.util.Collection collection, Object[] array) {
        return kotlin.jvm.internal.CollectionToArray.toArray(collection, array);
    }

    /** compose-animation's tween(durationMillis, delayMillis = 0, easing), mask 2 = no delay given. */
    public static TweenSpec channel(int durationMillis, kotlin.jvm.functions.Function1<Float, Float> easing, int mask) {
        return new TweenSpec(durationMillis, easing);
    }
}

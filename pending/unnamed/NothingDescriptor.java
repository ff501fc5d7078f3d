package unnamed;

/**
 * Describes kotlin.Nothing with zero elements. Every accessor that takes an index throws.
 */
public final class NothingDescriptor implements bw1 {
    public static final NothingDescriptor INSTANCE = new NothingDescriptor();

    @Override
    public final String a() {
        return "kotlin.Nothing";
    }

    @Override
    public final j20 b() {
        return l22.e;
    }

    @Override
    public final int c() {
        return 0;
    }

    @Override
    public final String d(int index) {
        throw new IllegalStateException("Descriptor for type `kotlin.Nothing` does not have elements");
    }

    /**
     * Equality is identity. hashCode is constant, so it agrees with equals.
     */
    public final boolean equals(Object other) {
        return this == other;
    }

    @Override
    public final bw1 f(int index) {
        throw new IllegalStateException("Descriptor for type `kotlin.Nothing` does not have elements");
    }

    @Override
    public final boolean g(int index) {
        throw new IllegalStateException("Descriptor for type `kotlin.Nothing` does not have elements");
    }

    public final int hashCode() {
        return l22.e.hashCode() * 0x1F - 1818355776;
    }

    public final String toString() {
        return "NothingSerialDescriptor";
    }
}

package unnamed;

public final class DurationSerializer implements Serializer {
    public static final DurationSerializer INSTANCE = new DurationSerializer();
    /**
     * Describes a Duration as a primitive string.
     */
    public static final PrimitiveDescriptor descriptor = new PrimitiveDescriptor("kotlin.time.Duration", PrimitiveKind.STRING);

    @Override
    public final Descriptor getDescriptor() {
        return descriptor;
    }
}

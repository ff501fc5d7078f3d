package unnamed;

public final class UnitSerializer extends SerializerBase {
    /**
     * Shared instance built over ElementSerializer.INSTANCE for its elements.
     */
    public static final UnitSerializer DEFAULT = new UnitSerializer(ElementSerializer.INSTANCE);

    public UnitSerializer(Serializer serializer) {
        super(serializer);
    }
}

package unnamed;

public final class DelegatingSerializer extends SerializerBase {
    /**
     * DEFAULT wraps ElementSerializer.INSTANCE; other instances wrap the serializer passed in.
     */
    public static final DelegatingSerializer DEFAULT = new DelegatingSerializer(ElementSerializer.INSTANCE);

    public DelegatingSerializer(KSerializer serializer) {
        super(serializer);
    }
}

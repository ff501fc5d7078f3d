/*
 * Wraps a given KSerializer in SerializerBase; DEFAULT is a shared instance wrapping the
 * JsonElement serializer.
 */
package unnamed;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.json.JsonElementSerializer;

public final class DelegatingSerializer extends SerializerBase {
    public static final DelegatingSerializer DEFAULT = new DelegatingSerializer(JsonElementSerializer.INSTANCE);

    public DelegatingSerializer(KSerializer serializer) {
        super(serializer);
    }
}

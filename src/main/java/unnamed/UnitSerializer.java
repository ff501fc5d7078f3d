/*
 * Provides a shared DEFAULT instance built on the JSON element serializer. All behaviour comes
 * from SerializerBase.
 */
package unnamed;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.json.JsonElementSerializer;

public final class UnitSerializer extends SerializerBase {
    public static final UnitSerializer DEFAULT = new UnitSerializer(JsonElementSerializer.INSTANCE);

    public UnitSerializer(KSerializer serializer) {
        super(serializer);
    }
}

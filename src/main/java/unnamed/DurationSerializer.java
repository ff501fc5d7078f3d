/*
 * Serializes durations by handing every encode and decode to the library's internal duration
 * serializer, while exposing its own descriptor. The descriptor carries the serial name
 * kotlin.time.Duration with the string primitive kind, so formats describe the value as a string.
 * INSTANCE is the shared instance that callers use.
 */
package unnamed;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.descriptors.PrimitiveKind;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;
import kotlinx.serialization.internal.PrimitiveSerialDescriptor;

public final class DurationSerializer implements KSerializer {
    public static final DurationSerializer INSTANCE = new DurationSerializer();
    /**
     * Created once per class, so every use reports the same descriptor object.
     */
    public static final PrimitiveSerialDescriptor descriptor = new PrimitiveSerialDescriptor("kotlin.time.Duration", PrimitiveKind.STRING.INSTANCE);

    @Override
    public final SerialDescriptor getDescriptor() {
        return descriptor;
    }

    @Override
    public final void serialize(Encoder encoder, Object value) {
        ((KSerializer) kotlinx.serialization.internal.DurationSerializer.INSTANCE).serialize(encoder, value);
    }

    @Override
    public final Object deserialize(Decoder decoder) {
        return ((KSerializer) kotlinx.serialization.internal.DurationSerializer.INSTANCE).deserialize(decoder);
    }
}

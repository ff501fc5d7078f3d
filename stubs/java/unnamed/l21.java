// Stands in for kotlinx-collections-immutable's MapEntry under its obfuscated name: a key and a value.
package unnamed;

import java.util.Map;
import java.util.Objects;

public class l21 implements Map.Entry {
    public final Object f;
    public final Object g;

    public l21(Object key, Object value) {
        this.f = key;
        this.g = value;
    }

    @Override
    public Object getKey() {
        return f;
    }

    @Override
    public Object getValue() {
        return g;
    }

    @Override
    public Object setValue(Object value) {
        throw new UnsupportedOperationException();
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof Map.Entry && Objects.equals(((Map.Entry) other).getKey(), getKey())
                && Objects.equals(((Map.Entry) other).getValue(), getValue());
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(getKey()) ^ Objects.hashCode(getValue());
    }

    @Override
    public String toString() {
        return getKey() + "=" + getValue();
    }
}

// Stands in for kotlin.sequences.SequenceScope.yield as the set iterator calls it.
package unnamed;

public interface Writer {
    void emit(Object value);
}

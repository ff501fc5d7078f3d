// Stands in for compose-runtime's Saver (save/restore pair); restore rebuilds a value from its saved form.
package unnamed;

public final class ValueCodec {
    public final ValueMapper restore;

    public ValueCodec(ValueMapper restore) {
        this.restore = restore;
    }
}

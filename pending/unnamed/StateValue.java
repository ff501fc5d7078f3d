package unnamed;

public final class StateValue implements hd0 {
    public PropertyRef state;

    @Override
    public final gd0 a() {
        return this.state;
    }

    public final boolean equals(Object other) {
        return other instanceof StateValue ? this.state.equals(((hd0)other).a()) : false;
    }

    public final float getValue() {
        // The state's value must be a Number, or a ClassCastException is thrown.
        return ((Number)this.state.n()).floatValue();
    }

    public final int hashCode() {
        return this.state.hashCode();
    }
}

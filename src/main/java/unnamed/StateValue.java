/*
 * Wraps a zero-argument property reference so it can be compared as a function. equals and
 * hashCode follow that reference, and getValue reads the property and converts the number to
 * float.
 */
package unnamed;

import kotlin.Function;
import kotlin.jvm.internal.FunctionAdapter;
import kotlin.jvm.internal.PropertyReference0;

public final class StateValue implements FunctionAdapter {
    public PropertyReference0 state;

    @Override
    public final Function getFunctionDelegate() {
        return this.state;
    }

    public final boolean equals(Object other) {
        return other instanceof StateValue ? this.state.equals(((FunctionAdapter)other).getFunctionDelegate()) : false;
    }

    public final float getValue() {
        return ((Number)this.state.get()).floatValue();
    }

    public final int hashCode() {
        return this.state.hashCode();
    }
}

// Stands in for androidx.compose.ui.semantics.ScrollAxisRange under its obfuscated name: the current scroll value
// and its maximum, read when asked.
package unnamed;

import kotlin.jvm.functions.Function0;

public final class vs1 {
    public final Function0 value;
    public final Function0 maxValue;

    public vs1(Function0 value, Function0 maxValue) {
        this.value = value;
        this.maxValue = maxValue;
    }

    @Override
    public String toString() {
        return "ScrollAxisRange(value=" + value.invoke() + ", maxValue=" + maxValue.invoke() + ")";
    }
}

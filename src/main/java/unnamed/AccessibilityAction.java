/*
 * Value holder pairing a label with a Kotlin function, where either may be null. equals matches
 * only another AccessibilityAction whose label and action both compare equal through areEqual,
 * with null matching only null, and hashCode draws on the same two fields.
 */
package unnamed;

import kotlin.Function;
import kotlin.jvm.internal.Intrinsics;

public final class AccessibilityAction {
    public final String label;
    public final Function action;

    public AccessibilityAction(final String label, final Function action) {
        this.label = label;
        this.action = action;
    }

    @Override
    public final boolean equals(final Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof AccessibilityAction)) {
            return false;
        } else if (!Intrinsics.areEqual(this.label, ((AccessibilityAction) other)
                .label)) {
            return false;
        } else if (!Intrinsics.areEqual(this.action, ((AccessibilityAction) other)
                .action)) {
            return false;
        } else {
            return true;
        }
    }

    @Override
    public final int hashCode() {
        String label = this.label;

        int actionHash;
        // The result is the label hash times 31 plus the action hash, with null counting as 0. A
        // label hashing to 2 with a null action gives 62.
        int labelPart = ((label != null ? label.hashCode() : 0) * 31);
        Function action = this.action;
        if (action != null) {
            actionHash = action.hashCode();
        } else {
            actionHash = 0;
        }

        return labelPart + actionHash;
    }

    @Override
    public final String toString() {
        return "AccessibilityAction(label=" + this.label + ", action=" + this.action + ')';
    }
}

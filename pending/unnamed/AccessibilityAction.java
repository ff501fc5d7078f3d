package unnamed;

public final class AccessibilityAction {
    public final String label;
    public final Action action;

    public AccessibilityAction(final String label, final Action action) {
        this.label = label;
        this.action = action;
    }

    @Override
    public final boolean equals(final Object other) {
        // Two instances are equal when label and action match, with null matching null.
        if (this == other) {
            return true;
        } else if (!(other instanceof AccessibilityAction)) {
            return false;
        } else if (!RuntimeChecks.equalsNullable(this.label, ((AccessibilityAction) other)
                .label)) {
            return false;
        } else if (!RuntimeChecks.equalsNullable(this.action, ((AccessibilityAction) other)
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
        // A null label or action hashes as 0, which agrees with the null-tolerant equals. For
        // example, a null label and an action hash of 5 give 5.
        int labelPart = ((label != null ? label.hashCode() : 0) * 31);
        Action action = this.action;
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

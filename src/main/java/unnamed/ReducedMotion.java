package unnamed;

/** Whether animations are off (Settings.Global animator_duration_scale is 0). */
public final class ReducedMotion {
    public final boolean enabled;

    public ReducedMotion(boolean enabled) {
        this.enabled = enabled;
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof ReducedMotion && ((ReducedMotion) other).enabled == enabled;
    }

    @Override
    public int hashCode() {
        return Boolean.hashCode(enabled);
    }
}

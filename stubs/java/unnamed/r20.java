// Stands in for Jetpack Compose (not served here). It does no drawing.
package unnamed;

/** InteractionSource.collectIsFocusedAsState(): nothing takes focus here, so false. */
public final class r20 {
    public static ReadableState j(j51 interactionSource, qd0 composer, int changed) {
        return new SnapshotMutableState(Boolean.FALSE);
    }

    private r20() {
    }
}

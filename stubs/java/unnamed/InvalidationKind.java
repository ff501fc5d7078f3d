// Stand-in for Compose's relayout invalidation kinds; PairingCertificateManager.schedule switches on
// the ordinal, so the order matters.
package unnamed;

public enum InvalidationKind {
    MEASURE,
    LAYOUT,
    LOOKAHEAD_MEASURE,
    LOOKAHEAD_LAYOUT
}

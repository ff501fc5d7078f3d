// Stands in for Jetpack Compose (not served here). It does no drawing.
package unnamed;

/** The panel style SetupStyles.PairingPanel passes (a card's default colors and shape). */
public final class PanelDefaults {
    public static final Object DEFAULT = new Object() {
        @Override
        public String toString() {
            return "PanelDefaults.DEFAULT";
        }
    };

    private PanelDefaults() {
    }
}

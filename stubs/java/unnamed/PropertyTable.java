// Stands in for compose-ui's SemanticsPropertiesKt $$delegatedProperties table.
package unnamed;

public final class PropertyTable {
    public static final PropertyRef[] PROPERTIES = {
        new PropertyRef("stateDescription"), new PropertyRef("progressBarRangeInfo"), new PropertyRef("paneTitle"),
        new PropertyRef("liveRegion"), new PropertyRef("focused"), new PropertyRef("isTraversalGroup"),
    };

    private PropertyTable() {
    }
}

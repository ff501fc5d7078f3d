// Stands in for compose-ui-unit's TextUnitType.
package unnamed;

public enum UnitType {
    UNSPECIFIED, SP, EM
}

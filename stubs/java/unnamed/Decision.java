// Stands in for an unidentified library enum; EnumSwitchMap maps its Yes constant (ordinal 2).
package unnamed;

public enum Decision {
    No,
    Undecided,
    Yes
}

// Stands in for compose-foundation (not served here): CrossStatus of a selection's handles.
package unnamed;

public enum CrossedState {
    CROSSED, NOT_CROSSED, COLLAPSED
}

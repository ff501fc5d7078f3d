package unnamed;

/** Where a setup step stands: the current one (NOW), done, not yet (LATER), or not known. */
public enum StepStatus {
    NOW,
    DONE,
    UNKNOWN,
    LATER
}

package unnamed;

/** How many setup steps there are (the support details say "step n of count"). */
public final class SetupSteps {
    public static final int count = SetupStep.values().length;

    private SetupSteps() {
    }
}

package unnamed;

import kotlin.text.Regex;

/**
 * Task id check (the same rule as Validators.isValidId).
 */
public final class TaskApi {
    public static final Regex ID = new Regex("^[a-z0-9_.:-]{1,100}$");

    public static boolean isValid(String id) {
        return ID.matches(id);
    }
}

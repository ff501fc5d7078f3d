package unnamed;

import kotlin.text.Regex;

/**
 * Task id check (the same rule as Validators.isValidId).
 */
public final class TaskApi {
    public static final Regex ID = Validators.ID_PATTERN;

    public static boolean isValid(String id) {
        return ID.matches(id);
    }
}

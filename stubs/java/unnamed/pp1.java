// Stands in for Jetpack Compose (not served here). It does no drawing.
package unnamed;

import kotlinx.serialization.json.JsonObject;

/** A role that gives a JSON object (f). */
public interface pp1 {
    JsonObject f();
}

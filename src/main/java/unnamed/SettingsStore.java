/*
 * Declares key lookup, containment checks, whole-map snapshots and per-id sessions over a keyed
 * store.
 */
package unnamed;

import kotlin.jvm.functions.Function0;

import java.util.Map;

public interface SettingsStore {
    od createSession(String id, Function0 block);
    boolean contains(Object key);
    Map snapshot();
    Object lookup(String key);
}

// Stand-in for Compose's SynchronizedObject guarding the cached locale list (ui-text).
package unnamed;

public final class LocaleLock {
}

package unnamed;

/** Provides a handle */
public interface HandleProvider {
	/**
	 * This is the only abstract method, so a lambda can implement this interface.
	 */
	Handle getHandle();
}

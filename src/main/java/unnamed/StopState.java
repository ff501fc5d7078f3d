/*
 * Wraps a map of phases and delegates equality, hash and text to it. Map equality ignores
 * insertion order, so states with equal entries compare equal. phases must be set first, because
 * each method dereferences it.
 */
package unnamed;

import java.util.LinkedHashMap;

public final class StopState {
	public LinkedHashMap phases;

	@Override
	public final boolean equals(Object other) {
		if (this == other) {
			return true;
		}
		if (!(other instanceof StopState)) {
			return false;
		}

		final StopState other_ = (StopState) other;
		return this.phases.equals(other_.phases);
	}

	@Override
	public final int hashCode() {
		return phases.hashCode();
	}

	@Override
	public final String toString() {
		return "StopState(phases=" + phases + ")";
	}
}

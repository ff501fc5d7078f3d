/*
 * Pair of longs with value equality, where first is compared through ValueUtils.sameBits and
 * second with ==.
 */
package unnamed;

public final class ValueRange {
	public final long first;
	public final long second;

	public ValueRange(long first, long second) {
		super();
		this.first = first;
		this.second = second;
	}

	@Override
	public final boolean equals(Object other) {
		if (this == other) return true;
		if (!(other instanceof ValueRange)) return false;
		ValueRange other2 = (ValueRange) other;
		if (!(ValueUtils.sameBits(first, other2.first))) return false;
		if (this.second != other2.second) return false;
		return true;
	}

	@Override
	public final int hashCode() {
		// Uses the usual multiplier of 31; for example, first 1 and second 2 give 1*31+2 = 33.
		int result = Long.hashCode(first);
		result = (result * 31) + Long.hashCode(second);
		return result;
	}
}

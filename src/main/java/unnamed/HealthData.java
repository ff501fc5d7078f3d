/*
 * Wraps one HealthStats value as a labeled item: its JSON is the stats' saveable form, its label
 * is always "health", and equality, hashing and text form all defer to that value.
 */
package unnamed;

import kotlinx.serialization.json.JsonObject;

/**
 * Health entry, sent under the "health" label.
 */
public final class HealthData implements LabeledItem {

	/**
	 * Must be set before toJson, equals or hashCode runs, since each of them dereferences it.
	 */
	public HealthStats healthModel;

	@Override
	public JsonObject toJson() {
		return healthModel.toSaveable();
	}

	@Override
	public String getLabel() { return "health"; }

	@Override
	public boolean equals(Object obj) {
		if (this == obj) { return true; }
		if (!(obj instanceof HealthData)) { return false; }
		HealthData other = (HealthData) obj;
		if (!this.healthModel.equals(other.healthModel)) { return false; }
		return true;
	}

	@Override
	public int hashCode() {
		return healthModel.hashCode();
	}

	@Override
	public String toString() {
		return "HealthData(health=" + healthModel + ")";
	}
}

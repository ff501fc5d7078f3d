/*
 * Value type for a tap or long press with optional element, x, y and ms values, which it turns
 * into a JSON payload. equals and hashCode cover all five fields with nulls included, so two
 * gestures are equal only when each field matches.
 */
package unnamed;

import java.util.LinkedHashMap;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.serialization.json.JsonElementKt;
import kotlinx.serialization.json.JsonObject;

public final class PressGesture implements Checkable {
	public boolean longPress;

	public Integer element;
	public Integer x;
	public Integer y;
	public Long ms;

	@Override
	public final boolean isReady() {
		// No field is required, so every instance reports ready.
		return true;
	}

	@Override
	public final boolean equals(Object other) {
		if (this == other) {
			return true;
		}
		if (!(other instanceof PressGesture)) {
			return false;
		}

		final PressGesture other_ = (PressGesture) other;
		if (this.longPress != other_.longPress) {
			return false;
		}
		if (!Intrinsics.areEqual(this.element, other_.element)) {
			return false;
		}
		if (!Intrinsics.areEqual(this.x, other_.x)) {
			return false;
		}
		if (!Intrinsics.areEqual(this.y, other_.y)) {
			return false;
		}
		if (!Intrinsics.areEqual(this.ms, other_.ms)) {
			return false;
		}

		return true;
	}

	@Override
	public final int hashCode() {
		// Folds the fields with multiplier 31 in the same order equals checks them, counting null
		// as 0, so equal gestures always hash alike.
		int result = Boolean.hashCode(longPress);
		result = result * 31 + (element == null ? 0 : element.hashCode());
		result = result * 31 + (x == null ? 0 : x.hashCode());
		result = result * 31 + (y == null ? 0 : y.hashCode());
		result = result * 31 + (ms == null ? 0 : ms.hashCode());
		return result;
	}

	@Override
	public final String toString() {
		return "Press(long=" + longPress + ", element=" + element + ", x=" + x + ", y=" + y + ", ms=" + ms + ")";
	}

	@Override
	public final JsonObject toPayload() {
		final LinkedHashMap map = new LinkedHashMap();

		// Example: longPress false, x 10, y 20 gives {"type":"tap","x":10,"y":20}. Null fields are
		// left out rather than written as JSON null, and LinkedHashMap keeps the keys in insertion
		// order.
		final String type = (longPress ? "long_press" : "tap");
		map.put("type", JsonElementKt.JsonPrimitive(type));

		if (element != null) {
			map.put("element", JsonElementKt.JsonPrimitive(element));
		}
		if (x != null) {
			map.put("x", JsonElementKt.JsonPrimitive(x));
		}
		if (y != null) {
			map.put("y", JsonElementKt.JsonPrimitive(y));
		}
		if (ms != null) {
			map.put("ms", JsonElementKt.JsonPrimitive(ms));
		}

		final JsonObject payload = new JsonObject(map);
		return payload;
	}
}

package unnamed

import kotlinx.serialization.json.JsonObject

/** An event's data: its [getLabel] names the event in the envelope (Event), [toJson] is the data. */
interface LabeledItem {
  fun getLabel(): String

  fun toJson(): JsonObject
}

/** The helper's health figures, as sent in a "health" event. */
data class HealthStats(val values: JsonObject) {
  fun toSaveable(): JsonObject = values
}

package unnamed

import android.provider.Settings
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonNull
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.contentOrNull
import kotlinx.serialization.json.jsonArray
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive

/**
 * The record of the adb global settings Tortevex changed, kept in the "tortevex" prefs under
 * "adb_settings" as a JSON list of {name, tortevex, original}.
 */
class SettingsHolder(@JvmField val resolver: AdbSettingsController, @JvmField val store: HelperPrefs) {

    @Synchronized
    fun entries(): List<AdbSetting> {
        val text = store.prefs.getString("adb_settings", null) ?: return emptyList()
        return Json.parseToJsonElement(text).jsonArray.map {
            val entry = it.jsonObject
            AdbSetting(
                entry.getValue("name").jsonPrimitive.content,
                entry["tortevex"]?.jsonPrimitive?.contentOrNull,
                entry["original"]?.jsonPrimitive?.contentOrNull,
            )
        }
    }

    /** Records a setting Tortevex is about to change; the first original recorded is kept. */
    @Synchronized
    fun record(name: String, tortevexValue: String?, originalValue: String?) {
        val current = entries()
        val original = current.firstOrNull { it.name == name }?.originalValue ?: originalValue
        write(current.filter { it.name != name } + AdbSetting(name, tortevexValue, original))
    }

    /**
     * Sets the global setting [name] to [value] (needs WRITE_SECURE_SETTINGS) and records its
     * original first; an unset setting is recorded as [unsetValue], the value it stands for.
     */
    @Synchronized
    fun change(name: String, value: String, unsetValue: String?) {
        val now = resolver.readGlobalSetting(name) ?: unsetValue
        if (now == value) return
        record(name, value, now)
        if (!Settings.Global.putString(resolver.app.contentResolver, name, value)) {
            throw IllegalStateException("$name cannot be written")
        }
    }

    /** Keeps only [kept]; the other entries count as given back. */
    @Synchronized
    fun giveBack(kept: List<AdbSetting>) {
        write(entries().filter { it in kept })
    }

    /** The recorded original value of [name] as a number, or null. */
    fun savedLong(name: String): Long? =
        entries().firstOrNull { it.name == name }?.originalValue?.trim()?.toLongOrNull()

    /** Writes the recorded originals back to Settings.Global, then drops the record. */
    @Synchronized
    fun restore() {
        val resolver = resolver.app.contentResolver
        for (entry in entries()) {
            if (!Settings.Global.putString(resolver, entry.name, entry.originalValue)) {
                throw IllegalStateException("${entry.name} cannot be written")
            }
        }
        write(emptyList())
    }

    private fun write(list: List<AdbSetting>) {
        val editor = store.prefs.edit()
        if (list.isEmpty()) {
            editor.remove("adb_settings")
        } else {
            val json = JsonArray(
                list.map {
                    JsonObject(
                        mapOf(
                            "name" to JsonPrimitive(it.name),
                            "tortevex" to (it.tortevexValue?.let(::JsonPrimitive) ?: JsonNull),
                            "original" to (it.originalValue?.let(::JsonPrimitive) ?: JsonNull),
                        ),
                    )
                },
            )
            editor.putString("adb_settings", json.toString())
        }
        editor.commit()
    }
}

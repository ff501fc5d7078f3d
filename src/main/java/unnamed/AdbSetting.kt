package unnamed

/** One global setting Tortevex changed: the value it wrote and the value before (null: unset). */
data class AdbSetting(val name: String, val tortevexValue: String?, val originalValue: String?)

package unnamed

/** Who started an unlink, stored by [code] in "unlinking" while it runs and "unlinked_by" after. */
enum class PendingUnlink(@JvmField val code: String) {
  PERSON("person"),
  SERVER("server"),
  ;

  companion object {
    /** The unlink recorded as [code], or null for none or an unknown code. */
    @JvmStatic
    fun parse(code: String?): PendingUnlink? = entries.firstOrNull { it.code == code }
  }
}

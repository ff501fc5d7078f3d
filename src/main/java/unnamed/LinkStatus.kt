package unnamed

/** How the link to Tortevex's service stands, as the task sync last saw it (UNKNOWN before any answer). */
enum class LinkStatus {
  UNKNOWN,
  OK,
  OFFLINE,
  NOT_LINKED,
  BUSY,
  HELD_BACK,
  FAILING,
}

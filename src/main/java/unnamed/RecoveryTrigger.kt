package unnamed

/** Why a recovery runs: a tap by the person, the periodic check, or Wireless debugging switched on. */
enum class RecoveryTrigger {
  TAP,
  CHECK,
  SWITCHED_ON,
}

package unnamed

/** Why recovery needs the person; stored by name in "tortevex-recovery". */
enum class BlockReason {
  WIRELESS_DEBUGGING,
  PAIRING,
  SWITCH_ON_LIMIT,
  INTERFERENCE,
}

package unnamed

/**
 * Why the debugging service found on the network could not be trusted to be this phone's:
 * it did not prove itself ([AMBIGUOUS]), or several services answered at once ([CROWDED]); or
 * Wireless debugging could not be switched on on this network at all ([REFUSED]).
 */
enum class Ambiguity {
  AMBIGUOUS,
  CROWDED,
  REFUSED,
}

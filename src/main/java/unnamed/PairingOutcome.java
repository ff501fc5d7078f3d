package unnamed;

/** Result of one {@link AdbPairClient#pair} run. */
public abstract class PairingOutcome {
}

package unnamed;

/** Pairing failed for a protocol reason given in {@link #message}. */
public final class PairingResult extends PairingOutcome {
    public String message;

    @Override
    public String toString() {
        return "PairingResult(message=" + message + ")";
    }
}

package unnamed;

/** The peer's info did not decrypt: the two sides derived different keys, i.e. a wrong code. */
public final class PairingDecryptFailure extends PairingOutcome {
    public static final PairingDecryptFailure INSTANCE = new PairingDecryptFailure();

    private PairingDecryptFailure() {
    }

    @Override
    public String toString() {
        return "PairingDecryptFailure";
    }
}

package unnamed;

/** adbd accepted our key; {@link #peerName} is the name it sent, or null. */
public final class PairingSuccess extends PairingOutcome {
    public String peerName;

    @Override
    public String toString() {
        return "PairingSuccess(peerName=" + peerName + ")";
    }
}

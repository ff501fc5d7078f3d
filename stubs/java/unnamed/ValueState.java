// Stand-in for the value holder read by PairingCertificateManager.isActive (an unidentified library
// class; only its value is read).
package unnamed;

public final class ValueState {
    public Object value;
}

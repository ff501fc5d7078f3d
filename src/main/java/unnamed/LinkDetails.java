package unnamed;

/**
 * What the setup steps need to know about this phone and the app, read when the screen is drawn.
 * developerOptionsEnabled is null when the setting cannot be read.
 */
public final class LinkDetails {
    public final Boolean developerOptionsEnabled;
    public final boolean wirelessDebugging;
    public final boolean paired;
    public final boolean connectionLost;
    public final boolean connected;
    public final boolean termsAccepted;
    public final boolean privacyAccepted;
    public final boolean riskAccepted;
    public final boolean permissionGranted;
    public final boolean helperReady;
    public final boolean linked;

    public LinkDetails(Boolean developerOptionsEnabled, boolean wirelessDebugging, boolean paired, boolean connectionLost,
                       boolean connected, boolean termsAccepted, boolean privacyAccepted, boolean riskAccepted,
                       boolean permissionGranted, boolean helperReady, boolean linked) {
        this.developerOptionsEnabled = developerOptionsEnabled;
        this.wirelessDebugging = wirelessDebugging;
        this.paired = paired;
        this.connectionLost = connectionLost;
        this.connected = connected;
        this.termsAccepted = termsAccepted;
        this.privacyAccepted = privacyAccepted;
        this.riskAccepted = riskAccepted;
        this.permissionGranted = permissionGranted;
        this.helperReady = helperReady;
        this.linked = linked;
    }
}

// Stand-in for the okio socket piece that holds the connection PairingCertificateManager.cancel()
// closes (a ClosableConnection).
package unnamed;

public final class ConnectionHandle {
    public Object connection;
}

package unnamed;

import java.net.Socket;
import java.security.Principal;
import java.security.PrivateKey;
import java.security.cert.X509Certificate;
import javax.net.ssl.SSLEngine;
import javax.net.ssl.X509ExtendedKeyManager;

/**
 * Presents the app's ADB key (PairingCertificateManager kind 1) for every TLS handshake: one alias,
 * whatever key type or issuers the peer asks for.
 */
public final class AdbKeyManager extends X509ExtendedKeyManager {
    private static final String ALIAS = "adbkey";

    public final PairingCertificateManager key;

    public AdbKeyManager(PairingCertificateManager key) {
        this.key = key;
    }

    @Override
    public String[] getClientAliases(String keyType, Principal[] issuers) {
        return new String[] {ALIAS};
    }

    @Override
    public String chooseClientAlias(String[] keyType, Principal[] issuers, Socket socket) {
        return ALIAS;
    }

    @Override
    public String chooseEngineClientAlias(String[] keyType, Principal[] issuers, SSLEngine engine) {
        return ALIAS;
    }

    @Override
    public String[] getServerAliases(String keyType, Principal[] issuers) {
        return new String[] {ALIAS};
    }

    @Override
    public String chooseServerAlias(String keyType, Principal[] issuers, Socket socket) {
        return ALIAS;
    }

    @Override
    public String chooseEngineServerAlias(String keyType, Principal[] issuers, SSLEngine engine) {
        return ALIAS;
    }

    @Override
    public X509Certificate[] getCertificateChain(String alias) {
        // Kind 1 keeps the self-signed certificate in third.
        return new X509Certificate[] {(X509Certificate) key.third};
    }

    @Override
    public PrivateKey getPrivateKey(String alias) {
        return (PrivateKey) key.first;
    }
}

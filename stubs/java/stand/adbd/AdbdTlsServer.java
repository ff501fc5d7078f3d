/*
 * Stands in for adbd's TLS side, shared by the pairing and connect stand-ins: its own self-signed RSA identity (any will do;
 * the app trusts any) and a TLS 1.3 server over BouncyCastle's TLS API that asks the client for its certificate.
 */
package stand.adbd;

import java.io.IOException;
import java.math.BigInteger;
import java.security.GeneralSecurityException;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.PrivateKey;
import java.security.SecureRandom;
import java.util.Date;
import org.bouncycastle.asn1.x500.X500Name;
import org.bouncycastle.cert.jcajce.JcaX509v3CertificateBuilder;
import org.bouncycastle.jce.provider.BouncyCastleProvider;
import org.bouncycastle.operator.OperatorCreationException;
import org.bouncycastle.operator.jcajce.JcaContentSignerBuilder;
import org.bouncycastle.tls.Certificate;
import org.bouncycastle.tls.CertificateEntry;
import org.bouncycastle.tls.CertificateRequest;
import org.bouncycastle.tls.DefaultTlsServer;
import org.bouncycastle.tls.ProtocolVersion;
import org.bouncycastle.tls.SignatureAndHashAlgorithm;
import org.bouncycastle.tls.TlsCredentials;
import org.bouncycastle.tls.TlsUtils;
import org.bouncycastle.tls.crypto.TlsCryptoParameters;
import org.bouncycastle.tls.crypto.impl.jcajce.JcaDefaultTlsCredentialedSigner;
import org.bouncycastle.tls.crypto.impl.jcajce.JcaTlsCrypto;
import org.bouncycastle.tls.crypto.impl.jcajce.JcaTlsCryptoProvider;

abstract class AdbdTlsServer extends DefaultTlsServer {
    /** adbd's own TLS identity: a fresh self-signed RSA certificate. */
    static final class Identity {
        final JcaTlsCrypto crypto;
        final PrivateKey key;
        final byte[] certificate;

        Identity(SecureRandom random) throws GeneralSecurityException {
            BouncyCastleProvider bc = new BouncyCastleProvider();
            KeyPairGenerator generator = KeyPairGenerator.getInstance("RSA", bc);
            generator.initialize(2048);
            KeyPair pair = generator.generateKeyPair();
            X500Name subject = new X500Name("CN=adbd");
            try {
                certificate = new JcaX509v3CertificateBuilder(subject, BigInteger.ONE, new Date(0L), new Date(253402300799000L), subject, pair.getPublic())
                        .build(new JcaContentSignerBuilder("SHA256withRSA").setProvider(bc).build(pair.getPrivate())).getEncoded();
            } catch (OperatorCreationException | IOException e) {
                throw new GeneralSecurityException(e);
            }
            key = pair.getPrivate();
            crypto = new JcaTlsCryptoProvider().setProvider(bc).create(random);
        }
    }

    private final Identity identity;

    AdbdTlsServer(Identity identity) {
        super(identity.crypto);
        this.identity = identity;
    }

    @Override
    protected ProtocolVersion[] getSupportedVersions() {
        return ProtocolVersion.TLSv13.only();
    }

    @Override
    public TlsCredentials getCredentials() throws IOException {
        Certificate chain = new Certificate(TlsUtils.EMPTY_BYTES, new CertificateEntry[] {new CertificateEntry(identity.crypto.createCertificate(identity.certificate), null)});
        return new JcaDefaultTlsCredentialedSigner(new TlsCryptoParameters(context), identity.crypto, identity.key, chain, SignatureAndHashAlgorithm.rsa_pss_rsae_sha256);
    }

    @Override
    public CertificateRequest getCertificateRequest() throws IOException {
        return new CertificateRequest(TlsUtils.EMPTY_BYTES, TlsUtils.getDefaultSupportedSignatureAlgorithms(context), null, null);
    }
}

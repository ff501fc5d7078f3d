/*
 * Stands in for the phone's adbd connect service (Wireless debugging's TLS port, mDNS
 * "_adb-tls-connect._tcp"). On the wire: CNXN and STLS in plaintext, then TLS 1.3
 * as server through BouncyCastle's TLS API, asking for the client certificate and accepting only
 * keys the pairing stand-in paired; then CNXN and "shell,v2" streams. The commands run through the
 * Shell it is given (the launcher and the tests hand it the Robolectric device). Listens on
 * 127.0.0.1 only.
 */
package stand.adbd;

import java.io.ByteArrayOutputStream;
import java.io.Closeable;
import java.io.DataInputStream;
import java.io.EOFException;
import java.io.FilterInputStream;
import java.io.FilterOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.SecureRandom;
import java.security.interfaces.RSAPublicKey;
import java.util.Arrays;
import org.bouncycastle.tls.AlertDescription;
import org.bouncycastle.tls.Certificate;
import org.bouncycastle.tls.TlsFatalAlert;
import org.bouncycastle.tls.TlsServerProtocol;

public final class AdbdConnectService implements Closeable {
    static final int CNXN = 0x4E584E43;
    static final int STLS = 0x534C5453;
    static final int OPEN = 0x4E45504F;
    static final int OKAY = 0x59414B4F;
    static final int WRTE = 0x45545257;
    static final int CLSE = 0x45534C43;
    static final int MAX_DATA = 1024 * 1024;
    /** How much shell output goes into one WRTE. */
    static final int CHUNK = 64 * 1024;
    static final byte[] BANNER = "device::ro.product.name=robolectric;ro.product.model=Robolectric;ro.product.device=robolectric;features=shell_v2,cmd"
            .getBytes(StandardCharsets.US_ASCII);

    /** Runs one shell command on the device, as the shell user. */
    public interface Shell {
        Output run(String command) throws Exception;
    }

    /** What a command printed and its exit code. */
    public static final class Output {
        public final int exitCode;
        public final String stdout;
        public final String stderr;

        public Output(int exitCode, String stdout, String stderr) {
            this.exitCode = exitCode;
            this.stdout = stdout;
            this.stderr = stderr;
        }
    }

    private final AdbdPairingService pairing;
    private final Shell shell;
    private final SecureRandom random = new SecureRandom();
    private ServerSocket server;
    private AdbdTlsServer.Identity identity;

    /** Accepts the keys [pairing] paired; runs commands through [shell]. */
    public AdbdConnectService(AdbdPairingService pairing, Shell shell) {
        this.pairing = pairing;
        this.shell = shell;
    }

    /** Binds a free port on 127.0.0.1 and starts serving. */
    public synchronized AdbdConnectService start() throws IOException, GeneralSecurityException {
        identity = new AdbdTlsServer.Identity(random);
        server = new ServerSocket(0, 8, InetAddress.getByName("127.0.0.1"));
        Thread thread = new Thread(this::acceptLoop, "adbd-connect-" + server.getLocalPort());
        thread.setDaemon(true);
        thread.start();
        System.out.println("adbd connect service: 127.0.0.1:" + port());
        return this;
    }

    public int port() {
        return server.getLocalPort();
    }

    @Override
    public void close() throws IOException {
        if (server != null) {
            server.close();
        }
    }

    private void acceptLoop() {
        while (!server.isClosed()) {
            try {
                Socket socket = server.accept();
                Thread thread = new Thread(() -> serve(socket), "adbd-connection");
                thread.setDaemon(true);
                thread.start();
            } catch (IOException e) {
                if (!server.isClosed()) {
                    System.out.println("adbd connect: accept failed: " + e);
                }
            }
        }
    }

    private void serve(Socket socket) {
        try (socket) {
            socket.setTcpNoDelay(true);
            socket.setSoTimeout(10_000);
            // TLS must not close the socket itself: after a rejected key, the client's last bytes are
            // read before closing, so that it sees the alert rather than a reset.
            InputStream plainIn = new FilterInputStream(socket.getInputStream()) {
                @Override
                public void close() {
                }
            };
            OutputStream plainOut = new FilterOutputStream(socket.getOutputStream()) {
                @Override
                public void write(byte[] b, int off, int len) throws IOException {
                    out.write(b, off, len);
                }

                @Override
                public void close() throws IOException {
                    flush();
                }
            };
            AdbMessage hello = read(plainIn);
            if (hello.command != CNXN) {
                throw new IOException("expected CNXN, got " + hello);
            }
            write(plainOut, STLS, 0x01000000, 0, new byte[0]);
            AdbMessage stls = read(plainIn);
            if (stls.command != STLS) {
                throw new IOException("expected STLS, got " + stls);
            }
            TlsServerProtocol tls = new TlsServerProtocol(plainIn, plainOut);
            try {
                tls.accept(new ConnectTlsServer());
            } catch (IOException e) {
                System.out.println("adbd connect: TLS failed: " + e);
                socket.shutdownOutput();
                while (plainIn.read() >= 0) {
                    // wait for the client to close
                }
                return;
            }
            socket.setSoTimeout(0);
            session(tls.getInputStream(), tls.getOutputStream());
        } catch (EOFException e) {
            // the app closed the connection
        } catch (IOException e) {
            System.out.println("adbd connect: connection ended: " + e);
        }
    }

    /** After TLS: our CNXN, then one shell stream at a time, each answered before the next is read. */
    private void session(InputStream in, OutputStream out) throws IOException {
        write(out, CNXN, 0x01000001, MAX_DATA, BANNER);
        int nextId = 1;
        while (true) {
            AdbMessage message = read(in);
            if (message.command == WRTE) {
                write(out, OKAY, message.arg1, message.arg0, new byte[0]);
            }
            // adbd ignores an OPEN whose local id is 0
            if (message.command != OPEN || message.arg0 == 0) {
                continue;
            }
            int local = message.arg0;
            String destination = new String(message.payload, StandardCharsets.UTF_8);
            if (destination.endsWith("\0")) {
                destination = destination.substring(0, destination.length() - 1);
            }
            int colon = destination.indexOf(':');
            if (colon < 0 || !Arrays.asList(destination.substring(0, colon).split(",")).contains("v2")
                    || !destination.startsWith("shell,")) {
                write(out, CLSE, 0, local, new byte[0]);
                continue;
            }
            int remote = nextId++;
            write(out, OKAY, remote, local, new byte[0]);
            byte[] stream = frames(runCommand(destination.substring(colon + 1)));
            for (int pos = 0; pos < stream.length; pos += CHUNK) {
                write(out, WRTE, remote, local, Arrays.copyOfRange(stream, pos, Math.min(stream.length, pos + CHUNK)));
                // like adbd, the next WRTE waits for the client's OKAY (or its CLSE)
                AdbMessage reply;
                do {
                    reply = read(in);
                } while (reply.arg1 != remote || reply.command != OKAY && reply.command != CLSE);
            }
            write(out, CLSE, remote, local, new byte[0]);
        }
    }

    private Output runCommand(String command) {
        try {
            Output output = shell.run(command);
            System.out.println("adbd connect: $ " + command + " -> exit " + output.exitCode);
            return output;
        } catch (Exception e) {
            System.out.println("adbd connect: $ " + command + " failed: " + e);
            return new Output(255, "", String.valueOf(e) + "\n");
        }
    }

    /** shell v2 frames: [id u8][length u32 LE][bytes]; 1 = stdout, 2 = stderr, 3 = exit code. */
    static byte[] frames(Output output) {
        ByteArrayOutputStream stream = new ByteArrayOutputStream();
        frame(stream, 1, output.stdout.getBytes(StandardCharsets.UTF_8));
        frame(stream, 2, output.stderr.getBytes(StandardCharsets.UTF_8));
        frame(stream, 3, new byte[] {(byte) output.exitCode});
        return stream.toByteArray();
    }

    private static void frame(ByteArrayOutputStream stream, int id, byte[] data) {
        for (int pos = 0; pos < data.length; pos += CHUNK) {
            int n = Math.min(CHUNK, data.length - pos);
            stream.writeBytes(ByteBuffer.allocate(5).order(ByteOrder.LITTLE_ENDIAN).put((byte) id).putInt(n).array());
            stream.write(data, pos, n);
        }
    }

    /** One adb message of the stand-in's own (the app's class is not used here). */
    static final class AdbMessage {
        final int command;
        final int arg0;
        final int arg1;
        final byte[] payload;

        AdbMessage(int command, int arg0, int arg1, byte[] payload) {
            this.command = command;
            this.arg0 = arg0;
            this.arg1 = arg1;
            this.payload = payload;
        }

        @Override
        public String toString() {
            return new String(ByteBuffer.allocate(4).order(ByteOrder.LITTLE_ENDIAN).putInt(command).array(), StandardCharsets.US_ASCII)
                    + "(" + arg0 + ", " + arg1 + ", " + payload.length + " bytes)";
        }
    }

    static AdbMessage read(InputStream in) throws IOException {
        DataInputStream data = new DataInputStream(in);
        byte[] header = new byte[24];
        data.readFully(header);
        ByteBuffer bb = ByteBuffer.wrap(header).order(ByteOrder.LITTLE_ENDIAN);
        int command = bb.getInt(0);
        int length = bb.getInt(12);
        if (bb.getInt(20) != ~command || length < 0 || length > MAX_DATA) {
            throw new IOException("bad adb message header");
        }
        byte[] payload = new byte[length];
        data.readFully(payload);
        return new AdbMessage(command, bb.getInt(4), bb.getInt(8), payload);
    }

    static void write(OutputStream out, int command, int arg0, int arg1, byte[] payload) throws IOException {
        int sum = 0;
        for (byte b : payload) {
            sum += b & 0xFF;
        }
        out.write(ByteBuffer.allocate(24 + payload.length).order(ByteOrder.LITTLE_ENDIAN)
                .putInt(command).putInt(arg0).putInt(arg1).putInt(payload.length).putInt(sum).putInt(~command).put(payload).array());
        out.flush();
    }

    /** TLS 1.3 only; requires a client certificate whose RSA key (modulus and exponent) was paired. */
    private final class ConnectTlsServer extends AdbdTlsServer {
        ConnectTlsServer() {
            super(identity);
        }

        @Override
        public void notifyClientCertificate(Certificate clientCertificate) throws IOException {
            if (clientCertificate == null || clientCertificate.isEmpty()) {
                throw new TlsFatalAlert(AlertDescription.certificate_required);
            }
            org.bouncycastle.asn1.pkcs.RSAPublicKey key = org.bouncycastle.asn1.pkcs.RSAPublicKey.getInstance(
                    org.bouncycastle.asn1.x509.Certificate.getInstance(clientCertificate.getCertificateAt(0).getEncoded())
                            .getSubjectPublicKeyInfo().parsePublicKey());
            for (RSAPublicKey paired : pairing.pairedKeys()) {
                if (paired.getModulus().equals(key.getModulus()) && paired.getPublicExponent().equals(key.getPublicExponent())) {
                    return;
                }
            }
            System.out.println("adbd connect: key not paired");
            throw new TlsFatalAlert(AlertDescription.certificate_unknown);
        }
    }
}

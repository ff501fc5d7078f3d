/*
 * Runs the client side of ADB wireless pairing over one socket. A TLS 1.3 handshake comes first,
 * and its exported keying material is appended to the pairing code. A SPAKE2 exchange over Edwards
 * points then derives a shared key from that password. Finally, 8192-byte peer-info blocks
 * carrying our RSA public key are swapped under AES-GCM. readPacket and writePacket frame every
 * message with a version byte, a type byte and a big-endian length. host, port and connection must
 * be set before pair; connection supplies both the SSL context and the RSA key.
 */
package unnamed;

import android.net.ssl.SSLSockets;
import android.util.Log;

import java.io.EOFException;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.invoke.VarHandle;
import java.math.BigInteger;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.security.GeneralSecurityException;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.KeyManagementException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.security.interfaces.RSAPublicKey;
import java.util.Arrays;
import java.util.Base64;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.Mac;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.spec.GCMParameterSpec;
import javax.crypto.spec.SecretKeySpec;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocket;

import kotlin.collections.ArraysKt;
import kotlin.ranges.IntProgressionIterator;
import kotlin.ranges.RangesKt;
import kotlin.text.Charsets;

/**
 * ADB wireless pairing client: TLS with exported key material, SPAKE2 key
 * agreement, and an AES-GCM encrypted peer-info exchange.
 */
public final class AdbPairClient {
    /**
     * One version byte, one type byte and a four-byte length; both readPacket and writePacket
     * depend on this being 6.
     */
    static final int PAIRING_PACKET_HEADER_SIZE = 6;
    /**
     * readPacket refuses any declared length above this instead of allocating for it.
     */
    static final int MAX_PAYLOAD_SIZE = 16384;
    static final byte CURRENT_KEY_HEADER_VERSION = 1;

    /**
     * The trailing NUL is part of each label's bytes as they are fed into the transcript.
     */
    public static final byte ADB_CLIENT_LABEL[] = "adb pair client\0".getBytes(Charsets.US_ASCII);
    public static final byte ADB_SERVER_LABEL[] = "adb pair server\0".getBytes(Charsets.US_ASCII);

    public String host;
    public int port;
    /**
     * Supplies the SSL context through createSslContext, and through its field second the RSA
     * public key sent in our peer info.
     */
    public PairingCertificateManager connection;

    /** Reads exactly one ADB pairing packet, or null if its header doesn't match. */
    public static byte[] readPacket(InputStream in, int type) throws IOException {
        // The header is read in a loop because InputStream.read may return fewer bytes than asked
        // for. A -1 before all six bytes arrive throws EOFException.
        byte[] header = new byte[PAIRING_PACKET_HEADER_SIZE];
        int h = 0;
        while (h < header.length) {
            int n = in.read(header, h, header.length - h);
            if (n < 0) throw new EOFException("stream closed");
            h += n;
        }

        ByteBuffer bb = ByteBuffer.wrap(header).order(ByteOrder.BIG_ENDIAN);
        byte version = bb.get();
        byte got_type = bb.get();
        int payload = bb.getInt();
        // Any mismatch returns null without reading the payload, and pair treats that null as
        // fatal. Zero and negative lengths are refused too, so accepted payloads are 1 to 16384
        // bytes. For example, a declared length of 16385 returns null.
        if (version != CURRENT_KEY_HEADER_VERSION || got_type != type || payload <= 0 || payload > MAX_PAYLOAD_SIZE) {
            return null;
        }

        byte[] buf = new byte[payload];
        int p = 0;
        while (p < buf.length) {
            int n = in.read(buf, p, buf.length - p);
            if (n < 0) throw new EOFException("stream closed");
            p += n;
        }
        return buf;
    }

    /** Frames one ADB pairing packet and writes it. */
    public static void writePacket(OutputStream out, int type, byte[] payload) throws IOException {
        ByteBuffer bb = ByteBuffer.allocate(PAIRING_PACKET_HEADER_SIZE).order(ByteOrder.BIG_ENDIAN);
        // Example: type 1 with the 8208-byte encrypted peer info gives the header bytes 01 01 00
        // 00 20 10.
        bb.put(CURRENT_KEY_HEADER_VERSION).put((byte) type).putInt(payload.length);

        byte[] header = bb.array();
        // Header and payload are joined into one array so they go out in a single write before the
        // flush.
        out.write(ArraysKt.plus(header, payload));
        out.flush();
    }

    /** Connects {@code socket} to {@link #host}:{@link #port} and pairs using {@code pairingCode}. */
    public PairingOutcome pair(Socket socket, String pairingCode)
            throws IOException, InvalidAlgorithmParameterException, InvalidKeyException, KeyManagementException,
            NoSuchAlgorithmException, BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException {

        // The connect attempt waits at most 3 seconds. After it, any blocking read that stalls for
        // 10 seconds throws SocketTimeoutException.
        socket.setTcpNoDelay(true);
        socket.connect(new InetSocketAddress(host, port), 3000);
        socket.setSoTimeout(10_000);

        // Step 1: TLS over the raw socket, then export key material from it.
        SSLContext sslContext = connection.createSslContext();
        // autoClose is true, so closing the TLS socket also closes the wrapped plain socket.
        Socket tlsRaw = sslContext.getSocketFactory().createSocket(socket, host, port, true);
        SSLSocket tls = (SSLSocket) tlsRaw;

        // Only TLS 1.3 is enabled. The handshake is forced here so that keying material can be
        // exported immediately afterwards.
        tls.setEnabledProtocols(new String[]{"TLSv1.3"});
        tls.startHandshake();
        // Keying-material export only works on sockets from the platform TLS provider. Otherwise
        // pairing ends with a message result instead of an exception.
        if (!SSLSockets.isSupportedSocket(tls)) {
            PairingResult result = new PairingResult();
            result.message = "tls provider cannot export keys";
            VarHandle.storeStoreFence();
            return result;
        }

        // Exports 64 bytes under the label "adb-label\0" with no context. Both ends of the session
        // derive the same bytes, and those bytes become part of the SPAKE2 password.
        byte[] tlsKey = SSLSockets.exportKeyingMaterial(tls, "adb-label\0", null, 64);
        if (tlsKey == null) {
            PairingResult result = new PairingResult();
            result.message = "tls key export failed";
            VarHandle.storeStoreFence();
            return result;
        }

        Log.i("TortevexAdb", "pair: tls handshake done");

        InputStream in = tls.getInputStream();
        OutputStream out = tls.getOutputStream();
        // Step 2: SPAKE2 key agreement; the password is the pairing code followed by the exported key material.
        byte[] pwd = pairingCode.getBytes(Charsets.UTF_8);
        // Example: a six-digit code is 6 UTF-8 bytes, so with the 64 exported bytes the password
        // is 70 bytes. Both sources are zeroed once they have been combined.
        byte[] password = ArraysKt.plus(pwd, tlsKey);
        Arrays.fill(pwd, 0, pwd.length, (byte) 0);
        // Don't leave a sensitive key copy on the heap.
        Arrays.fill(tlsKey, 0, tlsKey.length, (byte) 0);
        SecureRandom random = new SecureRandom();

        // Holds the SPAKE2 state between the send and receive halves: the private scalar, the
        // password scalar, the password hash and our outbound message.
        Ed25519Params spake = new Ed25519Params();
        VarHandle.storeStoreFence();
        BigInteger order = Ed25519Params.order;
        if (spake.ourMessage != null) {
            throw new IllegalStateException("SPAKE2 message already generated");
        }

        // Private scalar: 64 random bytes read little-endian, reduced mod the order, times 8.
        byte[] seed = new byte[64];
        random.nextBytes(seed);
        BigInteger privateScalar = new BigInteger(1, ArraysKt.reversedArray(seed)).mod(order).shiftLeft(3);
        Arrays.fill(seed, 0, 64, (byte) 0);

        // The hash is read little-endian and reduced mod the group order. It is also kept in spake
        // for the final transcript.
        byte[] passwordHash = MessageDigest.getInstance("SHA-512").digest(password);
        BigInteger passwordScalar = new BigInteger(1, ArraysKt.reversedArray(passwordHash)).mod(order);
        // Add multiples of the order depending on the low three bits.
        if (passwordScalar.testBit(0)) {
            passwordScalar = passwordScalar.add(order);
        }
        if (passwordScalar.testBit(1)) {
            passwordScalar = passwordScalar.add(order.shiftLeft(1));
        }
        if (passwordScalar.testBit(2)) {
            passwordScalar = passwordScalar.add(order.shiftLeft(2));
        }
        // Our message is the point privateScalar·B + passwordScalar·M. The peer's message is
        // unmasked with pointN further down.
        EdwardsPoint mask = Ed25519Params.pointM.multiply(passwordScalar);
        EdwardsPoint base = EdwardsPoint.BASE;
        final byte[] outboundMsg = base.multiply(privateScalar).add(mask).encode();
        spake.privateScalar = privateScalar;
        spake.passwordScalar = passwordScalar;
        spake.passwordHash = passwordHash;
        spake.ourMessage = outboundMsg;
        final byte[] outboundMsgCopy = Arrays.copyOf(outboundMsg, outboundMsg.length);
        Arrays.fill(password, 0, password.length, (byte) 0);
        writePacket(out, 0, outboundMsgCopy);

        // The reply must be a type-0 packet. Any header or length mismatch ends pairing with a
        // message result.
        byte[] peerMsg = readPacket(in, 0);
        if (peerMsg == null) {
            PairingResult result = new PairingResult();
            result.message = "bad spake2 packet";
            VarHandle.storeStoreFence();
            return result;
        }
        final BigInteger ourScalar = spake.privateScalar;
        if (ourScalar == null) {
            throw new IllegalStateException("generateMessage first");
        }
        final byte[] ourMsg = spake.ourMessage;
        byte[] key = null;
        EdwardsPoint peerPoint;
        // Only a 32-byte encoding that decodes to a point is used. Otherwise key stays null and
        // the method reports a bad spake2 message.
        if (peerMsg.length == 32 && (peerPoint = EdwardsPoints.decode(peerMsg)) != null) {
            // shared = ourScalar · (peerPoint − passwordScalar·N), which strips the peer's
            // password mask before applying our scalar.
            EdwardsPoint unmask = Ed25519Params.pointN.multiply(spake.passwordScalar);
            BigInteger prime = EdwardsPoint.PRIME;
            // Negated point: (p - x, y, z, p - t).
            EdwardsPoint negatedUnmask = new EdwardsPoint(prime.subtract(unmask.x), unmask.y, unmask.z, prime.subtract(unmask.t));
            byte[] shared = peerPoint.add(negatedUnmask).multiply(ourScalar).encode();
            // The hashing order is fixed: client label, server label, our message, peer message,
            // shared point, password hash. The peer must hash the same sequence to reach the same
            // 64-byte key.
            MessageDigest transcript = MessageDigest.getInstance("SHA-512");
            Ed25519Params.updateTranscript(transcript, ADB_CLIENT_LABEL);
            Ed25519Params.updateTranscript(transcript, ADB_SERVER_LABEL);
            Ed25519Params.updateTranscript(transcript, ourMsg);
            Ed25519Params.updateTranscript(transcript, peerMsg);
            Ed25519Params.updateTranscript(transcript, shared);
            Ed25519Params.updateTranscript(transcript, spake.passwordHash);
            // The private scalar and the password hash are cleared once the transcript no longer
            // needs them.
            spake.privateScalar = null;
            Arrays.fill(spake.passwordHash, 0, spake.passwordHash.length, (byte) 0);
            key = transcript.digest();
        }
        if (key == null) {
            PairingResult result = new PairingResult();
            result.message = "bad spake2 message";
            VarHandle.storeStoreFence();
            return result;
        }

        // Step 3: encrypted peer-info exchange (our public key, 8 KiB wire block).
        PairingCipherState enc = new PairingCipherState();
        // HKDF-SHA256 with an all-zero salt, expanded to a 16-byte AES key.
        byte[] info = PairingCipherState.hkdfInfo;
        Mac mac = Mac.getInstance("HmacSHA256");
        mac.init(new SecretKeySpec(new byte[32], "HmacSHA256"));
        // Extract step: prk is the HMAC of the SPAKE2 key. The expand loop below keys HMAC with
        // prk.
        byte[] prk = mac.doFinal(key);
        mac.init(new SecretKeySpec(prk, "HmacSHA256"));

        byte[] keyMaterial = new byte[16];
        byte[] digest = new byte[0];
        int count = 1;
        int index = 0;
        // Each round hashes the previous block, info and a one-byte counter. A single 32-byte
        // HMAC-SHA256 block already covers 16 bytes, so the loop runs once with count 1 and keeps
        // the first 16 bytes.
        while (index < 16) {
            mac.update(digest);
            mac.update(info);
            mac.update((byte) count);
            digest = mac.doFinal();
            final int bytes = Math.min(digest.length, 16 - index);
            System.arraycopy(digest, 0, keyMaterial, index, bytes);
            index += bytes;
            count++;
        }
        SecretKeySpec aesKey = new SecretKeySpec(keyMaterial, "AES");
        VarHandle.storeStoreFence();
        Arrays.fill(key, 0, key.length, (byte) 0);

        Log.i("TortevexAdb", "pair: exchanging peer info");
        // The block is always 8192 bytes: the type byte, then the NUL-terminated key text, then
        // zeros. GCM adds a 16-byte tag, so the packet carries 8208 bytes.
        byte[] ourInfo = new byte[8192];
        ourInfo[0] = 0; // RSA ADB key
        RSAPublicKey publicKey = (RSAPublicKey) connection.second;
        BigInteger modulus = publicKey.getModulus();
        if (modulus.bitLength() != 2048) {
            throw new IllegalArgumentException("ADB keys are RSA 2048");
        }
        // Key blob: word count, -n^-1 mod 2^32, modulus, 2^4096 mod n, public exponent.
        BigInteger one = BigInteger.ONE;
        BigInteger r32 = one.shiftLeft(32);
        // n0inv is computed from the modulus's low 32 bits; an RSA modulus is odd, so the inverse
        // exists. Example: if n mod 2^32 is 1, the inverse is 1 and n0inv is 2^32 − 1, stored as
        // the int -1.
        BigInteger n0inv = modulus.mod(r32).modInverse(r32).negate().mod(r32);
        BigInteger rr = one.shiftLeft(4096).mod(modulus);
        // 524 bytes = 4 for the word count 64, 4 for n0inv, 256 for the modulus, 256 for rr and 4
        // for the exponent.
        ByteBuffer keyBlob = ByteBuffer.allocate(524).order(ByteOrder.LITTLE_ENDIAN);
        keyBlob.putInt(64);
        keyBlob.putInt(n0inv.intValue());
        keyBlob.put(BigIntegers.toFixedBytes(modulus, 256));
        keyBlob.put(BigIntegers.toFixedBytes(rr, 256));
        keyBlob.putInt(publicKey.getPublicExponent().intValue());
        // Public key with a null terminator
        byte[] pubkey = (Base64.getEncoder().encodeToString(keyBlob.array()) + " Tortevex\0").getBytes(Charsets.US_ASCII);
        // At most 8191 bytes fit when copying starts at offset 1, after the type byte.
        if (pubkey.length >= 8192) {
            throw new IllegalStateException("public key too long");
        }
        ArraysKt.copyInto(pubkey, ourInfo, 1, 0, pubkey.length);
        Cipher cipher = Cipher.getInstance("AES/GCM/NoPadding");
        long sendSequence = enc.sendSequence++;
        // The nonce is the send counter as 8 little-endian bytes followed by 4 zero bytes. The
        // counter is post-incremented, so the next send would use a new nonce.
        byte[] sendIv = ByteBuffer.allocate(12).order(ByteOrder.LITTLE_ENDIAN).putLong(sendSequence).array();
        cipher.init(Cipher.ENCRYPT_MODE, aesKey, new GCMParameterSpec(128, sendIv));
        byte[] ourEncrypted = cipher.doFinal(ourInfo);
        writePacket(out, 1, ourEncrypted);

        byte[] theirEncryptedInfo = readPacket(in, 1);
        if (theirEncryptedInfo == null) {
            PairingResult result = new PairingResult();
            result.message = "bad peer info packet";
            VarHandle.storeStoreFence();
            return result;
        }

        byte[] plainTextBytes = null;
        try {
            Cipher decipher = Cipher.getInstance("AES/GCM/NoPadding");
            // Receives use their own counter, separate from sends.
            long receiveSequence = enc.receiveSequence++;
            byte[] receiveIv = ByteBuffer.allocate(12).order(ByteOrder.LITTLE_ENDIAN).putLong(receiveSequence).array();
            decipher.init(Cipher.DECRYPT_MODE, aesKey, new GCMParameterSpec(128, receiveIv));
            plainTextBytes = decipher.doFinal(theirEncryptedInfo);
        } catch (GeneralSecurityException ex) {
            // Undecryptable peer info is reported below.
        }
        if (plainTextBytes == null) {
            // A tag mismatch or any other cipher failure returns PairingDecryptFailure, a result
            // distinct from the message-carrying PairingResult.
            return PairingDecryptFailure.INSTANCE;
        }

        if (plainTextBytes.length != 8192) {
            PairingResult result = new PairingResult();
            result.message = "bad peer info size";
            VarHandle.storeStoreFence();
            return result;
        }

        // Peer name: printable ASCII up to the first zero byte after the type byte.
        String peerName = null;
        // Only a type-1 block yields a name; other types still succeed, with peerName null.
        // Example: 01 'P' 'C' 00 … gives "PC". An empty name, one over 255 bytes, a byte outside
        // 32..126, or no zero byte at all leaves peerName null.
        if (plainTextBytes.length == 8192 && plainTextBytes[0] == 1) {
            final IntProgressionIterator indices = (IntProgressionIterator) RangesKt.until(1, plainTextBytes.length).iterator();
            Integer terminator = null;
            while (indices.hasNext()) {
                final Integer position = (Integer) indices.next();
                if (plainTextBytes[position.intValue()] == 0) {
                    terminator = position;
                    break;
                }
            }
            if (terminator != null) {
                byte[] nameBytes = ArraysKt.copyOfRange(plainTextBytes, 1, terminator);
                if (nameBytes.length != 0 && nameBytes.length <= 255) {
                    boolean printable = true;
                    for (byte b : nameBytes) {
                        if (b < 32 || b > 126) {
                            printable = false;
                            break;
                        }
                    }
                    if (printable) {
                        peerName = new String(nameBytes, Charsets.US_ASCII);
                    }
                }
            }
        }
        // Success means the peer block decrypted at the full size, whether or not a name was
        // found.
        PairingSuccess result = new PairingSuccess();
        result.peerName = peerName;
        VarHandle.storeStoreFence();
        return result;
    }
}

package unnamed;

import java.nio.charset.StandardCharsets;

/**
 * Per-pairing AES-128-GCM state: the key comes from HKDF-SHA256 over the SPAKE2 key with
 * {@link #hkdfInfo}; each message's nonce is its direction's counter as 8 little-endian bytes
 * followed by 4 zero bytes, and the counter then goes up by one.
 */
public final class PairingCipherState {
    /** HKDF info string (32 bytes, no terminating zero). */
    public static final byte[] hkdfInfo = "adb pairing_auth aes-128-gcm key".getBytes(StandardCharsets.US_ASCII);

    public long sendSequence;
    public long receiveSequence;
}

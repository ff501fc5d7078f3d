/*
 * Implements one holder class whose kind byte and three untyped slots (first, second, third) mean
 * something different for each use: kind 1 holds an RSA key pair with its self-signed certificate
 * for a TLS context, kind 16 reads a JsonObject field by field, kind 20 keeps one value per
 * thread, and kind 0 is the process-wide startup initializer registry. Other instances built
 * through the four-argument constructor serve as emoji matcher, recovery loop, layout invalidation
 * sets, draw state, locale cache or preference store. Every method casts the slots to the types
 * its own use expects, so calling a method on an instance built for another use fails with
 * ClassCastException. JSON readers must do all their optional and require reads before
 * checkNoUnknownFields, because those reads record which field names count as known.
 */
package unnamed

import android.content.Context
import android.content.SharedPreferences
import android.os.Bundle
import android.os.LocaleList
import android.os.Trace
import android.util.Log
import java.io.ByteArrayInputStream
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.math.BigInteger
import java.nio.ByteBuffer
import java.security.InvalidKeyException
import java.security.KeyFactory
import java.security.KeyPairGenerator
import java.security.KeyManagementException
import java.security.NoSuchAlgorithmException
import java.security.PrivateKey
import java.security.SecureRandom
import java.security.Signature
import java.security.SignatureException
import java.security.cert.Certificate
import java.security.cert.CertificateException
import java.security.cert.CertificateFactory
import java.security.cert.X509Certificate
import java.security.interfaces.RSAPrivateCrtKey
import java.security.interfaces.RSAPublicKey
import java.security.spec.PKCS8EncodedKeySpec
import java.security.spec.RSAPublicKeySpec
import java.util.concurrent.CancellationException
import java.util.concurrent.atomic.AtomicReference
import javax.net.ssl.KeyManager
import javax.net.ssl.SSLContext
import javax.net.ssl.TrustManager
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.withTimeoutOrNull
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonNull
import kotlinx.serialization.json.JsonObject
import kotlin.jvm.internal.Intrinsics
import okio.Sink
import okio.Source

/**
 * Shared holder whose three slots are interpreted according to [kind]
 * (ADB key, JSON object reader, startup initializer, thread-local value, ...).
 */
class PairingCertificateManager : Connection2 {
    /**
     * Set once by each constructor; only toString and the Connection2 overrides branch on it, and
     * every other method relies on the caller having built the right kind.
     */
    @JvmField
    val kind: Byte

    /**
     * Private key for kind 1, the JsonObject for kind 16, the AtomicReference of per-thread values
     * for kind 20, and the initialized-component map for the startup registry; other uses cast it
     * to their own types.
     */
    @JvmField
    var first: Any? = null

    /**
     * Public key for kind 1, the set of field names read for kind 16, the lock object for kind 20,
     * and the set of discovered initializer classes for the startup registry.
     */
    @JvmField
    var second: Any? = null

    /**
     * Parsed certificate for kind 1, the JSON path used in error messages for kind 16, the main
     * thread's value for kind 20, and the application Context for the startup registry.
     */
    @JvmField
    var third: Any? = null

    /** Builds a self-signed X.509 certificate for the given RSA key pair. */
    @Throws(
        InvalidKeyException::class,
        NoSuchAlgorithmException::class,
        SignatureException::class,
        CertificateException::class,
    )
    /**
     * Builds the DER pieces, signs the tbsCertificate with the private key, wraps it, and then
     * parses the bytes back through CertificateFactory, so a malformed encoding throws
     * CertificateException here instead of later during a handshake.
     */
    constructor(privateKey: PrivateKey, publicKey: RSAPublicKey) {
        kind = 1
        first = privateKey
        second = publicKey
        // AlgorithmIdentifier: sha256WithRSAEncryption, NULL parameters
        val algorithm = CommonUtils.derEncode(
            48,
            CommonUtils.derEncode(6, CommonUtils.hexToBytes("2a864886f70d01010b")),
            CommonUtils.derEncode(5),
        )
        // Both the name and the two time strings are encoded as UTF-8 bytes.
        val charset = Charsets.UTF_8
        // Name: CN=Tortevex, used as both issuer and subject
        val name = CommonUtils.derEncode(
            48,
            CommonUtils.derEncode(
                49,
                CommonUtils.derEncode(
                    48,
                    CommonUtils.derEncode(6, CommonUtils.hexToBytes("550403")),
                    CommonUtils.derEncode(12, "Tortevex".toByteArray(charset)),
                ),
            ),
        )
        // Both validity times are fixed strings and the serial is fixed too, so no clock or random
        // value enters the certificate; with the deterministic SHA256withRSA signature, the same
        // key pair always produces the same certificate bytes.
        val notBefore = CommonUtils.derEncode(23, "700101000000Z".toByteArray(charset))
        val validity = CommonUtils.derEncode(
            48,
            notBefore,
            CommonUtils.derEncode(24, "99991231235959Z".toByteArray(charset)),
        )
        // tbsCertificate below follows the X.509 field order: version, serial, signature
        // algorithm, issuer, validity, subject, public key; name is used for both issuer and
        // subject, which makes the certificate self-signed.
        val version = CommonUtils.derEncode(160, CommonUtils.derEncode(2, byteArrayOf(2)))
        // BigInteger.ONE.toByteArray() is the single byte 0x01, so every certificate built here
        // has serial number 1.
        val serial = CommonUtils.derEncode(2, BigInteger.ONE.toByteArray())
        // RSAPublicKey.getEncoded in the JCA returns a DER SubjectPublicKeyInfo, so it goes into
        // the sequence as is, without further wrapping.
        val encodedKey = publicKey.encoded
        val tbsCertificate = CommonUtils.derEncode(48, version, serial, algorithm, name, validity, name, encodedKey)
        // The signature must use the same algorithm that algorithm declares, because that
        // identifier appears both inside tbsCertificate and in the outer certificate.
        val signer = Signature.getInstance("SHA256withRSA")
        signer.initSign(privateKey)
        signer.update(tbsCertificate)
        val signature = signer.sign()
        // BIT STRING with zero unused bits
        val signatureBits = CommonUtils.derEncode(3, byteArrayOf(0) + signature)
        // Outer certificate SEQUENCE: the signed tbsCertificate, the algorithm identifier again,
        // then the signature bits.
        val encoded = CommonUtils.derEncode(48, tbsCertificate, algorithm, signatureBits)
        val certificate: Certificate = CertificateFactory.getInstance("X.509")
            .generateCertificate(ByteArrayInputStream(encoded))
        // Stored next to first (private key) and second (public key), so one kind-1 instance
        // carries the full key material and its certificate.
        third = certificate as X509Certificate
    }

    /**
     * Generic form: the caller picks kind and all three slots, for uses whose methods cast the
     * slots themselves.
     */
    constructor(first: Any?, second: Any?, third: Any?, kind: Byte) {
        this.kind = kind
        this.first = first
        this.second = second
        this.third = third
    }

    /**
     * Leaves all three slots null; getInstance fills them in before publishing the instance.
     */
    constructor(kind: Byte) {
        this.kind = kind
    }

    /**
     * Kind 20 per-thread holder: first starts as an AtomicReference to ThreadValueMap.EMPTY,
     * second is a fresh object used only as the lock in set, and third (the main thread's value)
     * starts null.
     */
    constructor() {
        kind = 20
        first = AtomicReference(ThreadValueMap.EMPTY)
        second = Any()
    }

    /**
     * Kind 16 JSON reader: third is the path prefixed to each field name in errors ("path.name"),
     * and second collects the names read so checkNoUnknownFields can find leftovers.
     */
    constructor(fields: JsonObject, path: String) {
        kind = 16
        first = fields
        third = path
        second = HashSet<String>()
    }

    /**
     * Returns false only when the ValueState's value equals third and there is either no parent in
     * second or the parent itself is inactive; any other value returns true. The recursion walks
     * up the parent chain until one of those cases decides.
     */
    fun isActive(): Boolean {
        if ((first as ValueState).value == third) {
            val parent = second as PairingCertificateManager?
            if (parent == null || !parent.isActive()) {
                return false
            }
        }
        return true
    }

    /**
     * Keeps the "bootCount:elapsed" entries from "pairing_lost_at" whose entryAge is under
     * 86400000 ms (24 hours). Malformed entries get a null age and are dropped; the empty default
     * splits into one "" entry, which is dropped the same way, so nothing stored gives an empty
     * list.
     */
    fun recentPairingLosses(): ArrayList<String> {
        val stored = ((first as ReplyStore).prefs as SharedPreferences).getString("pairing_lost_at", "")
        val entries = (stored ?: "").split(',')
        val recent = ArrayList<String>()
        for (entry in entries) {
            val age = entryAge(entry)
            if (age != null && age.toLong() < 86400000L) {
                recent.add(entry)
            }
        }
        return recent
    }

    /**
     * Produces the same "bootCount:elapsed" format that entryAge and loadSwitchOns parse, taking
     * the boot count from third and the uptime from second.
     */
    fun currentStamp(): String {
        val bootCount = (third as () -> Any?).invoke()
        val elapsed = (second as () -> Any?).invoke()
        return "$bootCount:$elapsed"
    }

    /**
     * Nested objects get the child path "path.name", so errors deep in the tree name the full
     * field path.
     */
    fun requireObject(name: String): PairingCertificateManager {
        val node = requireNode(name)
        val path = third as String
        return JsonReads.readObject(node, StringBuilder(path).append(".").append(name).toString())
    }

    /**
     * Walks a code-point trie from the repository root in second and reports each matched emoji to
     * callback as the range [segmentStart, index) with its metadata. When replaceAll is false,
     * emoji the font already draws are skipped and not counted. Scanning stops at end, after
     * maxEmojiCount reported emoji, or once the callback returns false.
     */
    fun process(
        sequence: CharSequence,
        start: Int,
        end: Int,
        maxEmojiCount: Int,
        replaceAll: Boolean,
        callback: EmojiProcessCallback,
    ): Any? {
        val root = (second as EmojiRepository).rootNode as EmojiNode
        val state = ProcessorState()
        state.mode = 1
        state.rootNode = root
        state.currentNode = root
        var index = start
        // The first code point is read before the loop checks index < end, so start must point
        // inside sequence even when start equals end.
        var codePoint = Character.codePointAt(sequence, index)
        var keepGoing = true
        var emojiCount = 0
        // Each pass of the outer loop begins a new candidate segment at index; the inner loop
        // exits only when end is reached, the limit is hit or the callback asked to stop, and then
        // the trailing check below runs once and returns.
        outer@ while (true) {
            val segmentStart = index
            while (index < end && emojiCount < maxEmojiCount && keepGoing) {
                val child = state.currentNode.children.get(codePoint) as EmojiNode?
                // 1: reset and advance, 2: keep matching, 3: emoji found
                val action: Int
                // Not yet inside a match: a child starts one at depth 1; otherwise the state
                // resets and this code point is skipped.
                if (state.mode != 2) {
                    if (child != null) {
                        state.mode = 2
                        state.currentNode = child
                        state.currentDepth = 1
                        action = 2
                    } else {
                        state.reset()
                        action = 1
                    }
                } else if (child != null) {
                    state.currentNode = child
                    state.currentDepth++
                    action = 2
                } else if (codePoint == 65038) {
                    state.reset()
                    action = 1
                } else if (codePoint == 65039) {
                    action = 2
                } else {
                    // No child continues the match: it ends here if the current node carries
                    // metadata. A one-code-point match is reported only when hasEmojiStyle holds;
                    // a longer one always is. flushNode is saved before reset clears the state.
                    val node = state.currentNode
                    if (node.metadata != null) {
                        if (state.currentDepth == 1) {
                            if (!state.hasEmojiStyle()) {
                                state.reset()
                                action = 1
                            } else {
                                state.flushNode = state.currentNode
                                state.reset()
                                action = 3
                            }
                        } else {
                            state.flushNode = node
                            state.reset()
                            action = 3
                        }
                    } else {
                        state.reset()
                        action = 1
                    }
                }
                state.lastCodePoint = codePoint
                if (action != 1) {
                    if (action != 2) {
                        if (action == 3) {
                            // The reported range stops before the code point that ended the match;
                            // index is not advanced, so that code point is looked up again from
                            // the root in the next outer pass. A segment skipped for having a
                            // glyph does not count toward maxEmojiCount.
                            if (!replaceAll && hasGlyph(sequence, segmentStart, index, state.flushNode.metadata)) {
                                continue@outer
                            }
                            keepGoing = callback.handle(sequence, segmentStart, index, state.flushNode.metadata)
                            emojiCount++
                            continue@outer
                        }
                        continue
                    }
                    // Matching continues one code point further, which is one or two chars;
                    // codePoint is only re-read while index < end, so nothing is read past end.
                    index = Character.charCount(codePoint) + index
                    if (index < end) {
                        codePoint = Character.codePointAt(sequence, index)
                    }
                    continue
                }
                // A failed match restarts one code point after segmentStart, not at index.
                // Example: if A and B matched and C then failed, scanning resumes at B.
                index = Character.charCount(Character.codePointAt(sequence, segmentStart)) + segmentStart
                if (index < end) {
                    codePoint = Character.codePointAt(sequence, index)
                }
                continue@outer
            }
            // Reaching end in the middle of a match reports the last segment under the same rules
            // (metadata present, depth over 1 or emoji style, limit, keepGoing, glyph check); the
            // callback's return value is ignored because nothing follows.
            if (state.mode == 2 && state.currentNode.metadata != null &&
                (state.currentDepth > 1 || state.hasEmojiStyle()) && emojiCount < maxEmojiCount && keepGoing &&
                (replaceAll || !hasGlyph(sequence, segmentStart, index, state.currentNode.metadata))
            ) {
                callback.handle(sequence, segmentStart, index, state.currentNode.metadata)
            }
            return callback.result()
        }
    }

    /**
     * Records the name before the lookup, so any field read through this or the require methods
     * counts as known to checkNoUnknownFields. Returns null only when the key is missing; a JSON
     * null value comes back as JsonNull.
     */
    fun optionalNode(name: String): JsonElement? {
        (second as HashSet<String>).add(name)
        return (first as JsonObject).get(name) as JsonElement?
    }

    /**
     * JsonReads.fail reports the missing field as "path.name is required"; the
     * NullPointerException ends the method if fail returns normally.
     */
    fun requireNode(name: String): JsonElement {
        val node = optionalNode(name)
        if (node == null) {
            val path = third as String
            JsonReads.fail(StringBuilder(path).append(".").append(name).toString(), "is required")
            throw NullPointerException()
        }
        return node
    }

    /** Runs a recovery check, then waits up to 30 seconds for the next request, forever. */
    suspend fun runRecoveryChecks() {
        while (true) {
            try {
                val checker = first as RecoveryManager
                // getAndSet passes the trigger held before the swap to recover and leaves CHECK
                // behind for the next pass.
                val requested = (third as AtomicReference<RecoveryTrigger>).getAndSet(RecoveryTrigger.CHECK)
                checker.recover(requested)
            } catch (e: CancellationException) {
                throw e
            } catch (e: Exception) {
                Log.w("TortevexRecovery", "recovery check: " + e.javaClass.simpleName)
            }
            // The wait ends either on a signal from requestRecoveryCheck or after the timeout,
            // which returns null; either way the loop runs the next check.
            withTimeoutOrNull(30000L) {
                (second as Channel<Unit>).receive()
            }
        }
    }

    /**
     * Actions 2 to 7 first fetch keyboardActions(), which throws if it is unset; 0 and 1 skip
     * that, and any other value throws through error(). Only 6 and 5 (focus moves with arguments 1
     * and 2) and 7 (with a keyboard controller present) return true; every other action returns
     * false.
     */
    fun runImeAction(imeAction: Int): Boolean {
        if (imeAction == 7) {
            keyboardActions()
        } else if (imeAction == 2) {
            keyboardActions()
        } else if (imeAction == 6) {
            keyboardActions()
        } else if (imeAction == 5) {
            keyboardActions()
        } else if (imeAction == 3) {
            keyboardActions()
        } else if (imeAction == 4) {
            keyboardActions()
        } else if (imeAction != 1 && imeAction != 0) {
            error("invalid ImeAction")
            return false
        }
        if (imeAction == 6) {
            // Actions 5 and 6 need third to hold the focus handle; when it is null they throw an
            // uninitialized-property error naming focusManager.
            val focusManager = third as FocusHandle?
            if (focusManager == null) {
                Intrinsics.throwUninitializedPropertyAccessException("focusManager")
                throw NullPointerException()
            }
            (focusManager as FocusHandleImpl).moveFocus(1, true)
            return true
        }
        if (imeAction == 5) {
            val focusManager = third as FocusHandle?
            if (focusManager == null) {
                Intrinsics.throwUninitializedPropertyAccessException("focusManager")
                throw NullPointerException()
            }
            (focusManager as FocusHandleImpl).moveFocus(2, true)
            return true
        }
        if (imeAction == 7) {
            // With no controller in first, action 7 falls through and returns false.
            val keyboardController = first as KeyboardController?
            if (keyboardController != null) {
                (keyboardController as KeyboardControllerImpl).hide()
                return true
            }
        }
        return false
    }

    /**
     * Drops records that recordAge finds a day or older, then writes the rest as comma-joined
     * "bootCount:elapsed" under "switch_ons". commit() writes synchronously. An empty list stores
     * "", which loadSwitchOns reads back as an empty list.
     */
    fun saveSwitchOns(records: List<SwitchOnRecord>) {
        val store = first as ReplyStore
        val recent = ArrayList<SwitchOnRecord>()
        val iterator = records.iterator()
        while (iterator.hasNext()) {
            val record = iterator.next()
            if (recordAge(record) < 86400000L) {
                recent.add(record)
            }
        }
        val joined = recent.joinToString(",") { "${it.bootCount}:${it.elapsed}" }
        (store.prefs as SharedPreferences).edit().putString("switch_ons", joined).commit()
    }

    /**
     * The main thread writes third directly without taking the lock. Other threads take the lock
     * in second: an existing entry is overwritten in place, and a new thread's entry goes into the
     * map returned by with, which is then stored in the AtomicReference.
     */
    fun set(value: Any?) {
        val threadId = ThreadIds.currentThreadId()
        if (threadId == MainThreadInfo.threadId) {
            third = value
            return
        }
        synchronized(second!!) {
            val map = (first as AtomicReference<ThreadValueMap>).get()
            val index = map.indexOf(threadId)
            if (index < 0) {
                (first as AtomicReference<ThreadValueMap>).set(map.with(threadId, value))
            } else {
                map.values[index] = value
            }
        }
    }

    /**
     * These setters and the matching getters all reach into third's DrawScopeState.params, so
     * third must be a DrawScopeState.
     */
    fun setCanvas(canvas: DrawCanvas) {
        (third as DrawScopeState).params.canvas = canvas
    }

    fun setDensity(density: DrawDensity) {
        (third as DrawScopeState).params.density = density
    }

    fun setLayoutDirection(layoutDirection: DrawDirection) {
        (third as DrawScopeState).params.layoutDirection = layoutDirection
    }

    fun setSize(size: Long) {
        (third as DrawScopeState).params.size = size
    }

    /**
     * Builds a TLSv1.3 context whose key manager is given this instance (kind 1, carrying the key
     * and certificate) and whose trust manager is the shared AdbTrustManager.instance. getInstance
     * throws NoSuchAlgorithmException on a platform without TLSv1.3.
     */
    @Throws(KeyManagementException::class, NoSuchAlgorithmException::class)
    fun createSslContext(): SSLContext {
        val context = SSLContext.getInstance("TLSv1.3")
        context.init(
            arrayOf<KeyManager>(AdbKeyManager(this)),
            arrayOf<TrustManager>(AdbTrustManager.instance),
            SecureRandom(),
        )
        return context
    }

    /**
     * Returns null when the field is missing; otherwise the string is checked against the length
     * bounds and the pattern, and errors name "path.name".
     */
    fun optionalString(name: String, minLength: Int, maxLength: Int, pattern: Regex?): String? {
        val node = optionalNode(name)
        if (node != null) {
            return JsonReads.readString(node, (third as String) + "." + name, minLength, maxLength, pattern)
        }
        return null
    }

    /**
     * Removes the callback in third from the provider list stored under the key in second. The
     * list is put back only while it still has entries, so removing the last provider leaves the
     * key without a list.
     */
    fun unregister() {
        val registry = first as ProviderRegistry
        val key = second as String
        val providers = registry.take(key) as MutableList<Any?>?
        if (providers != null) {
            providers.remove(third as () -> Any?)
            if (!providers.isEmpty()) {
                registry.put(key, providers)
            }
        }
    }

    /**
     * Maps the invalidation ordinal to the three sets: 0 goes into first and third; 1 into second
     * and third; 2 into third if the node has a lookahead root, else first; 3 into third if it has
     * one, else second. Any other ordinal throws.
     */
    fun schedule(node: LayoutNode, invalidation: InvalidationKind) {
        val firstSet = first as NodeSet
        val secondSet = second as NodeSet
        val thirdSet = third as NodeSet
        val ordinal = invalidation.ordinal
        if (ordinal != 0) {
            if (ordinal != 1) {
                if (ordinal != 2) {
                    if (ordinal == 3) {
                        if (node.lookaheadRoot != null) {
                            thirdSet.add(node)
                            return
                        }
                        secondSet.add(node)
                        return
                    }
                    throw NoWhenBranchMatchedException()
                    return
                }
                if (node.lookaheadRoot != null) {
                    thirdSet.add(node)
                    return
                }
                firstSet.add(node)
                return
            }
            secondSet.add(node)
            thirdSet.add(node)
            return
        }
        firstSet.add(node)
        thirdSet.add(node)
    }

    /**
     * Within the same boot the age is the uptime minus the recorded value; across boots it is the
     * whole current uptime. Example: record (5, 1000) at boot 5 with uptime 4000 gives 3000, while
     * at boot 6 it gives 4000.
     */
    fun recordAge(record: SwitchOnRecord): Long {
        val bootCount = record.bootCount
        val currentBootCount = ((third as () -> Any?).invoke() as Number).toInt()
        val now = (second as () -> Any?).invoke() as Number
        if (bootCount == currentBootCount) {
            return now.toLong() - record.elapsed
        }
        return now.toLong()
    }

    /** The current boot count, from third; with clock() it makes a new SwitchOnRecord. */
    fun bootCount(): Int = ((third as () -> Any?).invoke() as Number).toInt()

    /** The current uptime in ms, from second, on the same clock recordAge uses. */
    fun clock(): Long = ((second as () -> Any?).invoke() as Number).toLong()

    /**
     * Kind 4 reads from third; every other kind reads from first.
     */
    override fun source(): Source {
        return when (kind.toInt()) {
            4 -> third as Source
            else -> first as Source
        }
    }

    /**
     * Kind 4 forwards cancellation to the Connection2 in first; other kinds close the connection
     * held by third's handle.
     */
    override fun cancel() {
        when (kind.toInt()) {
            4 -> (first as Connection2).cancel()
            else -> ((third as ConnectionHandle).connection as ClosableConnection).close()
        }
    }

    /**
     * Both branches return second as the sink.
     */
    override fun sink(): Sink {
        return when (kind.toInt()) {
            4 -> second as Sink
            else -> second as Sink
        }
    }

    /** Age of a "bootCount:elapsed" entry; entries from another boot count as old as the current uptime. */
    fun entryAge(entry: String): Long? {
        val bootCount = entry.substringBefore(':', "").toIntOrNull()
        if (bootCount != null) {
            val stamp = entry.substringAfter(':', "").toLongOrNull()
            if (stamp != null) {
                val currentBootCount = ((third as () -> Any?).invoke() as Number).toInt()
                val now = (second as () -> Any?).invoke()
                if (bootCount == currentBootCount) {
                    return (now as Number).toLong() - stamp
                }
                return now as Long
            }
        }
        return null
    }

    /**
     * Fails through requireNode when the field is missing; a non-boolean value is reported by
     * JsonReads under "path.name".
     */
    fun requireBoolean(name: String): Boolean {
        val node = requireNode(name)
        val path = third as String
        return JsonReads.readBoolean(node, StringBuilder(path).append(".").append(name).toString())
    }

    /**
     * Absent fields give null rather than an error, but the name still counts as read.
     */
    fun optionalBoolean(name: String): Boolean? {
        val node = optionalNode(name)
        if (node != null) {
            val path = third as String
            return JsonReads.readBoolean(node, StringBuilder(path).append(".").append(name).toString())
        }
        return null
    }

    /**
     * Mask 6 sets bit 2, so requireLongFrom reads any long without a lower bound; the value must
     * then equal exactly 1, and anything else fails with "must be 1".
     */
    fun requireOne(name: String) {
        if (requireLongFrom(this, name, 0L, 6) != 1L) {
            val path = third as String
            JsonReads.fail(StringBuilder(path).append(".").append(name).toString(), "must be 1")
            throw NullPointerException()
        }
    }

    /**
     * True only when the node has a lookahead root and is queued in first's or second's sorted
     * set; third is not checked.
     */
    fun isQueuedForLookahead(node: LayoutNode): Boolean {
        val hasLookaheadRoot = node.lookaheadRoot != null
        val queued = ((first as NodeSet).nodes as SortedNodeSet).contains(node) ||
            ((second as NodeSet).nodes as SortedNodeSet).contains(node)
        return hasLookaheadRoot && queued
    }

    /**
     * Each metadata key whose string value equals the string resource 2131361794 from the Context
     * in third is taken as a class name; classes that implement StartupInitializer are kept in
     * second and then initialized with one shared in-progress set. A missing class becomes a
     * StartupFailure; null metadata does nothing.
     */
    fun discoverAndInitialize(metadata: Bundle?) {
        val discovered = second as HashSet<Class<*>>
        val startupValue = (third as Context).getString(2131361794)
        if (metadata != null) {
            try {
                val initializing = HashSet<Class<*>>()
                for (key in metadata.keySet()) {
                    if (startupValue == metadata.getString(key, null)) {
                        val initializerType = StartupInitializer::class.java
                        val component = Class.forName(key)
                        if (initializerType.isAssignableFrom(component)) {
                            discovered.add(component)
                        }
                    }
                }
                for (component in discovered) {
                    doInitialize(component, initializing)
                }
            } catch (e: ClassNotFoundException) {
                throw StartupFailure(e)
            }
        }
    }

    /**
     * Initializes depth-first: each class is created through its no-arg constructor, its
     * dependencies are initialized first, then create runs with the Context in third and the
     * result is cached in first. A class already in first returns its cached result. Example: with
     * A depending on B and B on A, the inner call for A finds it in progress and throws
     * IllegalStateException, which reaches the caller wrapped in a StartupFailure by B and again
     * by A.
     */
    fun doInitialize(component: Class<*>, initializing: HashSet<Class<*>>): Any? {
        val initialized = first as HashMap<Class<*>, Any?>
        val tracing = Trace.isEnabled()
        var result: Any? = null
        try {
            if (tracing) {
                Trace.beginSection(component.simpleName)
            }
            if (initializing.contains(component)) {
                val message = "Cannot initialize " + component.name + ". Cycle detected."
                throw IllegalStateException(message)
            }
            if (!initialized.containsKey(component)) {
                initializing.add(component)
                try {
                    val initializer = component.getDeclaredConstructor().newInstance() as StartupInitializer
                    val dependencies = initializer.dependencies()
                    if (!dependencies.isEmpty()) {
                        for (dependency in dependencies as List<Class<*>>) {
                            if (!initialized.containsKey(dependency)) {
                                doInitialize(dependency, initializing)
                            }
                        }
                    }
                    result = initializer.create(third as Context)
                    initializing.remove(component)
                    initialized.put(component, result)
                } catch (e: Throwable) {
                    throw StartupFailure(e)
                }
            } else {
                result = initialized.get(component)
            }
        } finally {
            Trace.endSection()
        }
        return result
    }

    /**
     * Any key of the object that no read has recorded makes the reader fail with "has an unknown
     * field", so this must be called after all reads for the object.
     */
    fun checkNoUnknownFields() {
        if (!((first as JsonObject).keys - (second as HashSet<String>)).isEmpty()) {
            JsonReads.fail(third as String, "has an unknown field")
            throw NullPointerException()
        }
    }

    /**
     * Parses the same "bootCount:elapsed" list that saveSwitchOns writes, silently dropping
     * malformed entries; no age filtering happens here.
     */
    fun loadSwitchOns(): ArrayList<SwitchOnRecord> {
        val stored = ((first as ReplyStore).prefs as SharedPreferences).getString("switch_ons", "")
        val entries = (if (stored == null) "" else stored).split(',')
        val records = ArrayList<SwitchOnRecord>()
        for (entry in entries) {
            val bootCount = entry.substringBefore(':', "").toIntOrNull()
            val elapsed = entry.substringAfter(':', "").toLongOrNull()
            val record = if (bootCount != null && elapsed != null) {
                SwitchOnRecord(bootCount, elapsed)
            } else {
                null
            }
            if (record != null) {
                records.add(record)
            }
        }
        return records
    }

    /**
     * The main thread gets third; any other thread reads the current map snapshot without taking
     * the lock and gets null if it has never called set.
     */
    fun get(): Any? {
        val threadId = ThreadIds.currentThreadId()
        if (threadId == MainThreadInfo.threadId) {
            return third
        }
        val map = (first as AtomicReference<ThreadValueMap>).get()
        val index = map.indexOf(threadId)
        if (index >= 0) {
            return map.values[index]
        }
        return null
    }

    fun getCanvas(): DrawCanvas {
        return (third as DrawScopeState).params.canvas
    }

    /** Returns the cached locale list, rebuilding it when the default locales changed. */
    fun currentLocales(): AppLocaleList {
        val locales = LocaleList.getDefault()
        var current: AppLocaleList?
        synchronized(third as LocaleLock) {
            current = second as AppLocaleList?
            if (current == null || locales !== first) {
                val size = locales.size()
                val wrapped = ArrayList<AppLocale>(size)
                for (index in 0 until size) {
                    wrapped.add(AppLocale(locales.get(index)))
                }
                current = AppLocaleList(wrapped)
                first = locales
                second = current
            }
        }
        return current!!
    }

    /**
     * Throws an uninitialized-property error naming keyboardActions when second is null.
     */
    fun keyboardActions(): KeyboardActionsHolder {
        val actions = second as KeyboardActionsHolder?
        if (actions == null) {
            Intrinsics.throwUninitializedPropertyAccessException("keyboardActions")
            throw NullPointerException()
        }
        return actions
    }

    override fun toString(): String {
        return when (kind.toInt()) {
            1 -> "AdbKey"
            else -> super.toString()
        }
    }

    fun getSize(): Long {
        return (third as DrawScopeState).params.size
    }

    fun hasGlyph(sequence: CharSequence, start: Int, end: Int, metadata: EmojiMetadata): Boolean {
        // Low two bits cache the result: 1 = no glyph, 2 = has glyph
        if ((metadata.flags and 3) == 0) {
            val checker = third as GlyphChecker
            val item = metadata.metadataItem()
            val offset = item.offset(8)
            if (offset != 0) {
                (item.buffer as ByteBuffer).getShort(offset + item.position)
            }
            val holder = GlyphChecker.builderHolder
            if (holder.get() == null) {
                holder.set(StringBuilder())
            }
            val builder = holder.get() as StringBuilder
            builder.setLength(0)
            var index = start
            while (index < end) {
                builder.append(sequence[index])
                index++
            }
            val found = checker.paint.hasGlyph(builder.toString())
            val kept = metadata.flags and 4
            metadata.flags = if (found) kept or 2 else kept or 1
        }
        return (metadata.flags and 3) == 2
    }

    /**
     * Fails through requireNode when missing, and through JsonReads when the value is outside
     * [min, max].
     */
    fun requireLong(name: String, min: Long, max: Long): Long {
        return JsonReads.readLong(requireNode(name), (third as String) + "." + name, min, max)
    }

    /**
     * Returns null when absent; present values get the same range check as requireLong.
     */
    fun optionalLong(name: String, min: Long, max: Long): Long? {
        val node = optionalNode(name)
        if (node != null) {
            return JsonReads.readLong(node, (third as String) + "." + name, min, max)
        }
        return null
    }

    /**
     * True when any of the three sets still holds a node.
     */
    fun hasPendingNodes(): Boolean {
        return !(((first as NodeSet).nodes as SortedNodeSet).isEmpty() &&
            ((third as NodeSet).nodes as SortedNodeSet).isEmpty() &&
            ((second as NodeSet).nodes as SortedNodeSet).isEmpty())
    }

    companion object {
        /**
         * Volatile so that a thread skipping the lock in getInstance sees a fully set-up instance.
         */
        @Volatile
        @JvmField
        var instance: PairingCertificateManager? = null

        /**
         * The app's adb key (kind 1) kept in [file] as a PKCS#8 RSA key; the first call makes one
         * (RSA 2048) and stores it through "[file].tmp", so a half-written key is never read.
         */
        @JvmStatic
        fun loadOrCreateAdbKey(file: File, random: SecureRandom): PairingCertificateManager {
            if (!file.exists()) {
                val generator = KeyPairGenerator.getInstance("RSA")
                generator.initialize(2048, random)
                val tmp = File(file.path + ".tmp")
                FileOutputStream(tmp).use {
                    it.write(generator.generateKeyPair().private.encoded)
                    it.fd.sync()
                }
                // A failed rename throws and leaves the key file absent, so the next call
                // generates a new key.
                if (!tmp.renameTo(file)) throw IOException("adb key not stored")
            }
            val factory = KeyFactory.getInstance("RSA")
            // The public key is rebuilt from the CRT key's modulus and public exponent, so only
            // the private key needs storing.
            val privateKey = factory.generatePrivate(PKCS8EncodedKeySpec(file.readBytes())) as RSAPrivateCrtKey
            val publicKey = factory.generatePublic(RSAPublicKeySpec(privateKey.modulus, privateKey.publicExponent)) as RSAPublicKey
            return PairingCertificateManager(privateKey, publicKey)
        }

        /**
         * Guards instance creation in getInstance.
         */
        @JvmField
        val lock = Any()

        @JvmStatic
        fun requestRecoveryCheck(manager: PairingCertificateManager) {
            val state = RecoveryTrigger.CHECK
            val pending = manager.third as AtomicReference<RecoveryTrigger>
            pending.updateAndGet { state }
            (manager.second as Channel<Unit>).trySend(Unit)
        }

        @JvmStatic
        fun requireString(
            reader: PairingCertificateManager,
            name: String,
            minLength: Int,
            maxLength: Int,
            pattern: Regex?,
            mask: Int,
        ): String {
            // Mask bits relax the limits: 2 drops the minimum to 0, 4 lifts the maximum to
            // Int.MAX_VALUE, 8 drops the pattern. Example: mask 6 reads any length but keeps the
            // pattern.
            val min = if ((mask and 2) != 0) 0 else minLength
            val max = if ((mask and 4) != 0) Int.MAX_VALUE else maxLength
            val usedPattern = if ((mask and 8) != 0) null else pattern
            return JsonReads.readString(
                reader.requireNode(name),
                (reader.third as String) + "." + name,
                min,
                max,
                usedPattern,
            )
        }

        @JvmStatic
        fun optionalStringOf(
            reader: PairingCertificateManager,
            name: String,
            maxLength: Int,
            pattern: Regex?,
            mask: Int,
        ): String? {
            // The minimum length is 1 unless mask bit 2 lowers it to 0; bits 4 and 8 work as in
            // requireString.
            return reader.optionalString(
                name,
                if ((mask and 2) != 0) 0 else 1,
                if ((mask and 4) != 0) Int.MAX_VALUE else maxLength,
                if ((mask and 8) != 0) null else pattern,
            )
        }

        /**
         * The field must be present; an explicit JSON null returns null, and any other value must
         * be a string of 1 to maxLength chars with no pattern.
         */
        @JvmStatic
        fun requireNullableString(reader: PairingCertificateManager, name: String, maxLength: Int): String? {
            val node = reader.requireNode(name)
            if (node is JsonNull) {
                return null
            }
            return JsonReads.readString(node, (reader.third as String) + "." + name, 1, maxLength, null)
        }

        @JvmStatic
        fun requireArray(
            reader: PairingCertificateManager,
            name: String,
            minSize: Int,
            maxSize: Int,
            mask: Int,
        ): JsonArray {
            // Bits 2 and 4 relax the size bounds as in requireString; bit 8 turns off the limit
            // enforcement passed to readArray.
            val min = if ((mask and 2) != 0) 0 else minSize
            val max = if ((mask and 4) != 0) Int.MAX_VALUE else maxSize
            val enforceLimits = (mask and 8) == 0
            return JsonReads.readArray(
                reader.requireNode(name),
                (reader.third as String) + "." + name,
                min,
                max,
                enforceLimits,
            )
        }

        @JvmStatic
        fun optionalArray(reader: PairingCertificateManager, name: String, maxSize: Int, mask: Int): JsonArray? {
            // The minimum size is always 0 here; only bits 4 and 8 of the mask are used.
            var max = maxSize
            if ((mask and 4) != 0) {
                max = Int.MAX_VALUE
            }
            val enforceLimits = (mask and 8) == 0
            val node = reader.optionalNode(name)
            if (node != null) {
                return JsonReads.readArray(node, (reader.third as String) + "." + name, 0, max, enforceLimits)
            }
            return null
        }

        @JvmStatic
        fun getInstance(context: Context): PairingCertificateManager {
            if (instance == null) {
                synchronized(lock) {
                    if (instance == null) {
                        val manager = PairingCertificateManager(0.toByte())
                        manager.third = context.applicationContext
                        manager.second = HashSet<Class<*>>()
                        manager.first = HashMap<Class<*>, Any?>()
                        instance = manager
                    }
                }
            }
            return instance!!
        }

        @JvmStatic
        fun requireLongFrom(reader: PairingCertificateManager, name: String, min: Long, mask: Int): Long {
            return reader.requireLong(name, if ((mask and 2) != 0) Long.MIN_VALUE else min, Long.MAX_VALUE)
        }
    }
}

/*
 * Runs shell commands on a device's adbd over one TLS connection. retryAfter opens TCP and
 * exchanges CNXN for STLS in plain text. It then upgrades to TLS 1.3 with the context from
 * tlsContextSource, reads the device's CNXN and requires shell_v2 among its features. Each command
 * then runs as one shell v2 stream: an OPEN, then WRTE packets split into stdout, stderr and an
 * exit code until CLSE. The Mutex lets one coroutine at a time, on the given dispatcher, use the
 * sockets, streams, maxPayload and nextLocalId; input and output exist only after a successful
 * retryAfter.
 */
package unnamed

import java.io.ByteArrayOutputStream
import java.io.EOFException
import java.io.IOException
import java.io.InputStream
import java.io.OutputStream
import java.net.InetSocketAddress
import java.net.Socket
import java.net.SocketTimeoutException
import java.nio.ByteBuffer
import java.nio.ByteOrder
import javax.net.ssl.SSLException
import javax.net.ssl.SSLSocket
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.delay
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext

/**
 * One TLS'd adbd connection through which we can run shell commands.
 */
class AdbConnection(
    private val host: String,
    private val port: Int,
    private val tlsContextSource: PairingCertificateManager,
    private val dispatcher: CoroutineDispatcher,
) {

    /**
     * Held through connecting and through each whole shell run, so packets of two commands never
     * interleave on the one TLS stream.
     */
    private val scope = Mutex()
    @Volatile private var socket: Socket? = null
    @Volatile private var tlsSocket: SSLSocket? = null
    private lateinit var input: InputStream
    private lateinit var output: OutputStream
    /**
     * Taken from the device's CNXN arg1 and clamped to 4096..1 MiB; it limits the command length
     * and each packet read in runShell.
     */
    private var maxPayload = 4096
    // adbd ignores an OPEN whose local id is 0, so ids start at 1.
    private var nextLocalId = 1
    /**
     * Set by either close method and never cleared, so once it is true, each later connect on this
     * instance fails at its check.
     */
    @Volatile
    private var closed = false

    /**
     * Closes TCP before TLS and swallows any failure from either close.
     */
    fun close() {
        closed = true
        runCatching { socket?.close() }
        runCatching { tlsSocket?.close() }
    }

    /**
     * Because the TLS socket was created with autoClose true, closing it first also closes the TCP
     * socket beneath it.
     */
    fun closeTlsFirst() {
        closed = true
        runCatching { tlsSocket?.close() }
        runCatching { socket?.close() }
    }

    /**
     * Waits millis, then connects with timeoutMillis and reads the device's CNXN with
     * intervalMillis as the read timeout; any failure closes both sockets and is rethrown.
     */
    suspend fun retryAfter(millis: Long, intervalMillis: Long, timeoutMillis: Long) {
        scope.withLock {
            withContext(dispatcher) {
                delay(millis)
                try {
                    connect(timeoutMillis.toInt())
                    readConnectReply(intervalMillis.toInt())
                } catch (e: Throwable) {
                    close()
                    throw e
                }
            }
        }
    }

    private fun readConnectReply(timeoutMillis: Int) {
        val tls = tlsSocket!!
        tls.soTimeout = timeoutMillis
        val reply = try {
            // The 1 MiB cap is the same maximum payload this side advertises in its own CNXN.
            readAdbMessage(input, 1024 * 1024)
        } catch (e: SSLException) {
            // a failed handshake means adbd does not accept our key
            throw AdbException("adbd rejected our key (${e.javaClass.simpleName})")
        } catch (e: EOFException) {
            throw AdbException("adbd closed the connection after TLS")
        }
        // CNXN
        if (reply.command != 0x4E584E43) throw IOException("expected CNXN, got $reply")
        // For example, 262144 is kept as is, while 1024 is raised to 4096.
        maxPayload = reply.arg1.coerceIn(4096, 1024 * 1024)
        // The text after "features=", up to the first ';', is split on commas;
        // "features=shell_v2,cmd;x" passes, and a payload without "features=" gives an empty list
        // and fails the check.
        val features = String(reply.payload).substringAfter("features=", "")
        val has = features.substringBefore(';').split(',').contains("shell_v2")
        check(has) { "device lacks shell_v2" }
    }

    private fun connect(timeoutMillis: Int) {
        val socket = Socket()
        this.socket = socket
        // The socket is published before the check and before blocking, so close can reach it
        // while connect waits.
        check(!closed) { "connection closed" }
        socket.tcpNoDelay = true
        // The connect timeout is capped at 3 s even when timeoutMillis is larger; reads get the
        // full timeoutMillis.
        socket.connect(InetSocketAddress(host, port), minOf(3_000, timeoutMillis))
        socket.soTimeout = timeoutMillis

        // Header layout, little-endian: command, arg0, arg1, payload length, unsigned byte sum of
        // the payload, command inverted; then the payload. writePacket uses the same layout.
        val systemIdentity = "host::features=shell_v2,cmd".toByteArray()
        // CNXN, protocol version 0x01000001
        socket.getOutputStream().write(
            ByteBuffer.allocate(24 + systemIdentity.size).order(ByteOrder.LITTLE_ENDIAN)
                .putInt(0x4E584E43).putInt(0x01000001).putInt(1024 * 1024)
                .putInt(systemIdentity.size).putInt(systemIdentity.sumOf { it.toInt() and 0xFF })
                .putInt(0x4E584E43.inv()).put(systemIdentity).array(),
        )
        val reply = readAdbMessage(socket.getInputStream(), 1024 * 1024)
        // STLS
        if (reply.command != 0x534C5453) {
            throw IOException("expected STLS, got $reply")
        }
        socket.getOutputStream().write(
            ByteBuffer.allocate(24).order(ByteOrder.LITTLE_ENDIAN)
                .putInt(0x534C5453).putInt(0x01000000).putInt(0)
                .putInt(0).putInt(0)
                .putInt(0x534C5453.inv()).put(AdbMessage.stlsPayload).array(),
        )

        val sslContext = tlsContextSource.createSslContext()
        // Wraps the already connected socket instead of opening a new one, so the TLS session runs
        // on the same TCP stream.
        val tls = sslContext.socketFactory.createSocket(socket, host, port, true) as SSLSocket
        tlsSocket = tls
        check(!closed) { "connection closed" }
        tls.enabledProtocols = arrayOf("TLSv1.3")
        // The handshake runs here, so its failures leave connect directly and go through
        // retryAfter's catch.
        tls.startHandshake()
        input = tls.inputStream
        output = tls.outputStream
    }

    /**
     * Sends OPEN with a fresh local id and pumps packets until this stream's CLSE. A result is
     * returned only if an exit code arrived before CLSE; a timeout, refusal or protocol error
     * throws.
     */
    private fun runShell(command: String, deadline: Long): ShellResult? {
        val localId = nextLocalId++
        val payload = "shell,v2,raw:$command\u0000".toByteArray(Charsets.US_ASCII)
        // The payload carries a trailing NUL, and that byte counts toward maxPayload.
        check(payload.size <= maxPayload) { "command too long" }
        // OPEN
        writePacket(AdbMessage(0x4E45504F, localId, 0, payload))

        val out = ByteArrayOutputStream()
        val err = ByteArrayOutputStream()
        val raw = ByteArrayOutputStream()
        var remoteId = 0
        var exitCode: Int? = null

        while (true) {
            // Milliseconds left before the deadline; with a 15 s deadline and 4.2 s already spent,
            // this is 10800.
            val remaining = (deadline - System.nanoTime()) / 1_000_000L
            if (remaining <= 0L) throw SocketTimeoutException("shell timed out")

            // Each read gets only the time left, so the overall deadline holds across many
            // packets.
            tlsSocket!!.soTimeout = remaining.coerceAtMost(Int.MAX_VALUE.toLong()).toInt()
            val packet = readAdbMessage(input, maxPayload)
            // arg1 is the recipient's id, so packets for other streams are acknowledged when
            // needed and skipped.
            if (packet.arg1 != localId) {
                // acknowledge writes on other streams so they don't stall
                if (packet.command == 0x45545257) { // WRTE
                    writePacket(AdbMessage(0x59414B4F, packet.arg1, packet.arg0)) // OKAY
                }
                continue
            }
            when (packet.command) {
                0x45534C43 -> { // CLSE
                    // A remoteId of 0 means no OKAY or WRTE came first, i.e. the device refused
                    // the OPEN.
                    check(remoteId != 0) { "device refused the shell stream" }
                    writePacket(AdbMessage(0x45534C43, localId, remoteId))
                    exitCode?.let {
                        return ShellResult(
                            it,
                            out.toString(Charsets.US_ASCII.name()),
                            err.toString(Charsets.US_ASCII.name()),
                        )
                    }
                    error("shell closed without an exit code")
                }
                0x45545257 -> { // WRTE
                    remoteId = packet.arg0
                    // raw keeps bytes across WRTE packets because a shell frame can be split
                    // between them.
                    raw.write(packet.payload)
                    writePacket(AdbMessage(0x59414B4F, localId, remoteId)) // OKAY
                    val buf = raw.toByteArray()
                    var pos = 0
                    var tcode: Int? = null
                    // shell v2 frames: 1-byte channel, 4-byte little-endian length, data
                    while (buf.size - pos >= 5) {
                        val channel = buf[pos].toInt() and 0xFF
                        val n = (buf[pos + 1].toInt() and 0xFF) or
                            ((buf[pos + 2].toInt() and 0xFF) shl 8) or
                            ((buf[pos + 3].toInt() and 0xFF) shl 16) or
                            ((buf[pos + 4].toInt() and 0xFF) shl 24)
                        // A length with its top bit set is negative after the shifts and is
                        // rejected, like one over maxPayload.
                        if (n < 0 || n > maxPayload) error("bad shell packet")
                        // An incomplete frame stops parsing; its bytes stay in raw for the next
                        // WRTE.
                        if (buf.size - pos - 5 < n) break
                        pos += 5
                        when (channel) {
                            1 -> out.write(buf, pos, n)
                            2 -> err.write(buf, pos, n)
                            3 -> if (n >= 1) tcode = buf[pos].toInt() and 0xFF
                        }
                        pos += n
                    }
                    // Only the unparsed tail is kept, so the next WRTE continues where this frame
                    // ended.
                    raw.reset()
                    raw.write(buf, pos, buf.size - pos)
                    tcode?.let { exitCode = it }
                    // Stdout and stderr together are capped at 8 MiB.
                    check(out.size() + err.size() <= 8 * 1024 * 1024) { "shell output too large" }
                }
                0x59414B4F -> remoteId = packet.arg0 // OKAY
                else -> throw IOException("unexpected $packet")
            }
        }
    }

    /**
     * Allows 15 s and discards the ShellResult.
     */
    suspend fun runCommand(command: String) {
        scope.withLock {
            withContext(dispatcher) {
                runShell(command, System.nanoTime() + 15_000L * 1_000_000L)
            }
        }
    }

    /**
     * For example, timeoutMillis 2000 gives a deadline 2e9 ns ahead of System.nanoTime().
     */
    suspend fun runCommandWithTimeout(command: String, timeoutMillis: Long): ShellResult? {
        return scope.withLock {
            return@withLock withContext(dispatcher) {
                val deadline = System.nanoTime() + timeoutMillis * 1000000L
                runShell(command, deadline)
            }
        }
    }

    private fun writePacket(packet: AdbMessage) {
        val payload = packet.payload
        output.write(
            ByteBuffer.allocate(24 + payload.size).order(ByteOrder.LITTLE_ENDIAN)
                .putInt(packet.command).putInt(packet.arg0).putInt(packet.arg1)
                .putInt(payload.size).putInt(payload.sumOf { it.toInt() and 0xFF })
                .putInt(packet.command.inv()).put(payload).array(),
        )
        // Flushes each packet at once, since the caller then blocks waiting for the device's
        // answer.
        output.flush()
    }
}

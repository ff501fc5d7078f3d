/*
 * Stands in for the helper process's device side: the process that `adb shell` starts from the
 * app's APK (app_process, uid 2000). It fetches its one-shot token and the app's port from
 * ShellProofProvider "link" (through `content call`, as the shell user), connects to the app's link
 * server on 127.0.0.1, proves the token (HMAC-SHA256 over the nonces, keyed by the token) and answers
 * the control commands pause, resume, status (a StateSnapshot) and shutdown. Frames are one JSON
 * object per line. A shutdown with "uninstall" gives the app's changes back through the shell as the
 * helper does: the adb settings in "restore", Wireless debugging off, the settings permission revoked.
 * Relayed requests run through the helper's RelayTask (ServerStarter): grant_media_access, tap /
 * long_press (PressGesture) and swipe (SwipeEvent) are recorded as performed. health() sends a
 * health event (Event, HealthData).
 */
package stand.helper;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.EOFException;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicLong;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;
import kotlinx.serialization.json.JsonElement;
import kotlinx.serialization.json.JsonElementKt;
import kotlinx.serialization.json.JsonObject;
import kotlinx.serialization.json.JsonPrimitive;
import stand.adbd.AdbdConnectService;
import unnamed.ErrorKind;
import unnamed.Event;
import unnamed.HealthData;
import unnamed.HealthStats;
import unnamed.HelperChallenge;
import unnamed.JsonConvertible;
import unnamed.Message;
import unnamed.PressGesture;
import unnamed.RelayException;
import unnamed.ServerStarter;
import unnamed.StateSnapshot;
import unnamed.SwipeEvent;
import unnamed.SwipePoint;

public final class HelperDevice {
    private static final Pattern TOKEN = Pattern.compile("token=([0-9a-f]{64})");
    private static final Pattern PORT = Pattern.compile("port=([0-9]+)");

    private final SecureRandom random = new SecureRandom();
    private final String appPath;
    /** Commands received, in order (their "command" names). */
    public final List<String> commands = Collections.synchronizedList(new ArrayList<>());
    public final CountDownLatch linked = new CountDownLatch(1);
    public final CountDownLatch closed = new CountDownLatch(1);
    public volatile boolean paused;
    /** Packages granted media access, in order. */
    public final List<String> grants = Collections.synchronizedList(new ArrayList<>());
    /** Input steps performed (their payloads), in order. */
    public final List<JsonObject> steps = Collections.synchronizedList(new ArrayList<>());
    private final ServerStarter relays = new ServerStarter(this::execute, line -> System.out.println("helper: " + line));
    private final AtomicLong eventSeq = new AtomicLong();
    private volatile Socket socket;
    private volatile AdbdConnectService.Shell shell;

    public HelperDevice(String appPath) {
        this.appPath = appPath;
    }

    /** As the started process does: fetch the link through [shell], then connect (own thread). */
    public HelperDevice start(AdbdConnectService.Shell shell) {
        this.shell = shell;
        Thread thread = new Thread(() -> {
            try {
                String out = shell.run("content call --uri content://ai.tortevex.agent.proof --method link").stdout;
                Matcher token = TOKEN.matcher(out);
                Matcher port = PORT.matcher(out);
                if (!token.find() || !port.find()) {
                    System.out.println("helper: no link handed out: " + out.trim());
                    return;
                }
                if (connect(token.group(1), Integer.parseInt(port.group(1)))) {
                    serve();
                }
            } catch (Exception e) {
                System.out.println("helper: stopped (" + e + ")");
            } finally {
                closed.countDown();
            }
        }, "helper-device");
        thread.setDaemon(true);
        thread.start();
        return this;
    }

    /** Connects and does the handshake with [token]; true when the app proved itself back. */
    public boolean connect(String token, int port) throws IOException {
        socket = new Socket("127.0.0.1", port);
        socket.setSoTimeout(15_000);
        InputStream in = new BufferedInputStream(socket.getInputStream());
        input = in;
        try {
            JsonObject hello = object(read(in));
            String appNonce = ((JsonPrimitive) hello.get("nonce_a")).getContent();
            String nonce = hex(randomBytes(16));
            write(new HelperChallenge(nonce, mac(token, "helper", appNonce, nonce)).toMessage().toString());
            JsonObject proof = object(read(in));
            JsonElement mac = proof.get("mac_a");
            if (!(mac instanceof JsonPrimitive) || !((JsonPrimitive) mac).getContent().equals(mac(token, "app", nonce, appNonce))) {
                socket.close();
                return false;
            }
        } catch (EOFException e) {
            // The app refused the handshake and closed the socket.
            socket.close();
            return false;
        }
        socket.setSoTimeout(0);
        linked.countDown();
        return true;
    }

    private InputStream input;

    private void serve() throws IOException {
        try {
            while (true) {
                JsonObject frame = object(read(input));
                if (frame.get("relay") instanceof JsonObject) {
                    relay((JsonObject) frame.get("relay"));
                    continue;
                }
                JsonObject local = (JsonObject) frame.get("local");
                if (local == null) {
                    continue;
                }
                String command = ((JsonPrimitive) local.get("command")).getContent();
                commands.add(command);
                switch (command) {
                    case "pause": paused = true; reply(ok()); break;
                    case "resume": paused = false; reply(ok()); break;
                    case "status":
                        reply(new StateSnapshot(true, paused, Collections.emptyList(), null, null, null, appPath).toJson());
                        break;
                    case "shutdown":
                        reply(ok());
                        socket.close();
                        if (local.get("uninstall") != null) giveBack((JsonObject) local.get("restore"));
                        return;
                    default: reply(refusal("unknown command " + command));
                }
            }
        } catch (EOFException e) {
            // the app closed the link
        } finally {
            socket.close();
        }
    }

    /** Runs one relayed request; the answer carries "re", the request as received. */
    private void relay(JsonObject request) throws IOException {
        String re = request.toString();
        unnamed.RelayCallback answer = result -> {
            LinkedHashMap<String, JsonElement> body = new LinkedHashMap<>(result.toJson());
            body.put("re", JsonElementKt.JsonPrimitive(re));
            try {
                write(new JsonObject(Collections.singletonMap("relay", (JsonElement) new JsonObject(body))).toString());
            } catch (IOException e) {
                System.out.println("helper: relay answer not sent (" + e + ")");
            }
        };
        try {
            relays.submit(Message.parse(request), answer);
        } catch (RelayException e) {
            answer.onResult(ServerStarter.errorResult("", System.currentTimeMillis(), e.error, e.getMessage()));
        }
    }

    /** The device's side of each op. */
    private JsonConvertible execute(Message request, long deadline, AtomicBoolean abort) {
        JsonObject params = request.params;
        switch (request.name) {
            case "grant_media_access": {
                String pkg = ((JsonPrimitive) params.get("package")).getContent();
                grants.add(pkg);
                return () -> new JsonObject(Collections.singletonMap("package", (JsonElement) JsonElementKt.JsonPrimitive(pkg)));
            }
            case "tap":
            case "long_press": {
                PressGesture press = new PressGesture();
                press.longPress = request.name.equals("long_press");
                press.element = number(params, "element") == null ? null : number(params, "element").intValue();
                press.x = number(params, "x") == null ? null : number(params, "x").intValue();
                press.y = number(params, "y") == null ? null : number(params, "y").intValue();
                press.ms = number(params, "ms");
                steps.add(press.toPayload());
                return press::toPayload;
            }
            case "swipe": {
                SwipeEvent swipe = new SwipeEvent();
                swipe.from = point((JsonObject) params.get("from"));
                swipe.to = point((JsonObject) params.get("to"));
                swipe.ms = number(params, "ms");
                steps.add(swipe.toPayload());
                return swipe::toPayload;
            }
            default:
                throw new RelayException(ErrorKind.Unsupported, "no op " + request.name, false);
        }
    }

    private static Long number(JsonObject params, String name) {
        JsonElement value = params.get(name);
        return value instanceof JsonPrimitive ? Long.valueOf(((JsonPrimitive) value).getContent()) : null;
    }

    private static SwipePoint point(JsonObject point) {
        return new SwipePoint(number(point, "x").intValue(), number(point, "y").intValue());
    }

    /** Sends a health event, as the helper does from time to time. */
    public void health() throws IOException {
        LinkedHashMap<String, JsonElement> stats = new LinkedHashMap<>();
        stats.put("paused", JsonElementKt.JsonPrimitive(paused));
        stats.put("steps", JsonElementKt.JsonPrimitive(steps.size()));
        HealthData data = new HealthData();
        data.healthModel = new HealthStats(new JsonObject(stats));
        Event event = new Event();
        event.seq = eventSeq.incrementAndGet();
        event.at = java.time.Instant.now().toString();
        event.data = data;
        write(new JsonObject(Collections.singletonMap("event", (JsonElement) event.toJson())).toString());
    }

    /** Writes the original adb settings back, switches Wireless debugging off and revokes the app's settings permission. */
    private void giveBack(JsonObject restore) {
        try {
            if (restore != null) {
                for (java.util.Map.Entry<String, JsonElement> entry : restore.entrySet()) {
                    shell.run("settings put global " + entry.getKey() + " " + ((JsonPrimitive) entry.getValue()).getContent());
                }
            }
            shell.run("settings put global adb_wifi_enabled 0");
            shell.run("pm revoke ai.tortevex.agent android.permission.WRITE_SECURE_SETTINGS");
        } catch (Exception e) {
            System.out.println("helper: settings not given back (" + e + ")");
        }
    }

    /** Ends the helper, as if its process died. */
    public void kill() throws IOException {
        Socket s = socket;
        if (s != null) s.close();
    }

    private void reply(JsonObject body) throws IOException {
        write(new JsonObject(Collections.singletonMap("local", (JsonElement) body)).toString());
    }

    private static JsonObject ok() {
        return new JsonObject(Collections.singletonMap("ok", (JsonElement) JsonElementKt.JsonPrimitive(true)));
    }

    private static JsonObject refusal(String message) {
        java.util.LinkedHashMap<String, JsonElement> map = new java.util.LinkedHashMap<>();
        map.put("ok", JsonElementKt.JsonPrimitive(false));
        map.put("error", new JsonObject(Collections.singletonMap("message", (JsonElement) JsonElementKt.JsonPrimitive(message))));
        return new JsonObject(map);
    }

    private synchronized void write(String frame) throws IOException {
        OutputStream out = socket.getOutputStream();
        out.write((frame + "\n").getBytes(StandardCharsets.UTF_8));
        out.flush();
    }

    private static String read(InputStream in) throws IOException {
        ByteArrayOutputStream line = new ByteArrayOutputStream();
        while (true) {
            int b = in.read();
            if (b < 0) throw new EOFException();
            if (b == '\n') return line.toString(StandardCharsets.UTF_8);
            line.write(b);
        }
    }

    private static JsonObject object(String text) {
        return (JsonObject) kotlinx.serialization.json.Json.Default.parseToJsonElement(text);
    }

    public boolean awaitLinked(long millis) throws InterruptedException {
        return linked.await(millis, TimeUnit.MILLISECONDS);
    }

    /** HMAC-SHA256 keyed by the 64-hex token over "side:first:second", as hex. */
    static String mac(String token, String side, String first, String second) {
        try {
            byte[] key = new byte[token.length() / 2];
            for (int i = 0; i < key.length; i++) {
                key[i] = (byte) Integer.parseInt(token.substring(2 * i, 2 * i + 2), 16);
            }
            Mac hmac = Mac.getInstance("HmacSHA256");
            hmac.init(new SecretKeySpec(key, "HmacSHA256"));
            return hex(hmac.doFinal((side + ":" + first + ":" + second).getBytes(StandardCharsets.UTF_8)));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private byte[] randomBytes(int n) {
        byte[] b = new byte[n];
        random.nextBytes(b);
        return b;
    }

    private static String hex(byte[] bytes) {
        StringBuilder s = new StringBuilder();
        for (byte b : bytes) s.append(String.format("%02x", b & 0xff));
        return s.toString();
    }
}

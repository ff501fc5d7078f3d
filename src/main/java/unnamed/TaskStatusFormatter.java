/*
 * Turns a sync snapshot into the notice, active task and earlier rows of a task list, and writes
 * the matching user-facing texts for send errors and stop requests. buildTaskListState reads the
 * link status, settings and pause flags, picks one shown task, and builds up to 20 earlier rows.
 * Every string in it comes through taskPreview, summarizeText, statusLabel or shortStatusLabel.
 * The same class also holds okio ByteString builders and instance methods for SSL socket checks,
 * arrangement placement, window metrics and composable drawing of a Drawable or Icon. The byte
 * kind given to each shared instance selects the behaviour of c() and toString().
 */
package unnamed;

import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.Icon;
import android.view.WindowManager;

import java.lang.invoke.VarHandle;
import java.lang.reflect.Method;
import java.text.DateFormat;
import java.time.Instant;
import java.time.LocalDate;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Objects;
import java.util.TimeZone;

import javax.net.ssl.SSLSocket;

import kotlin.NoWhenBranchMatchedException;
import kotlin.Pair;
import kotlin.collections.ArraysKt;
import kotlin.collections.CollectionsKt;
import kotlin.coroutines.CoroutineContext;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.Charsets;
import kotlin.text.StringsKt;
import kotlinx.serialization.json.JsonObject;
import okhttp3.internal.platform.android.AndroidSocketAdapter;
import okhttp3.internal.platform.android.SocketAdapter;
import okio.ByteString;

public final class TaskStatusFormatter implements sz1, rj2, ra0, iy, me, oe, dc2, CoroutineContext.Key {
    /**
     * Shared instances, one per kind byte. Only c() and toString() read kind, so any other
     * behaviour of these constants is the same for all of them.
     */
    public static final TaskStatusFormatter VARIANT_ONE;
    public static final TaskStatusFormatter VARIANT_TWO;
    public static final TaskStatusFormatter VARIANT_THREE;
    public static final TaskStatusFormatter REFERENTIAL_EQUALITY_POLICY;
    public static final TaskStatusFormatter VARIANT_FIVE;
    public static final TaskStatusFormatter VARIANT_SIX;
    public static final TaskStatusFormatter VARIANT_SEVEN;
    public static final Checks CENTER_ARRANGEMENT;
    public static final Checks END_ARRANGEMENT;
    public static final iu1 START_ALIGNMENT;
    public static final iu1 TOP_ALIGNMENT;
    public static final TaskStatusFormatter VARIANT_TEN;
    public static final TaskStatusFormatter STRUCTURAL_EQUALITY_POLICY;
    public static final TaskStatusFormatter VARIANT_THIRTEEN;
    public static final iu1 BOTTOM_ALIGNMENT;
    public static final iu1 CENTER_ALIGNMENT_HORIZONTAL;
    public static final TaskStatusFormatter VARIANT_FIFTEEN;
    public static final iu1 VARIANT_SIXTEEN_ALIGNMENT;
    public static final TaskStatusFormatter VARIANT_SEVENTEEN;
    public static Pair statusMessage;
    public final byte kind;
    public static final tj2 sharedHelper;
    public TaskStatusFormatter(byte kind) {
        this.kind = kind;
    }
    /**
     * Wraps params in a PairingCertificateManager under the path "args.params". When params is
     * null, JsonReads.fail gets "is required for " plus name, and the following throw means this
     * branch never returns a value.
     */
    public static final PairingCertificateManager requireParams(JsonObject params, String name) {
        if (params == null) {
            name = "is required for ".concat(name);
            JsonReads.fail("args.params", name);
            throw null;
        } else {
            return new PairingCertificateManager(params, "args.params");
        }
    }
    /**
     * Turns each pair of hex digits into one byte, so the result has half as many bytes as the
     * input has characters. An empty string skips the loop and gives an empty ByteString.
     */
    public static ByteString decodeHex(String hex) {
        if (hex.length() % 2 != 0) {
            throw new IllegalArgumentException("Unexpected hex string: ".concat(hex));
        }

        int size = hex.length() / 2;
        byte[] bytes = new byte[size];
        if (size > 0) {
            int index = 0;

            while (true) {
                int charIndex = index * 2;
                // The first digit of the pair fills the high nibble and the second fills the low
                // one. For "af" this gives (10 << 4) + 15 = 175, stored as the byte -81.
                bytes[index] = (byte) ((Character.digit(hex.charAt(charIndex), 16) << 4) + Character.digit(hex.charAt(charIndex + 1), 16));
                if (index + 1 == size) {
                    break;
                }

                ++index;
            }
        }

        ByteString result = new ByteString(bytes);
        return result;
    }
    /**
     * Builds the bytes with UTF-8 and hands the original text to the result through setUtf8$okio,
     * so the ByteString carries both forms.
     */
    public static ByteString encodeUtf8(String text) {
        text.getClass();
        Object empty = ByteString.EMPTY;
        byte[] bytes = text.getBytes(Charsets.UTF_8);
        bytes.getClass();
        ByteString result = new ByteString(bytes);
        result.setUtf8$okio(text);
        return result;
    }
    /**
     * Returns the whole task-list view in one StatusState: whether sending is allowed with an
     * optional notice, the active task, up to 20 earlier rows, and an empty-list text. The notice
     * is a Pair whose first value becomes canSend.
     */
    public static StatusState buildTaskListState(SyncState state, boolean paused, boolean selfPaused) {
        state.getClass();
        CurrentItem current = state.current;
        List tasks = state.tasks;
        LinkStatus linkStatus = state.linkStatus;
        Pair notice;
        // Order matters here. NOT_LINKED and OFFLINE block sending before settings or pause are
        // looked at, and pause outranks BUSY, HELD_BACK and FAILING. For example, BUSY with paused
        // true shows the paused text and still allows sending.
        if (linkStatus == LinkStatus.NOT_LINKED) {
            notice = new Pair(Boolean.FALSE, "This phone is not linked to Tortevex, so it cannot take tasks.");
        } else if (linkStatus == LinkStatus.OFFLINE) {
            notice = new Pair(Boolean.FALSE, "Tortevex's service cannot be reached, so you cannot give Tortevex work right now. Check that this phone is online. Tortevex tries again by itself.");
        } else {
            SettingsState settings = state.settings;
            // A null settings object skips this check, so sending is allowed unless a later branch
            // says otherwise.
            if (settings != null && !settings.acceptingTasks) {
                notice = new Pair(Boolean.FALSE, "Tortevex is not taking new tasks right now. Try again later.");
            } else if (paused) {
                String pausedText;
                if (selfPaused) {
                    pausedText = "Tortevex paused itself while it stops a task. A task you send now waits, and starts in its turn once Tortevex goes on. If it has not started within 24 hours, Tortevex drops it.";
                } else {
                    pausedText = "Tortevex is paused. A task you send now waits, and starts after you tap Resume, in its turn. If it has not started within 24 hours, Tortevex drops it.";
                }

                notice = new Pair(Boolean.TRUE, pausedText);
            } else if (linkStatus == LinkStatus.BUSY) {
                notice = new Pair(Boolean.TRUE, "Tortevex's service asked this phone to slow down. The list updates again in a minute.");
            } else if (linkStatus == LinkStatus.HELD_BACK) {
                notice = new Pair(Boolean.TRUE, "Tortevex is checking less often for a minute. The list updates again then.");
            } else if (linkStatus == LinkStatus.FAILING) {
                notice = new Pair(Boolean.TRUE, "Tortevex's service is not answering properly. Tortevex tries again by itself.");
            } else {
                notice = new Pair(Boolean.TRUE, null);
            }
        }

        boolean canSend = (Boolean) notice.getFirst();
        String noticeText = (String) notice.getSecond();
        List items;
        // A null tasks list means nothing has been loaded yet. items falls back to an empty list
        // so the loops below need no null check, while tasks itself stays null for the empty-text
        // choice at the end.
        if (tasks == null) {
            items = CollectionsKt.emptyList();
        } else {
            items = tasks;
        }

        // The current item is shown only while it is active and still listed; otherwise the first listed task is.
        StatusItem shown;
        if (current != null) {
            shown = current.item;
            boolean listed = false;
            if (shown.status.isActive() && !items.isEmpty()) {
                Iterator iterator = items.iterator();

                while (true) {
                    if (!iterator.hasNext()) {
                        break;
                    }

                    StatusItem item = (StatusItem) iterator.next();
                    if (item.id.equals(shown.id)) {
                        listed = true;
                        break;
                    }
                }
            }

            if (!listed) {
                shown = null;
            }

            if (shown == null) {
                shown = (StatusItem) CollectionsKt.firstOrNull(items);
            }
        } else {
            shown = (StatusItem) CollectionsKt.firstOrNull(items);
        }

        ActiveTask active;
        if (shown != null) {
            String id = shown.id;
            // current is cleared when it does not describe the shown task. From here on, status,
            // stopping, the last message and the error are taken only from a current that matches
            // the shown id.
            if (current == null || !current.item.id.equals(id)) {
                current = null;
            }

            StatusKind status;
            if (current != null) {
                status = current.item.status;
            } else {
                status = shown.status;
            }

            boolean stopping = current != null && current.stopping;
            // The active task's preview allows 280 code points, against 140 for each earlier row.
            String text = taskPreview(current != null ? current.item : shown, 280, false);
            String label;
            if (stopping) {
                label = "Stopping";
            } else {
                label = shortStatusLabel(status);
            }

            MessageBody lastMessage;
            String lastText;
            // An empty message list makes lastOrNull return null, which leaves lastText null. The
            // last message is cut to 120 code points and the error to 300.
            if (current != null && (lastMessage = (MessageBody) CollectionsKt.lastOrNull(current.messages)) != null) {
                lastText = summarizeText(lastMessage.text, 120, false);
            } else {
                lastText = null;
            }

            ErrorInfo error;
            String errorText;
            if (current != null && (error = current.error) != null) {
                errorText = summarizeText(error.text, 300, false);
            } else {
                errorText = null;
            }

            // A stop is offered only for a task the operator did not start, whose status is active
            // and which is not already stopping.
            boolean canStop = !(shown.startedByOperator || !status.isActive() || stopping);
            active = new ActiveTask();
            active.id = id;
            active.text = text;
            active.statusLabel = label;
            active.lastMessage = lastText;
            active.error = errorText;
            active.canStop = canStop;
            active.status = status;
            VarHandle.storeStoreFence();
        } else {
            active = null;
        }

        // Keeps every listed item except the active one. When active is null, the id is compared
        // with null, which never matches, so all items are kept.
        ArrayList earlier = new ArrayList<>();
        Iterator iterator = items.iterator();

        while (iterator.hasNext()) {
            Object item = iterator.next();
            if (!((StatusItem) item).id.equals(active != null ? active.id : null)) {
                earlier.add(item);
            }
        }

        // Only the first 20 remaining items become rows; the rest are left out.
        Iterable shownEarlier = CollectionsKt.take(earlier, 20);
        int capacity = CollectionsKt.collectionSizeOrDefault(shownEarlier, 10);
        ArrayList rows = new ArrayList<>(capacity);
        for (StatusItem item : (Iterable<StatusItem>) shownEarlier) {
            StatusKind status = item.status;
            String text = taskPreview(item, 140, false);
            String label = statusLabel(status);
            Long updatedAt = item.updatedAt;
            long time;
            // A row shows its last update time and falls back to the creation time when updatedAt
            // is null.
            if (updatedAt != null) {
                time = updatedAt.longValue();
            } else {
                time = item.createdAt;
            }

            Row row = new Row();
            row.id = item.id;
            row.text = text;
            row.statusLabel = label;
            row.time = time;
            row.status = status;
            VarHandle.storeStoreFence();
            rows.add(row);
        }

        String emptyText;
        // Null tasks shows "Loading…" only while the link status is UNKNOWN. A loaded empty list
        // gets the start hint. A list holding only the active task gets "Nothing earlier."
        if (tasks == null) {
            if (linkStatus == LinkStatus.UNKNOWN) {
                emptyText = "Loading\u2026";
            } else {
                emptyText = null;
            }
        } else if (items.isEmpty()) {
            emptyText = "Nothing yet. Tell Tortevex what to do above.";
        } else if (rows.isEmpty()) {
            emptyText = "Nothing earlier.";
        } else {
            emptyText = null;
        }

        StatusState result = new StatusState();
        result.canSend = canSend;
        result.notice = noticeText;
        result.active = active;
        result.rows = rows;
        result.emptyText = emptyText;
        VarHandle.storeStoreFence();
        return result;
    }
    /**
     * Cleans text for display. Whitespace, space and control characters collapse into one space
     * that is written only before the next kept character, so leading and trailing runs disappear.
     * For example, "  a \t b\n\nc" with keepLines false becomes "a b c". With keepLines, line
     * feeds are kept, spaces before them are removed, and no space is carried onto a new line.
     */
    public static String summarizeText(String text, int maxLength, boolean keepLines) {
        text.getClass();
        StringBuilder builder = new StringBuilder(text.length());
        boolean pendingSpace = false;
        int offset = 0;

        while (offset < text.length()) {
            int codePoint = text.codePointAt(offset);
            offset += Character.charCount(codePoint);
            int type = Character.getType(codePoint);
            if (keepLines && codePoint == 10) {
                while (StringsKt.endsWith(builder, ' ', false)) {
                    builder.setLength(builder.length() - 1);
                }

                builder.append('\n');
                pendingSpace = false;
            } else if (!Character.isWhitespace(codePoint) && !Character.isSpaceChar(codePoint) && !Character.isISOControl(codePoint)) {
                // Format, surrogate, private-use and unassigned code points are dropped.
                if (type != 16 && type != 19 && type != 18 && type != 0) {
                    if (pendingSpace) {
                        builder.append(' ');
                    }

                    builder.appendCodePoint(codePoint);
                    pendingSpace = false;
                }
            } else if (builder.length() > 0 && !StringsKt.endsWith(builder, '\n', false)) {
                pendingSpace = true;
            } else {
                pendingSpace = false;
            }
        }

        // The trim also removes any leading or trailing line feeds that keepLines let through.
        String result = StringsKt.trim((CharSequence) builder.toString()).toString();
        if (keepLines) {
            Iterable lines = StringsKt.split(result, new char[]{'\n'}, false, 0);
            ArrayList kept = new ArrayList<>();
            for (String line : (Iterable<String>) lines) {
                // Runs of blank lines collapse into one.
                if (StringsKt.isBlank(line)) {
                    String previous = (String) CollectionsKt.lastOrNull(kept);
                    if (previous != null && StringsKt.isBlank(previous)) {
                        continue;
                    }
                }

                kept.add(StringsKt.trimEnd((CharSequence) line).toString());
            }

            // With more than 20 kept lines, the first 20 are joined, trailing whitespace is
            // trimmed and an ellipsis is added. The -1 limit means joinToString itself never
            // shortens the list.
            if (kept.size() <= 20) {
                result = CollectionsKt.joinToString(kept, "\n", "", "", -1, "...", null);
            } else {
                result = StringsKt.trimEnd((CharSequence) CollectionsKt.joinToString(CollectionsKt.take(kept, 20), "\n", "", "", -1, "...", null)).toString() + "\u2026";
            }
        }

        // Lengths count code points, so a surrogate pair counts as one. With maxLength 5,
        // "abcdefg" becomes the first 4 code points plus "…", five in total.
        if (result.codePointCount(0, result.length()) <= maxLength) {
            return result;
        } else {
            return StringsKt.trimEnd((CharSequence) result.substring(0, result.offsetByCodePoints(0, maxLength - 1))).toString() + "\u2026";
        }
    }
    /**
     * copyOfRange copies the array, so later writes to bytes do not reach the ByteString. The
     * range check covers the whole array, so it cannot fail here.
     */
    public static ByteString byteStringOf(byte[] bytes) {
        ByteString empty = ByteString.EMPTY;
        int length = bytes.length;
        Objects.checkFromIndexSize(0, length, bytes.length);
        byte[] copy = ArraysKt.copyOfRange(bytes, 0, length);
        ByteString result = new ByteString(copy);
        return result;
    }
    /**
     * Switches on ordinal, so these labels follow the declaration order of StatusKind. Reordering
     * or adding constants there changes or breaks this mapping.
     */
    public static String statusLabel(StatusKind status) {
        switch (status.ordinal()) {
            case 0:
                return "Waiting";
            case 1:
                return "Working";
            case 2:
                return "Needs you";
            case 3:
                return "Paused";
            case 4:
                return "Done";
            case 5:
                return "Did not finish";
            case 6:
                return "Stopped by you";
            case 7:
                return "Not sure it finished";
            default:
                throw new NoWhenBranchMatchedException();
        }
    }
    /**
     * Returns null on success, and otherwise one sentence for the user. Daily-limit codes get a
     * text saying when tasks are accepted again, formatted in the system zone and locale; other
     * errors use their cleaned message. Each marker result has a fixed text.
     */
    public static String errorMessage(SyncResult result) {
        long now = System.currentTimeMillis();
        ZoneId zone = ZoneId.systemDefault();
        zone.getClass();
        Locale locale = Locale.getDefault();
        locale.getClass();
        result.getClass();
        String limitText = null;
        if (result instanceof SyncSuccess) {
            return null;
        } else if (result instanceof SyncError) {
            SyncError error = (SyncError) result;
            String code = error.code;
            String subject = null;
            // The switch on hashCode picks a candidate and equals confirms it, so an unknown code
            // leaves subject null.
            switch (code.hashCode()) {
                case -38870464:
                    if (code.equals("goal_count_day")) {
                        subject = "This phone has reached today's task limit. Tortevex";
                    }
                    break;
                case 445372114:
                    if (code.equals("goal_all_day")) {
                        subject = "Tortevex has reached today's AI usage limit for all phones. It";
                    }
                    break;
                case 612135647:
                    if (code.equals("goal_device_day")) {
                        subject = "This phone has reached today's AI usage limit. Tortevex";
                    }
                    break;
            }

            if (subject != null) {
                // The limit lifts at the next UTC midnight unless the error names a time still to come.
                long resetAt = now - Math.floorMod(now, 86400000L) + 86400000L;
                Long retryAt = error.retryAt;
                if (retryAt != null && retryAt.longValue() > now) {
                    resetAt = retryAt.longValue();
                }

                // Style 3 is DateFormat.SHORT, and the formatter's zone is set to the system zone
                // so the time matches the local day computed below.
                DateFormat timeFormat = DateFormat.getTimeInstance(3, locale);
                timeFormat.setTimeZone(TimeZone.getTimeZone(zone));
                String time = timeFormat.format(new Date(resetAt));
                LocalDate resetDay = Instant.ofEpochMilli(resetAt).atZone(zone).toLocalDate();
                LocalDate today = Instant.ofEpochMilli(now).atZone(zone).toLocalDate();
                String when;
                // "today" and "tomorrow" come from comparing local dates in the system zone. Any
                // later day prints a medium-style date (style 2).
                if (Intrinsics.areEqual(resetDay, today)) {
                    when = "today at " + time;
                } else if (Intrinsics.areEqual(resetDay, today.plusDays(1L))) {
                    when = "tomorrow at " + time;
                } else {
                    DateFormat dateFormat = DateFormat.getDateInstance(2, locale);
                    dateFormat.setTimeZone(TimeZone.getTimeZone(zone));
                    when = "on " + dateFormat.format(new Date(resetAt)) + " at " + time;
                }

                limitText = new StringBuilder(subject).append(" can take new tasks again ").append(when).append(".").toString();
            }

            if (limitText == null) {
                // The server message is cleaned and cut to 300 code points, and a fixed fallback
                // is used when nothing is left after cleaning.
                String message = summarizeText(error.message, 300, false);
                if (message.length() == 0) {
                    return "Tortevex could not take this task.";
                }

                return message;
            }

            return limitText;
        } else if (result.equals(BusyMarker.INSTANCE)) {
            return "Tortevex's service is busy with this phone's requests. Wait a minute, then send it again.";
        } else if (result.equals(HeldBackMarker.INSTANCE)) {
            return "Tortevex is checking less often for a minute. Send it again then.";
        } else if (result.equals(OfflineMarker.INSTANCE)) {
            return "Tortevex's service cannot be reached. Check that this phone is online, then send it again.";
        } else if (!result.equals(UnlinkedMarker.INSTANCE) && !result.equals(IdleMarker.INSTANCE)) {
            if (result.equals(FailingMarker.INSTANCE)) {
                return "Tortevex could not take this task. Try again in a moment.";
            } else {
                throw new NoWhenBranchMatchedException();
            }
        } else {
            return "This phone is not linked to Tortevex, so it cannot take tasks.";
        }
    }
    /**
     * Spells out the first four ordinals and hands every other one to statusLabel.
     */
    public static String shortStatusLabel(StatusKind status) {
        switch (status.ordinal()) {
            case 0:
                return "Waiting";
            case 1:
                return "Working";
            case 2:
                return "Needs you";
            case 3:
                return "Paused";
            default:
                return statusLabel(status);
        }
    }
    /**
     * Returns null unless stops has a phase for taskId. Otherwise the text depends on three
     * states: resumed, paused by the user, or paused by itself. It also depends on whether the
     * stop request has not yet reached the service.
     */
    public static String stopMessage(String taskId, StopState stops, SnapshotState snapshot) {
        snapshot.getClass();
        boolean paused = snapshot.paused;
        if (stops != null && stops.phases.containsKey(taskId)) {
            boolean notReached;
            if (stops.phases.get(taskId) == StopRequestState.NOT_REACHED) {
                notReached = true;
            } else {
                notReached = false;
            }

            if (!paused) {
                return notReached ? "Tortevex could not reach its service to stop the task yet, and tries again by itself. You resumed Tortevex, so the task may go on until then." : "Stopping the task. You resumed Tortevex, so the task may go on until it has stopped.";
            } else if (!snapshot.pausedByItself) {
                return notReached ? "Tortevex could not reach its service, so the task will be stopped as soon as Tortevex is connected. Tortevex stays paused because you paused it. Tap Resume when you want it to work again." : "Stopping the task. Tortevex stays paused because you paused it. Tap Resume when you want it to work again.";
            } else if (notReached) {
                return "Tortevex could not reach its service, so it stays paused, and the task will be stopped as soon as Tortevex is connected. Then Tortevex goes on by itself.";
            } else {
                // The self-paused wording changes only for a CONFIRMED phase. With stoppingCount
                // above 1 it says it waits for every stopping task rather than this one.
                boolean confirmed = stops.phases.get(taskId) == StopRequestState.CONFIRMED;

                return confirmed ? (snapshot.stoppingCount > 1 ? "Stopping the task. Tortevex paused itself so that nothing more happens, and goes on by itself once every task being stopped has ended." : "Stopping the task. Tortevex paused itself so that nothing more happens, and goes on by itself once the task has ended.") : "Stopping the task. Tortevex paused itself so that nothing more happens while it asks its service to stop the task.";
            }
        } else {
            return null;
        }
    }
    /**
     * Returns the active task's id only when it can be stopped and stops holds no phase for it
     * yet. Otherwise it returns null, including when stops is null and the task cannot be stopped.
     */
    public static String activeTaskId(StatusState state, StopState stops) {
        ActiveTask active = state.active;
        if (active != null) {
            if (active.canStop) {
                if (stops != null && stops.phases.containsKey(active.id)) {
                    active = null;
                }
            } else {
                active = null;
            }

            if (active != null) {
                return active.id;
            }
        }

        return null;
    }
    /**
     * Operator-started tasks get a fixed prefix and a single-line, 100-code-point summary,
     * whatever maxLength and keepLines are. The result can therefore run longer than maxLength.
     */
    public static String taskPreview(StatusItem item, int maxLength, boolean keepLines) {
        String preview;
        if (item.startedByOperator) {
            preview = "Started by Tortevex's operator: ".concat(summarizeText(item.text, 100, false));
        } else {
            preview = summarizeText(item.text, maxLength, keepLines);
        }

        return preview;
    }

    @Override
    public final float a() {
        return 0.0F;
    }

    /**
     * Matches only sockets whose runtime class lies in the fixed Conscrypt package prefix.
     */
    @Override
    public final boolean b(SSLSocket socket) {
        String className = socket.getClass().getName();
        return StringsKt.startsWith(className, "com.google.android.gms.org.conscrypt.", false);
    }

    /**
     * Kind 4, named ReferentialEqualityPolicy by toString, compares by identity. Every other kind
     * delegates to Intrinsics.areEqual.
     */
    @Override
    public final boolean c(Object a, Object b) {
        switch (this.kind) {
            case 4:
                return a == b;
            default:
                return Intrinsics.areEqual(a, b);
        }
    }

    /**
     * Walks up the superclasses until one is simply named OpenSSLSocketImpl, and throws
     * AssertionError once getSuperclass returns null. The reflective lookups throw
     * NoSuchMethodException when a method is missing, so the adapter is built only for a class
     * that has all four.
     */
    @Override
    public final SocketAdapter d(SSLSocket socket) throws NoSuchMethodException {
        Class socketClass = socket.getClass();
        Class candidate = socketClass;

        while (!candidate.getSimpleName().equals("OpenSSLSocketImpl")) {
            Class superclass = candidate.getSuperclass();
            candidate = superclass;
            if (superclass == null) {
                String message = "No OpenSSLSocketImpl superclass of socket of type " + socketClass;
                throw new AssertionError(message);
            }
        }

        Method setUseSessionTickets = candidate.getDeclaredMethod("setUseSessionTickets", boolean.class);
        setUseSessionTickets.getClass();
        candidate.getMethod("setHostname", String.class);
        candidate.getMethod("getAlpnSelectedProtocol");
        candidate.getMethod("setAlpnProtocols", byte[].class);
        return new AndroidSocketAdapter(candidate);
    }

    @Override
    public final void e(bz density, int sizeCount, int[] sizes, br0 layoutDirection, int[] outPositions) {
        // Any direction other than Ltr passes true as placeCenter's last argument.
        if (layoutDirection == br0.Ltr) {
            Arrangement.placeCenter(sizeCount, sizes, outPositions, false);
        } else {
            Arrangement.placeCenter(sizeCount, sizes, outPositions, true);
        }
    }

    /**
     * Pairs the current window bounds with the display density. getCurrentWindowMetrics requires
     * API level 30 or higher.
     */
    @Override
    public final nj2 f(ContextWrapper context, n4 helper) {
        WindowManager windowManager = context.getSystemService(WindowManager.class);
        float density = context.getResources().getDisplayMetrics().density;
        Rect bounds = windowManager.getCurrentWindowMetrics().getBounds();
        return new nj2(Objects.requireNonNull(bounds), density);
    }

    @Override
    public final void g(int totalSize, d31 layoutDirection, int[] sizes, int[] outPositions) {
        // Unlike e, this always passes false, whatever layoutDirection is.
        Arrangement.placeCenter(totalSize, sizes, outPositions, false);
    }

    static {
        VARIANT_ONE = new TaskStatusFormatter((byte) 1);
        VARIANT_TWO = new TaskStatusFormatter((byte) 2);
        VARIANT_THREE = new TaskStatusFormatter((byte) 3);
        REFERENTIAL_EQUALITY_POLICY = new TaskStatusFormatter((byte) 4);
        VARIANT_FIVE = new TaskStatusFormatter((byte) 5);
        VARIANT_SIX = new TaskStatusFormatter((byte) 6);
        VARIANT_SEVEN = new TaskStatusFormatter((byte) 7);
        CENTER_ARRANGEMENT = new Checks((byte) 28);
        END_ARRANGEMENT = new Checks((byte) 29);
        START_ALIGNMENT = new iu1((byte) 0);
        TOP_ALIGNMENT = new iu1((byte) 1);
        VARIANT_TEN = new TaskStatusFormatter((byte) 10);
        STRUCTURAL_EQUALITY_POLICY = new TaskStatusFormatter((byte) 11);
        VARIANT_THIRTEEN = new TaskStatusFormatter((byte) 13);
        BOTTOM_ALIGNMENT = new iu1((byte) 3);
        CENTER_ALIGNMENT_HORIZONTAL = new iu1((byte) 4);
        VARIANT_FIFTEEN = new TaskStatusFormatter((byte) 15);
        VARIANT_SIXTEEN_ALIGNMENT = new iu1((byte) 6);
        VARIANT_SEVENTEEN = new TaskStatusFormatter((byte) 17);
        sharedHelper = new tj2();
    }

    public final void drawDrawable(Drawable drawable, qd0 composer, int flags) {
        composer.X(257732500);
        // changed gets 4 when composer.h(drawable) is true and 2 otherwise. The O call then tests
        // bit 1 and whether the low two bits differ from 2.
        int changed = flags | (composer.h(drawable) ? 4 : 2);

        if (composer.O(changed & 1, (changed & 3) != 2)) {
            Modifier modifier = ly1.e(ModifierCompanion.INSTANCE, gu.e);
            boolean drawableChanged = composer.h(drawable);
            Object cached = composer.L();
            // A new DrawableDrawer is made and passed to composer.g0 only when composer.h reports
            // true or the value from composer.L() is the Sentinels instance. Otherwise the earlier
            // drawer is reused.
            if (drawableChanged || cached == Sentinels.INSTANCE) {
                DrawableDrawer drawer = new DrawableDrawer((byte) 4);
                cached = drawer;
                drawer.drawable = drawable;
                VarHandle.storeStoreFence();
                composer.g0(cached);
            }

            zh.a(ww.u(modifier, (uc0) cached), composer, 0);
        } else {
            composer.R();
        }

        // Whichever branch ran, a non-null scope from composer.r() gets an AppLauncher holding
        // this formatter and the drawable in its d field.
        bm1 scope = composer.r();
        if (scope != null) {
            AppLauncher restart = new AppLauncher((byte) 16);
            restart.target = this;
            restart.drawable = drawable;
            VarHandle.storeStoreFence();
            scope.d = restart;
        }

    }

    /**
     * Loads the icon's Drawable with the current context and draws it through drawDrawable. If
     * loadDrawable returns null, it stores an IconInvoker of kind 0 and returns early; the normal
     * path ends by storing kind 1.
     */
    public final void drawIcon(Icon icon, qd0 composer, int flags) {
        composer.X(2116504409);
        int changed = flags | (composer.h(icon) ? 4 : 2);

        bm1 scope;
        IconInvoker restart;
        if (composer.O(changed & 1, (changed & 0x13) != 18)) {
            Context context = (Context) composer.j(LocalDefaults.localContext);
            // The non-short-circuit | makes sure composer.f runs for both icon and context.
            boolean inputsChanged = composer.f(icon) | composer.f(context);
            Object cached = composer.L();
            if (inputsChanged || cached == Sentinels.INSTANCE) {
                // Loads again only when icon or context changed or nothing is cached yet. A null
                // result is cached as well.
                cached = icon.loadDrawable(context);
                composer.g0(cached);
            }

            Drawable drawable = (Drawable) cached;
            if (drawable == null) {
                scope = composer.r();
                if (scope != null) {
                    restart = new IconInvoker((byte) 0);
                    restart.formatter = this;
                    restart.icon = icon;
                    VarHandle.storeStoreFence();
                    scope.d = restart;
                }

                return;
            }

            this.drawDrawable(drawable, composer, 48);
        } else {
            composer.R();
        }

        scope = composer.r();
        if (scope != null) {
            restart = new IconInvoker((byte) 1);
            restart.formatter = this;
            restart.icon = icon;
            VarHandle.storeStoreFence();
            scope.d = restart;
        }

    }

    /**
     * Returns true when at least one entry in the grant-results extra is granted. A missing
     * intent, a different resultCode, or a missing or all-denied array gives false.
     */
    public final Boolean parsePermissionResult(Intent intent, int resultCode) {
        // -1 is Activity.RESULT_OK; a grant result of 0 is PackageManager.PERMISSION_GRANTED.
        if (intent != null && resultCode == -1) {
            int[] grantResults = intent.getIntArrayExtra("androidx.activity.result.contract.extra.PERMISSION_GRANT_RESULTS");
            boolean granted = false;
            if (grantResults != null) {
                for (int grantResult : grantResults) {
                    if (grantResult == 0) {
                        granted = true;
                        break;
                    }
                }
            }

            return granted;
        }

        return Boolean.FALSE;
    }

    @Override
    public final String toString() {
        Object label;
        // Only kinds 4, 11 and 25 have fixed labels; every other kind uses Object's default
        // toString.
        switch (this.kind) {
            case 4:
                label = "ReferentialEqualityPolicy";
                break;
            case 11:
                label = "StructuralEqualityPolicy";
                break;
            case 25:
                label = "Arrangement#Center";
                break;
            default:
                label = super.toString();
        }

        return (String) label;
    }
}

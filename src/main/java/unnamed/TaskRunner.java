/*
 * Performs one of eighteen jobs, chosen by the kind byte fixed at construction, on the object in
 * target, which must already hold the type that job casts to when run is called. Jobs include a
 * layout and semantics pass, a content-capture diff queuing disappear and appear events, an emoji
 * font load reported to a callback under a lock, and a socket accept loop capping concurrent
 * handshakes. Others route JSON frames from a link to waiting requests, dispatch lifecycle pause
 * and stop, and fold queued IME actions into one keyboard show, hide or input restart. The IME
 * path posts a kind 16 runner to show the keyboard.
 */
package unnamed;

import ai.tortevex.agent.MainActivity;

import android.content.Context;
import android.graphics.Typeface;
import android.os.Trace;
import android.util.Log;
import android.view.ActionMode;
import android.view.View;
import android.view.WindowInsets;
import android.view.WindowInsetsController;
import android.view.inputmethod.InputMethodManager;

import java.io.IOException;
import java.io.OutputStream;
import java.lang.invoke.VarHandle;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.MappedByteBuffer;
import java.util.concurrent.atomic.AtomicBoolean;

import kotlin.Lazy;
import kotlin.NoWhenBranchMatchedException;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.collections.ArrayDeque;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.CompletableDeferred;
import kotlinx.serialization.SerializationException;
import kotlinx.serialization.json.Json;
import kotlinx.serialization.json.JsonElement;
import kotlinx.serialization.json.JsonObject;
import kotlinx.serialization.json.JsonPrimitive;

public final class TaskRunner implements Runnable {
    /**
     * Values 0 to 16 pick their own cases; any other value, negatives included, runs the
     * IME-request path under default.
     */
    public final byte kind;
    /**
     * Must be set before run; an object of another type than the chosen kind casts to fails with
     * ClassCastException.
     */
    public Object target;

    public TaskRunner(final byte kind) {
        this.kind = kind;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0: {
                ((Flusher) this.target).flush();
                return;
            }
            case 1: {
                ((ShapeCallback) this.target).notifyChanged();
                return;
            }
            // Each trace section ends in finally, so a throwing step still pairs begin and end.
            // measurePending is reset only when layout and the semantics check both return without
            // throwing.
            case 2: {
                final AndroidOwner owner = (AndroidOwner) this.target;
                Trace.beginSection("measureAndLayout");

                try {
                    owner.rootNode.measureAndLayout(true);
                } finally {
                    Trace.endSection();
                }

                Trace.beginSection("checkForSemanticsChanges");

                try {
                    owner.checkForSemanticsChanges();
                } finally {
                    Trace.endSection();
                }

                owner.measurePending = false;
                return;
            }
            // Does nothing, not even tracing, unless the observer reports a change.
            case 3: {
                final ContentCaptureObserver observer = (ContentCaptureObserver) this.target;
                if (observer.hasChanged()) {
                    final ComposeView view = observer.view;
                    Trace.beginSection("ContentCapture:changeChecker");

                    try {
                        view.updateSnapshot(true);
                        final SnapshotMap map = observer.map;
                        final int[] keys = map.slots;
                        final long[] control = map.control;
                        // The map keeps keys in slots and one control byte per slot, eight per
                        // long. The last control word is never scanned as a group, so lastGroup is
                        // length minus 2, and an array shorter than two words skips the scan.
                        final int lastGroup = control.length - 2;
                        // Walks the control bytes in groups of eight and visits every occupied slot.
                        if (lastGroup >= 0) {
                            int group = 0;
                            while (true) {
                                long word = control[group];
                                // The mask equals all eight high bits only when every byte has its
                                // high bit set and its lowest bit clear. Such a group holds no
                                // full slot and is skipped whole.
                                if ((~word << 7 & word & 0x8080808080808080L) != 0x8080808080808080L) {
                                    // For groups before lastGroup the shifted value is 0, so all 8
                                    // slots are visited; at lastGroup it is 1, so only 7 are. With
                                    // lastGroup 1, group 0 scans 8 slots and group 1 scans 7, then
                                    // the loop ends.
                                    final int slotCount = 8 - (~(group - lastGroup) >>> 31);
                                    for (int slot = 0; slot < slotCount; slot++) {
                                        // A low byte below 128, with its high bit clear, marks a
                                        // full slot, whose key sits at index group times 8 plus
                                        // slot.
                                        if ((0xffL & word) < 128L) {
                                            final int id = keys[(group << 3) + slot];
                                            // Each remembered id no longer among the current
                                            // semantics nodes becomes a VIEW_DISAPPEAR event, and
                                            // trySend signals the change without suspending.
                                            if (!observer.currentSemanticsNodes().contains(id)) {
                                                observer.pending.add(new ContentCaptureEvent(id, observer.sessionId, EventType.VIEW_DISAPPEAR, null));
                                                observer.changes.trySend(Unit.INSTANCE);
                                            }
                                        }
                                        // Brings the next slot's control byte into the low eight
                                        // bits.
                                        word >>= 8;
                                    }

                                    // Only the 7-slot last group gets here with fewer than 8
                                    // slots, so the scan ends after it.
                                    if (slotCount != 8) {
                                        break;
                                    }
                                }

                                // Also ends the loop when the mask test skipped the last group.
                                if (group == lastGroup) {
                                    break;
                                }
                                group++;
                            }
                        }

                        Trace.beginSection("ContentCapture:sendAppearEvents");

                        try {
                            // Appear events are sent after every disappear event is queued, given
                            // the current root and the previous one.
                            observer.sendAppearEvents(
                                    view.getSemanticsOwner().getRootSemanticsNode(),
                                    observer.previousSemanticsRoot
                            );
                        } finally {
                            Trace.endSection();
                        }

                        // The disappear scan above reads observer.map before these calls run.
                        // Recording last-seen nodes, clearing and resetting pendingChange happen
                        // only when both passes finish without throwing.
                        observer.updateLastSeen(observer.currentSemanticsNodes());
                        observer.clearAll();
                        observer.pendingChange = false;
                    } finally {
                        Trace.endSection();
                    }

                    return;
                }
                return;
            }
            case 4: {
                // With no action mode open, there is nothing to finish.
                ActionMode mode = ((ActionHolder) this.target).actionMode;
                if (mode != null) {
                    mode.finish();
                }
                return;
            }
            case 5: {
                ActivityHelper.finishOnPause((MainActivity) this.target);
                return;
            }
            case 6: {
                final PendingAction action = (PendingAction) this.target;
                // The runnable runs at most once per store. pending is cleared only after run
                // returns, so a runnable that throws stays stored.
                final Runnable r = action.pending;
                if (r != null) {
                    r.run();
                    action.pending = null;
                }
                return;
            }
            case 7: {
                Cleaner.clean((Cleaner) this.target);
                return;
            }
            case 8: {
                final FontLoader loader = (FontLoader) this.target;
                final Object lock = loader.lock;
                // The lock is held only for this check. With no callback registered, the job
                // returns before fetching anything.
                synchronized (lock) {
                    if (loader.callback == null) {
                        return;
                    }
                }

                try {
                    final FontRequestResult result = loader.fetch();
                    final int statusCode = result.statusCode;
                    if (statusCode == 2) {
                        synchronized (loader.lock) {}
                    }

                    // Any non-zero status becomes an exception that the catch below reports
                    // through onFailed; for example, status 1 gives the message fetchFonts result
                    // is not OK. (1).
                    if (statusCode != 0) {
                        final StringBuilder builder = new StringBuilder();
                        builder.append("fetchFonts result is not OK. (");
                        builder.append(statusCode);
                        builder.append(')');
                        throw new RuntimeException(builder.toString());
                    }

                    MetadataRepo metadata;
                    try {
                        Trace.beginSection("EmojiCompat.FontRequestEmojiCompatConfig.buildTypeface");
                        final Context context = loader.context;
                        final FontRequestResult[] results = {result};
                        // The typeface and the mapped font file both come from the same fetch
                        // result; if either is null, the load fails with Unable to open file.
                        Typeface typeface = TypefaceBuilder.build(
                                context,
                                results
                        );
                        final MappedByteBuffer byteBuffer = FontFileReader.mapFile(loader.context, result.fileId);
                        if (byteBuffer == null || typeface == null) {
                            throw new RuntimeException("Unable to open file.");
                        }

                        try {
                            Trace.beginSection("EmojiCompat.MetadataRepo.create");
                            // Pairs the typeface with what readMetadata extracts from the mapped
                            // buffer, inside a nested trace section.
                            metadata = new MetadataRepo(
                                    typeface,
                                    Scopes.readMetadata(byteBuffer)
                            );
                        } finally {
                            Trace.endSection();
                        }
                    } finally {
                        Trace.endSection();
                    }

                    synchronized (loader.lock) {
                        // The callback is read again under the lock, so one cleared while the font
                        // loaded receives nothing.
                        final Numbers callback = loader.callback;
                        if (callback != null) {
                            callback.onLoaded(metadata);
                        }
                    }

                    loader.finish();
                } catch (Throwable ex) {
                    synchronized (loader.lock) {
                        final Numbers callback = loader.callback;
                        if (callback != null) {
                            callback.onFailed(ex);
                        }
                    }

                    loader.finish();
                }
                return;
            }
            case 9: {
                try {
                    final LinkServer server = (LinkServer) this.target;
                    // Accepts until closed is set. Each admitted connection gets its own thread,
                    // so the loop returns to accept at once.
                    while (!server.closed) {
                        final Socket socket;
                        try {
                            final ServerSocket s = server.serverSocket;
                            if (s != null) {
                                socket = s.accept();
                            } else {
                                // A serverSocket never assigned fails with Kotlin's
                                // uninitialized-property error, which leaves run through the outer
                                // catch.
                                Intrinsics.throwUninitializedPropertyAccessException("server");
                                throw null;
                            }
                        } catch (IOException acceptError) {
                            if (!server.closed) {
                                server.log.warn("link accept failed " + acceptError.getClass().getSimpleName());
                            }
                            continue;
                        }

                        final OutputStream output = socket.getOutputStream();
                        final SocketConnection connection = new SocketConnection();
                        connection.socket = socket;
                        connection.output = output;
                        connection.cancelled = true;

                        // Orders the connection's field stores before the later stores that hand
                        // it on.
                        VarHandle.storeStoreFence();
                        // At most four handshakes may run at the same time.
                        boolean admitted;
                        synchronized (server.lock) {
                            int count = server.pendingCount;
                            // pendingCount grows by one per admitted connection and is read and
                            // written only under server.lock. With 4 already counted, the next
                            // connection is refused.
                            if (count >= 4) {
                                admitted = false;
                            } else {
                                ++count;
                                server.pendingCount = count;
                                admitted = true;
                            }
                        }

                        if (!admitted) {
                            // A refused socket is closed, any close failure is wrapped and
                            // discarded, and the loop goes back to accept.
                            try {
                                socket.close();
                            } catch (Throwable closeError) {
                                ResultKt.createFailure(closeError);
                            }

                            server.log.warn("link too many handshakes at once");
                            continue;
                        }

                        // The handshake runs in a kind 4 DispatchTask carrying the server and the
                        // connection. It runs on a daemon thread, which by itself does not keep
                        // the JVM alive.
                        final DispatchTask task = new DispatchTask((byte) 4);
                        task.target = server;
                        task.payload = connection;
                        VarHandle.storeStoreFence();
                        final Thread thread = new Thread(task, "app-link-session");
                        thread.setDaemon(true);
                        thread.start();
                    }
                } catch (Throwable thrown) {
                    // Rethrows the throwable unchanged, even though run declares no checked
                    // exceptions; an IOException from getOutputStream is rethrown this way.
                    throw sneakyThrow(thrown);
                }
                return;
            }
            case 10: {
                final RelayLink link = (RelayLink) this.target;

                // Reads frames until a failure; the only exits are the two returns in the catch
                // blocks, each after failAll.
                while (true) {
                    while (true) {
                        try {
                            final Json printer = MessageParser.printer;
                            final JsonElement entry = MessageParser.parseJson(
                                    FrameReader.read(link.input)
                            );

                            final JsonObject frame;
                            if (entry instanceof JsonObject) {
                                frame = (JsonObject) entry;
                            } else {
                                frame = null;
                            }

                            // Each frame must be a JSON object with exactly one key naming its
                            // kind. Anything else is an IOException that fails the link.
                            if (frame == null) {
                                throw new IOException("not an object");
                            }

                            if (frame.size() != 1) {
                                throw new IOException("unexpected frame");
                            }

                            final String key = (String) CollectionsKt.first(frame.keySet());
                            switch (key) {
                                case "relay": {
                                    final Object relayValue = frame.get("relay");
                                    final JsonObject body;
                                    if (relayValue instanceof JsonObject) {
                                        body = (JsonObject) relayValue;
                                    } else {
                                        body = null;
                                    }

                                    if (body == null) {
                                        throw new IOException("relay is not an object");
                                    }

                                    final Object reValue = body.get("re");
                                    JsonPrimitive reEntry;
                                    if (reValue instanceof JsonPrimitive) {
                                        reEntry = (JsonPrimitive) reValue;
                                    } else {
                                        reEntry = null;
                                    }

                                    // re is kept only when present as a string primitive. A
                                    // number, boolean, null, object or missing key all leave it
                                    // null.
                                    String re;
                                    if (reEntry != null) {
                                        if (!reEntry.isString()) {
                                            reEntry = null;
                                        }

                                        if (reEntry != null) {
                                            re = reEntry.getContent();
                                        } else {
                                            re = null;
                                        }
                                    } else {
                                        re = null;
                                    }

                                    CompletableDeferred handler = null;
                                    synchronized (link.lock) {
                                        // A response matches only when a request is active and re
                                        // equals relayPayload, with null matching null. Both are
                                        // cleared together, so a second response with the same re
                                        // is dropped. With relayPayload a1, re a1 completes the
                                        // request, while re b2 is logged and dropped.
                                        if (link.activeRequest != null && Intrinsics.areEqual(re, link.relayPayload)) {
                                            handler = link.activeRequest;
                                            link.activeRequest = null;
                                            link.relayPayload = null;
                                        }
                                    }

                                    if (handler == null) {
                                        Log.w("AppLink", "dropped a relay response: unexpected_re");
                                    } else {
                                        // Completes with the whole relay object as JSON text, re
                                        // included.
                                        handler.complete(body.toString());
                                    }
                                    break;
                                }
                                case "local": {
                                    final Frame parsed = MessageParser.parseFrame(
                                            frame
                                    );
                                    // Local replies carry no id. Each one completes the oldest
                                    // waiter in pending, first in first out, and a reply with no
                                    // waiter fails the link.
                                    final LocalReply reply;
                                    if (parsed instanceof LocalReply) {
                                        reply = (LocalReply) parsed;
                                    } else {
                                        reply = null;
                                    }

                                    if (reply == null) {
                                        throw new IOException("unexpected local frame");
                                    }
                                    CompletableDeferred head;
                                    synchronized (link.lock) {
                                        final ArrayDeque queue = link.pending;
                                        if (!queue.isEmpty()) {
                                            head = (CompletableDeferred) queue.removeFirst();
                                        } else {
                                            head = null;
                                        }
                                    }

                                    if (head == null) {
                                        throw new IOException("unasked local reply");
                                    }

                                    head.complete(reply.payload);
                                    break;
                                }
                                case "event": {
                                    final Object eventValue = frame.get("event");
                                    final JsonElement event = (JsonElement) eventValue;

                                    // A schema break drops only this event, and reading goes on. A
                                    // valid event is emitted as JSON text, and the result of
                                    // tryEmit is ignored.
                                    try {
                                        LinkParams.validate(event);
                                        link.eventStream.tryEmit(
                                                event.toString()
                                        );
                                    } catch (SerializationException schemaError) {
                                        Log.w("AppLink", "dropped an event that breaks the schema");
                                    }
                                    break;
                                }
                                default:
                                    throw new IOException("unexpected frame");
                            }
                        } catch (IOException ioError) {
                            link.failAll(ioError);
                            return;
                        } catch (Exception otherError) {
                            link.failAll(
                                    new IOException(
                                            "bad frame from helper (" + otherError.getClass().getSimpleName() + ")"
                                    )
                            );
                            return;
                        }
                    }
                }
            }
            case 11: {
                // Any close failure is wrapped and discarded.
                try {
                    ((Socket) this.target).close();
                } catch (final Throwable e) {
                    ResultKt.createFailure(e);
                }
                return;
            }
            case 12: {
                ((ReadingModeController) this.target).lockOff();
                return;
            }
            case 13: {
                final ProcessLifecycleTracker tracker = (ProcessLifecycleTracker) this.target;
                final LifecycleTracker registry = tracker.registry;
                // ON_PAUSE goes out only when resumedCount is 0, and ON_STOP only when
                // startedCount is 0 and a pause was sent, so pause always comes first. With
                // resumedCount 0 and startedCount 1, only ON_PAUSE is dispatched.
                if (tracker.resumedCount == 0) {
                    tracker.pauseSent = true;
                    registry.handleEvent(LifecycleEvent.ON_PAUSE);
                }

                if (tracker.startedCount == 0 && tracker.pauseSent) {
                    registry.handleEvent(LifecycleEvent.ON_STOP);
                    tracker.stopSent = true;
                }
                return;
            }
            case 14: {
                SessionStarter.start((SessionStarter) this.target);
                return;
            }
            case 15: {
                ((SessionController) this.target).release();
                return;
            }
            case 16: {
                // Posted by the IME path below once the chosen view has window focus;
                // showSoftInput is called with flags 0.
                final View view = (View) this.target;
                ((InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE))
                        .showSoftInput(view, 0);
                return;
            }
            default: {
                final ImeRequest request = (ImeRequest) this.target;
                final TextInputManager manager = request.manager;
                // Cleared before any of the early returns below.
                request.pending = null;

                final ObjectVector events = request.events;
                final View view = request.view;
                // When this view lacks focus and the view holding focus is a text editor, the
                // queued events are discarded without being handled, which leaves that editor's
                // keyboard alone.
                if (!view.isFocused()) {
                    final View focused = view.getRootView().findFocus();
                    if (focused != null && focused.onCheckIsTextEditor()) {
                        events.clear();
                        return;
                    }
                }

                Boolean restart = null;
                Boolean showKeyboard = null;
                // Folds the queue in order into two tri-state flags. Ordinal 0 sets both true, and
                // ordinal 1 sets both false. Ordinals 2 and 3 set showKeyboard to whether the
                // action is ShowKeyboard, unless restart is already false. Ordinal 1 then
                // ShowKeyboard leaves both false, while ShowKeyboard alone leaves restart null and
                // showKeyboard true.
                for (int i = 0, count = events.size; i < count; ++i) {
                    final ImeAction action = (ImeAction) events.content[i];
                    switch (action.ordinal()) {
                        case 0:
                            restart = Boolean.TRUE;
                            showKeyboard = restart;
                            break;
                        case 1:
                            restart = Boolean.FALSE;
                            showKeyboard = restart;
                            break;
                        case 2:
                        case 3:
                            if (!Intrinsics.areEqual(restart, Boolean.FALSE)) {
                                showKeyboard = action == ImeAction.ShowKeyboard;
                            }
                            break;
                        default:
                            // An ordinal past 3 throws here, before the queue is cleared.
                            throw new NoWhenBranchMatchedException();
                    }
                }

                // The queue is emptied before acting, so a throw below still leaves it empty.
                events.clear();
                // A TRUE restart happens before the keyboard is shown. A FALSE restart always
                // comes with a hide, since ordinal 1 sets both flags, and it runs at the end,
                // after the hide.
                if (Intrinsics.areEqual(restart, Boolean.TRUE)) {
                    ((InputMethodManager) ((Lazy) manager.seen).getValue()).restartInput((View) manager.storage);
                }

                if (showKeyboard != null) {
                    final boolean show = showKeyboard;
                    final Manager imeManager = (Manager) manager.context;
                    if (show) {
                        final WindowControlHelper wctrl = (WindowControlHelper) imeManager.state;
                        final View win = (View) wctrl.window;
                        final WindowInsetsController controller;
                        if (win != null) {
                            controller = win.getWindowInsetsController();
                        } else {
                            controller = null;
                        }

                        if (controller != null) {
                            controller.show(WindowInsets.Type.ime());
                        }

                        final View v = (View) wctrl.state;
                        if (v != null) {
                            View focusTarget;
                            // An edit-mode view or a text editor requests focus itself. Any other
                            // view defers to whatever holds focus in its root, and when nothing
                            // does, the root's content view is used.
                            if (!v.isInEditMode() && !v.onCheckIsTextEditor()) {
                                focusTarget = v.getRootView().findFocus();
                            } else {
                                v.requestFocus();
                                focusTarget = v;
                            }

                            if (focusTarget == null) {
                                focusTarget = v.getRootView().findViewById(android.R.id.content);
                            }

                            // The keyboard request is posted to the target view as a kind 16
                            // runner, and only when that view has window focus.
                            if (focusTarget != null && focusTarget.hasWindowFocus()) {
                                final TaskRunner q = new TaskRunner((byte) 16);
                                q.target = focusTarget;
                                VarHandle.storeStoreFence();
                                focusTarget.post(q);
                            }
                        }
                    } else {
                        final WindowControlHelper wctrl = (WindowControlHelper) imeManager.state;
                        final View win = (View) wctrl.window;
                        final WindowInsetsController controller;
                        if (win != null) {
                            controller = win.getWindowInsetsController();
                        } else {
                            controller = null;
                        }

                        if (controller != null) {
                            // The flag stays false unless the listener sets it while being added;
                            // the InputMethodManager fallback is skipped only in that case. The
                            // listener is removed before the controller hides the IME.
                            final AtomicBoolean flag = new AtomicBoolean();
                            final InsetsListener listener = new InsetsListener();
                            listener.flag = flag;
                            VarHandle.storeStoreFence();
                            controller.addOnControllableInsetsChangedListener(listener);
                            if (!flag.get()) {
                                if (win != null) {
                                    ((InputMethodManager) win.getContext().getSystemService(Context.INPUT_METHOD_SERVICE))
                                            .hideSoftInputFromWindow(win.getWindowToken(), 0);
                                }
                            }

                            controller.removeOnControllableInsetsChangedListener(listener);
                            controller.hide(WindowInsets.Type.ime());
                        } else {
                            // Without an insets controller, the keyboard is hidden through
                            // InputMethodManager using the state view's window token.
                            final View v = (View) wctrl.state;
                            if (v != null) {
                                ((InputMethodManager) v.getContext().getSystemService(Context.INPUT_METHOD_SERVICE))
                                        .hideSoftInputFromWindow(v.getWindowToken(), 0);
                            }
                        }
                    }
                }

                if (Intrinsics.areEqual(restart, Boolean.FALSE)) {
                    ((InputMethodManager) ((Lazy) manager.seen).getValue()).restartInput((View) manager.storage);
                }
            }
        }
    }

    // Rethrows any throwable, checked ones included, without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(final Throwable thrown) throws T {
        // The unchecked cast is erased, so the original throwable is thrown as is. The
        // RuntimeException return type only lets callers write throw in front of the call.
        throw (T) thrown;
    }
}

/*
 * Bundles many unrelated zero-argument callbacks into one Function0. The constructor fixes
 * stateId, the caller then fills receiver, value and extra, and invoke switches on stateId and
 * casts those three fields to the types that branch expects. The branches cover a waiter counter
 * release, bring-into-view and scroll bookkeeping, a composition scope swap, a lazy-list key
 * snapshot, a form submit, a restart thread, span paging, opening a connection, a clipboard copy,
 * sending typed text and building a support-details text. The three fields must hold the matching
 * types before invoke runs, or the casts throw.
 */
package unnamed;

import ai.tortevex.agent.TortevexApp;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.Build;

import java.lang.invoke.VarHandle;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.NoSuchElementException;
import java.util.concurrent.atomic.AtomicInteger;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref;
import kotlin.ranges.IntProgression;
import kotlin.ranges.IntRange;
import kotlin.text.StringsKt;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineStart;

public final class DispatchLambda3 implements Function0 {

    /**
     * Selects the branch in invoke. Any value other than 0 to 11 runs the default support-details
     * branch.
     */
    public final byte stateId;
    /**
     * What receiver, value and extra hold depends on stateId, and each branch casts them itself.
     */
    public Object receiver;
    public Object value;
    public Object extra;

    public DispatchLambda3(byte stateId) {
        this.stateId = stateId;
    }

    @Override
    public final Object invoke() {
        switch (this.stateId) {
            case 0: {
                Waiter waiter = (Waiter) this.receiver;
                WaitQueue queue = (WaitQueue) this.value;
                Ticket ticket = (Ticket) this.extra;
                waiter.finish();
                AtomicInteger counter = (QueueState) queue.state;
                // The compare-and-set loop retries under contention. When the generation bits
                // differ, it stores current unchanged, which ends the loop without a decrement.
                // Example: with generation 2 stored and a ticket of generation 3, the counter
                // stays as it is.
                int generation = ticket.generation;
                int current;
                // Decrement only while bits 27..30 still hold this ticket's generation
                do {
                    current = counter.get();
                } while (!counter.compareAndSet(current, (current >>> 27 & 0xf) == generation ? current - 1 : current));
                return Unit.INSTANCE;
            }

            case 1: {
                RequesterNode node = (RequesterNode) this.receiver;
                Object result = null;
                Bounds bounds = RequesterNode.resolveBounds(node, (LayoutPosition) this.value, (BoundsSource) this.extra);
                if (bounds != null) {
                    // resolveBounds may return null, and then the branch returns null. Otherwise
                    // the result is the bounds moved by the negation of the offset computeOffset
                    // gives for them within the container size.
                    ScrollableNode scrollNode = node.scrollNode;
                    // A packed viewport size of -1 is checked here, before that size is used for
                    // the offset.
                    if (PackedSizes.isEqual(scrollNode.viewportSize, -1L)) {
                        Errors.throwIllegalState("Expected BringIntoViewRequester to not be used before parents are placed.");
                    }
                    // Flipping both sign bits negates the packed offset
                    result = bounds.translate(scrollNode.computeOffset(bounds, scrollNode.containerSize(), 0L) ^ 0x8000000080000000L);
                }

                return result;
            }

            case 2: {
                Lookup lookup = (Lookup) this.receiver;
                ItemSource source = (ItemSource) this.value;
                Request request = (Request) this.extra;
                LookupHandler handler = lookup.handler;
                // getClass only serves to throw a NullPointerException when handler is null.
                handler.getClass();
                List items = source.items();

                return handler.resolve(request.target.key, items);
            }

            case 3: {
                ScrollableNode node = (ScrollableNode) this.receiver;
                ScrollResultRef resultRef = (ScrollResultRef) this.value;
                ScrollSpec spec = (ScrollSpec) this.extra;
                Unit unit = Unit.INSTANCE;
                RequestQueue requests = node.requests;

                // Resume the queued requests from the end while they are already fully visible
                while (true) {
                    ObjectVector queue = requests.queue;
                    int size = queue.size;
                    if (size == 0) {
                        break;
                    }

                    if (size == 0) {
                        throw new NoSuchElementException("MutableVector is empty.");
                    }

                    size--;
                    // Only the newest request, the last one in the vector, is examined. Null
                    // bounds count as satisfied, so that request is resumed too. Bounds that are
                    // not fully visible stop the loop and leave the request queued.
                    Bounds bounds = (Bounds) ((BringIntoViewRequest) queue.content[size]).bounds.invoke();
                    if (bounds == null ? false : !ScrollableNode.isFullyVisible(node, bounds, 0L, 0L, 3)) {
                        break;
                    }

                    // The request is removed from the end of the queue, and its continuation is
                    // then resumed with Unit.
                    ObjectVector current = requests.queue;
                    ((BringIntoViewRequest) current.removeAt(current.size - 1)).continuation.resume(unit);
                }

                // The flag is cleared only once the focused bounds are fully visible. Null focused
                // bounds leave it set.
                if (node.keepFocusVisible) {
                    Bounds focused = (Bounds) node.focusedBounds.invoke();
                    if (focused != null && ScrollableNode.isFullyVisible(node, focused, 0L, 0L, 3)) {
                        node.keepFocusVisible = false;
                    }
                }

                // The scroll target is handed out through resultRef; the branch itself returns
                // Unit.
                resultRef.result = node.computeScrollTarget(spec, 0L);
                return unit;
            }

            case 4: {
                Composition composition = (Composition) this.receiver;
                CompositionObserver observer = (CompositionObserver) this.value;
                ScopeEntry scope = (ScopeEntry) this.extra;
                ReadTracker tracker = composition.tracker;
                // Each value swapped below has its own finally, which restores it in reverse
                // order. The tracker's enabled flag, the composition's scope, slots and pending
                // changes, and the tracker's observer all come back as the exception leaves the
                // body.
                CompositionObserver previousObserver = tracker.observer;

                try {
                    tracker.observer = observer;
                    ScopeEntry previousScope = composition.scope;
                    int[] previousSlots = composition.slots;
                    PendingChanges previousPending = composition.pending;
                    // For the duration, slots and pending are cleared, not just saved.
                    composition.slots = null;
                    composition.pending = null;

                    try {
                        composition.scope = scope;
                        boolean previousEnabled = tracker.enabled;

                        try {
                            tracker.enabled = false;
                            // Always throws a NullPointerException
                            throw null;
                        } finally {
                            tracker.enabled = previousEnabled;
                        }
                    } finally {
                        composition.scope = previousScope;
                        composition.slots = previousSlots;
                        composition.pending = previousPending;
                    }
                } finally {
                    tracker.observer = previousObserver;
                }
            }

            case 5: {
                DerivedValue providerValue = (DerivedValue) this.receiver;
                LayoutState layoutState = (LayoutState) this.value;
                ItemContent content = (ItemContent) this.extra;
                LazyItems provider = (LazyItems) providerValue.getValue();
                IntProgression range = (IntRange) ((RangeState) layoutState.nearestRange.state).getValue();
                DataBox keys = new DataBox((byte) 5);
                DataBox intervals = provider.content;
                int first = range.getFirst();
                if (first < 0) {
                    Errors.throwIllegalState("negative nearestRange.first");
                }

                // The nearest range is clamped at its end to the last item index. Example: a range
                // of 10..20 over 15 items gives last = min(20, 14) = 14 and count 5, and keys for
                // indexes 10..14 go to array slots 0..4.
                int last = Math.min(range.getLast(), intervals.number - 1);
                if (last < first) {
                    IndexKeyMap empty = EmptyIndexMaps.instance;
                    empty.getClass();
                    // For an empty range, keys get the shared empty map, a zero-length array and
                    // an offset of 0.
                    keys.data = empty;
                    keys.array = new Object[0];
                    keys.number = 0;
                } else {
                    int count = last - first + 1;
                    keys.array = new Object[count];
                    // keys.number holds first, so each key's array slot is its index minus first.
                    keys.number = first;
                    IndexKeyMap map = new IndexKeyMap(count);
                    ObjectVector vector = (ObjectVector) intervals.data;
                    if (first < 0 || first >= intervals.number) {
                        Errors.throwIndexOutOfBounds("Index " + first + ", size " + intervals.number);
                    }

                    if (last < 0 || last >= intervals.number) {
                        Errors.throwIndexOutOfBounds("Index " + last + ", size " + intervals.number);
                    }

                    if (last < first) {
                        Errors.throwIllegalArgument("toIndex (" + last + ") should be not smaller than fromIndex (" + first + ')');
                    }

                    // Starts at the interval that holds first and walks forward. start adds up the
                    // interval sizes, so the walk ends at the first interval that begins after
                    // last.
                    int intervalIndex = Arithmetic.intervalIndexOf(first, vector);
                    int start = ((IntervalEntry) vector.content[intervalIndex]).startIndex;

                    while (start <= last) {
                        IntervalEntry interval = (IntervalEntry) vector.content[intervalIndex];
                        IntervalItem item = interval.value;
                        int size = interval.size;
                        KeyFactory keyFactory = (KeyFactory) item.keySource;
                        int startIndex = interval.startIndex;
                        // Each interval is clipped to first..last. index and end are absolute, and
                        // index - startIndex is the position inside the interval that goes to the
                        // key factory. Example: for an interval starting at 8 with size 4, with
                        // first 10 and last 14, index runs 10..11 and the factory gets 2 and then
                        // 3.
                        int index = Math.max(first, startIndex);
                        int end = Math.min(last, startIndex + size - 1);
                        if (index <= end) {
                            while (true) {
                                Object key;
                                // With a key factory, each index gets the factory's key for its
                                // place in the interval. Without one, each index gets a DefaultKey.
                                if (keyFactory != null) {
                                    key = keyFactory.key(index - startIndex);
                                } else {
                                    key = new DefaultKey(index);
                                }

                                // Every key is stored twice: by index in the map, and densely in
                                // the array.
                                map.set(index, key);
                                ((Object[]) keys.array)[index - keys.number] = key;
                                if (index == end) {
                                    break;
                                }

                                ++index;
                            }
                        }

                        start += size;
                        ++intervalIndex;
                    }

                    keys.data = map;
                }

                // Store-store fences order the writes that fill keys and the snapshot ahead of any
                // later store that hands the snapshot out.
                VarHandle.storeStoreFence();
                ItemSnapshot snapshot = new ItemSnapshot();
                snapshot.state = layoutState;
                snapshot.provider = provider;
                snapshot.content = content;
                snapshot.keys = keys;
                VarHandle.storeStoreFence();
                return snapshot;
            }

            case 6: {
                EntryHandler handler = (EntryHandler) this.receiver;
                ReadableState textState = (StateHolder) this.value;
                ReadableState numberState = (StateHolder) this.extra;
                // Both states are read at call time. The number may be null, because the cast to
                // Long accepts null.
                handler.submit((String) textState.getValue(), (Long) numberState.getValue());
                return Unit.INSTANCE;
            }

            case 7: {
                ServiceHost host = (ServiceHost) this.receiver;
                Ref.ObjectRef serverRef = (Ref.ObjectRef) this.value;
                RestartCallback callback = (RestartCallback) this.extra;

                Object server = serverRef.element;
                // An unassigned server reference raises Kotlin's uninitialized-property error. The
                // throw null after it is not reached.
                if (server == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("server");
                    throw null;
                }

                // The restart runs on a new named thread, so invoke returns at once. The task
                // receives the server, the callback and the host through its three fields.
                BackgroundTask task = new BackgroundTask((byte) 4);
                task.receiver = (Server) server;
                task.value = callback;
                task.extra = host;
                VarHandle.storeStoreFence();

                new Thread(task, "tidewell-restart").start();
                return Unit.INSTANCE;
            }

            case 8: {
                Anchor anchor = (Anchor) this.receiver;
                Cursor cursor = (Cursor) this.value;
                SpanSource source = (SpanSource) this.extra;

                if (anchor != null) {
                    // Moves the cursor by the gap between the anchor's position and its own, which
                    // puts it on the anchor. A null anchor leaves it where it is.
                    cursor.moveBy(cursor.positionOf(anchor) - cursor.position);
                }

                List spans = SpanCollector.collectSpans(cursor, null, cursor.position, null);
                // The group of the last collected span, or null when nothing was collected, picks
                // which following spans the source returns.
                Span lastSpan = (Span) CollectionsKt.lastOrNull(spans);
                Integer group;
                if (lastSpan != null) {
                    group = lastSpan.group;
                } else {
                    group = null;
                }

                List following = source.spansAfter(group);
                // When the group is known and spans follow, the first following span is replaced
                // by a new span built from its start, null and the same group. The rest are kept
                // after it.
                if (group != null && !following.isEmpty()) {
                    Span head = (Span) CollectionsKt.first(following);
                    List rest = CollectionsKt.drop(following, 1);
                    int start = head.start;
                    following = CollectionsKt.plus((java.util.Collection) CollectionsKt.listOf(new Span(start, null, group)), (Iterable) rest);
                }

                List combined = CollectionsKt.plus((java.util.Collection) spans, (Iterable) following);
                // The page pairs the joined list with the source's report of whether more spans
                // exist.
                boolean hasMore = source.hasMore();
                return new SpanPage(combined, hasMore);
            }

            case 9: {
                Activity activity = (Activity) this.receiver;
                // Opens the connection with the first configured port, or with null when the port
                // list is empty, and stores the result in the state held in extra.
                TortevexApp app = (TortevexApp) this.value;

                ((StateHolder) this.extra).setValue(BaseAbstract.openConnection(activity, app,
                        (Integer) CollectionsKt.firstOrNull(app.getConnectPorts().getPorts().getValue())));
                return Unit.INSTANCE;
            }

            case 10: {
                Context context = (Activity) this.receiver;
                String details = (String) this.value;
                // Copies the details as a plain-text clip, then closes the dialog by setting its
                // state to null.
                StateHolder dialogState = (StateHolder) this.extra;

                context.getSystemService(ClipboardManager.class)
                        .setPrimaryClip(ClipData.newPlainText("Tortevex support details", details));
                dialogState.setValue(null);
                return Unit.INSTANCE;
            }

            case 11: {
                CoroutineScope scope = (CoroutineScope) this.receiver;
                StateHolder input = (StateHolder) this.value;
                TortevexApp app = (TortevexApp) this.extra;

                // The input is read and cleared before the job launches, so the job works only
                // with the captured text.
                String text = (String) input.getValue();
                input.setValue("");
                BuildersKt.launch(scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new NotificationsBlockJob(app, text, null, (byte) 29));
                return Unit.INSTANCE;
            }

            default: {
                TortevexApp app = (TortevexApp) this.receiver;
                SetupStep step = (SetupStep) this.value;
                StateHolder details = (StateHolder) this.extra;
                // The getClass calls only throw if a build field is null.
                String release = Build.VERSION.RELEASE;
                release.getClass();
                int sdk = Build.VERSION.SDK_INT;
                String manufacturer = Build.MANUFACTURER;
                manufacturer.getClass();
                String model = Build.MODEL;
                model.getClass();
                String stepText;
                // Example: a step with ordinal 2 among 5 steps gives "3 of 5: " followed by its
                // name in lower case. A null step gives done.
                if (step != null) {
                    int stepCount = SetupSteps.count;
                    int stepNumber = step.ordinal() + 1;
                    int totalSteps = SetupSteps.count;
                    String stepName = step.name().toLowerCase(Locale.ROOT);
                    stepName.getClass();
                    stepText = stepNumber + " of " + totalSteps + ": " + stepName;
                } else {
                    stepText = "done";
                }

                // The helper counts as active whenever the controller holds a link.
                boolean helperActive = app.getController().link != null;
                // The helper's status carries no app list in this build.
                boolean appListEmpty = false;
                boolean appsUnreadable = helperActive && appListEmpty;

                String lastError = app.getCachedText();
                String stored = app.getStore().prefs.getString("last_error", null);
                // Map the stored error message to a stable code
                String storedCode;
                // A missing preference gives null, and any stored message not listed here maps to
                // helper_other.
                if (stored != null) {
                    switch (stored) {
                        case "The connection to Wireless debugging closed during setup.":
                            storedCode = "helper_connection_lost";
                            break;
                        case "Open Tortevex and read what it does with your apps first.":
                            storedCode = "helper_not_disclosed";
                            break;
                        case "Tortevex lost contact with its helper.":
                            storedCode = "helper_lost";
                            break;
                        case "Tortevex's helper did not start.":
                            storedCode = "helper_not_started";
                            break;
                        case "Setup took too long.":
                            storedCode = "helper_timed_out";
                            break;
                        case "Tortevex could not finish setting up this phone.":
                            storedCode = "helper_setup_failed";
                            break;
                        case "Tortevex could not prepare its helper on this phone.":
                            storedCode = "helper_prepare_failed";
                            break;
                        case "Open Tortevex to finish setting up.":
                            storedCode = "helper_no_foreground";
                            break;
                        case "Wireless debugging went off while an earlier attempt's timer could still fire.":
                            storedCode = "helper_stale_timer";
                            break;
                        default:
                            storedCode = "helper_other";
                            break;
                    }
                } else {
                    storedCode = null;
                }

                BlockReason reason = (BlockReason) app.getRecovery().getBlockReasonState().getValue();
                String reasonCode = null;
                if (reason != null) {
                    reasonCode = reason.name().toLowerCase(Locale.ROOT);
                }

                // Priority for the reported error: the apps-unreadable code first, then the cached
                // text, then the code from the stored message, then the lower-case block reason.
                // When all of these are empty, the text shows none.
                if (appsUnreadable) {
                    lastError = "helper_apps_unreadable";
                } else if (lastError == null) {
                    if (storedCode == null) {
                        lastError = reasonCode;
                    } else {
                        lastError = storedCode;
                    }
                }

                // The five lines are joined with newlines, with no prefix, no suffix and no length
                // limit.
                details.setValue(CollectionsKt.joinToString(CollectionsKt.listOf(new String[]{
                        "Tortevex app 0.1.6 (8)", "Android " + release + " (API " + sdk + ")",
                        "Phone: " + StringsKt.capitalize(manufacturer) + " " + StringsKt.capitalize(model),
                        "Set-up step: ".concat(stepText), "Last error: ".concat(lastError == null ? "none" : lastError)
                }), "\n", "", "", -1, "...", null));
                return Unit.INSTANCE;
            }
        }
    }
}

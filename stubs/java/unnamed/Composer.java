// Stands in for Jetpack Compose (not served here). It does no drawing.
package unnamed;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executor;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.ExecutorsKt;
import kotlinx.coroutines.SupervisorKt;

/**
 * The one composer (ComposerImpl; also GroupComposer and qd0). Every pass runs the whole root:
 * shouldExecute is always true, so nothing is skipped. Groups are tracked as a path of (key,
 * occurrence among siblings with that key); each group keeps positional slots that
 * rememberedValue/updateRememberedValue and the changed* checks read in order. Slots survive
 * recomposition; groups not visited in a pass are dropped with their slots. Layout nodes, texts,
 * buttons, fields, notices and dialogs are recorded into a UiNode tree instead of being drawn.
 */
public final class Composer extends GroupComposer {
    /** The composer running a pass on this (main) thread; state reads register with it. */
    static volatile Composer current;

    /** True on the first pass of the current group's path. */
    public boolean inserting;
    /** Hash of the current group's path (currentCompositeKeyHash). */
    public long compositionKey;

    private static final int NODE_KEY = 125;
    private static final Object EMPTY = Sentinels.INSTANCE;

    private static final class Group {
        final long hash;
        final ArrayList<Object> slots = new ArrayList<>();
        final HashMap<Long, Group> children = new HashMap<>();
        final HashMap<Integer, Integer> seen = new HashMap<>();
        int cursor;
        int lastSlot = -1;
        int pass;
        boolean fresh = true;

        Group(long hash) {
            this.hash = hash;
        }
    }

    private final Runnable onInvalidate;
    private final Map<CompositionLocal, Object> hostLocals = new HashMap<>();
    private final ArrayList<Group> groups = new ArrayList<>();
    private final ArrayList<Map<CompositionLocal, Object>> providers = new ArrayList<>();
    private final ArrayList<UiNode> nodes = new ArrayList<>();
    private final ArrayList<RememberObserver> remembered = new ArrayList<>();
    private final ArrayList<RememberObserver> forgotten = new ArrayList<>();
    private Group root = new Group(0);
    private int pass;
    private UiNode tree = new UiNode(UiNode.LAYOUT, null);
    private CoroutineScope effectScope;
    private volatile boolean invalid;

    /** onInvalidate is called (on any thread) when a state read by this composition is written. */
    public Composer(Runnable onInvalidate) {
        this.onInvalidate = onInvalidate;
    }

    // ---- passes ----

    /** Values the host provides to every pass (LocalContext, LocalConfiguration). */
    public void provideFromHost(CompositionLocal local, Object value) {
        hostLocals.put(local, value);
    }

    /** Runs content from the root with changed = 0, then dispatches effects. */
    public void compose(ComposableContent content) {
        Composer prev = current;
        current = this;
        pass++;
        invalid = false;
        groups.clear();
        providers.clear();
        nodes.clear();
        remembered.clear();
        forgotten.clear();
        root.pass = pass;
        root.cursor = 0;
        root.seen.clear();
        groups.add(root);
        inserting = root.fresh;
        compositionKey = root.hash;
        UiNode newTree = new UiNode(UiNode.LAYOUT, null);
        nodes.add(newTree);
        try {
            content.invoke(this, 0);
        } finally {
            current = prev;
        }
        if (groups.size() != 1 || nodes.size() != 1 || !providers.isEmpty()) {
            throw new IllegalStateException("Unbalanced composition: " + (groups.size() - 1) + " groups, "
                    + (nodes.size() - 1) + " nodes, " + providers.size() + " providers left open");
        }
        finish(root);
        groups.clear();
        nodes.clear();
        tree = newTree;
        dispatchRememberEvents();
    }

    /** Whether a state read by the last pass was written since. */
    public boolean isInvalid() {
        return invalid;
    }

    void invalidate() {
        invalid = true;
        if (onInvalidate != null) {
            onInvalidate.run();
        }
    }

    /** The recorded tree of the last pass. */
    public UiNode tree() {
        return tree;
    }

    /** Forgets every slot (disposing effects) and cancels the effect coroutines. */
    public void dispose() {
        forgotten.clear();
        forgetGroup(root);
        root = new Group(0);
        tree = new UiNode(UiNode.LAYOUT, null);
        dispatchRememberEvents();
        if (effectScope != null) {
            CoroutineScopeKt.cancel(effectScope, null);
            effectScope = null;
        }
    }

    /** Scope of LaunchedEffect coroutines: runs them on the main looper. */
    public CoroutineScope effectScope() {
        if (effectScope == null) {
            Handler handler = new Handler(Looper.getMainLooper());
            Executor executor = handler::post;
            effectScope = CoroutineScopeKt.CoroutineScope(
                    ExecutorsKt.from(executor).plus(SupervisorKt.SupervisorJob(null)));
        }
        return effectScope;
    }

    private void dispatchRememberEvents() {
        ArrayList<RememberObserver> gone = new ArrayList<>(forgotten);
        ArrayList<RememberObserver> added = new ArrayList<>(remembered);
        forgotten.clear();
        remembered.clear();
        for (int i = gone.size() - 1; i >= 0; i--) {
            gone.get(i).onForgotten();
        }
        for (RememberObserver observer : added) {
            observer.onRemembered();
        }
    }

    // ---- groups ----

    private Group top() {
        return groups.get(groups.size() - 1);
    }

    public void startGroup(int key) {
        Group parent = top();
        int occurrence = parent.seen.merge(key, 1, Integer::sum) - 1;
        long id = ((long) key << 32) | (occurrence & 0xffffffffL);
        Group group = parent.children.get(id);
        if (group == null) {
            group = new Group(parent.hash * 31 + id);
            parent.children.put(id, group);
        }
        group.pass = pass;
        group.cursor = 0;
        group.lastSlot = -1;
        group.seen.clear();
        groups.add(group);
        inserting = group.fresh;
        compositionKey = group.hash;
    }

    public void startReplaceGroup(int key) {
        startGroup(key);
    }

    public Composer startRestartGroup(int key) {
        startGroup(key);
        return this;
    }

    /** Ends the current group; isNode also closes the layout node opened by createNode/useNode. */
    public void endGroup(boolean isNode) {
        if (isNode) {
            nodes.remove(nodes.size() - 1);
        }
        Group group = groups.remove(groups.size() - 1);
        finish(group);
        Group parent = top();
        inserting = parent.fresh;
        compositionKey = parent.hash;
    }

    public void end(boolean isNode) {
        endGroup(isNode);
    }

    /** No restart scopes are handed out: a state write re-runs the whole root instead. */
    public RestartScope endRestartGroup() {
        endGroup(false);
        return null;
    }

    /** Drops the slots past the last one read and the children not visited in this pass. */
    private void finish(Group group) {
        while (group.slots.size() > group.cursor) {
            forget(group.slots.remove(group.slots.size() - 1));
        }
        Iterator<Group> it = group.children.values().iterator();
        while (it.hasNext()) {
            Group child = it.next();
            if (child.pass != pass) {
                forgetGroup(child);
                it.remove();
            }
        }
        group.fresh = false;
    }

    private void forgetGroup(Group group) {
        for (Object value : group.slots) {
            forget(value);
        }
        for (Group child : group.children.values()) {
            forgetGroup(child);
        }
    }

    private void forget(Object value) {
        // A value remembered and dropped in the same pass was never told it was remembered.
        if (value instanceof RememberObserver && !remembered.remove(value)) {
            forgotten.add((RememberObserver) value);
        }
    }

    public boolean shouldExecute(int parametersChanged, boolean flags) {
        return true;
    }

    public void skipToGroupEnd() {
    }

    public void skipCurrentGroup() {
    }

    public void startDefaults() {
    }

    public void endDefaults() {
    }

    public boolean isDefaultsInvalid() {
        return false;
    }

    // ---- slots ----

    private Object nextSlot() {
        Group group = top();
        if (group.cursor >= group.slots.size()) {
            group.slots.add(EMPTY);
        }
        group.lastSlot = group.cursor;
        return group.slots.get(group.cursor++);
    }

    public Object rememberedValue() {
        return nextSlot();
    }

    /** Writes the slot just read by rememberedValue. */
    public void updateRememberedValue(Object value) {
        Group group = top();
        Object old = group.slots.set(group.lastSlot, value);
        if (old != value) {
            forget(old);
            if (value instanceof RememberObserver) {
                remembered.add((RememberObserver) value);
            }
        }
    }

    public boolean changed(Object value) {
        Object old = nextSlot();
        if (old != EMPTY && Intrinsics.areEqual(old, value)) {
            return false;
        }
        top().slots.set(top().lastSlot, value);
        return true;
    }

    public boolean changedInstance(Object value) {
        Object old = nextSlot();
        if (old != EMPTY && old == value) {
            return false;
        }
        top().slots.set(top().lastSlot, value);
        return true;
    }

    public boolean changedInt(int value) {
        return changed(value);
    }

    public boolean changedLong(long value) {
        return changed(value);
    }

    // ---- composition locals ----

    public Object consume(CompositionLocal local) {
        for (int i = providers.size() - 1; i >= 0; i--) {
            Map<CompositionLocal, Object> map = providers.get(i);
            if (map.containsKey(local)) {
                return map.get(local);
            }
        }
        if (hostLocals.containsKey(local)) {
            return hostLocals.get(local);
        }
        return local.defaultValue();
    }

    /** CompositionLocalProvider: the values hold until the matching endProviders. */
    public void startProviders(LocalBinding[] values) {
        HashMap<CompositionLocal, Object> map = new HashMap<>();
        for (LocalBinding binding : values) {
            map.put(binding.local, binding.value);
        }
        providers.add(map);
    }

    public void endProviders() {
        providers.remove(providers.size() - 1);
    }

    public CompositionLocalMap currentContextHolder() {
        LinkedHashMap<CompositionLocal, Object> all = new LinkedHashMap<>(hostLocals);
        for (Map<CompositionLocal, Object> map : providers) {
            all.putAll(map);
        }
        return new CompositionLocalMap(all);
    }

    // ---- nodes and the recorded tree ----

    public void startReusableNode() {
        startGroup(NODE_KEY);
    }

    public void createNode(NodeConstructor factory) {
        startNode(new UiNode(UiNode.LAYOUT, null));
    }

    public void useNode() {
        startNode(new UiNode(UiNode.LAYOUT, null));
    }

    /** Adds node to the current parent and makes it the parent until endNode. */
    public void startNode(UiNode node) {
        record(node);
        nodes.add(node);
    }

    public void endNode() {
        nodes.remove(nodes.size() - 1);
    }

    /** Adds node as a leaf of the current parent. */
    public UiNode record(UiNode node) {
        nodes.get(nodes.size() - 1).children.add(node);
        return node;
    }

    public UiNode recordText(String text) {
        return record(new UiNode(UiNode.TEXT, text));
    }

    public UiNode recordButton(String label, boolean enabled, Function0<?> onClick) {
        UiNode node = new UiNode(UiNode.BUTTON, label);
        node.enabled = enabled;
        node.onClick = onClick;
        return record(node);
    }

    public UiNode recordField(String label, String value, Function1<? super String, ?> onChange) {
        UiNode node = new UiNode(UiNode.FIELD, label);
        node.value = value;
        node.onChange = onChange;
        return record(node);
    }

    /** A notice (level INFO/WARN/ERROR, optional title) with one text child per line. */
    public UiNode recordNotice(String level, String title, List<?> lines) {
        UiNode node = new UiNode(UiNode.NOTICE, title);
        node.value = level;
        if (lines != null) {
            for (Object line : lines) {
                node.children.add(new UiNode(UiNode.TEXT, String.valueOf(line)));
            }
        }
        return record(node);
    }

    /** Opens a dialog; what is recorded until endDialog goes inside it. onDismiss may be null. */
    public UiNode startDialog(String title, Function0<?> onDismiss) {
        UiNode node = new UiNode(UiNode.DIALOG, title);
        node.onClick = onDismiss;
        startNode(node);
        return node;
    }

    public void endDialog() {
        endNode();
    }

    // ---- obfuscated names (qd0) ----

    @Override
    public qd0 X(int key) {
        return startRestartGroup(key);
    }

    @Override
    public void W(int key) {
        startReplaceGroup(key);
    }

    @Override
    public void p(boolean isNode) {
        end(isNode);
    }

    @Override
    public bm1 r() {
        return endRestartGroup();
    }

    @Override
    public void R() {
        skipToGroupEnd();
    }

    @Override
    public boolean O(int parametersChanged, boolean flags) {
        return shouldExecute(parametersChanged, flags);
    }

    @Override
    public void T() {
        startDefaults();
    }

    @Override
    public void q() {
        endDefaults();
    }

    @Override
    public boolean y() {
        return isDefaultsInvalid();
    }

    @Override
    public boolean f(Object value) {
        return changed(value);
    }

    @Override
    public boolean h(Object value) {
        return changedInstance(value);
    }

    @Override
    public boolean g(boolean value) {
        return changed(value);
    }

    @Override
    public boolean c(float value) {
        return changed(value);
    }

    @Override
    public Object L() {
        return rememberedValue();
    }

    @Override
    public void g0(Object value) {
        updateRememberedValue(value);
    }

    @Override
    public Object j(CompositionLocal local) {
        return consume(local);
    }

    @Override
    public List E() {
        return Collections.emptyList();
    }
}

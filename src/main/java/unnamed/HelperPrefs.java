/*
 * Keeps helper state in SharedPreferences and in a helper-link JSON file. Five boolean flags go
 * through AppInfo delegates made by createPref, each getter and setter passing the matching
 * $$delegatedProperties entry, while pause state, stop tasks, app sets and the stay-awake value
 * are read and written directly under fixed keys with synchronous commits. Each write of the
 * paused flag also increments pause_id, and stop tasks record the pause they belong to in
 * stop_pause_id, with -1 meaning none. The link is written to a temporary file and renamed into
 * place, and it is read back only when it parses and passes validation.
 */
package unnamed;

import android.content.SharedPreferences;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.invoke.VarHandle;
import java.util.ArrayList;
import java.util.Set;

import kotlin.ResultKt;
import kotlin.collections.CollectionsKt;
import kotlin.collections.EmptySet;
import kotlin.collections.MapsKt;
import kotlin.io.CloseableKt;
import kotlin.io.FilesKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.MutablePropertyReference1Impl;
import kotlin.reflect.KProperty;
import kotlin.text.Charsets;
import kotlin.text.Regex;
import kotlin.text.StringsKt;
import kotlinx.serialization.json.Json;
import kotlinx.serialization.json.JsonElement;
import kotlinx.serialization.json.JsonElementKt;
import kotlinx.serialization.json.JsonObject;

public final class HelperPrefs {
    /**
     * Getters and setters pass these by index (0 consented, 1 paired, 2 setupComplete, 3
     * adbSessionOpen, 4 firstTaskDone), so this order must stay in step with them.
     */
    public static final KProperty[] $$delegatedProperties = {
            new MutablePropertyReference1Impl(HelperPrefs.class, "consented", "getConsented()Z", 0),
            new MutablePropertyReference1Impl(HelperPrefs.class, "paired", "getPaired()Z", 0),
            new MutablePropertyReference1Impl(HelperPrefs.class, "setupComplete", "getSetupComplete()Z", 0),
            new MutablePropertyReference1Impl(HelperPrefs.class, "adbSessionOpen", "getAdbSessionOpen()Z", 0),
            new MutablePropertyReference1Impl(HelperPrefs.class, "firstTaskDone", "getFirstTaskDone()Z", 0)};
    public static final HelperLinkCodec codec = new HelperLinkCodec((byte) 10);
    // A helper token is exactly 64 lowercase hex characters.
    public static final Regex tokenPattern = new Regex("^[0-9a-f]{64}$");
    public AppInfo adbSessionPref;
    public AppInfo consentedPref;
    public AppInfo firstTaskPref;
    /**
     * Its parent directory also receives the temporary file that storeHelperLink renames over it.
     */
    public File linkFile;
    public AppInfo pairedPref;
    public SharedPreferences prefs;
    public AppInfo setupPref;

    /**
     * Each flag delegate gets its own preference key; the keys are snake_case, such as
     * setup_complete and adb_session_open, not the property names.
     */
    public HelperPrefs(SharedPreferences prefs, File linkFile) {
        this.prefs = prefs;
        this.linkFile = linkFile;
        this.consentedPref = createPref("consented");
        this.pairedPref = createPref("paired");
        this.setupPref = createPref("setup_complete");
        this.adbSessionPref = createPref("adb_session_open");
        this.firstTaskPref = createPref("first_task_done");
    }

    /**
     * Builds a flag delegate owned by this instance; the fence keeps the owner and key stores
     * ordered before the delegate is returned.
     */
    public final AppInfo createPref(String name) {
        AppInfo pref = new AppInfo((byte) 28);
        pref.owner = this;
        pref.key = name;
        VarHandle.storeStoreFence();
        return pref;
    }

    public final void pauseSession() {
        // Stop tasks are read before the editor opens, so the rewrite below keeps the stored task
        // set.
        StopTasksState stopTasksState = getStopTasks();
        // An unset pause_id counts as 0, so the first pause stores 1, and a stored 3 becomes 4.
        long pauseId = getPauseId() + 1L;
        SharedPreferences sharedPreferences = this.prefs;
        sharedPreferences.getClass();
        SharedPreferences.Editor editorEdit = sharedPreferences.edit();
        editorEdit.putBoolean("paused", true).putLong("pause_id", pauseId);
        // Pending stop tasks are kept but no longer tied to any pause.
        if (stopTasksState != null) {
            // Tasks are joined with commas and no limit, which is the format getStopTasks splits.
            editorEdit.putString("stop_tasks", CollectionsKt.joinToString(stopTasksState.tasks, ",", "", "", -1, "...", null))
                    .putLong("stop_pause_id", -1L);
        }
        editorEdit.commit();
    }

    /**
     * Offers the next pause id to action_handler when z is true, then stores the state it returns;
     * when z is false the handler gets null, and paused and pause_id stay as they are.
     */
    public final StopTasksState applyPauseState(boolean z, Function1 action_handler) {
        Long valueOf;
        Long l;
        action_handler.getClass();
        if (!z || (valueOf = Long.valueOf(getPauseId() + 1L)) == null) {
            valueOf = null;
        }
        // The handler must return a state, since its tasks are written below.
        StopTasksState stopTasksState = (StopTasksState) action_handler.invoke(valueOf);
        SharedPreferences sharedPreferences = this.prefs;
        sharedPreferences.getClass();
        SharedPreferences.Editor editorEdit = sharedPreferences.edit();
        if (valueOf != null) {
            editorEdit.putBoolean("paused", true).putLong("pause_id", valueOf.longValue());
        }
        // A state without a pause id is stored as -1, which getStopTasks reads back as null.
        editorEdit.putString("stop_tasks", CollectionsKt.joinToString(stopTasksState.tasks, ",", "", "", -1, "...", null)).putLong("stop_pause_id", ((l = stopTasksState.pauseId) == null) ? -1L : l.longValue());
        editorEdit.commit();
        return stopTasksState;
    }

    public final long getPauseId() {
        return this.prefs.getLong("pause_id", 0L);
    }

    /**
     * Returns its own copy of the stored set, or the empty set when apps_off was never written.
     */
    public final Set getAppsOff() {
        Set<String> stringSet = this.prefs.getStringSet("apps_off", null);
        Set<String> set = stringSet;
        if (set == null) {
            return EmptySet.INSTANCE;
        }
        return CollectionsKt.toSet(set);
    }

    public final void updateSessionOpen(boolean z) {
        this.adbSessionPref.setValue($$delegatedProperties[3], z);
    }

    /**
     * Stores a copy of the given set, replacing any earlier helper_never set.
     */
    public final void setHelperNever(Set set) {
        SharedPreferences sharedPreferences = this.prefs;
        sharedPreferences.getClass();
        SharedPreferences.Editor editorEdit = sharedPreferences.edit();
        editorEdit.putStringSet("helper_never", CollectionsKt.toSet(set));
        editorEdit.commit();
    }

    // The message is kept as last_error, which the diagnostics read back.
    public final void setPendingMessage(String str) {
        this.prefs.edit().putString("last_error", str).commit();
    }

    public final void setPaused(boolean z) {
        // pause_id is incremented whether pausing or resuming, so 2 becomes 3 on resume; stop
        // tasks are left as they are.
        this.prefs.edit().putBoolean("paused", z).putLong("pause_id", getPauseId() + 1).commit();
    }

    public final void setStayAwakeAdded(Integer num) {
        SharedPreferences sharedPreferences = this.prefs;
        sharedPreferences.getClass();
        SharedPreferences.Editor editorEdit = sharedPreferences.edit();
        // Null is stored as -1; getStayAwakeAdded returns null for any negative value, so storing
        // -5 also reads back as null.
        editorEdit.putInt("stay_awake_added", num != null ? num.intValue() : -1);
        editorEdit.commit();
    }

    public final void storeHelperLink(HelperLink helperLink) throws IOException {
        File file = this.linkFile;
        // The temporary file sits beside the link file, so the rename stays within one directory.
        File file2 = new File(file.getParentFile(), "helper-link.json.tmp");
        FileOutputStream fileOutputStream = new FileOutputStream(file2);
        try {
            FileOutputStream fileOutputStream2 = fileOutputStream;
            byte[] bytes = HelperLinkCodec.encode(helperLink).getBytes(Charsets.UTF_8);
            bytes.getClass();
            fileOutputStream2.write(bytes);
            // Syncing pushes the bytes to storage before the rename can expose them.
            fileOutputStream2.getFD().sync();
        } catch (Throwable th) {
            try {
                throw th;
            } finally {
                // On a write failure the stream is closed and the exception rethrown, so the link
                // file is not touched.
                CloseableKt.closeFinally(fileOutputStream, th);
            }
        }
        fileOutputStream.close();
        // The link file is replaced only once the new content is fully written.
        if (file2.renameTo(file)) {
            return;
        }
        file2.delete();
        throw new IllegalStateException("could not store the helper link");
    }

    public final boolean isAppsDisclosed() {
        // True only for version exactly 4; an unset value counts as 0, and any other version,
        // lower or higher, reads false.
        return this.prefs.getInt("apps_disclosed_version", 0) == 4;
    }

    public final boolean isPaired() {
        return this.pairedPref.getValue($$delegatedProperties[1]);
    }

    public final boolean isPaused() {
        return this.prefs.getBoolean("paused", false);
    }

    public final boolean getSetupComplete() {
        return this.setupPref.getValue($$delegatedProperties[2]);
    }

    public final Integer getStayAwakeAdded() {
        Integer numValueOf = Integer.valueOf(this.prefs.getInt("stay_awake_added", -1));
        if (numValueOf.intValue() >= 0) {
            return numValueOf;
        }
        return null;
    }

    /**
     * Parses the comma-separated stop_tasks, keeps the parts TaskApi.isValid accepts and drops
     * duplicates, so x,y,x with both valid gives {x, y}; a missing key or no valid part gives
     * null.
     */
    public final StopTasksState getStopTasks() {
        Set taskSet;
        String string = this.prefs.getString("stop_tasks", null);
        if (string != null) {
            Iterable parts = StringsKt.split(string, new char[]{','}, false, 0);
            ArrayList validParts = new ArrayList();
            for (Object part : parts) {
                if (TaskApi.isValid((String) part)) {
                    validParts.add(part);
                }
            }
            taskSet = CollectionsKt.toSet(validParts);
            if (!taskSet.isEmpty()) {
                long stopPauseId = this.prefs.getLong("stop_pause_id", -1L);
                Long l = Long.valueOf(stopPauseId);
                // Negative values, such as the -1 written for no pause, become a null pause id.
                if (stopPauseId < 0) {
                    l = null;
                }
                StopTasksState stopTasksState = new StopTasksState();
                stopTasksState.tasks = taskSet;
                stopTasksState.pauseId = l;
                return stopTasksState;
            }
        }
        return null;
    }

    /**
     * Returns null when the file can't be read, isn't JSON, lacks port or token, or fails
     * validation; a port of 8080 with a 64-character lowercase hex token gives a link, while port
     * 0, a third key or an uppercase token gives null.
     */
    public final HelperLink getHelperLink() {
        Object objAnswer;
        try {
            objAnswer = FilesKt.readText(this.linkFile, Charsets.UTF_8);
        } catch (Throwable th) {
            objAnswer = ResultKt.createFailure(th);
        }
        HelperLink helperLink = null;
        // A read failure leaves str null, so the method returns null without parsing.
        String str = (String) (true ^ (objAnswer instanceof kotlin.Result.Failure) ? objAnswer : null);
        if (str != null) {
            try {
                JsonObject jsonObject = JsonElementKt.getJsonObject(Json.Default.parseToJsonElement(str));
                // getValue throws for a missing key and getInt for a non-integer port; both are
                // caught below and give null.
                int port = JsonElementKt.getInt(JsonElementKt.getJsonPrimitive((JsonElement) MapsKt.getValue(jsonObject, "port")));
                String token = JsonElementKt.getJsonPrimitive((JsonElement) MapsKt.getValue(jsonObject, "token")).getContent();
                // A valid link holds exactly a port and a token.
                if (jsonObject.size() == 2 && 1 <= port && port < 65536 && tokenPattern.matches(token)) {
                    objAnswer = new HelperLink(token, port);
                } else {
                    objAnswer = null;
                }
            } catch (Throwable th2) {
                objAnswer = ResultKt.createFailure(th2);
            }
            helperLink = (HelperLink) (true ^ (objAnswer instanceof kotlin.Result.Failure) ? objAnswer : null);
        }
        return helperLink;
    }

    public final boolean hasConsent() {
        return this.consentedPref.getValue($$delegatedProperties[0]);
    }

    public final void setConsented(boolean z) {
        this.consentedPref.setValue($$delegatedProperties[0], z);
    }

    public final void setPaired(boolean z) {
        this.pairedPref.setValue($$delegatedProperties[1], z);
    }

    public final void setSetupComplete(boolean z) {
        this.setupPref.setValue($$delegatedProperties[2], z);
    }

    public final boolean getAdbSessionOpen() {
        return this.adbSessionPref.getValue($$delegatedProperties[3]);
    }

    public final boolean getFirstTaskDone() {
        return this.firstTaskPref.getValue($$delegatedProperties[4]);
    }

    public final void setFirstTaskDone(boolean z) {
        this.firstTaskPref.setValue($$delegatedProperties[4], z);
    }

    /**
     * Ready once pairing is done: the pairing notice is no longer needed.
     */
    public final boolean isReady() {
        return isPaired();
    }

    /**
     * Linked while a valid helper link is stored; unlink deletes the link file.
     */
    public final boolean isLinked() {
        return getHelperLink() != null;
    }

    /**
     * Same as getStayAwakeAdded, so it is null when nothing or a negative value is stored.
     */
    public final Integer savedStayAwake() {
        return getStayAwakeAdded();
    }
}

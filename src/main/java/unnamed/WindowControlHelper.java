/*
 * Holds two untyped slots, state and window, whose meaning depends on the method called. A caller
 * must therefore build it with objects that match the methods it will use, or the casts throw
 * ClassCastException. One use wraps a SavedStateCore and runs its lifecycle: performRestore loads
 * the nested bundle once before the owner is STARTED, consumeRestoredState hands entries out
 * afterwards, registerProvider adds savers, and saveState merges leftovers with fresh provider
 * output. Other uses pair text with a TextNavigator to skip whitespace, toggle light bar
 * appearance through a Window or its insets controller, undo the stay-awake bits recorded in
 * HelperPrefs, and invoke a stored Function2.
 */
package unnamed;

import ai.tortevex.agent.TortevexApp;

import android.app.NotificationManager;
import android.graphics.Insets;
import android.os.Bundle;
import android.provider.Settings;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowInsetsController;

import java.lang.invoke.VarHandle;
import java.util.Arrays;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.CoroutineScope;

public class WindowControlHelper implements TextNavigation, Applicable {
    /**
     * Read only by toString, where 12 prints the two Insets; the Window constructor sets 13, which
     * falls to the default.
     */
    public final byte kind;
    /**
     * Holds, depending on use, a WindowInsetsController, CharSequence, TortevexApp,
     * SavedStateCore, AdbSettingsController, Function2 or Insets.
     */
    public Object state;
    /**
     * Holds, depending on use, a Window, TextNavigator, Function0, HelperPrefs, the lazily built
     * Restarter or Insets; when it is null, applyVisibilityFlags uses the controller held in state
     * instead.
     */
    public Object window;

    /**
     * Reads the insets controller up front and also keeps the Window, so objects built this way
     * always take the decor-view path in applyVisibilityFlags.
     */
    public WindowControlHelper(Window window) {
        this.kind = (byte) 13;
        this.state = window.getInsetsController();
        this.window = window;
    }

    public WindowControlHelper(Object obj, Object obj2, byte b) {
        this.kind = b;
        this.state = obj;
        this.window = obj2;
    }

    /**
     * Leaves both slots null until something assigns them.
     */
    public WindowControlHelper(byte b) {
        this.kind = b;
    }

    @Override // unnamed.Applicable
    public final Object apply(CoroutineScope scope, Object obj) {
        // state must be a Function2; the scope and value pass straight through, and its result is
        // returned unchanged.
        return ((Function2) this.state).invoke(scope, obj);
    }

    /**
     * Calls next repeatedly and returns the first position whose character is not whitespace, or
     * -1 once the navigator runs out. Example: over "a  b", if next yields 1, 2 and then 3, the
     * two spaces are skipped and 3 is returned.
     */
    @Override // unnamed.TextNavigation
    public final int nextNonWhitespace(int pos) {
        while (true) {
            pos = ((TextNavigator) this.window).next(pos);
            if (pos != -1) {
                if (!Character.isWhitespace(((CharSequence) this.state).charAt(pos))) {
                    return pos;
                }
            } else {
                return -1;
            }
        }
    }

    /**
     * Walks backward with previous and tests the character just before each returned position,
     * because a backward stop sits after the character it passed. It returns that position, not
     * pos - 1, or -1 when no position remains.
     */
    @Override // unnamed.TextNavigation
    public final int previousNonWhitespace(int pos) {
        while (true) {
            pos = ((TextNavigator) this.window).previous(pos);
            if (pos != -1) {
                if (!Character.isWhitespace(((CharSequence) this.state).charAt(pos - 1))) {
                    return pos;
                }
            } else {
                return -1;
            }
        }
    }

    /**
     * state must be the TortevexApp; this cancels that app's notification with id 7.
     */
    public final void cancelNotification() {
        ((TortevexApp) this.state).getSystemService(NotificationManager.class).cancel(7);
    }

    /** Kind 0: the app the "needs you" notification is posted from. */
    public final TortevexApp getApp() {
        return (TortevexApp) this.state;
    }

    /** Kind 0: whether this alert was already shown earlier today, as the window callback says. */
    public final boolean repeatOfToday() {
        return ((Boolean) ((Function0) this.window).invoke()).booleanValue();
    }

    /**
     * Valid only after performRestore has set restored. Returns the nested bundle saved under key,
     * or null, and removes the key so a second call for it returns null. Once the restored bundle
     * is empty it is dropped entirely, so saveState stops merging it. Example: with {a, b}
     * restored, consuming a leaves {b}, and consuming b then sets restoredState to null.
     */
    public final Bundle consumeRestoredState(String key) {
        SavedStateCore restoredRegistry = (SavedStateCore) this.state;
        if (restoredRegistry.restored) {
            Bundle bundle = restoredRegistry.restoredState;
            Bundle bundle2 = null;
            if (bundle == null) {
                return null;
            }
            if (bundle.containsKey(key)) {
                bundle2 = bundle.getBundle(key);
            }
            // The key is removed even when getBundle found no bundle there, so each key can be
            // consumed only once.
            bundle.remove(key);
            if (bundle.isEmpty()) {
                restoredRegistry.restoredState = null;
            }
            return bundle2;
        }
        throw new IllegalStateException("You can 'consumeRestoredStateForKey' only after the corresponding component has moved to the 'CREATED' state");
    }

    /**
     * A linear scan under the lock that returns the first provider whose key passes Intrinsics.areEqual, or null.
     */
    public final StateProvider getProvider(String key) {
        StateProvider stateProvider;
        SavedStateCore restoredRegistry = (SavedStateCore) this.state;
        synchronized (restoredRegistry.lock) {
            Iterator it = restoredRegistry.providers.entrySet().iterator();
            while (true) {
                if (!it.hasNext()) {
                    stateProvider = null;
                    break;
                }
                Map.Entry entry = (Map.Entry) it.next();
                String str = (String) entry.getKey();
                StateProvider value = (StateProvider) entry.getValue();
                if (Intrinsics.areEqual(str, key)) {
                    stateProvider = value;
                    break;
                }
            }
        }
        return stateProvider;
    }

    /**
     * Steps with the navigator's previous and returns -1 at the navigator's end or at a position
     * equal to the text length, where charAt would throw.
     */
    @Override // unnamed.TextNavigation
    public final int nextNonWhitespaceBounded(int pos) {
        CharSequence charSequence = (CharSequence) this.state;
        while (true) {
            pos = ((TextNavigator) this.window).previous(pos);
            if (pos == -1 || pos == charSequence.length()) {
                return -1;
            }
            if (!Character.isWhitespace(charSequence.charAt(pos))) {
                return pos;
            }
        }
    }

    /**
     * Steps with next and tests the character before each position; position 0 returns -1 because
     * no character precedes it.
     */
    @Override // unnamed.TextNavigation
    public final int previousNonWhitespaceBounded(int pos) {
        while (true) {
            pos = ((TextNavigator) this.window).next(pos);
            if (pos == -1 || pos == 0) {
                return -1;
            }
            if (!Character.isWhitespace(((CharSequence) this.state).charAt(pos - 1))) {
                return pos;
            }
        }
    }

    /**
     * Clears only the bits recorded in HelperPrefs from the stay_on_while_plugged_in global
     * setting and keeps any others. Example: setting 7 with 2 recorded gives 7 & ~2 = 5. When
     * nothing is recorded it does nothing. An unreadable setting throws and leaves the record in
     * place, so the call can be retried.
     */
    public final void restoreStayAwake() {
        AdbSettingsController adbSettingsController = (AdbSettingsController) this.state;
        HelperPrefs helperPrefs = (HelperPrefs) this.window;
        Integer stayAwakeAdded = helperPrefs.getStayAwakeAdded();
        if (stayAwakeAdded != null) {
            int intValue = stayAwakeAdded.intValue();
            Integer stayAwakeSetting = adbSettingsController.getStayAwakeSetting();
            if (stayAwakeSetting != null) {
                int intValue2 = stayAwakeSetting.intValue();
                int intValue3 = stayAwakeSetting.intValue() & (~intValue);
                // When the recorded bits are already clear the write is skipped, but the record is
                // still cleared below.
                if (intValue3 != intValue2) {
                    boolean z = false;
                    try {
                        // A SecurityException is swallowed and leaves z false, which the check
                        // below turns into a RequestException.
                        z = Settings.Global.putInt(adbSettingsController.app.getContentResolver(), "stay_on_while_plugged_in", intValue3);
                    } catch (SecurityException unused) {
                    }
                    Integer stayAwakeSetting2;
                    // A true result from putInt is not enough on its own: the setting is read
                    // again and must equal the new value before the record is cleared.
                    if (!z || (stayAwakeSetting2 = adbSettingsController.getStayAwakeSetting()) == null || stayAwakeSetting2.intValue() != intValue3) {
                        RequestException writeError = new RequestException("the stay-awake setting cannot be written");
                        writeError.status = StatusCode.Internal;
                        throw writeError;
                    }
                }
                helperPrefs.setStayAwakeAdded(null);
                Log.i("TortevexControl", "stay awake: restored (" + intValue2 + " -> " + intValue3 + ")");
                return;
            }
            RequestException readError = new RequestException("the stay-awake setting cannot be read");
            readError.status = StatusCode.Internal;
            throw readError;
        }
    }

    /**
     * Attaches the registry on first use, then refuses if the owner is at or past STARTED or if a
     * restore has already run. The nested bundle under the registry key becomes restoredState. A
     * null bundle, or one without that key, leaves restoredState null but still marks the registry
     * restored, so consumeRestoredState will work.
     */
    public final void performRestore(Bundle savedStateBundle) {
        SavedStateCore restoredRegistry = (SavedStateCore) this.state;
        HandleProvider handleProvider = restoredRegistry.owner;
        if (!restoredRegistry.attached) {
            restoredRegistry.attach();
        }
        if (handleProvider.getHandle().currentState.compareTo(LifecycleState.STARTED) >= 0) {
            throw new IllegalStateException("performRestore cannot be called when owner is " + handleProvider.getHandle().currentState);
        } else if (!restoredRegistry.restored) {
            restoredRegistry.restoredState = (savedStateBundle == null || !savedStateBundle.containsKey("androidx.lifecycle.BundlableSavedStateRegistry.key")) ? null : savedStateBundle.getBundle("androidx.lifecycle.BundlableSavedStateRegistry.key");
            restoredRegistry.restored = true;
        } else {
            throw new IllegalStateException("SavedStateRegistry was already restored.");
        }
    }

    /**
     * Starts from restored entries nobody consumed so they survive another save, then lets each
     * provider's bundle overwrite its own key. The outer key is written only when something was
     * collected, so an empty registry leaves outBundle untouched.
     */
    public final void saveState(Bundle outBundle) {
        SavedStateCore restoredRegistry = (SavedStateCore) this.state;
        Bundle bundle = new Bundle();
        Bundle bundle2 = restoredRegistry.restoredState;
        if (bundle2 != null) {
            bundle.putAll(bundle2);
        }
        synchronized (restoredRegistry.lock) {
            for (Map.Entry entry : (Set<Map.Entry>) restoredRegistry.providers.entrySet()) {
                String str = (String) entry.getKey();
                Bundle bundle3 = ((StateProvider) entry.getValue()).saveState();
                str.getClass();
                bundle.putBundle(str, bundle3);
            }
        }
        if (!bundle.isEmpty()) {
            outBundle.putBundle("androidx.lifecycle.BundlableSavedStateRegistry.key", bundle);
        }
    }

    /**
     * Under the lock, rejects a duplicate key with IllegalArgumentException; a null provider fails
     * earlier at getClass, and the key itself is not checked.
     */
    public final void registerProvider(String key, StateProvider provider) {
        provider.getClass();
        SavedStateCore restoredRegistry = (SavedStateCore) this.state;
        synchronized (restoredRegistry.lock) {
            if (restoredRegistry.providers.containsKey(key)) {
                throw new IllegalArgumentException("SavedStateProvider with the given key is already registered");
            }
            restoredRegistry.providers.put(key, provider);
        }
    }

    /**
     * Allowed only while the registry is enabled. The first call builds and registers the
     * Restarter, and later calls reuse it from the window slot, because registering the same key
     * twice would throw. It then adds Recreatable's name to the Restarter's set, and fails with
     * IllegalArgumentException if Recreatable has no no-argument constructor.
     */
    public final void enableAutoRecreate() {
        if (((SavedStateCore) this.state).enabled) {
            Restarter restarter = (Restarter) this.window;
            if (restarter == null) {
                restarter = new Restarter();
                restarter.classes = new LinkedHashSet<>();
                registerProvider("androidx.savedstate.Restarter", restarter);
                // Orders the writes that fill the new Restarter before the store that publishes it
                // into window.
                VarHandle.storeStoreFence();
            }
            this.window = restarter;
            try {
                Recreatable.class.getDeclaredConstructor(null);
                Restarter restarter2 = (Restarter) this.window;
                if (restarter2 != null) {
                    String name = Recreatable.class.getName();
                    restarter2.classes.add(name);
                    return;
                }
                return;
            } catch (NoSuchMethodException e) {
                throw new IllegalArgumentException("Class " + Recreatable.class.getSimpleName() + " must have default constructor in order to be automatically recreated", e);
            }
        }
        throw new IllegalStateException("Can not perform this action after onSaveInstanceState");
    }

    /**
     * With a Window, it ORs decorFlag into the decor view's system UI visibility or masks it out.
     * Without one it uses the controller, whose setSystemBarsAppearance(value, mask) sets the
     * masked bits to controllerFlag when enabling and to 0 when disabling, leaving other
     * appearance bits alone.
     */
    public final void applyVisibilityFlags(int decorFlag, int controllerFlag, boolean enable) {
        Window window = (Window) this.window;
        if (window != null) {
            if (enable) {
                View decorView = window.getDecorView();
                decorView.setSystemUiVisibility(decorView.getSystemUiVisibility() | decorFlag);
                return;
            }
            View decorView2 = window.getDecorView();
            decorView2.setSystemUiVisibility(decorView2.getSystemUiVisibility() & (~decorFlag));
            return;
        }
        WindowInsetsController windowInsetsController = (WindowInsetsController) this.state;
        if (enable) {
            windowInsetsController.setSystemBarsAppearance(controllerFlag, controllerFlag);
        } else {
            windowInsetsController.setSystemBarsAppearance(0, controllerFlag);
        }
    }

    /**
     * Passes the decor-view flag first and the controller appearance mask second, as
     * applyVisibilityFlags expects.
     */
    public void setLightStatusBar(boolean enable) {
        applyVisibilityFlags(8192, 8, enable);
    }

    /**
     * Follows the same order as setLightStatusBar; here the decor flag and the controller mask are
     * both 16.
     */
    public void setLightNavigationBar(boolean enable) {
        applyVisibilityFlags(16, 16, enable);
    }

    @Override
    public final String toString() {
        // Kind 12 prints the two slots as the lower and upper Insets; other kinds use Object's
        // default form.
        switch (this.kind) {
            case 12:
                return "Bounds{lower=" + ((Insets) this.state) + " upper=" + ((Insets) this.window) + '}';
            default:
                return super.toString();
        }
    }
}

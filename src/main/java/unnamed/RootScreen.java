package unnamed;

import ai.tortevex.agent.TortevexApp;

import android.app.Activity;
import android.content.SharedPreferences;
import android.database.ContentObserver;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;

import java.util.Collections;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function0;

/**
 * The app's root screen: reads where setup stands and shows the setup steps until this phone is
 * set up and linked, then the status screen; both end with "Get help".
 */
public final class RootScreen {
    public static void show(Activity activity, TortevexApp app, Composer composer) {
        // Bumped when something the screen reads outside Compose state changes (Settings, prefs).
        StateHolder refresh = remember(composer, 0);
        refresh.getValue();
        Effects.DisposableEffect(app, null, scope -> watchSettings(app, refresh), composer);
        Function0 onDone = () -> {
            refresh.setValue((Integer) refresh.getValue() + 1);
            return Unit.INSTANCE;
        };

        LinkDetails details = readDetails(app);
        SetupStep current = currentStep(details);
        if (current != null) {
            composer.startReplaceGroup(-1938150462);
            StatusScreenLambda steps = new StatusScreenLambda((byte) 0);
            steps.step = current;
            steps.linkStatus = details;
            steps.activity = activity;
            steps.app = app;
            steps.statusFlow = Effects.collectAsState(LinkCodeStore.codeFlow, composer);
            steps.onDone = onDone;
            steps.detailState = remember(composer, "");
            steps.detailFlow = remember(composer, false);
            steps.wifiState = remember(composer, null);
            steps.bluetoothState = remember(composer, Collections.emptySet());
            column(composer, ComposableLambdas.composableLambda(-1461744006, steps, composer));
            composer.endGroup(false);
        } else {
            composer.startReplaceGroup(-1938150461);
            // On top, the one-paragraph status, refreshed once a second while this screen is shown.
            StateHolder summary = remember(composer, null);
            Effects.LaunchedEffect(activity, null, (scope, cont) -> MultiStepCoroutineKt.showDialogStep(app, activity, summary, (Continuation) cont), composer);
            if (summary.getValue() != null) {
                composer.recordText((String) summary.getValue());
            }
            // The task sync that fills this screen comes with the account link; until then it
            // stays at its first state.
            Object sync = composer.rememberedValue();
            if (sync == Sentinels.INSTANCE) {
                sync = AgentCore.get(app).actionQueue;
                composer.updateRememberedValue(sync);
            }
            StatusScreenLambda status = new StatusScreenLambda((byte) 1);
            status.activity = sync;
            status.statusFlow = Effects.collectAsState(((StatusSync) sync).getState(), composer);
            status.app = app;
            status.onDone = AgentCore.get(app);
            recoveryNotices(activity, app, composer);
            column(composer, ComposableLambdas.composableLambda(-1461744005, status, composer));
            TaskScreen.show(app, (AgentCore) status.onDone, composer);
            // The person unlinks this phone; the stages run in the background (UnlinkController).
            UnlinkController unlink = app.getUnlink();
            composer.recordButton("Unlink", !unlink.unlinkingState.getValue(), () -> {
                unlink.start(PendingUnlink.PERSON);
                return Unit.INSTANCE;
            });
            composer.endGroup(false);
        }
        getHelp(activity, app, current, composer);
    }

    /**
     * "Get help", at the bottom of both screens, builds the support details for the step in hand
     * (DispatchLambda3's default case) and shows them in a dialog whose "Copy details" puts them on
     * the clipboard (case 10) and closes it.
     */
    private static void getHelp(Activity activity, TortevexApp app, SetupStep step, Composer composer) {
        StateHolder details = remember(composer, null);
        DispatchLambda3 build = new DispatchLambda3((byte) 12);
        build.receiver = app;
        build.value = step;
        build.extra = details;
        composer.recordButton("Get help", true, build);
        String text = (String) details.getValue();
        if (text != null) {
            Function0<Unit> close = () -> {
                details.setValue(null);
                return Unit.INSTANCE;
            };
            composer.startDialog("Support details", close);
            ClipboardTextLambda body = new ClipboardTextLambda((byte) 0);
            body.text = text;
            body.invoke(composer, 0);
            DispatchLambda3 copy = new DispatchLambda3((byte) 10);
            copy.receiver = activity;
            copy.value = text;
            copy.extra = details;
            composer.recordButton("Copy details", true, copy);
            composer.recordButton("Close", true, close);
            composer.endDialog();
        }
    }

    /**
     * Above the status: recovery's standing "needs you" (as notification 7 says it) with the buttons
     * that act on it, and a warning while Wireless debugging that Tortevex switched on is still on.
     */
    private static void recoveryNotices(Activity activity, TortevexApp app, Composer composer) {
        kotlin.Pair needsYou = (kotlin.Pair) Effects.collectAsState(app.getRecovery().getNeedsYouState(), composer).getValue();
        boolean starting = (Boolean) Effects.collectAsState(app.getSetupInProgress(), composer).getValue();
        if (needsYou != null) {
            ExchangeMarker.showNotice(NoticeLevel.WARN, Collections.singletonList(needsYou.getSecond()), null,
                    (String) needsYou.getFirst(), false, null, composer, 0, 0);
            BlockReason reason = app.getRecovery().getBlockReasonState().getValue();
            if (reason == BlockReason.PAIRING) {
                // As at setup: the code Settings shows is typed into the pairing notification; a
                // successful pairing starts Tortevex again.
                composer.recordButton("Pair again", true, () -> {
                    app.getPairing().start();
                    activity.startActivity(BaseAbstract.developerOptions(activity).putExtra(":settings:fragment_args_key", "toggle_adb_wireless"));
                    return Unit.INSTANCE;
                });
            } else {
                if (reason == BlockReason.WIRELESS_DEBUGGING) {
                    composer.recordButton("Open Wireless debugging", true, () -> {
                        activity.startActivity(BaseAbstract.developerOptions(activity).putExtra(":settings:fragment_args_key", "toggle_adb_wireless"));
                        return Unit.INSTANCE;
                    });
                }
                composer.recordButton("Start Tortevex", !starting, () -> {
                    app.requestSetupService(true);
                    return Unit.INSTANCE;
                });
            }
        }
        if (app.getStore().getAdbSessionOpen() && Boolean.TRUE.equals(app.getWirelessDebugging().currentState())) {
            ExchangeMarker.showNotice(NoticeLevel.WARN,
                    Collections.singletonList("Tortevex no longer needs Wireless debugging. Turn it off in Developer options."),
                    null, "Turn off Wireless debugging", false, null, composer, 0, 0);
        }
    }

    /** The setup state as the steps' rules read it. */
    static LinkDetails readDetails(TortevexApp app) {
        HelperPrefs store = app.getStore();
        boolean consented = store.hasConsent();
        Boolean developerOptions = Settings.Global.getInt(app.getContentResolver(), Settings.Global.DEVELOPMENT_SETTINGS_ENABLED, 0) != 0;
        boolean wireless = Boolean.TRUE.equals(app.getWirelessDebugging().currentState());
        boolean paired = store.isPaired();
        // The helper counts as started and connected while its link is stored (HelperHolder keeps it).
        boolean connected = store.isLinked();
        boolean helperReady = connected;
        // Pairing is the phone's permission for Tortevex's key on its adbd.
        boolean permissionGranted = paired;
        return new LinkDetails(developerOptions, wireless, paired, false, connected, consented, consented, consented,
                permissionGranted, helperReady, AgentCore.get(app).isSignedIn());
    }

    /** The first step still to do, or null when this phone is set up and linked. */
    static SetupStep currentStep(LinkDetails d) {
        if (!(d.termsAccepted && d.privacyAccepted && d.riskAccepted)) {
            return SetupStep.Consent;
        }
        if (d.linked) {
            return null;
        }
        boolean live = d.connected && !d.connectionLost;
        if (!live && !d.paired) {
            if (!Boolean.TRUE.equals(d.developerOptionsEnabled)) {
                return SetupStep.DeveloperOptions;
            }
            return d.wirelessDebugging ? SetupStep.Pairing : SetupStep.Wireless;
        }
        if (!(d.connected && d.helperReady)) {
            return SetupStep.Start;
        }
        return SetupStep.ConnectDevice;
    }

    /** Re-reads the screen when Developer options or Wireless debugging is switched, or the stored setup state changes. */
    private static DisposableResult watchSettings(TortevexApp app, StateHolder refresh) {
        ContentObserver observer = new ContentObserver(new Handler(Looper.getMainLooper())) {
            @Override
            public void onChange(boolean selfChange, Uri uri) {
                refresh.setValue((Integer) refresh.getValue() + 1);
            }
        };
        app.getContentResolver().registerContentObserver(Settings.Global.getUriFor(Settings.Global.DEVELOPMENT_SETTINGS_ENABLED), false, observer);
        app.getContentResolver().registerContentObserver(Settings.Global.getUriFor("adb_wifi_enabled"), false, observer);
        SharedPreferences.OnSharedPreferenceChangeListener listener = (prefs, key) -> refresh.setValue((Integer) refresh.getValue() + 1);
        SharedPreferences prefs = app.getStore().prefs;
        prefs.registerOnSharedPreferenceChangeListener(listener);
        return () -> {
            app.getContentResolver().unregisterContentObserver(observer);
            prefs.unregisterOnSharedPreferenceChangeListener(listener);
        };
    }

    private static void column(Composer composer, ComposableContent content) {
        composer.startNode(new UiNode(UiNode.LAYOUT, null));
        content.invoke(null, composer, 0);
        composer.endNode();
    }

    private static StateHolder remember(Composer composer, Object initial) {
        Object value = composer.rememberedValue();
        if (value == Sentinels.INSTANCE) {
            value = ResultUtils.mutableStateOf(initial);
            composer.updateRememberedValue(value);
        }
        return (StateHolder) value;
    }

    private RootScreen() {
    }
}

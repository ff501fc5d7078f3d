package unnamed;

import ai.tortevex.agent.TortevexApp;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.provider.Settings;

import kotlin.Unit;

/** The setup screen's step rows, the current step's frame, and the current step's Settings and start buttons. */
public final class BaseAbstract {
    /** A step that is not the current one: its title with its status, and an optional note under it. */
    public static void showStep(SetupStep step, StepStatus status, String note, Composer composer, int changed) {
        composer.recordText("[" + statusWord(status) + "] " + SetupTexts.getStepTitle(step));
        if (note != null) {
            composer.recordText(note);
        }
    }

    /** The current step: its title, then its content. */
    public static void showStepContent(SetupStep step, ComposableContent content, Composer composer, int changed) {
        composer.recordText("[" + statusWord(StepStatus.NOW) + "] " + SetupTexts.getStepTitle(step));
        composer.startNode(new UiNode(UiNode.LAYOUT, null));
        content.invoke(composer, 0);
        composer.endNode();
    }

    /** The buttons of the current step that open Settings, start pairing or start Tortevex. */
    public static void showSetup(Activity activity, TortevexApp app, SetupStep step, Composer composer, int changed) {
        switch (step) {
            case DeveloperOptions:
                composer.recordButton("Open About phone", true, () -> {
                    activity.startActivity(new Intent(Settings.ACTION_DEVICE_INFO_SETTINGS));
                    return Unit.INSTANCE;
                });
                break;
            case Wireless:
                composer.recordButton("Open Developer options", true, () -> {
                    // The code Settings shows is typed into the pairing notification, so it is posted first.
                    app.getPairing().start();
                    activity.startActivity(developerOptions(activity));
                    return Unit.INSTANCE;
                });
                break;
            case Pairing:
                composer.recordButton("Start pairing", true, () -> {
                    app.getPairing().start();
                    return Unit.INSTANCE;
                });
                composer.recordButton("Open Wireless debugging", true, () -> {
                    app.getPairing().start();
                    // Settings scrolls to and highlights the Wireless debugging entry.
                    activity.startActivity(developerOptions(activity).putExtra(":settings:fragment_args_key", "toggle_adb_wireless"));
                    return Unit.INSTANCE;
                });
                break;
            case Start: {
                composer.startReplaceGroup(-1230571047);
                // Disabled while a start runs; setupInProgress is released when it ends.
                boolean starting = (Boolean) Effects.collectAsState(app.getSetupInProgress(), composer).getValue();
                composer.recordButton("Start Tortevex", !starting, () -> {
                    app.requestSetupService(true);
                    return Unit.INSTANCE;
                });
                composer.endGroup(false);
                break;
            }
            default:
                break;
        }
    }

    /**
     * Opens the adb connection on Wireless debugging's connect port through the setup service. Returns
     * the text to show, or null when the connection is on its way.
     */
    public static String openConnection(Activity activity, TortevexApp app, Integer port) {
        if (port == null) {
            return "Tortevex has not found Wireless debugging on this phone yet. Check that it is on.";
        }
        app.requestSetupService(true);
        return null;
    }

    /** Developer options in the Settings app that ships with the system (com.android.settings if none is found). */
    static Intent developerOptions(Activity activity) {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DEVELOPMENT_SETTINGS);
        ResolveInfo info = activity.getPackageManager().resolveActivity(intent, PackageManager.MATCH_SYSTEM_ONLY);
        intent.setPackage(info != null ? info.activityInfo.packageName : "com.android.settings");
        return intent;
    }

    private static String statusWord(StepStatus status) {
        switch (status) {
            case NOW:
                return "now";
            case DONE:
                return "done";
            case UNKNOWN:
                return "not known";
            case LATER:
                return "later";
            default:
                throw new kotlin.NoWhenBranchMatchedException();
        }
    }

    private BaseAbstract() {
    }
}

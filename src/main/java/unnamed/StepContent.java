/*
 * Renders the current setup step into the composer: each step records its text or guidance lines,
 * some add controls, and each step ends with a vendor hint when SetupTexts has one for it. The
 * controls read and write the StateHolder fields owned by the root screen: Consent flips labels in
 * bluetoothState's set and enables Agree only when all three are ticked; ConnectDevice edits
 * detailState, and its Link button sets detailFlow, then launches a LinkCodeSubmit on the app's
 * scope that gets detailFlow, wifiState, detailState and a callback running onDone.
 */
package unnamed;

import ai.tortevex.agent.TortevexApp;

import android.app.Activity;

import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import kotlin.Unit;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

/**
 * The current setup step's content: its guidance, the vendor tip, and the controls that need the
 * screen's state. The root screen holds that state: detailState = the typed link code,
 * detailFlow = whether a link is being made, wifiState = the link error, bluetoothState = the
 * consent boxes ticked (a Set of their labels). onDone tells the root screen that a step changed
 * what it shows.
 */
public final class StepContent implements Function2<Object, Object, Object> {
    /**
     * The three labels double as keys in the ticked set, so a label's text must match exactly
     * between checkBox and the Agree test.
     */
    static final String TERMS = "I accept the terms of use";
    static final String PRIVACY = "I accept the privacy policy";
    static final String RISK = "I understand that Tortevex acts in my apps for me";
    static final String LINK = "Link this phone";

    public SetupStep step;
    public Activity activity;
    public TortevexApp app;
    public LinkDetails linkDetails;
    public Function0 onDone;
    public StateHolder detailState;
    public StateHolder detailFlow;
    public StateHolder wifiState;
    public StateHolder bluetoothState;

    @Override
    public Object invoke(Object p0, Object p1) {
        Composer composer = (Composer) p0;
        switch (step) {
            case Consent:
                composer.recordText("Tortevex lets an agent use the apps on this phone to carry out the tasks you give it from your account.");
                composer.recordText("To do that, Tortevex starts a helper on this phone through Wireless debugging. You can pause it, or unlink this phone, at any time.");
                // Read once per run; the buttons built here reflect the set at this composition,
                // while checkBox re-reads the holder when tapped.
                Set ticked = (Set) bluetoothState.getValue();
                checkBox(composer, TERMS, ticked);
                checkBox(composer, PRIVACY, ticked);
                checkBox(composer, RISK, ticked);
                // Enabled only with all three boxes ticked; for example, TERMS and PRIVACY alone
                // leave it disabled.
                composer.recordButton("Agree", ticked.contains(TERMS) && ticked.contains(PRIVACY) && ticked.contains(RISK), () -> {
                    app.getStore().setConsented(true);
                    onDone.invoke();
                    return Unit.INSTANCE;
                });
                break;
            case DeveloperOptions:
                guidance(composer, SetupTexts.buildNumberSteps);
                break;
            case Wireless:
                guidance(composer, SetupTexts.wirelessPairingSteps);
                break;
            case Pairing: {
                guidance(composer, SetupTexts.wirelessDebuggingSteps);
                // The collectAsState call sits inside this group, closed by endGroup below; the
                // two must stay paired.
                composer.startReplaceGroup(-1835123071);
                VerifyResult pairing = (VerifyResult) Effects.collectAsState(app.getPairing().getState(), composer).getValue();
                // A null pairing result, or one SetupTexts maps to no message, shows no error.
                String problem = pairing == null ? null : SetupTexts.getPairingErrorMessage(pairing);
                if (problem != null) {
                    composer.recordNotice(NoticeLevel.ERROR.name(), null, java.util.Collections.singletonList(problem));
                }
                composer.endGroup(false);
                break;
            }
            case Start:
                composer.recordText("Tortevex starts its helper on this phone through Wireless debugging. Keep Wireless debugging on.");
                break;
            case ConnectDevice:
                guidance(composer, SetupTexts.dashboardSteps);
                composer.recordField("Link code", (String) detailState.getValue(), text -> {
                    detailState.setValue(text);
                    // Editing the code clears the previous link error.
                    wifiState.setValue(null);
                    return Unit.INSTANCE;
                });
                boolean linking = Boolean.TRUE.equals(detailFlow.getValue());
                // Trimmed, so a code of only spaces keeps the button disabled.
                String typed = ((String) detailState.getValue()).trim();
                // Disabled while a link is in progress, which blocks a second submit.
                composer.recordButton(LINK, !linking && !typed.isEmpty(), () -> {
                    // Set before launching, so the button is disabled on the next composition even
                    // before the submit runs.
                    detailFlow.setValue(true);
                    // A code the dashboard sent in (LinkCodeStore) has a known age; a typed one does not.
                    LinkRecord received = (LinkRecord) LinkCodeStore.code.getValue();
                    // Example: a dashboard code "ABC" typed as "ABC" passes its receivedAt; an
                    // edited or different code passes null.
                    Long receivedAt = received != null && typed.equals(received.code) ? received.receivedAt : null;
                    LinkCodeSubmit submit = new LinkCodeSubmit(AgentCore.get(app).linking, typed, receivedAt,
                            outcome -> android.util.Log.i("TortevexLink", "link outcome " + outcome), () -> {
                                onDone.invoke();
                                return Unit.INSTANCE;
                            }, detailFlow, wifiState, detailState);
                    BuildersKt.launch(app.getScope(), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT,
                            (scope, cont) -> submit.invoke((kotlin.coroutines.Continuation) cont));
                    return Unit.INSTANCE;
                });
                String error = (String) wifiState.getValue();
                if (error != null) {
                    composer.recordNotice(NoticeLevel.ERROR.name(), null, java.util.Collections.singletonList(error));
                }
                break;
            default:
                throw new kotlin.NoWhenBranchMatchedException();
        }
        // Appended after every step's content, including Consent and ConnectDevice.
        String hint = SetupTexts.getVendorHint(step, Vendor.current());
        if (hint != null) {
            composer.recordText(hint);
        }
        return Unit.INSTANCE;
    }

    private void guidance(Composer composer, List lines) {
        for (Object line : lines) {
            composer.recordText((String) line);
        }
    }

    /** A consent box: "[x] label" when ticked, "[ ] label" when not; tapping it flips it. */
    private void checkBox(Composer composer, String label, Set ticked) {
        boolean on = ticked.contains(label);
        composer.recordButton((on ? "[x] " : "[ ] ") + label, true, () -> {
            // Builds a new set from the holder's current value instead of mutating it; when remove
            // finds nothing, the label was absent, so it is added.
            Set next = new LinkedHashSet((Set) bluetoothState.getValue());
            if (!next.remove(label)) {
                next.add(label);
            }
            bluetoothState.setValue(next);
            return Unit.INSTANCE;
        });
    }
}

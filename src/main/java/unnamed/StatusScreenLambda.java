/*
 * Draws one of two screens through a single Function3, with $id$ choosing the branch and the
 * untyped fields cast differently in each. With id 0 it shows a notice about a previous unlink on
 * the consent step, then one row for each setup step with the current one given full content, and
 * ends with the setup controls. With any other id it shows a detailed status when both a current
 * item and status info exist: stop control, stage, pairing, USB help and server jar list.
 * Otherwise it shows a heading or a link-status warning with an action button. Both branches call
 * skipToGroupEnd when shouldExecute declines.
 */
package unnamed;

import ai.tortevex.agent.TortevexApp;

import android.app.Activity;
import android.content.SharedPreferences;
import android.os.SystemClock;

import java.lang.invoke.VarHandle;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import kotlin.NoWhenBranchMatchedException;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;
import kotlinx.coroutines.flow.MutableStateFlow;

/**
 * Composable content: kind 0 draws the setup steps, any other kind draws the status screen.
 */
public final class StatusScreenLambda implements Function3 {
    public final byte $id$;
    public StateHolder detailFlow;
    public ReadableState statusFlow;
    /**
     * These untyped fields are cast per branch: in branch 0 step is a SetupStep and onDone a
     * Function0, while in the other branch step is a possibly null CurrentItem and onDone an
     * AgentCore.
     */
    public Object step;
    public Object linkStatus;
    public Object activity;
    public Object wifiState;
    public Object bluetoothState;
    public Object onDone;
    public StateHolder detailState;
    public TortevexApp app;

    public StatusScreenLambda(byte b) {
        this.$id$ = b;
    }

    @Override
    public final Object invoke(Object p0, Object p1, Object p2) {
        Unit unit = Unit.INSTANCE;
        switch (this.$id$) {
            case 0: {
                SetupStep setupStep = (SetupStep) this.step;
                TortevexApp tortevexApp = this.app;
                LinkDetails linkDetails = (LinkDetails) this.linkStatus;
                Activity activity = (Activity) this.activity;
                ReadableState codeFlow = this.statusFlow;
                Function0 composableAction = (Function0) this.onDone;
                StateHolder statedetailState = this.detailState;
                StateHolder stateflowdetailFlow = this.detailFlow;
                StateHolder statewifiState = (StateHolder) this.wifiState;
                StateHolder statebluetoothstateState = (StateHolder) this.bluetoothState;
                Composer composer = (Composer) p1;
                // p1 is the composer and p2 an int of change bits. The second shouldExecute
                // argument is false only when bit 16 is set and bit 1 is clear (i = 16 gives
                // false, i = 17 gives true); when shouldExecute returns false, the else branch
                // calls skipToGroupEnd instead of drawing.
                int i = ((Integer) p2).intValue();
                if (composer.shouldExecute(i & 1, (i & 17) != 16)) {
                    // Only the consent step can show the unlink notice; the other steps open and
                    // close an empty group with a key of its own.
                    if (setupStep == SetupStep.Consent) {
                        composer.startGroup(601700312);
                        UnlinkController unlinkStatus = tortevexApp.getUnlink();

                        // Warn about wireless debugging when the unlink left it on and its current
                        // state is true or null, because only an explicit FALSE clears this
                        // warning.
                        boolean isExpectedDisabled = ((HelperPrefs) tortevexApp.getUnlink().store).prefs.getBoolean("unlink_left_wd_on", false)
                                && !Intrinsics.areEqual(tortevexApp.getWirelessDebugging().currentState(), Boolean.FALSE);

                        // Both preference reads cast the unlink store to HelperPrefs, so that
                        // store must be one; the reason comes from the "unlinked_by" string.
                        SharedPreferences prefs = ((HelperPrefs) unlinkStatus.store).prefs;
                        // When parse yields null, no notice is built and only an empty group is
                        // drawn.
                        PendingUnlink reason = PendingUnlink.parse(prefs.getString("unlinked_by", null));

                        List noticeLines;
                        if (reason == null) {
                            noticeLines = null;
                        } else {
                            switch (reason) {
                                case SERVER:
                                    noticeLines = CollectionsKt.listOf(new String[]{
                                            "This phone was unlinked from Tortevex's side. Tortevex stopped and deleted what it kept on this phone.",
                                            "You can set it up again: start below. You will need a new link code."});
                                    break;
                                case PERSON:
                                    noticeLines = CollectionsKt.listOf(new String[]{
                                            "This phone is unlinked from Tortevex. Tortevex stopped and deleted what it kept on this phone.",
                                            "To remove Tortevex completely, uninstall the app. \"Tortevex\" can also be removed under Developer options → Wireless debugging → Paired devices."});
                                    break;
                                default:
                                    throw new NoWhenBranchMatchedException();
                            }
                        }

                        List notice;
                        if (noticeLines != null) {
                            // The notice is the reason's lines, then the wireless-debugging line
                            // when needed, then the lines built from the saved leftover names.
                            List lines = isExpectedDisabled
                                    ? CollectionsKt.plus(
                                    noticeLines,
                                    "Wireless debugging is still on and Tortevex could not switch it off. Please switch it off: Settings → System → Developer options → Wireless debugging.")
                                    : noticeLines;
                            Set names = unlinkStatus.savedLeftovers();
                            notice = CollectionsKt.plus(lines, (Iterable) EditorKeyHandler.collectSelectedNames(names));
                        } else {
                            notice = null;
                        }

                        if (notice == null) {
                            composer.startGroup(1472840489);
                            composer.endGroup(false);
                        } else {
                            composer.startGroup(1472840490);
                            // The level is WARN when the notice holds the exact wireless-debugging
                            // line or any line starting, case-sensitively, with the helper-stopped
                            // prefix; otherwise it is INFO.
                            ExchangeMarker.showNotice(
                                    !notice.isEmpty() && notice.stream().anyMatch(lineText -> Intrinsics.areEqual((String) lineText,
                                            "Wireless debugging is still on and Tortevex could not switch it off. Please switch it off: Settings → System → Developer options → Wireless debugging."
                                    )) ? NoticeLevel.WARN
                                            : !notice.isEmpty() && notice.stream().anyMatch(lineText ->
                                            StringsKt.startsWith((String) lineText,
                                                    "Tortevex is unlinked, but its helper stopped",
                                                    false)) ? NoticeLevel.WARN
                                            : NoticeLevel.INFO,
                                    notice,
                                    null,
                                    LocalDefaults.stringResource(2131361818, composer),
                                    false,
                                    null,
                                    composer,
                                    0,
                                    52);
                            composer.endGroup(false);
                        }

                        composer.endGroup(false);
                    } else {
                        composer.startGroup(1473181645);
                        composer.endGroup(false);
                    }

                    composer.startGroup(601714750);
                    // Each step in SetupStep.ALL gets a row, in that order, and each row sits
                    // inside its own per-step group.
                    Iterator iterator = SetupStep.ALL.iterator();

                    while (iterator.hasNext()) {
                        SetupStep stepItem = (SetupStep) iterator.next();
                        composer.startGroup(1473314015);

                        // Every row reads from the same LinkDetails, so the rows reflect one
                        // consistent snapshot.
                        Boolean developerOptionsEnabled = linkDetails.developerOptionsEnabled;
                        boolean paired = linkDetails.paired;
                        boolean connectionLost = linkDetails.connectionLost;
                        boolean connected = linkDetails.connected;
                        StepStatus stepStatus;
                        if (stepItem == setupStep) {
                            stepStatus = StepStatus.NOW;
                        } else {
                            boolean done;
                            // By ordinal: 0 needs all three acceptances; 1 is done with a live
                            // connection, developer options known to be on, or pairing; 2 with a
                            // live connection or pairing; 3 needs the permission; 4 a connection
                            // with the helper ready; 5 the link. A live connection means connected
                            // and not connectionLost.
                            switch (stepItem.ordinal()) {
                                case 0:
                                    done = linkDetails.termsAccepted && linkDetails.privacyAccepted && linkDetails.riskAccepted;
                                    break;
                                case 1:
                                    done = (connected && !connectionLost)
                                            || Intrinsics.areEqual(developerOptionsEnabled, Boolean.TRUE)
                                            || paired;
                                    break;
                                case 2:
                                    done = (connected && !connectionLost) || paired;
                                    break;
                                case 3:
                                    done = linkDetails.permissionGranted;
                                    break;
                                case 4:
                                    done = connected && linkDetails.helperReady;
                                    break;
                                case 5:
                                    done = linkDetails.linked;
                                    break;
                                default:
                                    throw new NoWhenBranchMatchedException();
                            }
                            // A step that is not done is LATER, except DeveloperOptions while its
                            // flag is null, which becomes UNKNOWN; e.g. flag null, not paired and
                            // not connected gives UNKNOWN.
                            if (done) {
                                stepStatus = StepStatus.DONE;
                            } else if (stepItem == SetupStep.DeveloperOptions && developerOptionsEnabled == null) {
                                stepStatus = StepStatus.UNKNOWN;
                            } else {
                                stepStatus = StepStatus.LATER;
                            }
                        }

                        if (stepStatus != StepStatus.NOW) {
                            composer.startGroup(1473319626);

                            String note;
                            // The link-code note applies only to ConnectDevice while it is still
                            // LATER and statusFlow holds a record.
                            if (stepItem == SetupStep.ConnectDevice && stepStatus == StepStatus.LATER
                                    && (LinkRecord) codeFlow.getValue() != null) {
                                // Ages are measured with elapsedRealtime, so receivedAt must come
                                // from the same clock; e.g. received at 1000 and now 125000 gives
                                // 124000 > 120000, so the code is dropped.
                                long now = SystemClock.elapsedRealtime();
                                MutableStateFlow codeState = LinkCodeStore.code;
                                LinkRecord linkRecord = (LinkRecord) codeState.getValue();
                                // A received link code is kept for two minutes only.
                                if (linkRecord != null && now - linkRecord.receivedAt > 120000L) {
                                    // compareAndSet clears only this stale record and leaves alone
                                    // any newer record that replaced it in the meantime.
                                    codeState.compareAndSet(linkRecord, null);
                                    linkRecord = null;
                                }
                                // Even a fresh record shows the note only when its code is
                                // non-null.
                                note = (linkRecord != null ? linkRecord.code : null) != null
                                        ? "Link code received. Tortevex keeps it for 2 minutes, only while Tortevex is open."
                                        : null;
                            } else {
                                note = null;
                            }

                            // The two endGroup calls close this branch's group and the per-step
                            // group opened at the top of the loop.
                            BaseAbstract.showStep(stepItem, stepStatus, note, composer, 0);
                            composer.endGroup(false);
                            composer.endGroup(false);
                        } else {
                            composer.startGroup(1473599277);
                            composer.endGroup(false);

                            // The current step's content gets every value it may use, captured
                            // field by field in a StepContent.
                            StepContent stepContent = new StepContent();
                            stepContent.step = stepItem;
                            stepContent.activity = activity;
                            stepContent.app = tortevexApp;
                            stepContent.linkDetails = linkDetails;
                            stepContent.onDone = composableAction;
                            stepContent.detailState = statedetailState;
                            stepContent.detailFlow = stateflowdetailFlow;
                            stepContent.wifiState = statewifiState;
                            stepContent.bluetoothState = statebluetoothstateState;
                            // The fence keeps the field stores above from being reordered after
                            // stepContent is handed to the composable lambda.
                            VarHandle.storeStoreFence();
                            BaseAbstract.showStepContent(
                                    stepItem,
                                    ComposableLambdas.composableLambda(152071777, stepContent, composer),
                                    composer,
                                    48);
                            // Closes the per-step group; the empty group above only marks which
                            // branch ran.
                            composer.endGroup(false);
                        }
                    }

                    composer.endGroup(false);
                    // After all rows, the setup controls for the current step are drawn.
                    BaseAbstract.showSetup(activity, tortevexApp, setupStep, composer, 64);
                } else {
                    composer.skipToGroupEnd();
                }
                return unit;
            }
            default: {
                CurrentItem bootProgressItem = (CurrentItem) this.step;
                StatusInfo statusInfo = (StatusInfo) this.linkStatus;
                StatusSync publicText = (StatusSync) this.activity;
                StopState syncState = (StopState) this.wifiState;
                ReadableState codeFlow2 = this.statusFlow;
                String debugListState = (String) this.bluetoothState;
                TortevexApp adbSnapshot = this.app;
                AgentCore adbState = (AgentCore) this.onDone;
                StateHolder onDone = this.detailState;
                StateHolder detailState = this.detailFlow;
                Composer composer2 = (Composer) p1;
                int i2 = ((Integer) p2).intValue();
                if (composer2.shouldExecute(i2 & 1, (i2 & 17) != 16)) {
                    // The detailed status needs both a current item and status info; if either is
                    // null, control falls through to the link-status block.
                    if (bootProgressItem != null) {
                        StatusKind statusKind = bootProgressItem.item.status;
                        if (statusInfo != null) {
                            composer2.startGroup(-1504228294);
                            composer2.endGroup(false);

                            // The stop control shows only when a stop state exists and the item's
                            // status is running.
                            boolean hasStatusSync = syncState != null && statusKind.isRunning();
                            StatusBlock statusBlock = new StatusBlock();
                            statusBlock.stopVisible = hasStatusSync;
                            statusBlock.info = statusInfo;
                            statusBlock.text = debugListState;
                            statusBlock.stopState = syncState;
                            statusBlock.app = adbSnapshot;
                            statusBlock.agent = adbState;
                            statusBlock.detailState = onDone;
                            statusBlock.detailFlow = detailState;
                            VarHandle.storeStoreFence();
                            // The status block carries the stop flag, info, text, stop state, app,
                            // agent and both state holders, and is wrapped as composable content
                            // for showBlock.
                            ComposableContent statusContent = ComposableLambdas.composableLambda(483920288, statusBlock, composer2);
                            ExchangeMarker.showBlock(
                                    null,
                                    false,
                                    statusContent,
                                    composer2,
                                    384,
                                    3);

                            String stageOrNull = statusInfo.stage;

                            // The stage section, with its title and text block, appears only when
                            // stage is set.
                            if (stageOrNull == null) {
                                composer2.startGroup(-1503406113);
                                composer2.endGroup(false);
                            } else {
                                composer2.startGroup(-1503406112);
                                ExchangeMarker.showTitle(0, 2, composer2, null, LocalDefaults.stringResource(2131361954, composer2));
                                TitleBlock titleBlock = new TitleBlock((byte) 1);
                                titleBlock.text = stageOrNull;
                                VarHandle.storeStoreFence();
                                ExchangeMarker.showBlock(
                                        null,
                                        false,
                                        ComposableLambdas.composableLambda(772471598, titleBlock, composer2),
                                        composer2,
                                        384,
                                        3);
                                composer2.endGroup(false);
                            }

                            String nameText = statusInfo.pairing;
                            if (nameText == null) {
                                composer2.startGroup(-1503220113);
                                composer2.endGroup(false);
                            } else {
                                composer2.startGroup(-1503220112);
                                // When adbFailed is set, the pairing text appears as a warning.
                                // Otherwise a title, chosen by whether the item is running,
                                // precedes a row block holding the text.
                                if (statusInfo.adbFailed) {
                                    composer2.startGroup(1546611463);
                                    ExchangeMarker.showNotice(
                                            NoticeLevel.WARN,
                                            CollectionsKt.listOf(nameText),
                                            null,
                                            LocalDefaults.stringResource(2131361972, composer2),
                                            false,
                                            null,
                                            composer2,
                                            24582,
                                            36);
                                    composer2.endGroup(false);
                                } else {
                                    composer2.startGroup(1546764820);

                                    int titleId;
                                    if (statusKind.isRunning()) {
                                        composer2.startGroup(-1335576138);
                                        titleId = 2131361974;
                                    } else {
                                        composer2.startGroup(-1335574698);
                                        titleId = 2131361973;
                                    }
                                    // The title string is looked up inside the inner group, which
                                    // is closed before the title is drawn.
                                    String newFlow2 = LocalDefaults.stringResource(titleId, composer2);

                                    composer2.endGroup(false);
                                    ExchangeMarker.showTitle(0, 2, composer2, null, newFlow2);

                                    RowBlock rowBlock = new RowBlock((byte) 8);
                                    rowBlock.text = nameText;
                                    rowBlock.info = statusInfo;
                                    VarHandle.storeStoreFence();
                                    ExchangeMarker.showBlock(
                                            null,
                                            false,
                                            ComposableLambdas.composableLambda(2089825531, rowBlock, composer2),
                                            composer2,
                                            384,
                                            3);
                                    composer2.endGroup(false);
                                }
                                composer2.endGroup(false);
                            }

                            String reasonText2 = statusInfo.usbHelpText;

                            // Both branches open a group here, and the single endGroup after the
                            // notice closes whichever was opened.
                            if (reasonText2 == null) {
                                composer2.startGroup(-1502601694);
                            } else {
                                composer2.startGroup(-1502601693);
                                ExchangeMarker.showNotice(
                                        NoticeLevel.INFO,
                                        CollectionsKt.listOf(reasonText2),
                                        null,
                                        null,
                                        false,
                                        null,
                                        composer2,
                                        24582,
                                        44);
                            }

                            composer2.endGroup(false);
                            // The server jars section always gets its title, even when the list
                            // turns out to be empty.
                            ExchangeMarker.showTitle(0, 2, composer2, null, LocalDefaults.stringResource(2131361967, composer2));

                            // With no server jars, an empty block is shown and the call returns;
                            // otherwise a list block is built from the status info.
                            if (statusInfo.serverJars.isEmpty()) {
                                composer2.startGroup(-1502456179);
                                ExchangeMarker.showBlock(null, false, ComposableLambdas.EMPTY, composer2, 384, 3);
                                composer2.endGroup(false);
                                return unit;
                            }

                            composer2.startGroup(-1502342502);
                            ListBlock listBlock = new ListBlock((byte) 6);
                            listBlock.info = statusInfo;
                            VarHandle.storeStoreFence();
                            ExchangeMarker.showBlock(
                                    null,
                                    false,
                                    ComposableLambdas.composableLambda(-798802139, listBlock, composer2),
                                    composer2,
                                    384,
                                    3);

                            composer2.endGroup(false);
                            return unit;
                        }
                    }

                    // Reached when there is no current item or no status info; it shows the link
                    // status taken from statusFlow's current value.
                    composer2.startGroup(-1504622304);
                    LinkStatus currentStatus = ((SyncState) codeFlow2.getValue()).linkStatus;
                    String emphasizedText;
                    // Ordinals 0 and 1 need no warning and show a plain heading. Each other status
                    // has its own warning text, and an unexpected ordinal throws.
                    switch (currentStatus.ordinal()) {
                        case 0:
                        case 1:
                            emphasizedText = null;
                            break;
                        case 2:
                            emphasizedText = "Tortevex's service cannot be reached, so you cannot give Tortevex work right now. Check that this phone is online. Tortevex tries again by itself.";
                            break;
                        case 3:
                            emphasizedText = "This phone is not linked to Tortevex, so it cannot take tasks.";
                            break;
                        case 4:
                            emphasizedText = "Tortevex's service asked this phone to slow down. The list updates again in a minute.";
                            break;
                        case 5:
                            emphasizedText = "Tortevex is checking less often for a minute. The list updates again then.";
                            break;
                        case 6:
                            emphasizedText = "Tortevex's service is not answering properly. Tortevex tries again by itself.";
                            break;
                        default:
                            throw new NoWhenBranchMatchedException();
                    }
                    // With no warning text, only the plain heading is drawn inside this group.
                    if (emphasizedText == null) {
                        composer2.startGroup(-1504532559);
                        ExchangeMarker.showHeading(LocalDefaults.stringResource(2131361859, composer2), null, composer2, 0);
                        composer2.endGroup(false);
                    } else {
                        composer2.startGroup(-1504450378);
                        ExchangeMarker.showNotice(
                                NoticeLevel.WARN,
                                CollectionsKt.listOf(emphasizedText),
                                null,
                                null,
                                false,
                                null,
                                composer2,
                                6,
                                60);
                        // The warning is followed by an action button, labelled from resources and
                        // using the remembered handler as its click.
                        String actionLabel = LocalDefaults.stringResource(2131361978, composer2);
                        Integer actionIcon = 2130968613;
                        // The click handler is rebuilt only when publicText changed or the
                        // remembered slot still holds Sentinels.INSTANCE, so later recompositions
                        // reuse one handler per target.
                        boolean changed = composer2.changed(publicText);
                        Object remembered = composer2.rememberedValue();
                        if (changed || remembered == Sentinels.INSTANCE) {
                            OpenActivityAction openAction = new OpenActivityAction((byte) 8);
                            remembered = openAction;
                            openAction.target = publicText;
                            VarHandle.storeStoreFence();
                            composer2.updateRememberedValue(remembered);
                        }
                        Function0 onClick = (Function0) remembered;
                        ExchangeMarker.showAction(
                                new ActionButton(
                                        actionLabel,
                                        actionIcon,
                                        false,
                                        false,
                                        onClick,
                                        28),
                                null,
                                false,
                                composer2,
                                0);
                        composer2.endGroup(false);
                    }
                    composer2.endGroup(false);
                } else {
                    composer2.skipToGroupEnd();
                }
                return unit;
            }
        }
    }
}

/*
 * Draws the task part of the status screen in one pass: it reads the sync's state, the pause flag,
 * the pending stops and the stop progress through the composer, lets TaskStatusFormatter build a
 * StatusState from them, and then records, in order, a notice, the task field with Send, the last
 * send error, the active task with Stop, the opened task, the earlier rows and the kind switches.
 * Buttons do no work themselves; each launches a coroutine on the app's scope that calls the sync,
 * the cancels or the switches, whose flows then bring the new state back here.
 */
package unnamed;

import ai.tortevex.agent.TortevexApp;

import java.util.Collections;
import java.util.Locale;

import kotlin.Unit;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.flow.StateFlow;

/**
 * The status screen's task part, under the link status: the task field and Send, the task being
 * worked on with its Stop control, the opened task, the earlier tasks and the switches for kinds of
 * tasks. Its texts come from TaskStatusFormatter.
 */
public final class TaskScreen {
    static final String TASK_FIELD = "Task";
    static final String SEND = "Send";
    static final String STOP = "Stop task";

    public static void show(TortevexApp app, AgentCore core, Composer composer) {
        StatusSync sync = core.actionQueue;
        SyncState state = (SyncState) Effects.collectAsState(sync.getState(), composer).getValue();
        boolean paused = (Boolean) Effects.collectAsState(app.getPauseState().getPaused(), composer).getValue();
        StopTasksState stops = (StopTasksState) Effects.collectAsState(((TaskCancelStore) core.cancels.storeOrMovingAwayKeys).pending, composer).getValue();
        StopState stopState = (StopState) Effects.collectAsState((StateFlow) core.cancels.statusFlowOrMovingAwayToEnd, composer).getValue();
        // Paused by itself: the pause was made for the stops under way.
        boolean selfPaused = paused && stops != null && stops.pauseId != null;
        // selfPaused lets the formatter tell a pause made for pending stops from one the person
        // made.
        StatusState screen = TaskStatusFormatter.buildTaskListState(state, paused, selfPaused);

        // The link warnings above already say why nothing can be sent; other notices show here.
        if (screen.notice != null && state.linkStatus.ordinal() <= LinkStatus.OK.ordinal()) {
            // The check relies on LinkStatus declaring OK after the statuses that are not
            // warnings, since it compares ordinals.
            ExchangeMarker.showNotice(NoticeLevel.INFO, Collections.singletonList(screen.notice), null, null, false, null, composer, 0, 0);
        }

        // The task field and Send (DispatchLambda3 case 11 sends it and clears the field).
        StateHolder input = remember(composer, "");
        // While a send is pending this is true and Send is disabled, so one task cannot be sent
        // twice.
        boolean sending = (Boolean) Effects.collectAsState(sync.getPendingState(), composer).getValue();
        // Each edit is written into the remembered holder, so the typed text survives later
        // passes.
        composer.recordField(TASK_FIELD, (String) input.getValue(), text -> {
            input.setValue(text);
            return Unit.INSTANCE;
        });
        // The dispatch carries the scope to launch in, the field's holder and the app.
        DispatchLambda3 send = new DispatchLambda3((byte) 11);
        send.receiver = app.getScope();
        send.value = input;
        send.extra = app;
        ExchangeMarker.showAction(new ActionButton(SEND, null, false,
                screen.canSend && !sending && !((String) input.getValue()).trim().isEmpty(), send, 0), null, false, composer, 0);
        SyncHandle sent = (SyncHandle) Effects.collectAsState(sync.getResult(), composer).getValue();
        // Nothing is shown when there is no result yet or errorMessage gives null for it.
        String sendError = sent != null ? TaskStatusFormatter.errorMessage(sent.status) : null;
        if (sendError != null) {
            ExchangeMarker.showNotice(NoticeLevel.ERROR, Collections.singletonList(sendError), null, null, false, null, composer, 0, 0);
        }

        // The task on top, with Stop while it can be stopped and the stop's progress.
        ActiveTask active = screen.active;
        if (active != null) {
            ExchangeMarker.showHeading("Now", null, composer, 0);
            composer.recordText(active.statusLabel + ": " + active.text);
            if (active.lastMessage != null) {
                composer.recordText(active.lastMessage);
            }
            if (active.error != null) {
                ExchangeMarker.showNotice(NoticeLevel.WARN, Collections.singletonList(active.error), null, null, false, null, composer, 0, 0);
            }
            // A null id means the task cannot be stopped now, so no Stop control is recorded.
            String stopId = TaskStatusFormatter.activeTaskId(screen, stopState);
            if (stopId != null) {
                composer.recordButton(STOP, true, () -> {
                    // registerTask is a suspend function, so it runs inside the launched block
                    // with the block's continuation.
                    launch(app, (scope, cont) -> core.cancels.registerTask(stopId, (kotlin.coroutines.Continuation) cont));
                    return Unit.INSTANCE;
                });
            }
            // The number of stop phases under way, 0 when there is no stop state.
            int stopping = stopState != null ? stopState.phases.size() : 0;
            String stopText = TaskStatusFormatter.stopMessage(active.id, stopState, new SnapshotState(paused, selfPaused, stopping));
            if (stopText != null) {
                composer.recordText(stopText);
            }
        }

        // The task opened from its notification (TaskInbox), in full as the backend holds it.
        CurrentItem detail = state.detail;
        if (detail != null) {
            ExchangeMarker.showHeading("Opened task", null, composer, 0);
            composer.recordText(TaskStatusFormatter.statusLabel(detail.item.status) + ": " + TaskStatusFormatter.taskPreview(detail.item, 280, false));
            for (MessageBody line : detail.messages) {
                composer.recordText(TaskStatusFormatter.summarizeText(line.text, 120, false));
            }
            if (detail.item.result != null) {
                composer.recordText(TaskStatusFormatter.summarizeText(detail.item.result, 1000, true));
            }
            if (detail.error != null) {
                ExchangeMarker.showNotice(NoticeLevel.WARN, Collections.singletonList(TaskStatusFormatter.summarizeText(detail.error.text, 300, false)),
                        null, null, false, null, composer, 0, 0);
            }
        } else if (state.detailMissing) {
            // Shown only when no detail is held, since a held detail takes the branch above.
            composer.recordText("Tortevex's service has no such task.");
        }

        // The heading is always drawn; when there are no rows the formatter's emptyText stands
        // under it instead.
        ExchangeMarker.showHeading("Earlier", null, composer, 0);
        for (Object item : screen.rows) {
            Row row = (Row) item;
            composer.recordText(row.statusLabel + ": " + row.text);
        }
        if (screen.emptyText != null) {
            composer.recordText(screen.emptyText);
        }

        switches(app, core, composer);
    }

    /** A switch per kind of task this phone is offered: "[on] Messages"; tapping one turns it the other way. */
    private static void switches(TortevexApp app, AgentCore core, Composer composer) {
        SwitchState switches = (SwitchState) Effects.collectAsState(core.switches.state, composer).getValue();
        // With neither settings nor a message nothing is drawn, not even the heading.
        if (switches.settings == null && switches.message == null) {
            return;
        }
        ExchangeMarker.showHeading("Kinds of tasks", null, composer, 0);
        if (switches.settings != null) {
            for (SwitchKind kind : switches.settings.kinds) {
                // A kind counts as on unless it is in the set shown off; tapping passes the
                // opposite, so "[off] Calls" calls setSwitch(CALLS, true).
                boolean on = !switches.kinds.contains(kind);
                // All switches are disabled while a write is under way.
                composer.recordButton((on ? "[on] " : "[off] ") + title(kind), !switches.busy, () -> {
                    launch(app, (scope, cont) -> core.switches.setSwitch(kind, !on, (kotlin.coroutines.Continuation) cont));
                    return Unit.INSTANCE;
                });
            }
        }
        if (switches.message != null) {
            ExchangeMarker.showNotice(NoticeLevel.WARN, Collections.singletonList(switches.message), null, null, false, null, composer, 0, 0);
        }
    }

    private static String title(SwitchKind kind) {
        // Capitalises the wire key with Locale.ROOT, so "shopping" becomes "Shopping" whatever the
        // phone's language.
        return kind.key.substring(0, 1).toUpperCase(Locale.ROOT) + kind.key.substring(1);
    }

    private static void launch(TortevexApp app, Function2 block) {
        BuildersKt.launch(app.getScope(), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, block);
    }

    /**
     * The first call finds the Sentinels marker, creates a mutable state with the initial value
     * and stores it; later passes get back the same holder.
     */
    private static StateHolder remember(Composer composer, Object initial) {
        Object value = composer.rememberedValue();
        if (value == Sentinels.INSTANCE) {
            value = ResultUtils.mutableStateOf(initial);
            composer.updateRememberedValue(value);
        }
        return (StateHolder) value;
    }

    private TaskScreen() {
    }
}

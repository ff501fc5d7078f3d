/*
 * Implements a single Function1 callback whose byte kind picks one of five agent event handlers.
 * The inputs are: a status string that either posts a notification or starts a coroutine; a
 * stay-awake on/off flag; an action-log entry; a task status event that posts a notification; and
 * a task id whose notification is cancelled. Each branch reads the agent field, so it must be set
 * before invoke. Task notifications share id 10 and carry the task id and status in their extras,
 * which the cancel branch reads back. Any exception leaves invoke unwrapped through sneakyThrow.
 */
package unnamed;

import ai.tortevex.agent.MainActivity;
import ai.tortevex.agent.TortevexApp;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.BaseBundle;
import android.os.Bundle;
import android.provider.Settings;
import android.service.notification.StatusBarNotification;
import android.util.Log;

import java.io.FileOutputStream;
import java.util.Collection;
import java.util.List;
import java.util.Map;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.io.CloseableKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.Charsets;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.flow.MutableStateFlow;

public final class AgentEventHandler implements Function1 {
   /**
    * Fixed at construction: 0 to 3 select the branches below, and any other value selects the
    * cancel branch.
    */
   public final byte kind;
   /**
    * Read by every branch without a null check, so it must be assigned before the first invoke.
    */
   public AgentCore agent;

   public AgentEventHandler(byte b) {
      this.kind = b;
   }

   @Override
   public final Object invoke(Object obj) {
      try {
         switch (this.kind) {
            case 0: {
               AgentCore this_ = this.agent;
               TortevexApp app = this_.app;
               String status = (String)obj;
               status.getClass();
               // Only the exact status "needs_person" is shown as a notification; any other
               // status launches.
               if (!status.equals("needs_person")) {
                  // The launch is not awaited, so invoke returns Unit without waiting for the
                  // launched block to finish.
                  BuildersKt.launch(app.getScope(), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new AgentLaunchBlock(this_, status, null, (byte)1));
               } else {
                  Map notifications = NotificationHelper.notifications;
                  NotificationHelper.showNotification(app, status);
               }

               return Unit.INSTANCE;
            }
            case 1: {
               AgentCore agent = this.agent;
               boolean boolValue = (Boolean)obj;
               WindowControlHelper access = agent.app.getStayAwake();
               if (boolValue) {
                  HelperPrefs prefs = (HelperPrefs) access.window;
                  AdbSettingsController adb = (AdbSettingsController) access.state;
                  Integer setting = adb.getStayAwakeSetting();
                  // A setting that cannot be read fails the call with an Internal RequestException
                  // instead of being taken as zero.
                  if (setting == null) {
                     StatusCode e = StatusCode.Internal;
                     RequestException stayAwakeEx = new RequestException("the stay-awake setting cannot be read");
                     stayAwakeEx.status = e;
                     throw stayAwakeEx;
                  }

                  int current = setting;
                  // Plug-type bits 1, 2 and 4 that are not on yet.
                  int want = (~current & 7);
                  // Example: current 1 gives want 6 and target 7, while current 7 gives want 0, so
                  // nothing is written or logged.
                  if (want != 0) {
                     Integer oldAdded = prefs.getStayAwakeAdded();
                     // The newly added bits are OR-ed into any earlier record before the write;
                     // for example, an earlier record of 2 and a want of 4 store 6.
                     prefs.setStayAwakeAdded((oldAdded != null ? oldAdded : 0) | want);
                     int target = want | current;
                     boolean ok;
                     try {
                        // A SecurityException from writing the global setting is handled the same
                        // as a false return.
                        ok = Settings.Global.putInt(adb.app.getContentResolver(), "stay_on_while_plugged_in", target);
                     } catch (SecurityException se) {
                        ok = false;
                     }

                     // On failure the record goes back to its old value, which may be null, so
                     // bits that were never written are not kept as added.
                     if (!ok) {
                        prefs.setStayAwakeAdded(oldAdded); // rollback
                        StatusCode e = StatusCode.Internal;
                        RequestException ex = new RequestException("the stay-awake setting cannot be written");
                        ex.status = e;
                        throw ex;
                     }

                     Log.i("QuilloControl", "stay awake: on (" + current + " -> " + target + ")");
                  }
               } else {
                  // Turning stay-awake off is left to restoreStayAwake; no setting is read on this
                  // path.
                  access.restoreStayAwake();
               }
               return Unit.INSTANCE;
            }
            case 2: {
               AgentCore this_ = this.agent;
               ActionEntry e = (ActionEntry) obj;
               e.getClass();
               ActionLog log = this_.actionLog;
               log.getClass();
               // The in-memory list update and the file write both happen under the log's lock, so
               // entries handled here keep the same order in memory and on disk.
               synchronized (log.lock) {
                  MutableStateFlow stateFlow = log.entries;
                  // Keeps only the newest 500 entries: a list of 500 plus one new entry drops its
                  // oldest.
                  stateFlow.setValue(CollectionsKt.takeLast(CollectionsKt.plus((Collection) stateFlow.getValue(), e), 500));

                  try {
                     // Once the saved line count would reach 1000, the file is rewritten from the
                     // in-memory list, which holds at most 500 entries, instead of being appended
                     // to.
                     if (log.savedCount + 1 >= 1000) {
                        log.rewrite((List) log.entries.getValue());
                     } else {
                        // Opened in append mode; each entry is written as one UTF-8 JSON line.
                        FileOutputStream fs = new FileOutputStream(log.file, true);
                        try {
                           byte[] bytes = e.toJson().concat("\n").getBytes(Charsets.UTF_8);
                           fs.write(bytes);
                        } catch (Throwable writeError) {
                           // closeFinally closes the stream and keeps the write error as the one
                           // that is rethrown.
                           CloseableKt.closeFinally(fs, writeError);
                           throw writeError;
                        }
                        fs.close();
                        // Counted only after both the write and the close succeed.
                        log.savedCount++;
                     }
                  } catch (Exception ex) {
                     Log.w("QuilloActionLog", "action log not saved (" + ex.getClass().getSimpleName() + ")");
                  }
               }

               // Entries whose source is "device" never touch the queue.
               if (!e.source.equals("device")) {
                  StatusSync q = this_.actionQueue;
                  q.getClass();
                  WallClock clock = WallClock.INSTANCE;
                  long now = ((Number) clock.invoke()).longValue();
                  Number last = q.pendingDeadline;
                  // The queue is woken only when no entry arrived in the last 30 seconds, and the
                  // timestamp is updated on every entry. For example, entries at 0, 10, 25 and 50
                  // s wake it only at 0, because each gap is under 30 s.
                  boolean recently = last != null && now - last.longValue() < 30000L;
                  // The clock is read again here, so the stored time is this newer reading rather
                  // than now.
                  q.pendingDeadline = (Long) clock.invoke();
                  if (!recently) {
                     q.wake();
                  }
               }
               return Unit.INSTANCE;
            }
            case 3: {
               AgentCore this_ = this.agent;
               StatusEvent status = (StatusEvent) obj;
               status.getClass();
               Context ctx = this_.app;
               String taskId = status.taskId;
               StatusKind st = status.status;

               NotificationTexts notice;
               // Branches on the enum's ordinal, so reordering the StatusKind constants changes
               // which states post a notification.
               switch (st.ordinal()) {
                  case 2:
                     notice = new NotificationTexts("Tortevex needs you", "Tap to see what it needs.", "Tortevex needs you");
                     break;
                  case 4:
                     String body = status.answer != null ? "Tap to read its answer." : "Tap to see what it did.";
                     notice = new NotificationTexts("Tortevex finished a task", body, "Tortevex finished a task");
                     break;
                  case 5:
                     notice = new NotificationTexts("Tortevex could not finish a task", "Tap to see why.",
                             "Tortevex could not finish a task");
                     break;
                  case 7:
                     notice = new NotificationTexts("Tortevex is not sure a task finished", "Tap to check.",
                             "Tortevex is not sure a task finished");
                     break;
                  default:
                     // Other states show no notification
                     notice = null;
                     break;
               }

               if (notice != null) {
                  // A task id that does not match ID_PATTERN gets no notification, so only
                  // matching ids reach the intent and the extras.
                  if (Validators.ID_PATTERN.matches(taskId)) {
                     String GROUP = "ai.tortevex.agent.tasks";

                     Intent contentIntent = new Intent(ctx, MainActivity.class)
                             .putExtra("ai.tortevex.agent.extra.TASK", taskId)
                             .addFlags(872415232);
                     contentIntent.getClass();

                     // Request code 10 with FLAG_UPDATE_CURRENT reuses one PendingIntent, so the
                     // newest task id replaces the extra in any earlier one; FLAG_IMMUTABLE stops
                     // other apps from changing it.
                     PendingIntent pending = PendingIntent.getActivity(ctx, 10, contentIntent,
                             PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);

                     // This is the lock-screen version: a title only, with no text or tap action,
                     // shown in place of the full one because the visibility is private.
                     Notification publicVer = new Notification.Builder(ctx, "messages")
                             .setSmallIcon(2130968622)
                             .setContentTitle(notice.publicTitle)
                             .setAllowSystemGeneratedContextualActions(false)
                             .build();
                     publicVer.getClass();

                     Notification.Builder builder = new Notification.Builder(ctx, "messages")
                             .setSmallIcon(2130968622)
                             .setContentTitle(notice.title)
                             .setContentText(notice.text)
                             .setContentIntent(pending)
                             .setAutoCancel(true)
                             .setAllowSystemGeneratedContextualActions(false)
                             .setVisibility(Notification.VISIBILITY_PRIVATE)
                             .setPublicVersion(publicVer)
                             .setGroup(GROUP);
                     // The task id and status value are stored so that the cancel branch can tell
                     // which task the shown notification belongs to.
                     Bundle extras = new Bundle();
                     extras.putString("ai.tortevex.agent.extra.TASK", taskId);
                     extras.putString("ai.tortevex.agent.extra.TASK_STATUS", st.value);
                     Notification priv = builder.addExtras(extras).build();
                     priv.getClass();

                     try {
                        // The fixed id 10 means a newer task's notification replaces the older
                        // one. A SecurityException from notify is dropped, leaving no notification
                        // and no error.
                        ctx.getSystemService(NotificationManager.class).notify(10, priv);
                     } catch (SecurityException e) {
                     }
                  }
               }

               return Unit.INSTANCE;
            }
            default: {
               // Cancels the shown "needs you" notification of the given task.
               AgentCore this_ = this.agent;
               String tId = (String)obj;
               tId.getClass();

               NotificationManager nm = this_.app.getSystemService(NotificationManager.class);
               // A null manager leaves nothing to cancel.
               if (nm != null) {
                  Object found;
                  try {
                     found = null;
                     // Any failure while listing active notifications is caught as a Result
                     // failure and treated as if no notification were found.
                     for (StatusBarNotification sbn : nm.getActiveNotifications()) {
                        if (sbn.getId() == 10) {
                           found = sbn;
                           break;
                        }
                     }
                  } catch (Throwable t) {
                     found = ResultKt.createFailure(t);
                  }

                  StatusBarNotification shown = (StatusBarNotification) (found instanceof kotlin.Result.Failure ? null : found);

                  if (shown != null) {
                     BaseBundle b = shown.getNotification().extras;
                     String cid = b.getString("ai.tortevex.agent.extra.TASK");
                     String cst = b.getString("ai.tortevex.agent.extra.TASK_STATUS");

                     // Cancels only when the shown notification belongs to this task and its
                     // stored status is "needs_you"; a notification for another task is left in
                     // place.
                     if (Intrinsics.areEqual(cid, tId)) {
                        StatusKind queued = StatusKind.QUEUED;
                        if (Intrinsics.areEqual(cst, "needs_you")) {
                           nm.cancel(10);
                        }
                     }
                  }
               }
               return Unit.INSTANCE;
            }
         }
      } catch (Throwable thrown) {
         // Rethrows any exception, checked or not, unchanged, so callers see the original
         // RequestException with its status.
         throw sneakyThrow(thrown);
      }
   }

   @SuppressWarnings("unchecked")
   private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
      throw (T) thrown;
   }
}

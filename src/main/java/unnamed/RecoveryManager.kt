package unnamed

import ai.tortevex.agent.MainActivity
import ai.tortevex.agent.R
import android.app.Notification
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.drawable.Icon
import android.provider.Settings
import android.util.Log
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

/**
 * Brings Tortevex's helper back up. Every recovery goes through [recover], which decides whether a
 * reconnect may be tried, runs it, keeps the retry bookkeeping, and raises the "needs you"
 * notification when the user has to act.
 */
class RecoveryManager(
  private val pairingDone: () -> Boolean,
  private val wirelessOn: () -> Boolean,
  private val hasPairingKey: () -> Boolean,
  private val isPaused: () -> Boolean,
  private val autoOffAllowed: () -> Boolean,
  private val wifiAllowed: () -> Boolean,
  private val currentNetwork: () -> String?,
  private val appHolder: AdbSettingsController,
  private val attemptState: AttemptLog,
  private val preferences: ReplyStore,
  private val notificationHelper: WindowControlHelper,
  private val attemptHistory: PairingCertificateManager,
) {
  // Serialises recoveries: two reconnects at once would fight over the wireless-debugging switch.
  private val stateMutex = Mutex()

  /** The last result [recover] returned. */
  private var lastResult: RecoveryResult? = null

  private val blockReason = MutableStateFlow<BlockReason?>(null)
  val blockReasonState: StateFlow<BlockReason?> = blockReason.asStateFlow()

  private val ui = MutableStateFlow(UiState.NONE)
  val uiState: StateFlow<UiState> = ui.asStateFlow()

  // Seconds left while an earlier attempt's timer may still fire.
  private val nextRetryIn = MutableStateFlow<Int?>(null)
  val nextRetryInState: StateFlow<Int?> = nextRetryIn.asStateFlow()

  // The standing "needs you" title and text, for the status screen.
  private val needsYou = MutableStateFlow<Pair<String, String>?>(null)
  val needsYouState: StateFlow<Pair<String, String>?> = needsYou.asStateFlow()

  /** Whether a recovery may run at all: pairing is done and [wirelessOn] is false. */
  fun canRetry(): Boolean = pairingDone() && !wirelessOn()

  /**
   * Puts up a "needs you" notification for [reason] and returns the [PauseOutcome] that reports it.
   * The notification is posted only when the reason changes; the panel state is always set.
   */
  fun showAlert(reason: BlockReason): PauseOutcome {
    // Posting happens only when the reason changes, so repeated recoveries that hit the same block
    // do not post it again; the panel state below is still set each time.
    if (blockReason.value != reason) {
      blockReason.value = reason
      // The reason is stored by enum name; an empty string is written when it is cleared.
      preferences.setBlockReason(reason.name)
      val context: Context = notificationHelper.app
      // The "second time today" check is consulted only for PAIRING.
      val repeatOfToday = reason == BlockReason.PAIRING && notificationHelper.repeatOfToday()
      val entry =
        when (reason) {
          BlockReason.WIRELESS_DEBUGGING ->
            Pair(
              "Tortevex needs Wireless debugging on this Wi-Fi",
              "Android did not let Tortevex turn on Wireless debugging on this Wi-Fi, so Tortevex cannot " +
                "start again. If this is your own Wi-Fi, tap Open Wireless debugging, turn it on, tick " +
                "\"Always allow on this network\" and tap Allow: Tortevex then starts, and can reconnect by " +
                "itself later. Do not allow it on public Wi-Fi.",
            )

          BlockReason.PAIRING ->
            Pair(
              "Pair again",
              "Android no longer accepts Tortevex's pairing with this phone, so Tortevex cannot start " +
                "again. Tap Pair again, then Pair again in Tortevex, and follow the same steps as at setup." +
                if (repeatOfToday) {
                  " This is the second time today. Another app on this phone may be interfering with " +
                    "Tortevex: if you installed an app recently, consider removing it."
                } else {
                  ""
                },
            )

          BlockReason.SWITCH_ON_LIMIT ->
            Pair(
              "Tortevex is waiting before it starts again",
              "Tortevex's helper keeps stopping, and Tortevex has turned on Wireless debugging as " +
                "often as it allows itself (6 times an hour, 24 a day). It tries again by itself later. " +
                "To start it now, open Tortevex and tap Start Tortevex.",
            )

          BlockReason.INTERFERENCE ->
            Pair(
              "Another app is blocking Tortevex",
              "Another app on this phone is posing as the phone's debugging service, so Tortevex " +
                "cannot restart itself. Tortevex's pairing is fine. To fix it, remove that app (often " +
                "one installed recently), then open Tortevex and tap Start Tortevex. Or restart the " +
                "phone and open Tortevex.",
            )
        }
      // The button action: where the user goes to fix it.
      val action =
        when (reason) {
          BlockReason.WIRELESS_DEBUGGING ->
            Pair(
              "Open Wireless debugging",
              Intent(Settings.ACTION_APPLICATION_DEVELOPMENT_SETTINGS).apply {
                // Aim at the system Settings app that handles this screen, falling back to AOSP's.
                `package` =
                  context.packageManager
                    .resolveActivity(this, PackageManager.MATCH_SYSTEM_ONLY)
                    ?.activityInfo
                    ?.packageName ?: "com.android.settings"
                // Highlights the Wireless debugging row.
                putExtra(":settings:fragment_args_key", "toggle_adb_wireless")
                // Lets the Settings screen start in its own task when launched from the
                // notification.
                addFlags(
                  Intent.FLAG_ACTIVITY_NEW_TASK,
                )
              },
            )

          BlockReason.PAIRING ->
            Pair(
              "Pair again",
              Intent(context, MainActivity::class.java),
            )

          BlockReason.SWITCH_ON_LIMIT, BlockReason.INTERFERENCE ->
            Pair(
              "Open Tortevex",
              Intent(context, MainActivity::class.java),
            )
        }
      val needsYouTitle = entry.first
      val needsYouText = entry.second
      needsYou.value = entry
      val actionLabel = action.first
      val actionIntent = action.second
      // The action and body intents use different request codes. For PAIRING, SWITCH_ON_LIMIT and
      // INTERFERENCE both intents target MainActivity, so one shared code would make them the same
      // PendingIntent.
      val pendingAction =
        PendingIntent.getActivity(
          context,
          REQUEST_CODE_NEEDS_HUMAN,
          actionIntent,
          PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT,
        )
      // Tapping the notification body opens MainActivity.
      val onTap =
        PendingIntent.getActivity(
          context,
          REQUEST_CODE_NOTIFICATION_BODY,
          Intent(context, MainActivity::class.java),
          PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT,
        )
      val needsAction =
        Notification.Action.Builder(
          Icon.createWithResource(context, R.drawable.ic_notification),
          actionLabel,
          pendingAction,
        ).build()
      val needsNotification =
        Notification
          .Builder(context, CHANNEL_NEEDS_HUMAN)
          .setSmallIcon(R.drawable.ic_notification)
          .setContentTitle(needsYouTitle)
          .setContentText(needsYouText)
          .setStyle(Notification.BigTextStyle().bigText(needsYouText))
          .setContentIntent(onTap)
          .addAction(needsAction)
          .setOnlyAlertOnce(true)
          .setGroup(NOTIFICATION_GROUP_KEY)
          .build()
      // Without the notification permission notify() throws; the panel state below still shows it.
      try {
        context.getSystemService(NotificationManager::class.java)!!.notify(NOTIFICATION_ID_NEEDS_HUMAN, needsNotification)
      } catch (_: SecurityException) {
      }
    }
    // This is set even when the reason is unchanged or notify() threw, so the panel always
    // reflects the block.
    ui.value = UiState.NEEDS_PERSON
    return PauseOutcome(reason)
  }

  /**
   * Brings Tortevex back up and reports one [RecoveryResult]. Serialised by [stateMutex].
   */
  suspend fun recover(trigger: RecoveryTrigger): RecoveryResult =
    stateMutex.withLock {
      val result =
        attemptRecovery(trigger)
      // CHECK is logged only when its result changed and is not one of FINAL_RESULTS.
      if (trigger != RecoveryTrigger.CHECK || (result != lastResult && result !in FINAL_RESULTS)) {
        Log.i("TortevexRecovery", "recovery ($trigger): $result")
      }
      // This is updated for every trigger, so a CHECK after another trigger is compared against
      // that trigger's result.
      lastResult = result
      result
    }

  /** The recovery flow without the per-result log (see [recover]). */
  private suspend fun attemptRecovery(trigger: RecoveryTrigger): RecoveryResult {
    val app = appHolder.app
    val failureStore = attemptState.store
    val prefs = preferences.prefs
    // If no recovery may run, Failed is returned before Wi-Fi or anything else is checked.
    if (!canRetry()) return RecoveryResult.Failed
    if (!wifiAllowed()) return RecoveryResult.WifiNotAllowed
    // Anything but a CHECK starts with a clean failure count and refusal record.
    if (trigger != RecoveryTrigger.CHECK) {
      // The count is written only when it is not already zero.
      if (failureStore.prefs.getInt("failures", 0) != 0) failureStore.writeFailures(0)
      preferences.writeAmbiguities(0)
      preferences.writeRefusedNetwork("")
    }
    // The helper already answers: nothing to fix.
    if (app.helperConnection.awaitHelper()) {
      // Because the recovery was started by SWITCHED_ON and the helper already answers, Wireless
      // debugging is switched back off.
      if (trigger == RecoveryTrigger.SWITCHED_ON) turnOffWirelessDebugging()
      resetState(RecoveryResult.Recovered)
      return RecoveryResult.Recovered
    }
    if (!hasPairingKey()) {
      // With no pairing key, SWITCHED_ON turns the switch back off only when autoOffAllowed() is
      // true.
      if (trigger == RecoveryTrigger.SWITCHED_ON && autoOffAllowed()) turnOffWirelessDebugging()
      return showAlert(BlockReason.PAIRING)
    }
    if (isPaused()) {
      if (trigger == RecoveryTrigger.SWITCHED_ON) turnOffWirelessDebugging()
      ui.value = UiState.PAUSED
      return RecoveryResult.Paused
    }
    val network = currentNetwork()
    if (network == null) {
      // A standing "needs you" stays on screen.
      if (blockReason.value == null) ui.value = UiState.WAITING_FOR_WIFI
      return RecoveryResult.WaitingForWifi
    }
    // The ambiguity count and the refusal record belong to one network.
    if ((prefs.getString("refusal_network", "") ?: "") != network) {
      prefs.edit().putString("refusal_network", network).commit()
      preferences.writeAmbiguities(0)
      preferences.writeRefusedNetwork("")
    }
    // Android already refused on this network: show the diagnosis again instead of retrying.
    if ((prefs.getString("refused_network", "") ?: "") == network) {
      // INTERFERENCE is kept if it is already showing; otherwise the diagnosis is
      // WIRELESS_DEBUGGING.
      return showAlert(
        if (blockReason.value == BlockReason.INTERFERENCE) BlockReason.INTERFERENCE else BlockReason.WIRELESS_DEBUGGING,
      )
    }
    // A wait is owed only when the last attempt was made in the current boot.
    if (attemptState.backoffDelay() != 0L &&
      failureStore.prefs.getInt("last_attempt_boot", -1) == attemptState.bootMarker()
    ) {
      val now = attemptState.clock()
      val waitEnd =
        if (attemptState.backoffDelay() == 0L) {
          0L
        } else {
          // If last_attempt_at is 1_000_000 and the delay is 30_000, waitEnd is 1_030_000. At now
          // = 1_010_000 this returns WaitingBeforeRetry(1_030_000). After a reboot the boot marker
          // differs, so no wait is owed.
          failureStore.prefs.getLong("last_attempt_at", 0L) + attemptState.backoffDelay()
        }
      if (now < waitEnd) return RecoveryResult.WaitingBeforeRetry(retryAt = waitEnd)
    }
    val isCheck = trigger == RecoveryTrigger.CHECK
    // Limits on how often Wireless debugging is switched on.
    if (isCheck) {
      // Only CHECK is held to the switch-on limits; other triggers skip them.
      val switchOns = attemptHistory.loadSwitchOns()
      val ages = switchOns.map { attemptHistory.recordAge(it) }
      // Ages are in milliseconds: 3_600_000 is one hour and 86_400_000 is one day. Six switch-ons
      // in the last hour block; records older than a day count toward neither limit.
      val hour = ages.count { it < 3_600_000L }
      if (hour >= MAX_SWITCH_ON_PER_HOUR) return showAlert(BlockReason.SWITCH_ON_LIMIT)
      val day = ages.count { it < 86_400_000L }
      if (day >= MAX_SWITCH_ON_PER_DAY) return showAlert(BlockReason.SWITCH_ON_LIMIT)
    }
    // Within the limits again: the limit notice goes.
    if (blockReason.value == BlockReason.SWITCH_ON_LIMIT) {
      blockReason.value = null
      preferences.setBlockReason("")
      needsYou.value = null
      notificationHelper.cancelNotification()
    }
    // An earlier attempt's timer may still fire: wait it out before starting another reconnect.
    val remaining = app.helperConnection.pendingTimerMillis()
    if (remaining > 0L) {
      Log.i("TortevexRecovery", "recovery: an earlier attempt's timer can still fire; continuing in $remaining ms")
      val shown = ui.value
      // The value is rounded up to whole seconds: 1_500 ms shows 2 and 1_000 ms shows 1.
      nextRetryIn.value = ((remaining + 999L) / 1000L).toInt()
      ui.value = UiState.FINISHING
      // The finally block restores the countdown and panel even if the wait is cancelled.
      try {
        delay(remaining)
      } finally {
        nextRetryIn.value = null
        ui.value = shown
      }
      // State may have changed during the wait, so the earlier checks run again.
      if (!canRetry()) return RecoveryResult.Failed
      if (app.helperConnection.awaitHelper()) {
        resetState(RecoveryResult.Recovered)
        return RecoveryResult.Recovered
      }
      if (isPaused()) {
        ui.value = UiState.PAUSED
        return RecoveryResult.Paused
      }
    }
    if (!canRetry()) return RecoveryResult.Failed
    // Written before the reconnect, so an attempt still counts if the process dies midway.
    failureStore.writeFailures(failureStore.prefs.getInt("failures", 0) + 1)
    val attemptAt = attemptState.clock()
    // commit() writes synchronously, so the attempt time is stored before the reconnect starts.
    failureStore.prefs.edit().putLong("last_attempt_at", attemptAt).commit()
    val attemptBoot = attemptState.bootMarker()
    failureStore.prefs.edit().putInt("last_attempt_boot", attemptBoot).commit()
    // The switch-on is recorded before loadStatus() and is removed again below if the switch was
    // not turned on.
    if (isCheck) {
      val switchOns = attemptHistory.loadSwitchOns()
      attemptHistory.saveSwitchOns(
        switchOns + SwitchOnRecord(attemptHistory.bootCount(), attemptHistory.clock()),
      )
    }
    val status = appHolder.loadStatus()
    // The switch was not turned on after all: drop the switch-on recorded above.
    if (isCheck && !status.switchedOn) attemptHistory.saveSwitchOns(attemptHistory.loadSwitchOns().dropLast(1))
    val rc = status.result
    val diagnosis = status.ambiguity
    return when (rc) {
      ConnectSucceeded -> {
        if (failureStore.prefs.getInt("failures", 0) != 0) failureStore.writeFailures(0)
        preferences.writeAmbiguities(0)
        RecoveryResult.Reconnected.also { resetState(it) }
      }

      NeedsPairing -> {
        val f = failureStore.prefs.getInt("failures", 0)
        // A pairing answer is not a failure: the increment made before the reconnect is undone,
        // never below zero.
        if (f > 0) failureStore.writeFailures(f - 1)
        showAlert(BlockReason.PAIRING)
      }

      AmbiguousNetwork -> {
        val f = failureStore.prefs.getInt("failures", 0)
        if (f > 0) failureStore.writeFailures(f - 1)
        // An ambiguous answer only counts until it has been seen twice; then the network is
        // recorded as refused.
        if (diagnosis != Ambiguity.AMBIGUOUS && diagnosis != Ambiguity.CROWDED || prefs.getInt("ambiguous", 0) >= 2) {
          preferences.writeAmbiguities(0)
          preferences.writeRefusedNetwork(network)
        } else {
          preferences.writeAmbiguities(prefs.getInt("ambiguous", 0) + 1)
        }
        // CROWDED is reported as INTERFERENCE; every other diagnosis is reported as
        // WIRELESS_DEBUGGING.
        showAlert(if (diagnosis == Ambiguity.CROWDED) BlockReason.INTERFERENCE else BlockReason.WIRELESS_DEBUGGING)
      }

      is ConnectFailed -> {
        RecoveryResult.NetworkNotAllowed(rc.message).also {
          // The failure increment stays. A standing block keeps the panel on NEEDS_PERSON instead
          // of RETRYING.
          ui.value = if (blockReason.value != null) UiState.NEEDS_PERSON else UiState.RETRYING
        }
      }
    }
  }

  /** Clears the needs-you state and its notification once the helper is up. */
  fun resetState(result: RecoveryResult) {
    // The stored reason is cleared only when one is set, but the notification is always cancelled.
    if (blockReason.value != null) {
      blockReason.value = null
      preferences.setBlockReason("")
      needsYou.value = null
    }
    notificationHelper.cancelNotification()
    ui.value = UiState.NONE
  }

  /** Switches Wireless debugging off when it is on. */
  fun turnOffWirelessDebugging() {
    val app = appHolder.app
    // A null answer from isEnabled() is treated as off, so disable() is not called.
    if (app.wirelessDebugging.isEnabled() == true) {
      Log.i("TortevexRecovery", "wireless debugging: off (not needed)")
      app.wirelessDebugging.disable()
    }
  }

  private companion object {
    // Results a CHECK never logs.
    val FINAL_RESULTS =
      setOf(
        RecoveryResult.Recovered,
        RecoveryResult.Failed,
        RecoveryResult.WifiNotAllowed,
      )

    /**
     * These must match the "6 times an hour, 24 a day" notification text.
     */
    const val MAX_SWITCH_ON_PER_HOUR = 6
    const val MAX_SWITCH_ON_PER_DAY = 24

    /**
     * The request codes must differ from each other. The notification ID uses a separate namespace
     * from the request codes.
     */
    const val REQUEST_CODE_NEEDS_HUMAN = 7
    const val REQUEST_CODE_NOTIFICATION_BODY = 107
    const val NOTIFICATION_ID_NEEDS_HUMAN = 7
    /**
     * On Android 8 and later a notification is posted only to a channel that already exists with
     * this ID.
     */
    const val CHANNEL_NEEDS_HUMAN = "needs_you"
    const val NOTIFICATION_GROUP_KEY = "ai.tortevex.agent.needs_you"
  }
}

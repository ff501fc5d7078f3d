/*
 * Builds the app's object graph once per process and then drives setup, recovery and unlink from
 * it. onCreate fills every lateinit field in dependency order: preference stores, wireless
 * debugging controllers, network-driven port watchers, the helper holder, pause state, recovery,
 * pairing and unlink, plus the notification channels. Setup flows in two steps.
 * requestSetupService claims the setupInProgress flag, records tapRequired and starts
 * SetupService. restoreState reads tapRequired to pick a recovery trigger, schedules periodic job
 * 9 on success, and always releases the flag. cancelStaleNotification reconciles the remembered
 * adb session under the controller's lock and clears notification 6 when it no longer applies.
 */
package ai.tortevex.agent

import ai.tortevex.agent.control.SetupService
import ai.tortevex.agent.recovery.LinkJobService
import android.app.Application
import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.app.job.JobInfo
import android.app.job.JobScheduler
import android.content.ComponentName
import android.content.Intent
import android.net.ConnectivityManager
import android.net.nsd.NsdManager
import android.os.SystemClock
import android.util.Log
import java.io.File
import java.security.SecureRandom
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import unnamed.AdbConnector
import unnamed.AdbSessionCheck
import unnamed.AdbSettingsController
import unnamed.AppCallback
import unnamed.AppSupplier
import unnamed.AttemptLog
import unnamed.CodePrompt
import unnamed.CryptoDefaults
import unnamed.DebuggingPrompt
import unnamed.DefaultNetworkWatcher
import unnamed.DelaySource
import unnamed.FixedAction
import unnamed.GlobalHooks
import unnamed.HelperHolder
import unnamed.ConnectTask
import unnamed.HelperClient
import unnamed.HelperPrefs
import unnamed.HelperStarted
import unnamed.HookAction
import unnamed.LinkStarter
import unnamed.LocalSource
import unnamed.NotificationHelper
import unnamed.NetworkCallbackHandler
import unnamed.NetworkFlow
import unnamed.NetworkListener
import unnamed.NetworkTracker
import unnamed.NonceHandler
import unnamed.NoticeAction
import unnamed.PauseState
import unnamed.PendingUnlink
import unnamed.PinVerifier
import unnamed.PortWatcher
import unnamed.RecoveryManager
import unnamed.PairingCertificateManager
import unnamed.RecoveryResult
import unnamed.RecoveryTrigger
import unnamed.RelaunchAction
import unnamed.ReplyStore
import unnamed.RequestException
import unnamed.SessionCache
import unnamed.SessionFactory
import unnamed.SettingsHolder
import unnamed.StartupWork
import unnamed.StaticAction
import unnamed.UnlinkController
import unnamed.UnlinkTask
import unnamed.UptimeClock
import unnamed.WallClock
import unnamed.WindowControlHelper
import unnamed.WirelessWatcher

class TortevexApp : Application() {
    /**
     * Assigned the same HelperPrefs object as privateStore in onCreate, so a write through either
     * field is seen through the other.
     */
    lateinit var store: HelperPrefs
    /**
     * Both port watchers share one LocalSource and differ only by their NetworkFlow index (0 for
     * connect, 1 for pairing). A default network change resets both.
     */
    lateinit var connectPorts: PortWatcher
    lateinit var pairingPorts: PortWatcher
    /**
     * This instance is the one passed to the HelperHolder and read here. Other components get
     * their own AdbSettingsController.
     */
    lateinit var wirelessDebugging: AdbSettingsController
    lateinit var controller: HelperHolder
    lateinit var pauseState: PauseState
    lateinit var pairing: PinVerifier
    lateinit var recovery: RecoveryManager
    lateinit var stayAwake: WindowControlHelper
    lateinit var adbSettings: SettingsHolder

    /**
     * Volatile lets the unlocked fast path in helperLink see a client that another thread
     * published inside the synchronized block.
     */
    @Volatile
    var helper: HelperClient? = null

    // The app's adb key (filesDir/adbkey.pk8) once loaded; unlink drops it with the file.
    @Volatile
    var adbKey: PairingCertificateManager? = null

    /**
     * Its unlinking state blocks requestSetupService and stops job scheduling at startup while an
     * unlink runs.
     */
    lateinit var unlink: UnlinkController
    lateinit var privateStore: HelperPrefs

    @Volatile
    var cachedText: String? = null

    @Volatile
    var cachedState: Job? = null

    /**
     * With a SupervisorJob, a failing coroutine such as StartupWork does not cancel its siblings.
     * The HelperHolder gets its own separate scope.
     */
    val scope = CoroutineScope(SupervisorJob() + Dispatchers.Default)
    val sessionCache = SessionCache(StaticAction(23), SessionFactory.INSTANCE)
    /**
     * Acts as a single-flight guard. requestSetupService flips it from false to true with
     * compareAndSet, and restoreState or a refused service start sets it back to false.
     */
    val setupInProgress = MutableStateFlow(false)
    val setupInProgressView = setupInProgress.asStateFlow()
    val notificationsShown = MutableStateFlow(false)

    // Where the helper's one-time link token waits for ShellProofProvider "link", and the nonces
    // that "prove" confirms.
    @JvmField
    val settings = ConnectTask { SystemClock.elapsedRealtime() }

    // The helper start state answers whether the helper is up and whether a start is still timing.
    val helperConnection: HelperHolder
        get() = controller

    // Chooses the recovery trigger used by the next restoreState().
    @Volatile
    var tapRequired = true

    /**
     * Reconciles the remembered adb session with the wireless debugging state
     * and removes notification 6 once it no longer applies.
     */
    fun cancelStaleNotification() {
        val controller = controller
        // The session flag is read and cleared under controller.lock, so it cannot interleave with
        // other holders of that lock. The notification work runs only after the lock is released.
        val check = synchronized(controller.lock) {
            if (controller.closed) {
                AdbSessionCheck.NOTHING
            } else {
                val sessionStore = controller.privateStore
                val debugging = controller.wirelessDebugging
                if (!sessionStore.adbSessionOpen) {
                    AdbSessionCheck.NOTHING
                } else if (debugging.currentState() == false) {
                    sessionStore.updateSessionOpen(false)
                    AdbSessionCheck.FOUND_OFF
                } else if (debugging.hasWriteAccess() && debugging.currentState() != true) {
                    sessionStore.updateSessionOpen(false)
                    AdbSessionCheck.SWITCHED_OFF
                } else {
                    AdbSessionCheck.ASK_PERSON
                }
            }
        }
        when (check) {
            AdbSessionCheck.NOTHING -> Unit
            AdbSessionCheck.FOUND_OFF, AdbSessionCheck.SWITCHED_OFF -> cancelNoticeIfShown()
            AdbSessionCheck.ASK_PERSON -> DebuggingPrompt.post(this)
        }
        // This runs whatever the check returned. If no session is remembered but debugging reads
        // as off, notification 6 is still removed.
        if (!controller.closed && wirelessDebugging.currentState() == false) {
            cancelNoticeIfShown()
        }
    }

    private fun cancelNoticeIfShown() {
        // activeNotifications lists only this app's notifications still on screen, so cancel(6) is
        // issued only when id 6 is among them.
        val activeNotifications = getSystemService(NotificationManager::class.java)!!.activeNotifications
        val action = if (activeNotifications.any { it.id == 6 }) NoticeAction.CANCEL else NoticeAction.NONE
        if (action == NoticeAction.CANCEL) {
            getSystemService(NotificationManager::class.java)!!.cancel(6)
        }
    }

    fun helperLink(): HelperClient {
        val current = helper
        if (current != null) return current
        // Double-checked: two threads that both saw null serialize on the app instance, and the
        // second one reuses the client the first one stored.
        return synchronized(this) {
            // The controller is attached at once, so that recovery in a new process can restart the helper.
            helper ?: HelperClient(filesDir).also { it.attach(controller); helper = it }
        }
    }

    /** Keeps the account link's sync running while this phone holds a device token (status dialog). */
    fun ensureStarted() {
        // Does nothing unless the core reports a signed-in account.
        val core = unnamed.AgentCore.get(this)
        if (core.isSignedIn()) core.start()
    }

    /**
     * Brings the helper back: linked installs go through recovery, others
     * start the helper directly. Always releases the setup flag afterwards.
     */
    suspend fun restoreState() {
        // The finally block releases the setup flag even if recover or startHelper throws or the
        // coroutine is cancelled.
        try {
            val running = if (store.isLinked()) {
                val trigger = if (tapRequired) RecoveryTrigger.TAP else RecoveryTrigger.CHECK
                val result = recovery.recover(trigger)
                // Only Reconnected and Recovered count as running. Any other result leaves
                // setupComplete unset and schedules no job.
                result == RecoveryResult.Reconnected || result == RecoveryResult.Recovered
            } else {
                // Unlinked installs skip recovery. The start counts only when startHelper(false)
                // returns HelperStarted.
                controller.startHelper(false) == HelperStarted
            }
            if (running) {
                store.setupComplete = true
                val jobsched = getSystemService(JobScheduler::class.java)!!
                // Scheduling with an id that is already pending would replace that job and restart
                // its period, so job 9 is scheduled only when none is pending.
                if (jobsched.getPendingJob(9) == null &&
                    jobsched.schedule(
                        JobInfo.Builder(9, ComponentName(this, LinkJobService::class.java))
                            .setPeriodic(900_000L)
                            .setPersisted(true)
                            .build(),
                    ) != JobScheduler.RESULT_SUCCESS
                ) {
                    // A refused schedule is only logged, and the restore still counts as
                    // successful.
                    Log.w("TortevexRecovery", "link job not scheduled")
                }
                LinkStarter.start(this)
            }
        } finally {
            // The flag is cleared before the notification check, so a new setup request is
            // possible as soon as this returns.
            setupInProgress.value = false
            cancelStaleNotification()
        }
    }

    /**
     * Order matters here. The stores come first, the controller must exist before
     * cancelStaleNotification and PauseState (which reads its operationLock), and the channels
     * exist before anything posts to them.
     */
    override fun onCreate() {
        super.onCreate()
        // One preference store backs both the public and the private view.
        privateStore = HelperPrefs(
            getSharedPreferences("tortevex", MODE_PRIVATE),
            File(filesDir, "helper-link.json"),
        )
        store = privateStore
        wirelessDebugging = AdbSettingsController(this)
        stayAwake = WindowControlHelper(AdbSettingsController(this), privateStore, 7)
        adbSettings = SettingsHolder(AdbSettingsController(this), privateStore)

        // Creating a channel that already exists is allowed on every start. It updates the name
        // and description but keeps the user's importance choice.
        getSystemService(NotificationManager::class.java)!!.createNotificationChannel(
            NotificationChannel(
                "pairing",
                "Pairing",
                NotificationManager.IMPORTANCE_HIGH,
            ).apply {
                description = "Where you type the pairing code during setup."
            },
        )

        // One NSD-backed source feeds both port watchers.
        val zeroconf = LocalSource(1, false, getSystemService(NsdManager::class.java)!!)
        connectPorts = PortWatcher(scope, "connect", NetworkFlow(0, zeroconf))
        pairingPorts = PortWatcher(scope, "pairing", NetworkFlow(1, zeroconf))
        // A new default network restarts both discoveries; the network present now is not a change.
        val connectivity = getSystemService(ConnectivityManager::class.java)!!
        val tracker = NetworkTracker().apply { pendingNetwork = connectivity.activeNetwork?.toString() }
        val onNetworkChange = NetworkListener {
            connectPorts.reset()
            pairingPorts.reset()
        }
        // Registered for the whole process lifetime. The Application has no teardown that would
        // unregister it.
        connectivity.registerDefaultNetworkCallback(NetworkCallbackHandler(DefaultNetworkWatcher(tracker, onNetworkChange), 0))

        // This separate preferences file is shared by the helper holder, the attempt log, recovery
        // and the certificate manager.
        val recoveryEvents = ReplyStore(1, getSharedPreferences("tortevex-recovery", MODE_PRIVATE))
        // The same callback instance is passed to the helper holder, the attempt log, the relaunch
        // action and the certificate manager.
        val appCallback = AppCallback<Int>(8, this)
        val connector = AdbConnector(AppCallback(9, this), connectPorts)
        // Nonces come from CryptoDefaults.nonceSource.
        val nonceHandler = NonceHandler(17, CryptoDefaults.nonceSource::randomNonce, AppSupplier(2, this))

        controller = HelperHolder(
            connector,
            nonceHandler,
            store,
            sessionCache,
            wirelessDebugging,
            applicationInfo.sourceDir,
            StaticAction(21),
            UptimeClock.INSTANCE,
            WallClock.INSTANCE,
            privateStore,
            CoroutineScope(SupervisorJob() + Dispatchers.Default),
            AppCallback(11, this),
            unnamed.OperationLock(),
            StaticAction(22),
            DelaySource.INSTANCE,
            recoveryEvents,
            appCallback,
            AppCallback(12, this),
            AppCallback(13, this),
            AppCallback(10, this),
            SecureRandom(),
        )
        // Runs at startup so a notification 6 left by a previous process is reconciled once the
        // controller exists.
        cancelStaleNotification()

        // Needs the controller already built, because it shares the controller's operationLock.
        pauseState = PauseState(store, controller, controller.operationLock, AppCallback(14, this))

        val attemptLog = AttemptLog(recoveryEvents, StaticAction(19), appCallback)
        val needsYou = WindowControlHelper(this, AppCallback<Boolean>(5, this), 0)
        getSystemService(NotificationManager::class.java)!!.createNotificationChannel(
            NotificationChannel(
                "needs_you",
                "Needs you",
                NotificationManager.IMPORTANCE_HIGH,
            ).apply {
                description = "When Tortevex cannot start again by itself and needs one tap from you."
            },
        )
        recovery = RecoveryManager(
            AppCallback(15, this),
            AppCallback(16, this),
            AppCallback(17, this),
            AppCallback(18, this),
            AppCallback(19, this),
            StaticAction(24),
            RelaunchAction(23, this, appCallback),
            AdbSettingsController(this),
            attemptLog,
            recoveryEvents,
            needsYou,
            PairingCertificateManager(recoveryEvents, StaticAction<Long>(20), appCallback, 21),
        )
        // Wireless debugging switched on by the person starts a recovery (SWITCHED_ON).
        WirelessWatcher(this).register()

        pairing = PinVerifier(
            AppCallback(6, this),
            CodePrompt(this, null),
            store,
            AppCallback(7, this),
            SecureRandom(),
            FixedAction(26),
        )

        getSystemService(NotificationManager::class.java)!!.createNotificationChannel(
            NotificationChannel(
                "status",
                "Tortevex status",
                NotificationManager.IMPORTANCE_LOW,
            ).apply {
                description = "Shows that Tortevex is running, with its Pause button."
            },
        )
        GlobalHooks.hook = HookAction(25)

        // The unlink controller shares the app-wide scope.
        unlink = UnlinkController(1, privateStore, AdbSettingsController(this), scope)
        // StartupWork runs on Dispatchers.Default, concurrently with the rest of onCreate.
        scope.launch(block = StartupWork(this, null, 2))

        // An unlink left unfinished by the previous process is resumed;
        // otherwise a stay-awake setting that could not be restored is retried.
        val unlinkController = unlink
        // A null result means no unfinished unlink is recorded under the "unlinking" key.
        val pendingUnlink = PendingUnlink.parse(
            (unlinkController.store as HelperPrefs).prefs.getString("unlinking", null),
        )
        if (pendingUnlink == null) {
            val stayAwakeHelper = stayAwake
            val linked = store.isLinked()
            val debuggingOn = wirelessDebugging.isEnabled()
            // The stay-awake retry happens only when not linked, debugging is on and a saved
            // stay-awake value exists. A RequestException is logged and startup continues.
            if (!linked && debuggingOn && (stayAwakeHelper.window as HelperPrefs).savedStayAwake() != null) {
                try {
                    stayAwakeHelper.restoreStayAwake()
                } catch (e: RequestException) {
                    Log.w("TortevexControl", "stay awake: restore failed again")
                }
            }
        } else {
            // The state is set to true before the task is launched, so anything reading it sees
            // the unlink as under way at once.
            @Suppress("UNCHECKED_CAST")
            (unlinkController.unlinkingState as MutableStateFlow<Boolean>).value = true
            (unlinkController.scope as CoroutineScope).launch(
                block = UnlinkTask(unlinkController, pendingUnlink, null, 0),
            )
        }

        val linked = store.isLinked()
        val consented = store.hasConsent()
        // A linked install without recorded consent gets notification 11, which opens
        // MainActivity.
        if (linked && !consented) {
            // Makes sure the "messages" channel exists before the notification is built on it.
            NotificationHelper.createChannel(this)
            // The request code is 11, and FLAG_IMMUTABLE keeps the intent from being changed by
            // the receiver.
            val activity = PendingIntent.getActivity(
                this,
                11,
                Intent(this, MainActivity::class.java),
                PendingIntent.FLAG_IMMUTABLE,
            )
            val notification = Notification.Builder(this, "messages")
                .setSmallIcon(2130968622)
                .setContentTitle("Confirm what Tortevex can use")
                .setContentText(
                    "Tortevex has stopped using your apps until you confirm what it can use. Open Tortevex to read it.",
                )
                .setStyle(
                    Notification.BigTextStyle().bigText(
                        "Tortevex has stopped using your apps until you confirm what it can use. Open Tortevex to read it.",
                    ),
                )
                .setContentIntent(activity)
                .setOnlyAlertOnce(true)
                .setGroup("ai.tortevex.agent.messages")
                .build()
            try {
                // Reusing id 11 on later starts replaces the shown notification. setOnlyAlertOnce
                // keeps that replacement silent.
                getSystemService(NotificationManager::class.java)!!.notify(11, notification)
            } catch (e: SecurityException) {
                // Posting may be refused (no notification permission); nothing else to do.
            }
        }

        @Suppress("UNCHECKED_CAST")
        if (store.isLinked() && !(unlink.unlinkingFlow as StateFlow<Boolean>).value) {
            val jobsched = getSystemService(JobScheduler::class.java)!!
            if (jobsched.getPendingJob(9) == null) {
                val name = ComponentName(this, LinkJobService::class.java)
                if (jobsched.schedule(
                        JobInfo.Builder(9, name)
                            .setPeriodic(900_000L)
                            .setPersisted(true)
                            .build(),
                    ) != JobScheduler.RESULT_SUCCESS
                ) {
                    Log.w("TortevexRecovery", "link job not scheduled")
                }
            }
        }
    }

    /**
     * Returns false while unlinking or when the platform refuses the start. It returns true when a
     * setup is already running or the service was started. For example, a second call during a
     * setup fails compareAndSet and returns true without changing tapRequired.
     */
    fun requestSetupService(showNotification: Boolean): Boolean {
        @Suppress("UNCHECKED_CAST")
        if ((unlink.unlinkingFlow as StateFlow<Boolean>).value) return false
        if (!setupInProgress.compareAndSet(false, true)) return true
        // Written only after winning the flag, so this run's restoreState sees this caller's
        // choice.
        tapRequired = showNotification
        return try {
            // On Android 12 and later a background start throws
            // ForegroundServiceStartNotAllowedException, a subclass of IllegalStateException,
            // which is caught below.
            startForegroundService(Intent(this, SetupService::class.java))
            true
        } catch (e: IllegalStateException) {
            Log.w(
                "TortevexApp",
                "setup service not allowed (${e.javaClass.simpleName}); start refused",
            )
            // Leaves a message for the person and releases the flag, so a later request can try
            // again.
            store.setPendingMessage("Open Tortevex to finish setting up.")
            setupInProgress.value = false
            false
        }
    }
}

package lib.page.core.unlock

import android.content.Context
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import java.util.Locale
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.channelFlow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.tasks.await
import lib.page.core.util.AppConfigure
import lib.page.core.util.CLog
import lib.page.core.util.EventLogger

/**
 * Facade over Remote Config, cohort assignment, and event reporting. Owns the canonical
 * UI-mode state.
 *
 * The cohort is assigned by [initialize]; [getCohort] only reads it and never assigns one.
 */
object UnlockUiPolicy {

    private const val TAG = "UnlockUi"

    // Set once the mode has been resolved; writes happen under [stateLock].
    @Volatile
    private var initialized = false

    @Volatile
    private var appContext: Context? = null

    // Current UI mode; exposed read-only as [observableMode].
    private val modeFlow = MutableStateFlow(UnlockUiMode.SLIDE)

    val observableMode: StateFlow<UnlockUiMode> = modeFlow.asStateFlow()

    // Guards the writes to [modeFlow] and [initialized], so two threads can never both pass
    // the "not yet initialized" check in [currentMode].
    private val stateLock = Any()

    /**
     * Assigns this install's cohort if none is stored yet: legacy when user prefs already
     * exist, otherwise new.
     */
    @JvmStatic
    fun initialize(context: Context) {
        val app = context.applicationContext
        appContext = app
        val store = UnlockUiCohortStore
        // An existing cohort is never overwritten, so repeated calls do nothing.
        if (store.hasCohort(app)) return
        val hasPrefs = store.hasExistingUserPrefs(app)
        store.saveCohort(app, if (hasPrefs) "legacy" else "new", if (hasPrefs) "prefs_present" else "first_install")
    }

    /**
     * Returns the stored cohort. When [initialize] has not assigned one, returns
     * [UnlockUiCohort.UNDECIDED] and intentionally does NOT persist that value.
     */
    @JvmStatic
    fun getCohort(context: Context): UnlockUiCohort {
        val app = context.applicationContext
        val store = UnlockUiCohortStore
        val cohort = store.getCohort(app)
        if (cohort != UnlockUiCohort.UNDECIDED) return cohort
        CLog.w(TAG, "cohort undecided at read time — bootstrap missed; not persisting a guess")
        return UnlockUiCohort.UNDECIDED
    }

    /** Whether tap unlock should also dismiss the keyguard; read fresh from config on every call. */
    @JvmStatic
    fun shouldDismissKeyguard(): Boolean =
        getBooleanConfig("tap_unlock_dismiss_keyguard", true)

    @JvmStatic
    fun isTapUnlock(context: Context): Boolean = currentMode(context) == UnlockUiMode.TAP

    /**
     * Resolves the current UI mode for this install. Resolved once per process on first call
     * and held in memory afterwards. Use [observeMode] for a live stream and [refreshMode] to
     * recompute.
     */
    @JvmStatic
    fun currentMode(context: Context): UnlockUiMode {
        // Fast path: already initialized, no lock needed.
        if (initialized) return modeFlow.value

        synchronized(stateLock) {
            // Re-checked inside the lock: another thread may have finished initialization while
            // this one was blocked on it.
            if (!initialized) {
                val app = context.applicationContext
                appContext = app
                modeFlow.value = decideMode(app)
                // Written after the mode so that a fast-path reader which sees true also sees the
                // decided mode.
                initialized = true
            }
        }
        return modeFlow.value
    }

    /**
     * Emits the current mode and its later changes. Collecting it also triggers a Remote
     * Config refresh.
     */
    @JvmStatic
    fun observeMode(context: Context): Flow<UnlockUiMode> = channelFlow {
        val app = context.applicationContext
        // Resolves the mode first, so a collector never receives the default SLIDE before the real
        // decision.
        currentMode(app)
        launch { modeFlow.collect { mode -> send(mode) } }
        // Every new collection starts its own fetch, so each collector triggers a Remote Config
        // request.
        launch { refreshFromRemoteConfig(app) }
    }.distinctUntilChanged()

    @JvmStatic
    fun observeIsTapUnlock(context: Context): Flow<Boolean> =
        observeMode(context).map { it == UnlockUiMode.TAP }

    /**
     * Recomputes the in-memory mode and publishes it. Takes the same [stateLock] [currentMode]
     * does so its [initialized]/[modeFlow] writes never interleave with this method's.
     */
    @JvmStatic
    fun refreshMode(context: Context) {
        val app = context.applicationContext
        // Unlike currentMode, this always recomputes, even after initialization.
        synchronized(stateLock) {
            appContext = app
            modeFlow.value = decideMode(app)
            initialized = true
        }
    }

    /**
     * Fetches and activates Remote Config on IO, then recomputes the mode. A failed fetch is
     * logged by class name only and the cached config is used.
     */
    @JvmStatic
    suspend fun refreshFromRemoteConfig(context: Context): UnlockUiMode {
        val app = context.applicationContext
        val fetchResult = runCatching {
            withContext(Dispatchers.IO) { FirebaseRemoteConfig.getInstance().fetchAndActivate().await() }
        }
        fetchResult.exceptionOrNull()?.let {
            CLog.w(TAG, "remote config fetch failed (${it.javaClass.simpleName}) — using cached config")
        }
        // Runs whether or not the fetch succeeded, using whichever config is active.
        refreshMode(app)
        // Read after the lock is released, so a concurrent refresh may already have replaced the
        // value.
        return modeFlow.value
    }

    private fun decideMode(app: Context): UnlockUiMode {
        // Report the cohort event before reading the cohort.
        reportCohortEvent(app)

        // Decision order: staging override -> enable flag -> cohort.
        // Enable=false forces SLIDE even for a NEW cohort.

        val forcedCohort = getForcedCohort()
        // Exact match only; any other value falls through to the remaining rules.
        return when {
            forcedCohort == "new" -> UnlockUiMode.TAP
            forcedCohort == "legacy" -> UnlockUiMode.SLIDE
            // If the flag is missing or unreadable, it defaults to true, so tap stays enabled for
            // a NEW cohort.
            !getBooleanConfig("tap_unlock_enable", true) -> UnlockUiMode.SLIDE
            // UNDECIDED is not NEW, so an install without a cohort falls through to SLIDE.
            getCohort(app) == UnlockUiCohort.NEW -> UnlockUiMode.TAP
            else -> UnlockUiMode.SLIDE
        }
    }

    /**
     * Sends the cohort event once. A failure must never crash this facade: it is logged by
     * class name only and the event is tried again on the next call.
     */
    private fun reportCohortEvent(app: Context) {
        val store = UnlockUiCohortStore
        // Nothing is sent before a cohort exists, and a missing reason skips the event without
        // marking it reported.
        if (!store.hasCohort(app) || store.isReported(app)) return
        val reason = store.getCohortReason(app) ?: return
        // The event name carries the stored reason, so "first_install" sends
        // "unlock_cohort_resolved_first_install". The event is marked reported only on success, so
        // a throwing logger means it is retried on the next decision.
        runCatching { EventLogger.sendEventLog("unlock_cohort_resolved_$reason") }
            .onSuccess { UnlockUiCohortStore.markReported(app) }
            .onFailure { CLog.w(TAG, "cohort event report skipped: ${it.javaClass.simpleName}") }
    }

    /**
     * Any exception from AppConfigure yields the given default instead of propagating.
     */
    private fun getBooleanConfig(key: String, default: Boolean) =
        runCatching { AppConfigure.getBoolean(key, default) }.getOrDefault(default)

    /**
     * Input " New " becomes "new" and forces TAP. Locale.ROOT keeps lowercasing independent of the
     * device locale.
     */
    private fun getForcedCohort() =
        getStringConfig("tap_unlock_force_cohort", "").trim().lowercase(Locale.ROOT)

    private fun getStringConfig(key: String, default: String) =
        runCatching { AppConfigure.getString(key, default) }.getOrDefault(default)
}

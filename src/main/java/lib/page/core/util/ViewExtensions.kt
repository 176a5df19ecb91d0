/*
 * Gives views click handlers that go through a throttling listener with optional press feedback,
 * and keeps a stored page counter that decides when ads may be shown. A page counts only after
 * noteUserInteraction marks a user action as pending. increasePageCount consumes that mark under
 * pageCountAuditLock, rejects a quick re-resume of the same activity as a duplicate, then raises
 * PAGE_COUNT and reports the step through EventLogger. ViewPager2 swipes feed the same counter
 * through callbacks attached by registerPagerPageCounter. isAdShowEnable compares the count with
 * pageLimit and, when a time limit is stored, checks the seconds since LAST_AD_SHOWN_TIME; the
 * reset and enable methods rewrite those two preferences.
 */
package lib.page.core.util

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.animation.StateListAnimator
import android.annotation.SuppressLint
import android.os.Build
import android.os.SystemClock
import android.provider.Settings
import android.util.Log
import android.view.MotionEvent
import android.app.Activity
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.core.os.bundleOf
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import com.google.android.gms.ads.identifier.AdvertisingIdClient
import com.google.android.gms.tasks.Tasks
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import java.util.concurrent.TimeUnit
import lib.page.core.BaseApplication2
import lib.page.core.R
import lib.page.core.SharedPreferenceManager
import lib.page.core.ad.DebugLogOverlay
import org.json.JSONObject

object ViewExtensions {
    private const val CLICK_INTERVAL = 100L;
    /**
     * lastClickTime is shared by every caller of canClick, so one accepted click blocks all views
     * for CLICK_INTERVAL ms, not just the one clicked.
     */
    private var lastClickTime = 0L;

    const val EXTRA_PAGE_COUNT_LAUNCH_ID = "page_count_launch_id"

    @JvmStatic
    fun View.onThrottleClick(action: (v: View) -> Unit) {
        ensureAutoPressFeedback(this)
        val listener = View.OnClickListener { action(it) }
        setOnClickListener(OnThrottleClickListener(listener))
    }

    /** The same click with the view passed as an argument: ViewExtensions.onThrottleClick(view) { }. */
    @JvmName("onThrottleClickOf")
    fun onThrottleClick(view: View, action: (v: View) -> Unit) = view.onThrottleClick(action)

    /**
     * Java-facing overload that takes a listener object instead of a lambda and follows the same
     * path as the listener extension below.
     */
    @JvmName("onThrottleClickListenerOf")
    fun onThrottleClick(view: View, listener: View.OnClickListener) = view.onThrottleClick(listener)

    @JvmStatic
    fun View.onThrottleClick(listener: View.OnClickListener) {
        ensureAutoPressFeedback(this)
        setOnClickListener(OnThrottleClickListener(listener))
    }

    @JvmStatic
    fun View.onThrottleClick(action: (v: View) -> Unit, interval: Long) {
        ensureAutoPressFeedback(this)
        val listener = View.OnClickListener { action(it) }
        setOnClickListener(OnThrottleClickListener(listener, interval))
    }

    /**
     * Builds a StateListAnimator whose two zero-length animators do nothing but fire
     * onAnimationStart. Entering the pressed state multiplies alpha by 0.6, and any other state
     * restores the captured value. The installed animator makes hasNativePressFeedback true, so a
     * second onThrottleClick on the same view keeps the first setup.
     */
    private fun ensureAutoPressFeedback(view: View) {
        if (hasNativePressFeedback(view)) return
        // The alpha is captured when the press starts. For example, 1.0 dims to 0.6 while
        // pressed.
        var enabledAlpha = view.alpha;
        // dimmed stops either listener from acting twice in a row, so repeated state changes
        // cannot stack the 0.6 factor or restore a stale value.
        var dimmed = false
        val dimOn = ValueAnimator.ofFloat(0f, 1f).setDuration(0)
        dimOn.addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationStart(animation: Animator) {
                if (dimmed) return
                enabledAlpha = view.alpha
                view.alpha = enabledAlpha * 0.6f
                dimmed = true
            }
        })
        val dimOff = ValueAnimator.ofFloat(0f, 1f).setDuration(0)
        dimOff.addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationStart(animation: Animator) {
                if (!dimmed) return
                view.alpha = enabledAlpha
                dimmed = false
            }
        })
        val sla = StateListAnimator()
        sla.addState(intArrayOf(android.R.attr.state_pressed), dimOn)
        // The empty state set matches every state, so it has to be added after the pressed entry;
        // StateListAnimator uses the first entry that matches.
        sla.addState(intArrayOf(), dimOff)
        view.stateListAnimator = sla
    }

    /**
     * A view counts as already giving feedback when it has a state list animator, or when its
     * background, its foreground or an ImageView's drawable reacts to state; such views get no
     * dimming.
     */
    private fun hasNativePressFeedback(view: View): Boolean {
        return view.stateListAnimator != null ||
            view.background?.isStateful == true ||
            view.foreground?.isStateful == true ||
            (view is ImageView && view.drawable?.isStateful == true)
    }

    @SuppressLint("ClickableViewAccessibility")
    fun View.onThrottleClickWithChildAlpha(pressedAlpha: Float = 0.3f, action: (v: View) -> Unit) {
        setOnTouchListener { v, event ->
            val alpha: Float? = when (event.action) {
                MotionEvent.ACTION_DOWN -> pressedAlpha
                MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> 1.0f
                else -> null
            }

            alpha?.let {
                if (v is ViewGroup) {
                    for (i in 0 until v.childCount) {
                        val childView = v.getChildAt(i)
                        childView.alpha = alpha
                    }
                }
                // The listener returns false in every case, so the touch still reaches normal
                // click handling and fires the throttled listener.
                false
            } ?: false
        }

        val listener = View.OnClickListener { action(it) }
        setOnClickListener(OnThrottleClickListener(listener))
    }

    @SuppressLint("ClickableViewAccessibility")
    fun View.onThrottleScaleAnimClick(action: (v: View) -> Unit) {
        setOnTouchListener { view, event ->
            when (event.action) {
                MotionEvent.ACTION_DOWN -> {
                    view.animate().scaleX(0.96f).scaleY(0.96f).setDuration(100).start()
                }
                MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                    view.animate().scaleX(1f).scaleY(1f).setDuration(200).start()
                }
            }
            false
        }

        val listener = View.OnClickListener { action(it) }
        setOnClickListener(OnThrottleClickListener(listener))
    }


    /**
     * Accepts a call only when more than CLICK_INTERVAL ms have passed since the last accepted
     * call; a rejected call does not move the window. Example: calls at 5000, 5050 and 5101 ms
     * return true, false, true.
     */
    fun canClick(): Boolean {
        val now = SystemClock.elapsedRealtime()
        if (now - lastClickTime > CLICK_INTERVAL) {
            lastClickTime = now
            return true;
        }
        return false;
    }

    /**
     * These are preference keys and defaults for the ad gate. PAGE_COUNT holds the counter,
     * AD_PAGE_LIMIT_COUNTS the limit read by pageLimit, and LAST_AD_SHOWN_TIME a wall-clock stamp
     * in milliseconds.
     */
    val TOUCH_COUNT = "prevent_ad_duplicate_touch_count"
    val PAGE_COUNT = "prevent_ad_duplicate_page_count"
    val AD_PAGE_LIMIT_COUNTS = "ad_page_limit_counts_v2"
    /**
     * PAGE_LIMIT_DEFAULT is used when no limit is stored and also replaces stored values below
     * PAGE_LIMIT_MIN.
     */
    val PAGE_LIMIT_DEFAULT = 6
    val PAGE_LIMIT_MIN = 3
    val LAST_AD_SHOWN_TIME = "last_ad_shown_time"
    val AD_TIME_LIMIT_COUNTS_V2 = "ad_time_limit_seconds_v2"
    val AD_TIME_LIMIT_COUNTS_V3 = "ad_time_limit_seconds_v3"
    val AD_SHOW_CONDITION_AND = "ad_show_condition_and"

    /**
     * Window for the re-resume duplicate guard, used when remote config gives no value or cannot
     * be parsed.
     */
    private const val DEFAULT_RERESUME_GUARD_MS = 300L

    /**
     * Describes the caller of increasePageCount. With the defaults, activityInstance is empty,
     * which turns the re-resume guard off for that call.
     */
    data class PageCountCallContext(
        val activityInstance: String = "",
        val taskId: Int = -1,
        val resumeSeq: Int = -1,
        val activityAgeMs: Long = -1,
        val launchId: String = "",
        val lifecycle: String = ""
    )

    /**
     * elapsedSec is -1 when no ad time has been stored.
     */
    data class TimeGateSnapshot(
        val elapsedSec: Int,
        val timeLimitSec: Int
    )

    /**
     * Holds the result of one consumePageCountAudit call. accepted means a user action was
     * pending, guardedDup means that action was spent on a rejected duplicate, and the previous*
     * fields describe the last accepted increase before this call.
     */
    data class PageCountAuditSnapshot(
        val accepted: Boolean,
        val guardedDup: Boolean,
        val increaseSeq: Long,
        val actionId: Long,
        val actionOrigin: String,
        val actionAgeMs: Long,
        val previousIncreaseGapMs: Long,
        val previousIncreaseSource: String,
        val previousActivityInstance: String,
        val previousResumeSeq: Int,
        val previousActionId: Long
    )

    /**
     * Guards the audit state fields that follow, up to userActionPending; the code reads and
     * writes them only inside synchronized blocks on this lock.
     */
    private val pageCountAuditLock = Any()
    private var userActionSequence = 0L
    private var lastUserActionOrigin = "none"
    private var lastUserActionElapsedMs = -1L
    private var lastIncreaseElapsedMs = -1L
    private var lastIncreaseSource = ""
    private var lastIncreaseActivityInstance = ""
    private var lastIncreaseResumeSeq = -1
    private var lastIncreaseActionId = 0L
    private var acceptedIncreaseSequence = 0L
    /**
     * Set by noteUserInteraction. The next audit clears it, whether that call is accepted or
     * rejected as a duplicate, and so does clearPendingUserInteraction; one user action therefore
     * allows at most one increase.
     */
    private var userActionPending = false

    /**
     * Reads the whole seconds since LAST_AD_SHOWN_TIME together with the v3 time limit, for event
     * reporting only. Example: an ad shown 90 500 ms ago gives elapsedSec 90.
     */
    private fun captureTimeGate(): TimeGateSnapshot {
        val lastAdShown = SharedPreferenceManager.getLong(LAST_AD_SHOWN_TIME, 0L)
        val elapsedSec = if (lastAdShown > 0L) {
            ((System.currentTimeMillis() - lastAdShown) / 1000).toInt()
        } else -1
        return TimeGateSnapshot(
            elapsedSec = elapsedSec,
            timeLimitSec = SharedPreferenceManager.getInt(AD_TIME_LIMIT_COUNTS_V3, 0)
        )
    }

    /**
     * Consumes the pending user action and decides, in one locked step, whether the call counts.
     * Example with a 300 ms guard: an increase for instance A at resumeSeq 4 is accepted at 1000
     * ms. After another user action, a call for A at resumeSeq 5 at 1200 ms has a gap of 200, so
     * it is a duplicate; it clears the pending flag without touching the last-increase fields.
     */
    private fun consumePageCountAudit(
        source: String,
        call: PageCountCallContext,
        nowElapsedMs: Long,
        guardMs: Long
    ): PageCountAuditSnapshot {
        synchronized(pageCountAuditLock) {
            val wasPending = userActionPending
            // gapMs stays -1 until the first accepted increase, and -1 is never inside 0..guardMs,
            // so the first increase can never be a duplicate. The guard also needs a higher
            // resumeSeq than the last increase, so another call within the same resume is not
            // caught by it.
            val gapMs = if (lastIncreaseElapsedMs >= 0) nowElapsedMs - lastIncreaseElapsedMs else -1L
            // A re-resume of the same activity instance shortly after the last increase is treated as a duplicate
            val guardedDup =
                wasPending &&
                    guardMs > 0 &&
                    call.activityInstance.isNotEmpty() &&
                    call.activityInstance == lastIncreaseActivityInstance &&
                    call.resumeSeq > lastIncreaseResumeSeq &&
                    gapMs in 0..guardMs
            // increaseSeq moves up only for an accepted call that is not a duplicate; otherwise it
            // repeats the last accepted value.
            val audit = PageCountAuditSnapshot(
                accepted = wasPending,
                guardedDup = guardedDup,
                increaseSeq = if (wasPending && !guardedDup) {
                    acceptedIncreaseSequence + 1L
                } else acceptedIncreaseSequence,
                actionId = userActionSequence,
                actionOrigin = lastUserActionOrigin,
                actionAgeMs = if (lastUserActionElapsedMs >= 0) {
                    nowElapsedMs - lastUserActionElapsedMs
                } else -1L,
                previousIncreaseGapMs = gapMs,
                previousIncreaseSource = lastIncreaseSource,
                previousActivityInstance = lastIncreaseActivityInstance,
                previousResumeSeq = lastIncreaseResumeSeq,
                previousActionId = lastIncreaseActionId
            )
            // Only an accepted increase updates the last-increase fields, so a duplicate is
            // measured against the increase it follows, never against an earlier duplicate.
            if (guardedDup) {
                userActionPending = false
            } else if (wasPending) {
                userActionPending = false
                acceptedIncreaseSequence = audit.increaseSeq
                lastIncreaseElapsedMs = nowElapsedMs
                lastIncreaseSource = source
                lastIncreaseActivityInstance = call.activityInstance
                lastIncreaseResumeSeq = call.resumeSeq
                lastIncreaseActionId = audit.actionId
            }
            return audit
        }
    }

    /**
     * Reads page_reresume_guard_ms from the ad_configure remote config JSON. An empty string,
     * invalid JSON or a missing key gives 300 ms, and a value of 0 or below turns the guard off in
     * consumePageCountAudit.
     */
    private fun reResumeGuardMs(): Long = runCatching {
        val config = FirebaseRemoteConfig.getInstance().getString("ad_configure")
        if (config.isEmpty()) {
            DEFAULT_RERESUME_GUARD_MS
        } else {
            JSONObject(config).optLong("page_reresume_guard_ms", DEFAULT_RERESUME_GUARD_MS)
        }
    }.getOrDefault(DEFAULT_RERESUME_GUARD_MS)

    /**
     * Writes to Logcat under ROBO_LOG_TAG only when isFirebaseTestLab returns true.
     */
    private fun roboLog(msg: String) {
        if (isFirebaseTestLab()) {
            Log.i(ROBO_LOG_TAG, msg)
        }
    }

    /**
     * The flag is set before the removal, so the purge runs at most once per process even if it
     * throws; runCatching swallows any failure.
     */
    private fun purgeLegacyPageCountRecords() {
        if (legacyPageCountRecordsPurged) return
        legacyPageCountRecordsPurged = true
        runCatching {
            val legacyKeys = arrayOf(
                KEY_PAGE_COUNT_RECORDS_V2,
                KEY_PAGE_COUNT_RECORDS_LEGACY
            )
            for (key in legacyKeys) {
                if (SharedPreferenceManager.contains2(key)) {
                    SharedPreferenceManager.remove2(key)
                    CLog.v("purge page count upload records ($key)")
                }
            }
        }
    }

    /**
     * Sends one transition event holding the count before the change, the limit and the time gate;
     * an empty source is reported as unknown.
     */
    private fun sendPageCountTransitionEvent(
        event: String,
        source: String,
        prevCount: Int,
        limit: Int,
        gate: TimeGateSnapshot
    ) {
        EventLogger.sendEventLog(
            event,
            bundleOf(
                "source" to source.ifEmpty { "unknown" },
                "prevCount" to prevCount,
                "limit" to limit,
                "elapsedSec" to gate.elapsedSec,
                "timeLimitSec" to gate.timeLimitSec
            )
        )
    }

    /**
     * Returns the cached analytics instance ID, or blocks the calling thread for up to timeoutMs
     * to get it and caches a non-null result. A timeout or any failure, including Tasks.await
     * called on the main thread, returns an empty string.
     */
    internal fun awaitPseudoId(timeoutMs: Long = 3000L): String {
        val cached = SharedPreferenceManager.getString(KEY_GA_PSEUDO_ID, "")!!
        if (cached.isNotEmpty()) return cached
        return runCatching {
            val task = FirebaseAnalytics.getInstance(BaseApplication2.getAppContext2()).appInstanceId
            val id = Tasks.await(task, timeoutMs, TimeUnit.MILLISECONDS)
            if (id != null) SharedPreferenceManager.putString2(KEY_GA_PSEUDO_ID, id)
            id ?: ""
        }.getOrDefault("")
    }

    /**
     * Returns whatever advertising ID is stored now. When none is stored, it starts a background
     * thread to fetch and store one, so the first call returns empty and later calls see the
     * stored value. Each call made while the cache is empty starts another thread.
     */
    internal fun cachedAdid(): String {
        val cached = SharedPreferenceManager.getString(KEY_CACHED_ADID, "")!!
        if (cached.isEmpty()) {
            Thread {
                runCatching {
                    val info = AdvertisingIdClient
                        .getAdvertisingIdInfo(BaseApplication2.getAppContext2())
                    info.id?.let { SharedPreferenceManager.putString2(KEY_CACHED_ADID, it) }
                }
            }.start()
        }
        return cached
    }

    /**
     * Non-blocking form of awaitPseudoId: returns the cache and, when it is empty, requests the
     * instance ID and stores it once the task succeeds, so only a later call can see it.
     */
    internal fun cachedPseudoId(): String {
        val cached = SharedPreferenceManager.getString(KEY_GA_PSEUDO_ID, "")!!
        if (cached.isEmpty()) {
            runCatching {
                FirebaseAnalytics.getInstance(BaseApplication2.getAppContext2())
                    .appInstanceId.addOnSuccessListener { id ->
                        if (id != null) SharedPreferenceManager.putString2(KEY_GA_PSEUDO_ID, id)
                    }
            }
        }
        return cached
    }

    /**
     * Walks the view tree depth-first and attaches a page counter to each ViewPager2 it finds,
     * including pagers nested inside another pager; a null root does nothing.
     */
    fun registerPagerPageCounter(root: View?) {
        if (root == null) return
        if (root is ViewPager2) {
            // root is smart-cast here, so this call resolves to the private ViewPager2 overload
            // instead of recursing into this method.
            registerPagerPageCounter(root)
        }
        if (root is ViewGroup) {
            for (i in 0 until root.childCount) {
                registerPagerPageCounter(root.getChildAt(i))
            }
        }
    }

    /**
     * Reverses registerPagerPageCounter over the same tree, removing the callbacks stored in each
     * pager's tag.
     */
    fun unregisterPagerPageCounter(root: View?) {
        if (root == null) return
        if (root is ViewPager2) {
            unregisterPagerPageCounter(root)
        }
        if (root is ViewGroup) {
            for (i in 0 until root.childCount) {
                unregisterPagerPageCounter(root.getChildAt(i))
            }
        }
    }

    /**
     * Skips pagers backed by FragmentStateAdapter and pagers that already carry a callback in
     * their tag, so repeated registration still attaches one callback. The current item is stored
     * first so the next selection has a position to compare with.
     */
    private fun registerPagerPageCounter(pager: ViewPager2) {
        if (pager.adapter is FragmentStateAdapter) return

        val callbackTag = R.id.pager_page_count_callback_tag
        if (pager.getTag(callbackTag) is ViewPager2.OnPageChangeCallback) return
        pager.setTag(R.id.pager_page_count_last_position_tag, pager.currentItem)

        val callback = object : ViewPager2.OnPageChangeCallback() {
            private var userDragged = false

            // userDragged is true from the start of a drag until the pager goes idle, so
            // selections made from code while no drag is in progress are not counted.
            override fun onPageScrollStateChanged(state: Int) {
                when (state) {
                    ViewPager2.SCROLL_STATE_DRAGGING -> userDragged = true
                    ViewPager2.SCROLL_STATE_IDLE -> userDragged = false
                }
            }

            override fun onPageSelected(position: Int) {
                val previous = pager.getTag(R.id.pager_page_count_last_position_tag) as? Int ?: position
                // The adapter is checked again because it may have been replaced by a
                // FragmentStateAdapter after registration. Example: a drag from page 2 to page 3
                // on a large pager counts once, while a selection that reports the stored position
                // again does not count.
                if (position != previous && userDragged && isPagerCountableBySize(pager) &&
                    pager.adapter !is FragmentStateAdapter
                ) {
                    // For a pager without a resource ID, getResourceEntryName throws, so the
                    // numeric ID is used in the source name instead.
                    val name = runCatching { pager.resources.getResourceEntryName(pager.id) }.getOrNull()
                        ?: "id=${pager.id}"
                    increasePageCount("Pager[$name]")
                }
                // The stored position is updated on every selection, counted or not, so the next
                // comparison starts from the page now shown.
                pager.setTag(R.id.pager_page_count_last_position_tag, position)
            }
        }
        pager.setTag(callbackTag, callback)
        pager.registerOnPageChangeCallback(callback)
    }

    /**
     * Removes the stored callback and clears both tags; a pager with no stored callback is left
     * unchanged.
     */
    private fun unregisterPagerPageCounter(pager: ViewPager2) {
        val callbackTag = R.id.pager_page_count_callback_tag
        val callback = pager.getTag(callbackTag) as? ViewPager2.OnPageChangeCallback ?: return
        pager.unregisterOnPageChangeCallback(callback)
        pager.setTag(callbackTag, null)
        pager.setTag(R.id.pager_page_count_last_position_tag, null)
    }

    /**
     * Counts only pagers of at least 200 by 300 dp. Example: 720 by 1280 px at density 2.0 is 360
     * by 640 dp and counts, while 300 by 500 px is 150 by 250 dp and is skipped. A pager not yet
     * laid out has size 0 and is skipped too.
     */
    private fun isPagerCountableBySize(pager: ViewPager2): Boolean {
        val density = pager.resources.displayMetrics.density
        // A density of zero or below would make the division meaningless, so such pagers are
        // counted without a size check.
        if (density <= 0f) return true

        val widthDp = pager.width / density
        val heightDp = pager.height / density
        val countable =
            widthDp >= PAGE_COUNT_MIN_WIDTH_DP && heightDp >= PAGE_COUNT_MIN_HEIGHT_DP
        if (!countable) {
            CLog.v(
                "skip increasePageCount (pager too small: " +
                    "${widthDp.toInt()}x${heightDp.toInt()}dp < " +
                    "${PAGE_COUNT_MIN_WIDTH_DP}x${PAGE_COUNT_MIN_HEIGHT_DP}dp)"
            )
        }
        return countable
    }

    private const val PAGE_COUNT_MIN_WIDTH_DP = 200
    private const val PAGE_COUNT_MIN_HEIGHT_DP = 300

    /**
     * Reads the stored page limit, which is 6 when none is stored. A stored value below 3 is
     * overwritten with 6 and 6 is returned; for example 2 becomes 6, while 3 stays 3.
     */
    val pageLimit: Int
        get() {
            val rawLimit = SharedPreferenceManager.getInt(AD_PAGE_LIMIT_COUNTS, PAGE_LIMIT_DEFAULT)
            val pageLimit = if (rawLimit >= PAGE_LIMIT_MIN) {
                rawLimit
            } else {
                CLog.w("page limit $rawLimit < $PAGE_LIMIT_MIN (stale/invalid RC value) → force $PAGE_LIMIT_DEFAULT")
                SharedPreferenceManager.putInt2(AD_PAGE_LIMIT_COUNTS, PAGE_LIMIT_DEFAULT)
                PAGE_LIMIT_DEFAULT
            }
            return pageLimit
        }

    /**
     * Marks one user action as pending so that the next increasePageCount can count a page. The
     * origin is cut to 100 characters, and the sequence number identifies the action in later
     * audits.
     */
    fun noteUserInteraction(origin: String = "unknown") {
        synchronized(pageCountAuditLock) {
            userActionSequence += 1
            lastUserActionOrigin = origin.take(100)
            lastUserActionElapsedMs = SystemClock.elapsedRealtime()
            userActionPending = true
        }
    }

    fun isUserActionPending(): Boolean = synchronized(pageCountAuditLock) { userActionPending }

    /**
     * Reads and clears the flag in one locked step, and logs only when a pending action was
     * dropped.
     */
    fun clearPendingUserInteraction() {
        val wasPending = synchronized(pageCountAuditLock) {
            val pending = userActionPending
            userActionPending = false
            pending
        }
        if (wasPending) {
            CLog.v("clear pending user interaction (background)")
        }
    }

    /**
     * The duplicate check must come before the accepted check, because a duplicate also has
     * accepted set. A duplicate sends a pageCountDupGuard event, a call without a pending action
     * only logs, and only an accepted call adds 1 to PAGE_COUNT.
     */
    fun increasePageCount(source: String = "", call: PageCountCallContext = PageCountCallContext()) {
        purgeLegacyPageCountRecords()
        val nowElapsedMs = SystemClock.elapsedRealtime()
        val audit = consumePageCountAudit(source, call, nowElapsedMs, reResumeGuardMs())
        if (audit.guardedDup) {
            val msg =
                "skip increasePageCount (재-resume 가드) (from ${source.ifEmpty { "unknown" }}, " +
                "instance=${call.activityInstance}, " +
                "resume=${audit.previousResumeSeq}→${call.resumeSeq}, gap=${audit.previousIncreaseGapMs}ms, " +
                "action=${audit.actionId}/${audit.actionOrigin})"
            CLog.v(msg)
            roboLog(msg)
            DebugLogOverlay.addLog(msg)
            val b = bundleOf(
                "source" to source.ifEmpty { "unknown" },
                "gapMs" to audit.previousIncreaseGapMs,
                "activityInstance" to call.activityInstance,
                "resumeSeq" to call.resumeSeq,
                "actionOrigin" to audit.actionOrigin
            )
            EventLogger.sendEventLog("pageCountDupGuard", b)
            return
        }
        if (!audit.accepted) {
            val msg =
                "skip increasePageCount (사용자 조작 없음) (from ${source.ifEmpty { "unknown" }}, " +
                "instance=${call.activityInstance}, " +
                "resume=${call.resumeSeq}, lastAction=${audit.actionId}/${audit.actionOrigin}, " +
                "prevGap=${audit.previousIncreaseGapMs}ms)"
            CLog.v(msg)
            roboLog(msg)
            return
        }

        // Example: with 5 stored and a limit of 6, the count becomes 6, and the overlay entry
        // below is flagged because the count has reached the limit.
        val prevCount = SharedPreferenceManager.getInt(PAGE_COUNT, 0)
        val currentCount = prevCount + 1
        SharedPreferenceManager.putInt2(PAGE_COUNT, currentCount)
        val pageLimit = this.pageLimit
        // Detailed trace fields only for the edited list screen or increases that follow closely on the previous one
        val forensicEnabled = source == "EditedListActivity" || audit.previousIncreaseGapMs in 0L..1000L
        val msg = "updatePageCount : $currentCount / $pageLimit (from ${source.ifEmpty { "unknown" }})"
        CLog.v(msg)
        roboLog(msg)
        DebugLogOverlay.addLogFlagged(msg, currentCount >= pageLimit)
        // The base event always carries source, count and limit; the trace fields below are added
        // only when forensicEnabled is true.
        EventLogger.sendEventLog(
            "increasePageCount",
            bundleOf(
                "source" to source,
                "currentCount" to currentCount,
                "limit" to pageLimit
            ).also {
                if (forensicEnabled) {
                    it.putInt("traceVersion", 1)
                    it.putLong("increaseSeq", audit.increaseSeq)
                    it.putLong("actionId", audit.actionId)
                    it.putString("actionOrigin", audit.actionOrigin)
                    it.putLong("actionAgeMs", audit.actionAgeMs)
                    it.putString("activityInstance", call.activityInstance)
                    it.putInt("taskId", call.taskId)
                    it.putInt("resumeSeq", call.resumeSeq)
                    it.putLong("activityAgeMs", call.activityAgeMs)
                    it.putString("launchId", call.launchId)
                    it.putString("lifecycle", call.lifecycle)
                    it.putInt("processId", android.os.Process.myPid())
                    it.putLong("processStartedAt", processStartedAt)
                    it.putString(
                        "threadName",
                        Thread.currentThread().name.take(100)
                    )
                    it.putLong("appVersionCode", appVersionCode)
                    it.putLong("prevIncreaseGapMs", audit.previousIncreaseGapMs)
                    it.putString("prevIncreaseSource", audit.previousIncreaseSource)
                    it.putString("prevActivityInstance", audit.previousActivityInstance)
                    it.putInt("prevResumeSeq", audit.previousResumeSeq)
                    it.putLong("prevActionId", audit.previousActionId)
                }
            }
        )

    }

    /**
     * Sends a pageCountReset event with the values from before the reset, then sets the count to
     * 0. It also stamps LAST_AD_SHOWN_TIME with the current time so the v3 time limit starts over,
     * and marks a pending user action so the next increasePageCount is accepted.
     */
    fun setAdPageAndTimeReset(source: String = "") {
        val resetLimit = pageLimit
        val snapshot = captureTimeGate()
        val prevCount = SharedPreferenceManager.getInt(PAGE_COUNT, 0)
        sendPageCountTransitionEvent(
            "pageCountReset",
            source,
            prevCount,
            resetLimit,
            snapshot
        )
        val msg = "setAdPageAndTimeReset → count 0 / $resetLimit (from ${source.ifEmpty { "unknown" }})"
        CLog.v(msg)
        roboLog(msg)
        DebugLogOverlay.addLog(msg)
        SharedPreferenceManager.putInt2(PAGE_COUNT, 0)
        SharedPreferenceManager.putLong2(LAST_AD_SHOWN_TIME, System.currentTimeMillis())
        noteUserInteraction("ad_reset:${source.ifEmpty { "unknown" }}")
    }

    /**
     * Sets only the count to 0; the ad time stamp and the pending user action are left as they
     * are.
     */
    fun resetPageCountOnly(source: String = "") {
        val resetLimit = pageLimit
        val snapshot = captureTimeGate()
        sendPageCountTransitionEvent(
            "pageCountResetOnly",
            source,
            SharedPreferenceManager.getInt(PAGE_COUNT, 0),
            resetLimit,
            snapshot
        )
        val msg = "resetPageCountOnly → count 0 / $resetLimit (from ${source.ifEmpty { "unknown" }})"
        CLog.v(msg)
        roboLog(msg)
        DebugLogOverlay.addLog(msg)
        SharedPreferenceManager.putInt2(PAGE_COUNT, 0)
    }

    /**
     * Opens the gate at once: the count is set to the current limit and the ad time stamp to 0.
     * isAdShowEnable reads a 0 stamp as unlimited elapsed time, so its next call returns true
     * unless the stored limit changes first.
     */
    fun setAdEnable(source: String = "empty") {
        val limit = pageLimit
        val snapshot = captureTimeGate()
        sendPageCountTransitionEvent(
            "pageCountGateOpen",
            source,
            SharedPreferenceManager.getInt(PAGE_COUNT, 0),
            limit,
            snapshot
        )
        val msg = "setAdEnable → count $limit (from $source)"
        CLog.v(msg)
        roboLog(msg)
        SharedPreferenceManager.putInt2(PAGE_COUNT, limit)
        SharedPreferenceManager.putLong2(LAST_AD_SHOWN_TIME, 0L)
        DebugLogOverlay.addLogFlagged(msg, true)
    }

    /**
     * After delayMs, clears the view's keepScreenOn and the window's FLAG_KEEP_SCREEN_ON, which an
     * ad SDK may have set on the loaded banner.
     */
    fun clearKeepScreenOnDelayed(activity: Activity?, view: View?, delayMs: Long) {
        // The posted runnable holds the activity and view until delayMs has passed; a null
        // argument is simply skipped.
        android.os.Handler(android.os.Looper.getMainLooper()).postDelayed({
            view?.keepScreenOn = false
            activity?.window?.clearFlags(android.view.WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        }, delayMs)
    }

    /**
     * Needs count >= pageLimit. When a v3 time limit is stored, it also needs more seconds than
     * that limit since the last ad, and a missing stamp counts as Long.MAX_VALUE. Example: count 6
     * of 6 with a 30 s limit gives true after 45 s and false after 20 s.
     */
    fun isAdShowEnable(): Boolean {
        val count = SharedPreferenceManager.getInt(PAGE_COUNT, 0)
        val limit = pageLimit
        val pageOk = count >= limit
        val threshold = SharedPreferenceManager.getInt(AD_TIME_LIMIT_COUNTS_V3, 0)
        // A stored limit of 0 turns the time check off and leaves only the page check.
        if (threshold != 0) {
            val lastAdShown = SharedPreferenceManager.getLong(LAST_AD_SHOWN_TIME, 0L)
            val elapsedSec = if (lastAdShown > 0) {
                (System.currentTimeMillis() - lastAdShown) / 1000
            } else Long.MAX_VALUE
            val show = pageOk && elapsedSec > threshold
            CLog.v("isAdShowEnable(v3) : $show, page=$count/$limit, elapsed=${elapsedSec}s, v3=${threshold}s")
            return show
        }
        CLog.v("isAdShowEnable : $pageOk, page=$count/$limit")
        return pageOk
    }

    /**
     * Adds 1 to TOUCH_COUNT; unlike increasePageCount, it needs no pending user action.
     */
    fun increaseTouchCount() {
        val touchCount = SharedPreferenceManager.getInt(TOUCH_COUNT, 0) + 1
        SharedPreferenceManager.putInt2(TOUCH_COUNT, touchCount)
    }

    private const val ROBO_LOG_TAG = "PAGE_COUNT_ROBO"
    private const val KEY_PAGE_COUNT_RECORDS_LEGACY = "page_count_records_json"
    private const val KEY_PAGE_COUNT_RECORDS_V2 = "page_count_records_json_v2"
    private const val KEY_GA_PSEUDO_ID = "ga_pseudo_id_cached"
    private const val KEY_CACHED_ADID = "cached_adid"
    /**
     * Set by purgeLegacyPageCountRecords on its first call and never reset within the process.
     */
    private var legacyPageCountRecordsPurged = false

    /**
     * Holds the Test Lab result once it has been computed, so later calls return it without
     * reading Settings. It stays null when no app context is available, so a later call tries
     * again.
     */
    @Volatile private var testLabCached: Boolean? = null
    /**
     * Compares the firebase.test.lab system setting with "true"; a failed read counts as false.
     */
    fun isFirebaseTestLab(): Boolean {
        testLabCached?.let { return it }
        val ctx = BaseApplication2.getAppContext2() ?: return false
        val active = runCatching {
            Settings.System.getString(ctx.contentResolver, "firebase.test.lab") == "true"
        }.getOrDefault(false)
        testLabCached = active
        if (active) Log.i(
            ROBO_LOG_TAG,
            "firebase.test.lab detected — page count logs tagged (session=$processStartedAt)"
        )
        return active
    }

    /**
     * Wall-clock time when this object was initialized, used as a session marker in logs and trace
     * fields.
     */
    private val processStartedAt = System.currentTimeMillis()

    /**
     * Version code read once, on first use: longVersionCode from API 28, the deprecated int
     * versionCode below that; any failure gives -1.
     */
    private val appVersionCode: Long by lazy {
        runCatching {
            val ctx = BaseApplication2.getAppContext2()
            val pi = ctx.packageManager.getPackageInfo(ctx.packageName, 0)
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) pi.longVersionCode else @Suppress("DEPRECATION") pi.versionCode.toLong()
        }.getOrDefault(-1L)
    }
}

/** Top-level form of [ViewExtensions.onThrottleClick] for callers that import it directly. */
fun View.onThrottleClick(action: (v: View) -> Unit) = with(ViewExtensions) { onThrottleClick(action) }

/**
 * Top-level form that takes a listener object and delegates to the matching extension in
 * ViewExtensions.
 */
fun View.onThrottleClick(listener: View.OnClickListener) = with(ViewExtensions) { onThrottleClick(listener) }

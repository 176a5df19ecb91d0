package lib.wordbit.dailyfeed

import android.app.Activity
import android.app.AlertDialog
import lib.page.core.SharedPreferenceManager
import lib.wordbit.AppManager
import lib.wordbit.R
import lib.wordbit.data.WordBitItemManager
import lib.wordbit.data.data3.Item3
import lib.wordbit.data.user.DataManager
import lib.wordbit.data.user.EditedDataManager
import lib.wordbit.data.user.LearnLevelItems

/**
 * The daily feed: when enabled, the day's plan of items (a count a day, drawn in order from the
 * studied categories, skipping learned items) instead of walking one category; and the repeat mode,
 * which goes over the current category again, counting the rounds.
 */
object DailyFeedManager {
    @JvmField
    val instance: DailyFeedManager = this

    @JvmStatic
    fun getInstance(): DailyFeedManager = this

    fun instance(): DailyFeedManager = this

    private const val ENABLED_KEY = "daily_feed_enabled"
    private const val PLAN_KEY = "daily_feed_plan"
    private const val PLAN_DAY_KEY = "daily_feed_plan_day"
    private const val COUNT_KEY = "daily_feed_count"
    private const val STARTED_KEY = "daily_feed_started"
    private const val FINISHED_KEY = "daily_feed_category_finished"
    private const val REPEAT_KEY = "daily_feed_repeat"
    private const val REPEAT_COUNT_KEY = "daily_feed_repeat_count"
    private const val DEFAULT_DAILY_COUNT = 10

    /** Set while a category change waits to be applied. */
    var isPending = false

    private var activeFeed: List<Int>? = null

    interface DialogRepeatOffListener {
        fun onRepeatOff()
    }

    interface DialogRepeatSettingListener {
        fun onStartRepeatMode()
        fun onShowCategoryDialogFromSettings()
        fun onUpdate()
    }

    interface DialogFinishCategoryListener {
        fun onNegative()
        fun onPositive()
    }

    // ------------------ the feed ------------------ //

    fun isEnabled(): Boolean = SharedPreferenceManager.getBoolean(ENABLED_KEY, false)

    fun setEnabled(enabled: Boolean) {
        SharedPreferenceManager.putBoolean2(ENABLED_KEY, enabled)
        if (!enabled) resetFeed(false)
    }

    fun getDailyCount(): Int = SharedPreferenceManager.getInt(COUNT_KEY, DEFAULT_DAILY_COUNT)

    /** The feed is built from the studied categories; the model is the main one. */
    fun getModelId(): Int = DataManager.currentCategoryId()

    fun getCategories(modelId: Int): List<Int> =
        listOf(modelId) + DataManager.currentCategoryIdList().filter { it != modelId }

    private fun today(): Long = System.currentTimeMillis() / 86_400_000L

    /** Today's plan: item ids not yet learned, up to the daily count; built once a day. */
    fun getPlan(): List<Int> {
        val saved = SharedPreferenceManager.getString(PLAN_KEY, "")
        if (SharedPreferenceManager.getLong(PLAN_DAY_KEY, -1L) == today()) {
            return saved.split(",").mapNotNull { it.toIntOrNull() }
        }
        val plan = getCategories(getModelId())
            .flatMap { WordBitItemManager.getCategoryItems(it, Int.MAX_VALUE, 0) }
            .filter { EditedDataManager.getLevel(it.getItemId()) != LearnLevelItems.LEVEL_LEARNED }
            .take(getDailyCount())
            .map { it.getItemId() }
        SharedPreferenceManager.putString2(PLAN_KEY, plan.joinToString(","))
        SharedPreferenceManager.putLong2(PLAN_DAY_KEY, today())
        return plan
    }

    fun isPlanActive(): Boolean = isEnabled() && getPlan().isNotEmpty()

    fun isFeedStarted(): Boolean = SharedPreferenceManager.getBoolean(STARTED_KEY, false)

    /** Whether the feed holds items besides the current one. */
    fun isFeedContainerExceptCurrentItem(): Boolean {
        if (!isEnabled()) return false
        val current = WordBitItemManager.getCurrentItem()?.getItemId()
        return (activeFeed ?: getPlan()).any { it != current }
    }

    /** The item is done for today: it leaves the plan. */
    fun learnNow(item: Item3) {
        SharedPreferenceManager.putBoolean2(STARTED_KEY, true)
        val plan = getPlan().filter { it != item.getItemId() }
        SharedPreferenceManager.putString2(PLAN_KEY, plan.joinToString(","))
    }

    /** A learned mark takes the item out of today's plan (1); taking the mark off (0) keeps the plan. */
    fun updateLearned(item: Item3?, learned: Int) {
        if (item != null && learned == 1) learnNow(item)
    }

    fun setActiveFeed(feed: List<Int>?) {
        activeFeed = feed
    }

    fun setCategoryFinished(finished: Boolean) = SharedPreferenceManager.putBoolean2(FINISHED_KEY, finished)

    fun startWordBitOnLockScreenFromMainAll(started: Boolean) = SharedPreferenceManager.putBoolean2(STARTED_KEY, started)

    /** Drops today's plan, so the next read builds it again from the current categories. */
    fun resetFeed(keepStarted: Boolean) {
        SharedPreferenceManager.putString2(PLAN_KEY, "")
        SharedPreferenceManager.putLong2(PLAN_DAY_KEY, -1L)
        activeFeed = null
        if (!keepStarted) SharedPreferenceManager.putBoolean2(STARTED_KEY, false)
    }

    fun refreshFeed(keepStarted: Boolean) = resetFeed(keepStarted)
    fun refresh() = resetFeed(false)
    fun onCategoryChanged(keepStarted: Boolean) = resetFeed(keepStarted)
    fun onLearnLevelChanged(keepStarted: Boolean) = resetFeed(keepStarted)

    // ------------------ repeat mode ------------------ //

    fun isRepeatMode(): Boolean = SharedPreferenceManager.getBoolean(REPEAT_KEY, false)
    fun isRepeatOn(): Boolean = isRepeatMode()

    fun setRepeatMode(on: Boolean) {
        SharedPreferenceManager.putBoolean2(REPEAT_KEY, on)
        if (!on) SharedPreferenceManager.putInt2(REPEAT_COUNT_KEY, 0)
    }

    /** Starts (or goes on with) repeating: one more round of the current category. */
    fun startRepeat() {
        SharedPreferenceManager.putBoolean2(REPEAT_KEY, true)
        SharedPreferenceManager.putInt2(REPEAT_COUNT_KEY, getRepeatCount() + 1)
    }

    fun getRepeatCount(): Int = SharedPreferenceManager.getInt(REPEAT_COUNT_KEY, 0)
    fun repeatCount(): Int = getRepeatCount()

    /** Asks whether to repeat the category; the listener starts it or opens the categories. */
    fun showRepeatSettingDialog(activity: Activity, listener: DialogRepeatSettingListener) {
        AlertDialog.Builder(activity)
            .setMessage(R.string.txt_repeat_setting)
            .setPositiveButton(android.R.string.ok) { _, _ ->
                listener.onStartRepeatMode()
                listener.onUpdate()
            }
            .setNeutralButton(R.string.txt_repeat_category) { _, _ -> listener.onShowCategoryDialogFromSettings() }
            .setNegativeButton(android.R.string.cancel) { _, _ -> listener.onUpdate() }
            .show()
    }

    /** Asks to end repeating before the categories change; on yes, repeating ends and then onOff. */
    fun showRepeatOffDialog(onOff: () -> Unit) {
        val activity = AppManager.activity ?: return
        AlertDialog.Builder(activity)
            .setMessage(R.string.txt_repeat_off)
            .setPositiveButton(android.R.string.ok) { _, _ ->
                setRepeatMode(false)
                onOff()
            }
            .setNegativeButton(android.R.string.cancel, null)
            .show()
    }
}

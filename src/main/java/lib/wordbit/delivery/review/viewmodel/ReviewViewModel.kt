package lib.wordbit.delivery.review.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import lib.page.core.SharedPreferenceManager
import lib.wordbit.data.WordBitItemManager
import lib.wordbit.data.user.DataManager
import lib.wordbit.data.user.DateReview
import lib.wordbit.data.user.EditedDataManager
import lib.wordbit.data.user.ReviewItem
import lib.wordbit.data.user.UserDBHelper
import lib.wordbit.delivery.review.ReviewHolderItem
import lib.wordbit.report.PreferenceUtils

/**
 * One review session: the items of a review type (today's, yesterday's, a week's and a month's
 * study, the study list, the interval review) shown a page at a time with their meanings covered.
 * Uncovering an item marks it watched; when a page is uncovered the next one can be asked for, and
 * after the last page the session is complete.
 */
class ReviewViewModel : ViewModel() {

    enum class UIState {
        STATE_PROGRESS_SHOW,
        STATE_PROGRESS_HIDE,
        STATE_LIST_REFRESH,
        STATE_DONE,
        STATE_NEXT,
        STATE_LIST,
        STATE_COMPLETE,
        STATE_EMPTY,
        STATE_INTERVAL_EMPTY
    }

    sealed class Event {
        data class AdEvent(val type: Int, val isComplete: Boolean, val shouldFinish: Boolean) : Event()
        data class ScreenCountEvent(val count: Int) : Event()
        data class LoopCountEvent(val current: Int, val total: Int) : Event()
        data class TypeChangeEvent(val item: DateReview.Item, val count: Int) : Event()
        data class ReviewItemsChangeEvent(val items: List<ReviewHolderItem>) : Event()
        data class UIStateChangeEvent(val state: UIState) : Event()
    }

    companion object {
        const val PAGE_SIZE = 10
        private const val KEY_REVIEW_SCREEN_COUNT = "KEY_REVIEW_SCREEN_COUNT"
        private const val DAY = 24 * 60 * 60 * 1000L

        /** Days back whose study the interval review brings again. */
        val INTERVAL_DAYS = intArrayOf(1, 3, 7, 14, 30)

        /** Start of the local day that is daysAgo days before now, in ms. */
        fun dayStart(now: Long, daysAgo: Int): Long {
            val cal = Calendar.getInstance()
            cal.timeInMillis = now
            cal.set(Calendar.HOUR_OF_DAY, 0)
            cal.set(Calendar.MINUTE, 0)
            cal.set(Calendar.SECOND, 0)
            cal.set(Calendar.MILLISECOND, 0)
            cal.add(Calendar.DAY_OF_YEAR, -daysAgo)
            return cal.timeInMillis
        }

        /**
         * The [from, until) study windows a review type covers: today, yesterday, or each interval
         * day; the study list has none, and the week's and month's take DataManager.getReviewDays.
         */
        fun windows(type: Int, now: Long): List<Pair<Long, Long>> = when (type) {
            DateReview.typeNone -> listOf(dayStart(now, 0) to dayStart(now, -1))
            DateReview.typeOne -> listOf(dayStart(now, 1) to dayStart(now, 0))
            DateReview.typeFive -> INTERVAL_DAYS.map { dayStart(now, it) to dayStart(now, it - 1) }
            else -> emptyList()
        }

        /** Number of pages for count items. */
        fun pageCount(count: Int): Int = (count + PAGE_SIZE - 1) / PAGE_SIZE

        /** The item ids a review type brings, oldest study first (the week's and month's as DataManager counts them), each once. */
        fun itemIdsOf(type: Int): List<Int> {
            if (type == DateReview.typeFour) return EditedDataManager.getEditedItems().distinct()
            if (type == DateReview.typeTwo || type == DateReview.typeThree) return DataManager.getReviewItems(type, DateReview.today()).map { it.itemId }
            val ids = LinkedHashSet<Int>()
            for ((from, until) in windows(type, System.currentTimeMillis())) {
                UserDBHelper.getInstance().historyItems.queryUpdatedBetween(from, until).use { c ->
                    val col = c.getColumnIndex("item_id")
                    while (col >= 0 && c.moveToNext()) ids.add(c.getInt(col))
                }
            }
            return ids.toList()
        }
    }

    private val _flowEvent = MutableSharedFlow<Event>(extraBufferCapacity = 64)
    val flowEvent: SharedFlow<Event> = _flowEvent

    var currentType: Int = DateReview.typeNone
        private set

    private var dateItem: DateReview.Item? = null
    private var rows: List<ReviewItem.Item> = emptyList()
    private var page = 0
    private var holders: MutableList<ReviewHolderItem> = mutableListOf()

    private val db: UserDBHelper get() = UserDBHelper.getInstance()

    private fun emit(event: Event) {
        _flowEvent.tryEmit(event)
    }

    private fun state(state: UIState) = emit(Event.UIStateChangeEvent(state))

    fun getTypeString(type: Int): String = when (type) {
        DateReview.typeNone -> "today"
        DateReview.typeOne -> "yesterday"
        DateReview.typeTwo -> "week"
        DateReview.typeThree -> "month"
        DateReview.typeFour -> "mylist"
        DateReview.typeFive -> "interval"
        else -> "unknown"
    }

    /** Loads a review type; -1 takes the first type from today on that has items. */
    fun loadTypeList(type: Int) {
        viewModelScope.launch {
            state(UIState.STATE_PROGRESS_SHOW)
            val loaded = withContext(Dispatchers.IO) {
                val order = if (type == -1) listOf(DateReview.typeNone, DateReview.typeOne, DateReview.typeTwo, DateReview.typeThree, DateReview.typeFour) else listOf(type)
                order.firstOrNull { itemIdsOf(it).isNotEmpty() }?.let { load(it) } ?: run {
                    if (type != -1) currentType = type
                    false
                }
            }
            showLoaded(loaded, emptyState = UIState.STATE_EMPTY)
        }
    }

    /**
     * After a finished session: loads the next review type (today, yesterday, week, month) that
     * has items; false when none is left.
     */
    suspend fun nextTypeList(): Boolean {
        val order = listOf(DateReview.typeNone, DateReview.typeOne, DateReview.typeTwo, DateReview.typeThree)
        val next = order.drop(order.indexOf(currentType) + 1).firstOrNull { t ->
            withContext(Dispatchers.IO) { itemIdsOf(t).isNotEmpty() }
        } ?: return false
        val loaded = withContext(Dispatchers.IO) { load(next) }
        withContext(Dispatchers.Main) { showLoaded(loaded, UIState.STATE_EMPTY) }
        return loaded
    }

    /** Loads the interval review; an empty one on an automatic start closes the screen. */
    fun loadIntervalList(auto: Boolean) {
        viewModelScope.launch {
            state(UIState.STATE_PROGRESS_SHOW)
            val loaded = withContext(Dispatchers.IO) {
                if (itemIdsOf(DateReview.typeFive).isEmpty()) {
                    currentType = DateReview.typeFive
                    false
                } else load(DateReview.typeFive)
            }
            showLoaded(loaded, if (auto) UIState.STATE_INTERVAL_EMPTY else UIState.STATE_EMPTY)
        }
    }

    private fun load(type: Int): Boolean {
        currentType = type
        val today = SimpleDateFormat("yyyyMMdd", Locale.ENGLISH).format(Date())
        val item = db.dateReview.getOrCreateItem(today, type)
        dateItem = item
        val dateId = item.id ?: return false
        var saved = db.reviewItem.getItems(dateId)
        if (saved.isEmpty()) {
            for (itemId in itemIdsOf(type)) db.reviewItem.insertItem(ReviewItem.Item(null, dateId, itemId, 0))
            saved = db.reviewItem.getItems(dateId)
        }
        rows = saved.filter { WordBitItemManager.getItemById(it.itemId) != null }.take(PreferenceUtils.getMaxReviewCount())
        page = 0
        return rows.isNotEmpty()
    }

    private fun showLoaded(loaded: Boolean, emptyState: UIState) {
        dateItem?.takeIf { it.type == currentType }?.let { emit(Event.TypeChangeEvent(it, rows.size)) }
        if (!loaded) {
            state(emptyState)
            return
        }
        showPage()
    }

    private fun showPage() {
        val timeFormat = SimpleDateFormat("HH:mm", Locale.getDefault())
        holders = rows.drop(page * PAGE_SIZE).take(PAGE_SIZE).mapIndexedNotNull { i, row ->
            WordBitItemManager.getItemById(row.itemId)?.let { item ->
                ReviewHolderItem(row, item, timeFormat.format(Date(db.historyItems.getLastUpdateTime(row.itemId))), true, page * PAGE_SIZE + i)
            }
        }.toMutableList()
        emit(Event.ReviewItemsChangeEvent(holders.toList()))
        emit(Event.LoopCountEvent(page + 1, pageCount(rows.size)))
        emit(Event.ScreenCountEvent(SharedPreferenceManager.getInt(KEY_REVIEW_SCREEN_COUNT, 0)))
        state(UIState.STATE_LIST)
    }

    fun getRemainCoverCount(): Int = holders.count { it.isCover }

    /** The user uncovered the item at pos of the page. */
    fun addSingleStudyCount(pos: Int) {
        val holder = holders.getOrNull(pos) ?: return
        uncover(holder)
        afterUncover()
    }

    private fun uncover(holder: ReviewHolderItem) {
        holder.isCover = false
        holder.reviewItem.id?.let { id -> viewModelScope.launch(Dispatchers.IO) { db.reviewItem.setWatched(id) } }
        val count = SharedPreferenceManager.getInt(KEY_REVIEW_SCREEN_COUNT, 0) + 1
        SharedPreferenceManager.putInt(KEY_REVIEW_SCREEN_COUNT, count)
        emit(Event.ScreenCountEvent(count))
    }

    private fun afterUncover() {
        emit(Event.LoopCountEvent(page + 1, pageCount(rows.size)))
        if (getRemainCoverCount() == 0) {
            state(if ((page + 1) * PAGE_SIZE < rows.size) UIState.STATE_NEXT else UIState.STATE_DONE)
        }
    }

    /** Uncovers one covered item of the page. */
    fun revealHint() {
        holders.firstOrNull { it.isCover }?.let {
            uncover(it)
            it.needRefresh = true
            state(UIState.STATE_LIST_REFRESH)
            afterUncover()
        }
    }

    /** Uncovers the whole page. */
    fun clearCovers() {
        holders.filter { it.isCover }.forEach { uncover(it); it.needRefresh = true }
        state(UIState.STATE_LIST_REFRESH)
        afterUncover()
    }

    /** Next page, or the end of the session after the last one. */
    fun moveToNext(auto: Boolean = true) {
        if ((page + 1) * PAGE_SIZE < rows.size) {
            page++
            showPage()
        } else {
            completeReview()
            state(UIState.STATE_COMPLETE)
            emit(Event.AdEvent(currentType, true, !auto))
        }
    }

    /** Marks today's session of the current type complete. */
    fun completeReview() {
        val item = dateItem ?: return
        if (item.isComplete == 1) return
        item.isComplete = 1
        item.sessionCount = item.sessionCount + 1
        viewModelScope.launch(Dispatchers.IO) { db.dateReview.updateItem(item) }
    }

    /** Hides the words instead of the meanings, or back, and covers the page again. */
    fun switchWordMean() {
        SharedPreferenceManager.putBoolean("key_word_mean_switched", !PreferenceUtils.isWordMeanSwitched())
        holders.forEach { if (!it.isCover) { it.isCover = true; it.needRefresh = true } }
        state(UIState.STATE_LIST_REFRESH)
    }
}

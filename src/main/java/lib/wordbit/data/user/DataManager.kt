package lib.wordbit.data.user

import android.database.Cursor
import lib.page.core.SharedPreferenceManager
import lib.wordbit.data.WordBitItemManager
import lib.wordbit.data.data3.Item3
import lib.wordbit.utils.TimeUtil

/**
 * The user's study state: the categories studied (the first is the main one), the learn level
 * list, the history of items seen and the counters shown on the screens.
 */
object DataManager {
    @JvmField
    val instance: DataManager = this

    @JvmStatic
    fun getInstance(): DataManager = this

    private const val CATEGORY_IDS_KEY = "key_category_ids"
    private const val LEARN_LEVEL_KEY = "key_learn_level"
    private const val STUDY_TYPE_KEY = "key_study_type"

    private val db: UserDBHelper get() = UserDBHelper.getInstance()

    // ------------------ categories studied ------------------ //

    /** The ids of the categories studied, main category first. */
    fun currentCategoryIdList(): List<Int> =
        SharedPreferenceManager.getString(CATEGORY_IDS_KEY, "").split(",").mapNotNull { it.trim().toIntOrNull() }

    fun currentCategoryId(): Int = currentCategoryIdList().firstOrNull() ?: -1
    fun getCurrentCategoryId(): Int = currentCategoryId()

    /**
     * Studies these categories (main first) and runs the study over categories. Other categories
     * drop the item the study was on: the current item is found again in the new main category.
     */
    fun setCategoryIds(ids: List<Int>) {
        if (ids != currentCategoryIdList()) WordBitItemManager.clearItems()
        SharedPreferenceManager.putString2(CATEGORY_IDS_KEY, ids.joinToString(","))
        SharedPreferenceManager.putInt2(STUDY_TYPE_KEY, EditedItems.Type.CATEGORY.value)
    }

    var studyIds: List<Int>
        get() = currentCategoryIdList()
        set(value) = setCategoryIds(value)

    fun setSelectedCategories(ids: List<Int>) = setCategoryIds(ids)

    /** Studies the categories of the given items, in their order. */
    fun setCategories(items: List<Item3>) = setCategoryIds(items.map { it.getCategoryId() }.distinct())

    /**
     * Sets the categories to study from the comma-separated list (e.g. from the default config),
     * starting at the given category and item; an item of 0 starts at the category's first item.
     */
    fun updateCategoryProgress(categories: String, categoryId: Int, itemId: Int) {
        val ids = categories.split(",").mapNotNull { it.trim().toIntOrNull() }
        setCategoryIds(listOf(categoryId) + ids.filter { it != categoryId })
        val item = if (itemId == 0) WordBitItemManager.getItemAt(categoryId, 0) else WordBitItemManager.getItem(itemId)
        item?.let { db.updateLearnProgress(it) }
    }

    /** Index of the item after the saved one in its category, 0 when none is saved. */
    fun getCategoryItemIndex(categoryId: Int): Int {
        val itemId = db.findCurrentItemId(categoryId)
        if (itemId == -1) return 0
        return WordBitItemManager.getItemPosition(categoryId, itemId) + 1
    }

    fun currentCategoryItemId(): Int = db.findCurrentItemId(currentCategoryId())

    fun getCategory(): Int = currentCategoryId()

    // ------------------ learn level list ------------------ //

    /** The study runs over categories or over a learn level list (EditedItems.Type values). */
    fun getStudyType(): Int = SharedPreferenceManager.getInt(STUDY_TYPE_KEY, EditedItems.Type.CATEGORY.value)
    fun getType(): Int = getStudyType()
    fun getCurrentType(): Int = getStudyType()
    fun getEditedType(): Int = getStudyType()
    fun getDataType(): Int = getStudyType()
    fun getCategoryType(): Int = getStudyType()
    fun editType(): Int = getStudyType()
    fun getCurrentListType(): Int = getStudyType()

    // read as a property and through the functions below: the accessors take other JVM names
    var learnLevel: String
        @JvmName("learnLevelValue") get() = SharedPreferenceManager.getString(LEARN_LEVEL_KEY, "1")
        @JvmName("learnLevelAssign") set(value) = setLearnLevel(value)

    fun getLearnLevel(): String = learnLevel
    /** The learn level studied (or favourite / wrong list), as the content header shows it. */
    fun getCategoryLevel(): String = learnLevel
    /** Position in the learn level list being studied. */
    fun getLevelIndex(): Int = getCurrentEditedIndex()
    fun currentLearnLevel(): String = learnLevel
    fun learnLevelSetting(): String = learnLevel

    /** Studies the items of a learn level (1 unknown, 2 uncertain, 3 learned). */
    fun setLearnLevel(level: String) {
        SharedPreferenceManager.putString2(LEARN_LEVEL_KEY, level)
        SharedPreferenceManager.putInt2(STUDY_TYPE_KEY, EditedItems.Type.LEARN_LEVEL.value)
    }

    fun setLearnLevelId(level: String) = setLearnLevel(level)

    fun setLearnLevel(level: Int) = setLearnLevel(level.toString())

    // ------------------ history ------------------ //

    /**
     * Records that the item was shown in the given stage and mode, counts it in the usage counters
     * (total and today's), and keeps it as the progress.
     */
    fun addHistory(stage: String, mode: String, item: Item3) {
        db.historyItems.insertHistory(stage, mode, item)
        db.info.increment(Info.TOTAL_COUNT, null)
        db.info.increment(Info.TODAY_COUNT, TimeUtil.formatDate("yyyy-MM-dd", java.util.Date()))
        db.updateLearnProgress(item)
    }

    fun updateItemLearning(stage: String, mode: String, item: Item3) = addHistory(stage, mode, item)

    fun logItemShown(stage: String, mode: String, item: Item3) = addHistory(stage, mode, item)

    /** The id of the item seen last, -1 before any. */
    fun lastItemId(): Int = db.historyItems.queryRecentItem().use { c ->
        if (c.moveToFirst()) c.getInt(c.getColumnIndexOrThrow("item_id")) else -1
    }

    fun getLastItemId(): Int = lastItemId()

    fun countLearnedBetween(from: Long, until: Long): Int = db.historyItems.queryUpdatedBetween(from, until).use { it.count }

    fun todayLearnCount(): Int {
        val start = java.util.Calendar.getInstance().apply {
            set(java.util.Calendar.HOUR_OF_DAY, 0); set(java.util.Calendar.MINUTE, 0)
            set(java.util.Calendar.SECOND, 0); set(java.util.Calendar.MILLISECOND, 0)
        }.timeInMillis
        return countLearnedBetween(start, Long.MAX_VALUE)
    }

    fun getTodayStudyCount(): Int = todayLearnCount()
    fun getTodayCount(): Int = todayLearnCount()

    fun totalLearnCount(): Int = countLearnedBetween(0, Long.MAX_VALUE)

    fun getStudyCount(): Int = totalLearnCount()

    fun usageCursor(): Cursor = db.getInfoCursor()

    fun queryStatistics(): Cursor = db.getInfoCursor()

    fun getCurrentCategoryItemId(): Int = currentCategoryItemId()

    fun isMoreButtonClicked(): Boolean = SharedPreferenceManager.getBoolean("key_more_button_clicked", false)

    // ------------------ search history ------------------ //

    fun getSearchHistoryCursor(): Cursor = db.search.getRecentSearches()

    fun saveSearchHistory(keyword: String) = db.search.saveSearch(keyword)

    fun deleteSearchHistory(keyword: String) {
        db.search.deleteSearch(keyword)
    }

    // ------------------ card state ------------------ //

    fun isDetailVisible(): Boolean = SharedPreferenceManager.getBoolean("key_detail_open", false)
    fun isDetailOpen(): Boolean = isDetailVisible()
    fun setDetailVisible(open: Boolean) = SharedPreferenceManager.putBoolean2("key_detail_open", open)
    fun setDetailOpened(open: Boolean) = setDetailVisible(open)
    fun saveDetailOpen(open: Boolean) = setDetailVisible(open)
    fun setShowDetail(open: Boolean) = setDetailVisible(open)

    var isLockScreenEnabled: Boolean
        get() = SharedPreferenceManager.getBoolean("key_lock_screen", true)
        @JvmName("lockScreenEnabledAssign") set(value) = SharedPreferenceManager.putBoolean2("key_lock_screen", value)

    fun setLockScreenEnabled(enabled: Boolean) { isLockScreenEnabled = enabled }

    fun setSawTutorial(saw: Boolean) = SharedPreferenceManager.putBoolean2("key_saw_tutorial", saw)

    // ------------------ position in the lists and categories ------------------ //

    /** Makes the item current and keeps it as the saved progress of its category (the stage argument is not used). */
    fun setCurrentItem(stage: String, categoryId: Int, itemId: Int) {
        WordBitItemManager.getItem(itemId)?.let { WordBitItemManager.updateItem(it) }
    }

    fun saveLastItem(stage: String, categoryId: Int, itemId: Int) = setCurrentItem(stage, categoryId, itemId)

    /** Index in the learn level list being studied. */
    fun getCurrentEditedIndex(): Int = SharedPreferenceManager.getInt("key_edited_index", 0)
    fun getLastEditedIndex(): Int = getCurrentEditedIndex()
    fun setCurrentEditedIndex(stage: String, index: Int) = SharedPreferenceManager.putInt2("key_edited_index", index)
    fun saveLastEditedIndex(stage: String, index: Int) = setCurrentEditedIndex(stage, index)

    /** The list the content dialog shows: a category, or a learn level (EditedItems.Type values). */
    fun getContentListType(): Int = getStudyType()
    fun getContentLevel(): String = learnLevel
    fun getContentItemPos(): Int = getCurrentEditedIndex()

    /** The category the user has seen most items of, else the main one. */
    fun getMostStudiedCategoryId(): Int = db.historyItems.queryMostUsedCategory().use { c ->
        if (c.moveToFirst()) c.getInt(0) else currentCategoryId()
    }

    /** Ids of the items seen most recently, newest first. */
    fun getRecentItemIds(): List<Int> = db.historyItems.queryRecentItems(0, 0, 50).use { c ->
        generateSequence { if (c.moveToNext()) c.getInt(0) else null }.toList()
    }

    /** The items seen most recently, newest first, as (category id, item id). */
    fun getHistoryList(): List<Pair<Int, Int>> =
        getRecentItemIds().mapNotNull { id -> WordBitItemManager.getItem(id)?.let { it.getCategoryId() to it.getItemId() } }

    /** The items the matching game is played with: those seen recently. */
    fun getMatchHistory(): List<Int> = getRecentItemIds()
    fun getMatchingHistory(): List<Int> = getRecentItemIds()
    val allLearningLogsDesc: List<Int> get() = getRecentItemIds()

    // ------------------ reviews ------------------ //

    private val dayFormat get() = java.text.SimpleDateFormat("yyyyMMdd", java.util.Locale.ENGLISH)

    private fun dayStart(date: String): Long = dayFormat.parse(date)!!.time

    private fun dayOffset(date: String, days: Int): String {
        val calendar = java.util.Calendar.getInstance()
        calendar.time = dayFormat.parse(date)!!
        calendar.add(java.util.Calendar.DAY_OF_YEAR, days)
        return dayFormat.format(calendar.time)
    }

    fun getReviewDates(date: String): List<String> = listOf(date)

    /** Every day from one date to another, both included (yyyyMMdd). */
    fun getReviewDatesBetween(from: String, until: String): List<String> {
        val dates = mutableListOf<String>()
        var day = from
        while (day <= until) {
            dates.add(day)
            day = dayOffset(day, 1)
        }
        return dates
    }

    /**
     * The items seen on the given days, each once with the number of those days it was seen on:
     * the most studied first, then the most recent.
     */
    fun getLearnStudyCardList(dates: List<String>, offset: Int, count: Int): List<ReviewItem.Item> {
        val days = LinkedHashMap<Int, Int>()
        for (date in dates.sortedDescending()) {
            db.historyItems.queryUpdatedBetween(dayStart(date), dayStart(dayOffset(date, 1))).use { c ->
                val ids = mutableListOf<Pair<Long, Int>>()
                while (c.moveToNext()) ids.add(c.getLong(c.getColumnIndexOrThrow("update_at")) to c.getInt(c.getColumnIndexOrThrow("item_id")))
                ids.sortedByDescending { it.first }.map { it.second }.distinct().forEach { days[it] = (days[it] ?: 0) + 1 }
            }
        }
        val items = days.map { (itemId, seenDays) -> ReviewItem.Item(null, 0, itemId, 0).apply { studyCount = seenDays } }
        return sliceItems(items.sortedByDescending { it.studyCount }, offset, count)
    }

    fun <T> sliceItems(items: List<T>, offset: Int, count: Int): List<T> = items.drop(offset).take(count)

    /**
     * The days a review of the given type goes over, counted back from the given day: today's
     * review that day, yesterday's the day before, the week's and month's the 7 and 30 days before
     * it, the study review and the interval review every day since the first item seen.
     */
    fun getReviewDays(type: Int, date: String): List<String> = when (type) {
        DateReview.typeNone -> listOf(date)
        DateReview.typeOne -> listOf(dayOffset(date, -1))
        DateReview.typeTwo -> getReviewDatesBetween(dayOffset(date, -7), dayOffset(date, -1))
        DateReview.typeThree -> getReviewDatesBetween(dayOffset(date, -30), dayOffset(date, -1))
        else -> {
            val first = db.historyItems.queryUpdatedBetween(0, Long.MAX_VALUE).use { c ->
                var min = Long.MAX_VALUE
                while (c.moveToNext()) min = minOf(min, c.getLong(c.getColumnIndexOrThrow("update_at")))
                min
            }
            if (first == Long.MAX_VALUE) emptyList() else getReviewDatesBetween(dayFormat.format(java.util.Date(first)), date)
        }
    }

    fun getReviewItems(type: Int, date: String): List<ReviewItem.Item> =
        getLearnStudyCardList(getReviewDays(type, date), 0, Int.MAX_VALUE)

    fun getReviewCount(date: String, type: Int): Int = getReviewItems(type, date).size

    /** How many items were seen on today alone, or from an earlier day up to yesterday, as getReviewDays spans them. */
    fun getReviewHistoryCount(today: String, from: String): Int =
        getLearnStudyCardList(getReviewDatesBetween(from, if (from < today) dayOffset(today, -1) else today), 0, Int.MAX_VALUE).size

    // ------------------ deliveries ------------------ //

    /** The review deliveries that are on, as (review type, time "HH:mm"). */
    fun getDeliveryList(): List<Pair<Int, String>> = listOf(
        DateReview.typeNone to SettingDataManager.isTodayReviewEnabled(),
        DateReview.typeOne to SettingDataManager.isYesterdayReviewEnabled(),
        DateReview.typeTwo to SettingDataManager.isWeekReviewEnabled(),
        DateReview.typeThree to SettingDataManager.isMonthReviewEnabled(),
        DateReview.typeFour to SettingDataManager.isStudyReviewEnabled(),
    ).filter { it.second }.map { it.first to SettingDataManager.getTimeString(it.first) }

    /** How many deliveries are still to come today ("count") and the time of the next ("name"). */
    fun getNextDeliveryInfo(context: android.content.Context): android.os.Bundle {
        val now = java.text.SimpleDateFormat("HH:mm", java.util.Locale.ENGLISH).format(java.util.Date())
        val coming = getDeliveryList().map { it.second }.filter { it > now }.sorted()
        return android.os.Bundle().apply {
            putInt("count", coming.size)
            putString("name", coming.firstOrNull() ?: "")
        }
    }

    // ------------------ games ------------------ //

    fun mostPlayedLevel(): Int = SharedPreferenceManager.getInt("key_game_most_played_level", 0)
    fun previousPlayedLevel(): Int = SharedPreferenceManager.getInt("key_game_prev_played_level", 0)

    fun getStudyHistoryCount(): Int = totalLearnCount()
    fun getTotalCount(): Int = totalLearnCount()
    fun getTodayCountText(): String = todayLearnCount().toString()
    fun updateTodayStudyLog() {
        db.info.increment(Info.TODAY_COUNT, TimeUtil.formatDate("yyyy-MM-dd", java.util.Date()))
    }

    // ------------------ quiz counters ------------------ //

    /** Quiz answers in a row; the best run is kept. */
    fun incrementQuizCount() {
        val count = SharedPreferenceManager.getInt("key_quiz_count", 0) + 1
        SharedPreferenceManager.putInt2("key_quiz_count", count)
        if (count > maxCombo()) SharedPreferenceManager.putInt2("key_max_combo", count)
        db.info.increment(Info.QUIZ_COUNT, null)
    }

    fun resetQuizCount() = SharedPreferenceManager.putInt2("key_quiz_count", 0)

    /** A wrong answer ends the run. */
    fun incrementCombo() = resetQuizCount()

    fun maxCombo(): Int = SharedPreferenceManager.getInt("key_max_combo", 0)
    fun getCountText(): String = SharedPreferenceManager.getInt("key_quiz_count", 0).toString()
    fun getCountString(): String = getCountText()

    fun isSkipEnabled(): Boolean = SharedPreferenceManager.getBoolean("key_quiz_skip", false)
    fun setSkipEnabled(enabled: Boolean) = SharedPreferenceManager.putBoolean2("key_quiz_skip", enabled)

    fun isGuideShown(): Boolean = SharedPreferenceManager.getBoolean("key_quiz_guide_shown", false)
    fun markGuideShown() = SharedPreferenceManager.putBoolean2("key_quiz_guide_shown", true)
    fun isRetryGuideSeen(): Boolean = SharedPreferenceManager.getInt("key_first_app_num", 0) > 0
    fun plusFirstAppNum() = SharedPreferenceManager.putInt2("key_first_app_num", SharedPreferenceManager.getInt("key_first_app_num", 0) + 1)

    // ------------------ text to speech hints ------------------ //

    fun isTtsDialogHidden(): Boolean = SharedPreferenceManager.getBoolean("key_not_show_dialog_check_tts", false)
    fun isTtsHelpDismissed(): Boolean = isTtsDialogHidden()
    fun isTtsReady(): Boolean = isTtsDialogHidden()
    fun isTtsSet(): Boolean = isTtsDialogHidden()
    fun isTtsSettingChecked(): Boolean = isTtsDialogHidden()
    fun putNotShowDialogCheckTTS(hide: Boolean) = SharedPreferenceManager.putBoolean2("key_not_show_dialog_check_tts", hide)

    fun setImageDetailUsed(used: Boolean) = SharedPreferenceManager.putBoolean2("key_image_detail_used", used)

    // ------------------ backup reminders ------------------ //

    /** The edited count at the last backup reminder. */
    fun getBackupRemindCount(): Int = SharedPreferenceManager.getInt("key_backup_remind_count", 0)
    fun getLastBackupCount(): Int = getBackupRemindCount()

    // ------------------ reset ------------------ //

    /** Forgets the study position: the categories, the current item and the level list. */
    fun updateState(categories: String, categoryId: Int, itemId: Int) {
        SharedPreferenceManager.putString2(CATEGORY_IDS_KEY, categories)
        SharedPreferenceManager.putInt2(STUDY_TYPE_KEY, EditedItems.Type.CATEGORY.value)
        SharedPreferenceManager.putString2(LEARN_LEVEL_KEY, "1")
        SharedPreferenceManager.putInt2("key_edited_index", 0)
        WordBitItemManager.clearItems()
    }

    fun resetLearningState() = updateState("", 0, 0)

    /**
     * The quiz tab reads the user's study again each time it comes back: the cached current item
     * is dropped and found again from the saved progress (the categories stay).
     */
    fun resetUserData() = WordBitItemManager.clearItems()

    /** Deletes all the user's study data. */
    fun clearAll() {
        val w = db.writableDatabase
        for (table in listOf("history", "category_progress", "search", "date_review", "review")) {
            runCatching { w.delete(table, null, null) }
        }
        updateState("", 0, 0)
    }
}

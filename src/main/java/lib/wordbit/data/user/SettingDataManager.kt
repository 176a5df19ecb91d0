package lib.wordbit.data.user

import lib.page.core.SharedPreferenceManager

/**
 * The user's settings: those of the setting table of user.db (rows made by Setting.insertDefaults,
 * read back by key) and the few kept in preferences.
 */
object SettingDataManager {
    @JvmField
    val instance: SettingDataManager = this

    @JvmStatic
    fun getInstance(): SettingDataManager = this

    private val setting: Setting get() = UserDBHelper.getInstance().setting

    private fun bool(key: String, default: Boolean = false): Boolean =
        setting.queryBooleanValue(key).use { c ->
            if (c.moveToFirst()) c.getInt(c.getColumnIndexOrThrow(Setting.SettingColumns.BOOLEAN_VALUE)) == 1 else default
        }

    private fun text(key: String, default: String = ""): String =
        setting.queryStringValue(key).use { c ->
            if (c.moveToFirst()) c.getString(c.getColumnIndexOrThrow(Setting.SettingColumns.value)) ?: default else default
        }

    private fun setBool(key: String, value: Boolean) = setting.updateBooleanValue(key, value)
    private fun setText(key: String, value: String) = setting.updateStringValue(key, value)

    // ------------------ study ------------------ //

    var studyMode: String
        @JvmName("studyModeValue") get() = text("key_study_mode", "study")
        set(value) = setText("key_study_mode", value)

    fun getStudyMode(): String = studyMode
    fun studyMode(): String = studyMode
    fun savedMode(): String = studyMode
    fun saveMode(mode: String) { studyMode = mode }

    /** Sets the study mode; a mode set only for now (save false) is not kept as the start tab. */
    fun setStudyMode(mode: String, save: Boolean) {
        studyMode = mode
        if (save) SharedPreferenceManager.putString2("key_start_tab", mode)
    }

    fun getStartTab(): String = SharedPreferenceManager.getString("key_start_tab", studyMode)

    /** "abc" when words are shown in alphabetical order, else the planned order. */
    fun getSortOrder(): String = text("key_display_order", "planned")
    fun setSortOrder(order: String) = setText("key_display_order", order)
    fun isAlphabeticalOrder(): Boolean = getSortOrder() == "abc"
    fun isWordPositionAbc(): Boolean = isAlphabeticalOrder()
    val isOrderRandom: Boolean get() = isAlphabeticalOrder()
    val order: String get() = getSortOrder()

    fun isSaveProgressEnabled(): Boolean = SharedPreferenceManager.getBoolean("key_save_progress", true)
    fun isResumeProgressEnabled(): Boolean = SharedPreferenceManager.getBoolean("key_resume_progress", true)
    fun isSaveLearningEnabled(): Boolean = isSaveProgressEnabled()
    fun isRepeatEnabled(): Boolean = SharedPreferenceManager.getBoolean("key_repeat", false)
    fun isLearnLevelEnabled(): Boolean = bool("key_user_marks", true)
    fun isLearnLevelVisible(): Boolean = isLearnLevelEnabled()
    fun isUseMarks(): Boolean = isLearnLevelEnabled()
    fun isShowLearnlevelButtonOnScreen(): Boolean = isLearnLevelEnabled()
    fun setUseMarks(value: Boolean) = setBool("key_user_marks", value)
    fun isOkButtonNext(): Boolean = bool("key_ok_button_next", true)
    fun isAutoNextEnabled(): Boolean = isOkButtonNext()
    fun setOkButtonNext(value: Boolean) = setBool("key_ok_button_next", value)
    fun isButtonSwap(): Boolean = bool("key_button_swap")
    fun setButtonSwap(value: Boolean) = setBool("key_button_swap", value)
    fun useLocalItem(): Boolean = true

    // ------------------ text to speech: one setting under every name it is read by ------------------ //

    fun isAutoTts(): Boolean = bool("key_auto_tts")
    fun isAutoTtsEnabled(): Boolean = isAutoTts()
    fun isAutoPlayTts(): Boolean = isAutoTts()
    fun isAutoPronounce(): Boolean = isAutoTts()
    fun isAutoSpeak(): Boolean = isAutoTts()
    fun isAutoSpeakEnabled(): Boolean = isAutoTts()
    fun isAutosound(): Boolean = isAutoTts()
    fun setAutoTts(value: Boolean) = setBool("key_auto_tts", value)
    fun getVoiceType(): String = text("key_voice_type", "us")
    fun voiceType(): String = getVoiceType()
    fun getChoiceVoice(): String = text("key_choice_tts")
    fun setChoiceVoice(value: String) = setText("key_choice_tts", value)
    fun getStressMark(): String = text("key_stress_mark")
    fun setStressMark(value: String) = setText("key_stress_mark", value)

    // ------------------ reviews ------------------ //

    fun isTodayReviewEnabled(): Boolean = bool("key_review_today")
    fun isYesterdayReviewEnabled(): Boolean = bool("key_review_yesterday")
    fun isWeekReviewEnabled(): Boolean = bool("key_review_week")
    fun isMonthReviewEnabled(): Boolean = bool("key_review_month")
    fun isStudyReviewEnabled(): Boolean = bool("key_review_study")
    fun isReviewIntervalEnabled(): Boolean = bool("key_review_interval")
    fun setTodayReviewEnabled(value: Boolean) = setBool("key_review_today", value)
    fun setYesterdayReviewEnabled(value: Boolean) = setBool("key_review_yesterday", value)
    fun setWeekReviewEnabled(value: Boolean) = setBool("key_review_week", value)
    fun setMonthReviewEnabled(value: Boolean) = setBool("key_review_month", value)
    fun setStudyReviewEnabled(value: Boolean) = setBool("key_review_study", value)
    fun setReviewIntervalEnabled(value: Boolean) = setBool("key_review_interval", value)
    fun getTodayReviewTime(): String = text("key_review_today_time")
    fun getYesterdayReviewTime(): String = text("key_review_yesterday_time")
    fun getWeekReviewTime(): String = text("key_review_week_time")
    fun getMonthReviewTime(): String = text("key_review_month_time")
    fun getStudyReviewTime(): String = text("key_review_study_time")
    fun setTodayReviewTime(time: String) = setText("key_review_today_time", time)
    fun setYesterdayReviewTime(time: String) = setText("key_review_yesterday_time", time)
    fun setWeekReviewTime(time: String) = setText("key_review_week_time", time)
    fun setMonthReviewTime(time: String) = setText("key_review_month_time", time)
    fun setStudyReviewTime(time: String) = setText("key_review_study_time", time)

    /** The review kind of a date_review type, with whether it is on; null for other types. */
    fun getReviewOkItem(date: String): ReviewSetting? =
        listOf(
            ReviewSetting(DateReview.typeOne, date, isTodayReviewEnabled()),
            ReviewSetting(DateReview.typeDay, date, isYesterdayReviewEnabled()),
            ReviewSetting(DateReview.typeWeek, date, isWeekReviewEnabled()),
            ReviewSetting(DateReview.typeMonth, date, isMonthReviewEnabled()),
            ReviewSetting(DateReview.typeFive, date, isStudyReviewEnabled()),
        ).firstOrNull { it.enabled }

    fun getReviewOKItem(date: String): ReviewSetting? = getReviewOkItem(date)

    data class ReviewSetting(val reviewType: Int, val date: String, val enabled: Boolean)

    // ------------------ lock screen ------------------ //

    fun isUsePinCode(): Boolean = bool("key_use_pin")
    fun isPincodeOn(): Boolean = isUsePinCode()
    fun setPincodeOn(value: Boolean) = setBool("key_use_pin", value)
    fun getPinCode(): String = SharedPreferenceManager.getString("key_pin_code", "")
    fun setPincodeValue(value: String) = SharedPreferenceManager.putString2("key_pin_code", value)
    fun getOffAppTime(): Long = text("key_off_app", "0").toLongOrNull() ?: 0L
    fun getOffAppTimeout(): Long = getOffAppTime()
    fun setOffAppTime(time: Long) = setText("key_off_app", time.toString())
    fun isOffForAlarm(): Boolean = bool("key_off_for_alarm")
    fun setOffForAlarm(value: Boolean) = setBool("key_off_for_alarm", value)

    // ------------------ stored elsewhere ------------------ //

    fun setPref(mode: String, save: Boolean) = setStudyMode(mode, save)
}

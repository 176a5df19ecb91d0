/*
 * Gives the rest of the app typed getters and setters for user settings. Most go through bool and
 * text, which read one row of the setting table through Setting's cursors and fall back to a
 * default when no row is found; setters call Setting's update methods. Some keys live in
 * SharedPreferenceManager instead. Many methods are aliases that read or write the same key under
 * other names, so changing one key's default or storage changes every alias of it.
 */
package lib.wordbit.data.user

import lib.page.core.SharedPreferenceManager
import lib.wordbit.AppManager
import lib.wordbit.category.ViewType

/**
 * The user's settings: those of the setting table of user.db (rows made by Setting.insertDefaults,
 * read back by key) and the few kept in preferences.
 */
object SettingDataManager {
    /**
     * Java callers can reach the object through SettingDataManager.instance or getInstance(); both
     * are this same object.
     */
    @JvmField
    val instance: SettingDataManager = this

    @JvmStatic
    fun getInstance(): SettingDataManager = this

    /**
     * Looked up from the UserDBHelper singleton on each access rather than held in a field.
     */
    private val setting: Setting get() = UserDBHelper.getInstance().setting

    /**
     * Only a stored 1 reads as true, so 0 and any other number read as false. The default applies
     * only when no row comes back. use closes the cursor.
     */
    private fun bool(key: String, default: Boolean = false): Boolean =
        setting.queryBooleanValue(key).use { c ->
            if (c.moveToFirst()) c.getInt(c.getColumnIndexOrThrow(Setting.SettingColumns.BOOLEAN_VALUE)) == 1 else default
        }

    /**
     * A null column and a missing row both give the default, but a stored empty string comes back
     * as it is.
     */
    private fun text(key: String, default: String = ""): String =
        setting.queryStringValue(key).use { c ->
            if (c.moveToFirst()) c.getString(c.getColumnIndexOrThrow(Setting.SettingColumns.value)) ?: default else default
        }

    /**
     * Setters store booleans and strings only; numbers are written as text and parsed on the way
     * back, as in size and getOffAppTime.
     */
    private fun setBool(key: String, value: Boolean) = setting.updateBooleanValue(key, value)
    private fun setText(key: String, value: String) = setting.updateStringValue(key, value)

    // ------------------ study ------------------ //

    var studyMode: String
        /**
         * The property getter would compile to getStudyMode(), which would clash with the explicit
         * function below; JvmName gives the getter another JVM name. Without a row the mode is
         * "study".
         */
        @JvmName("studyModeValue") get() = text("key_study_mode", "study")
        set(value) = setText("key_study_mode", value)

    /**
     * All four read key_study_mode through the property.
     */
    fun getStudyMode(): String = studyMode
    fun studyMode(): String = studyMode
    fun savedMode(): String = studyMode
    fun saveMode(mode: String) { studyMode = mode }

    /**
     * Sets the study mode, which is the tab the main screen opens on. A mode set for an exam
     * category (save false) is undone from BFR_STUDY_MODE by its callers.
     */
    fun setStudyMode(mode: String, save: Boolean = true) {
        studyMode = mode
    }

    /** The start-mode setting (study, cover, quiz or random). */
    fun getStartTab(): String = studyMode

    /** The word order: "planned", "alphabet" or "random"; a stored ViewType id (the default 0) reads as its key. */
    fun getSortOrder(): String = text("key_display_order", "planned").let { v -> ViewType.entries.firstOrNull { "${it.id}" == v }?.toKey() ?: v }
    fun setSortOrder(order: String) = setText("key_display_order", order)
    fun getOnscreenShowOrder(): String = getSortOrder()
    fun onscreenShowOrder(): String = getSortOrder()
    /**
     * Compares the value after getSortOrder has mapped ViewType ids to keys, so a stored id whose
     * key is "alphabet" also counts.
     */
    fun isAlphabeticalOrder(): Boolean = getSortOrder() == "alphabet"
    fun isWordPositionAbc(): Boolean = isAlphabeticalOrder()
    val isOrderRandom: Boolean get() = getSortOrder() == "random"
    var order: String
        get() = getSortOrder()
        set(value) = setSortOrder(value)

    /**
     * These switches come from SharedPreferenceManager, not the setting table. Save and resume
     * default to on, repeat to off.
     */
    fun isSaveProgressEnabled(): Boolean = SharedPreferenceManager.getBoolean("key_save_progress", true)
    fun isResumeProgressEnabled(): Boolean = SharedPreferenceManager.getBoolean("key_resume_progress", true)
    fun isSaveLearningEnabled(): Boolean = isSaveProgressEnabled()
    fun isRepeatEnabled(): Boolean = SharedPreferenceManager.getBoolean("key_repeat", false)
    /**
     * key_user_marks defaults to on. Every learn-level reader below and the marks setter share
     * this one key.
     */
    fun isLearnLevelEnabled(): Boolean = bool("key_user_marks", true)
    fun isLearnLevelVisible(): Boolean = isLearnLevelEnabled()
    fun isUseMarks(): Boolean = isLearnLevelEnabled()
    fun isShowLearnlevelButtonOnScreen(): Boolean = isLearnLevelEnabled()
    fun setUseMarks(value: Boolean) = setBool("key_user_marks", value)
    /**
     * Defaults to on when no row exists; isAutoNextEnabled reads the same key.
     */
    fun isOkButtonNext(): Boolean = bool("key_ok_button_next", true)
    fun isAutoNextEnabled(): Boolean = isOkButtonNext()
    fun setOkButtonNext(value: Boolean) = setBool("key_ok_button_next", value)
    fun isButtonSwap(): Boolean = bool("key_button_swap")
    fun setButtonSwap(value: Boolean) = setBool("key_button_swap", value)
    fun setButtonSwap(): Boolean = isButtonSwap()
    /**
     * Returns false whatever is stored.
     */
    fun useLocalItem(): Boolean = false

    // ------------------ text to speech: one setting under every name it is read by ------------------ //

    fun isAutoTts(): Boolean = bool("key_auto_tts")
    /**
     * With no row, every auto-TTS alias reads off.
     */
    fun isAutoTtsEnabled(): Boolean = isAutoTts()
    fun isAutoPlayTts(): Boolean = isAutoTts()
    fun isAutoPronounce(): Boolean = isAutoTts()
    fun isAutoSpeak(): Boolean = isAutoTts()
    fun isAutoSpeakEnabled(): Boolean = isAutoTts()
    fun isAutosound(): Boolean = isAutoTts()
    fun setAutoTts(value: Boolean) = setBool("key_auto_tts", value)
    /**
     * Without a row the voice is "us". getChoiceVoice, getDefaultLocale, getLanguage and the other
     * accent readers return this same value.
     */
    fun getVoiceType(): String = text("key_voice_type", "us")
    fun voiceType(): String = getVoiceType()
    /** The voice (accent) chosen in the voice dialog: the voice type. */
    fun getChoiceVoice(): String = getVoiceType()
    fun setChoiceVoice(value: String) = setText("key_voice_type", value)
    /** The speech engine: "web" (the web voice) or "sys" (the device's engine). */
    fun getTtsType(): String = text("key_choice_tts", "web")
    /**
     * Without a row the stress mark is an empty string.
     */
    fun getStressMark(): String = text("key_stress_mark")
    /** What a tap on the content does ("only_press", "always", ...). */
    fun getContentClick(): String = text("key_word_sign", "only_press")
    fun getContentClickMode(): String = getContentClick()
    /**
     * Writes key_word_sign, the key getContentClick reads.
     */
    fun setContentClick(value: String) = setText("key_word_sign", value)
    /** The accent of the spoken word ("us" or "uk"). */
    fun getDefaultLocale(): String = getVoiceType()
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
    /**
     * A review with no stored time gives an empty string, which getTimeString passes on.
     */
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
            ReviewSetting(DateReview.typeNone, date, isTodayReviewEnabled()),
            ReviewSetting(DateReview.typeOne, DateReview.yesterday(), isYesterdayReviewEnabled()),
            ReviewSetting(DateReview.typeTwo, DateReview.week(), isWeekReviewEnabled()),
            ReviewSetting(DateReview.typeThree, DateReview.month(), isMonthReviewEnabled()),
            ReviewSetting(DateReview.typeFour, date, isStudyReviewEnabled()),
        ).firstOrNull { it.enabled }

    /**
     * getReviewOkItem reads all five switches and returns the first one that is on, in the order
     * today, yesterday, week, month, study. For example, with only week and study on it returns
     * typeTwo with DateReview.week(). The today and study entries carry the date passed in, and
     * the result is null when all five are off.
     */
    fun getReviewOKItem(date: String): ReviewSetting? = getReviewOkItem(date)

    data class ReviewSetting(val reviewType: Int, val date: String, val enabled: Boolean) {
        // Mirrors enabled, which is fixed when the entry is built.
        val isOk: Boolean get() = enabled
    }

    // the same review switches under the names the lock screen and the delivery screens use;
    // "mylist" is the review of the studied list, "interval" the interval review
    fun getTodayReviewEnabled(): Boolean = isTodayReviewEnabled()
    /**
     * Each alias returns the same stored switch as the is... form it calls.
     */
    fun getYesterdayReviewEnabled(): Boolean = isYesterdayReviewEnabled()
    fun getWeekReviewEnabled(): Boolean = isWeekReviewEnabled()
    fun getMonthReviewEnabled(): Boolean = isMonthReviewEnabled()
    fun getMylistReviewEnabled(): Boolean = isStudyReviewEnabled()
    fun setMylistReviewEnabled(value: Boolean) = setStudyReviewEnabled(value)
    fun getIntervalReviewEnabled(): Boolean = isReviewIntervalEnabled()
    fun setIntervalReviewEnabled(value: Boolean) = setReviewIntervalEnabled(value)
    fun getMylistReviewTime(): String = getStudyReviewTime()
    fun setMylistReviewTime(time: String) = setStudyReviewTime(time)

    /** The interval review starts by itself when its switch is on. */
    fun isIntervalAutoStart(): Boolean = isReviewIntervalEnabled()

    /** The delivery time ("HH:mm") of a review type. */
    fun getTimeString(type: Int): String = when (type) {
        // No time key is mapped for typeFive, the interval review, so it falls to the empty
        // string, as any unknown type does.
        DateReview.typeNone -> getTodayReviewTime()
        DateReview.typeOne -> getYesterdayReviewTime()
        DateReview.typeTwo -> getWeekReviewTime()
        DateReview.typeThree -> getMonthReviewTime()
        DateReview.typeFour -> getStudyReviewTime()
        else -> ""
    }

    fun getDeliveryTimeText(context: android.content.Context, type: Int): String = getTimeString(type)

    /** Turns on the delivery of a review type. */
    fun setDeliveryOnByType(type: Int) {
        // Only turns a switch on and never off. Unlike getTimeString, it also covers typeFive,
        // through the interval switch. Any other type changes nothing.
        when (type) {
            DateReview.typeNone -> setTodayReviewEnabled(true)
            DateReview.typeOne -> setYesterdayReviewEnabled(true)
            DateReview.typeTwo -> setWeekReviewEnabled(true)
            DateReview.typeThree -> setMonthReviewEnabled(true)
            DateReview.typeFour -> setStudyReviewEnabled(true)
            DateReview.typeFive -> setReviewIntervalEnabled(true)
        }
    }

    // ------------------ lock screen ------------------ //

    fun isUsePinCode(): Boolean = bool("key_use_pin")
    /**
     * The on/off switch is in the setting table, but the code itself is read from and written to
     * SharedPreferenceManager.
     */
    fun isPincodeOn(): Boolean = isUsePinCode()
    fun setPincodeOn(value: Boolean) = setBool("key_use_pin", value)
    fun getPinCode(): String = SharedPreferenceManager.getString("key_pin_code", "")
    fun setPincodeValue(value: String) = SharedPreferenceManager.putString2("key_pin_code", value)
    /**
     * Stored as text. A missing row gives "0", and text that is not a whole number also gives 0.
     */
    fun getOffAppTime(): Long = text("key_off_app", "0").toLongOrNull() ?: 0L
    fun getOffAppTimeout(): Long = getOffAppTime()
    /**
     * Written as a decimal string, which getOffAppTime parses back.
     */
    fun setOffAppTime(time: Long) = setText("key_off_app", time.toString())
    fun isOffForAlarm(): Boolean = bool("key_off_for_alarm")
    fun setOffForAlarm(value: Boolean) = setBool("key_off_for_alarm", value)

    // ------------------ screen and text sizes ------------------ //

    fun getMainTheme(): String = text("key_theme_type")
    fun setTheme(theme: String) = setText("key_theme_type", theme)
    fun mainTheme(): String = getMainTheme()
    fun getThemeName(): String = getMainTheme()
    /** The index of the chosen theme in themes.json; -1 when none was chosen. */
    fun getThemeIndex(): Int = SharedPreferenceManager.getInt("key_theme_index", -1)
    fun setThemeIndex(index: Int) = SharedPreferenceManager.putInt2("key_theme_index", index)
    /**
     * Worked out from the default Locale on every call; nothing is stored.
     */
    fun isRtlLayout(): Boolean =
        android.text.TextUtils.getLayoutDirectionFromLocale(java.util.Locale.getDefault()) == android.view.View.LAYOUT_DIRECTION_RTL

    /**
     * A missing row yields default as text, which parses back to default. A stored "18" gives 18,
     * while a stored "" or other non-number also falls back to default.
     */
    private fun size(key: String, default: Int): Int = text(key, default.toString()).toIntOrNull() ?: default

    /**
     * Each default comes from AppManager.constants and is used only when the stored text does not
     * parse.
     */
    fun getWordWordFontSize(): Int = size("key_vocb_word", AppManager.constants.getDefaultWordWordFontSize())
    fun getWordVoiceFontSize(): Int = size("key_vocb_pronunce", AppManager.constants.getDefaultWordVoiceFontSize())
    fun getWordConciseFontSize(): Int = size("key_vocb_define", AppManager.constants.getDefaultWordConciseFontSize())
    fun getWordExampleFontSize(): Int = size("key_vocb_example", AppManager.constants.getDefaultWordExampleFontSize())
    fun getTalkExampleFontSize(): Int = size("key_phrase_sentence", AppManager.constants.getDefaultTalkExampleFontSize())
    fun getTalkExplanationFontSize(): Int = size("key_phrase_mean", AppManager.constants.getDefaultTalkExplanationFontSize())
    fun getTalkWordsFontSize(): Int = size("key_phrase_detail", AppManager.constants.getDefaultTalkWordsFontSize())
    fun getWordFontSize(): Int = getWordWordFontSize()
    fun wordFontSize(): Int = getWordWordFontSize()
    fun wordVoiceFontSize(): Int = getWordVoiceFontSize()
    fun wordConciseFontSize(): Int = getWordConciseFontSize()
    fun wordExampleFontSize(): Int = getWordExampleFontSize()
    fun talkExampleFontSize(): Int = getTalkExampleFontSize()
    fun talkExplanationFontSize(): Int = getTalkExplanationFontSize()
    fun talkWordsFontSize(): Int = getTalkWordsFontSize()
    fun getSentenceExampleFontSize(): Int = getTalkExampleFontSize()
    fun getSentenceExplanationFontSize(): Int = getTalkExplanationFontSize()
    fun getSentenceWordsFontSize(): Int = getTalkWordsFontSize()

    // the sizes chosen in the size screens, and the text sizes (sp) the cards use
    fun getWordFontSize_applied(): Int = getWordWordFontSize()
    fun getPronunceFontSize_applied(): Int = getWordVoiceFontSize()
    fun getDefineFontSize_applied(): Int = getWordConciseFontSize()
    fun getExampleFontSize_applied(): Int = getWordExampleFontSize()
    /**
     * Sizes are stored as text under the same keys that size() reads.
     */
    fun setWordFontSize_applied(size: Int) = setText("key_vocb_word", size.toString())
    fun setPronunceFontSize_applied(size: Int) = setText("key_vocb_pronunce", size.toString())
    fun setDefineFontSize_applied(size: Int) = setText("key_vocb_define", size.toString())
    fun setExampleFontSize_applied(size: Int) = setText("key_vocb_example", size.toString())
    fun getSentenceSize(): Int = getTalkExampleFontSize()
    fun getMeanSize(): Int = getTalkExplanationFontSize()
    fun getDetailSize(): Int = getTalkWordsFontSize()
    fun setSentenceSize(size: Int) = setText("key_phrase_sentence", size.toString())
    fun setMeanSize(size: Int) = setText("key_phrase_mean", size.toString())
    fun setDetailSize(size: Int) = setText("key_phrase_detail", size.toString())
    /**
     * These are the stored whole-number sizes converted to Float, with no scaling.
     */
    fun getMainTextSize(): Float = getWordWordFontSize().toFloat()
    fun mainWordTextSize(): Float = getMainTextSize()
    fun getPronunciationTextSize(): Float = getWordVoiceFontSize().toFloat()
    fun ttsWordTextSize(): Float = getPronunciationTextSize()
    fun getMeanTextSize(): Float = getWordConciseFontSize().toFloat()
    fun meanWordTextSize(): Float = getMeanTextSize()
    fun getExplanationTextSize(): Float = getTalkExplanationFontSize().toFloat()

    // ------------------ voices ------------------ //

    /** The accent the words are spoken in ("us" or "uk"). */
    fun getLanguage(): String = getVoiceType()
    fun getPronunciationAccent(): String = getVoiceType()
    fun pronunciationType(): String = getVoiceType()
    fun ttsLanguage(): String = getVoiceType()
    fun setTtsEngine(engine: String) = setText("key_choice_tts", engine)
    /**
     * These come from AppManager.constants and DataManager, not from any stored setting.
     */
    fun isTtsEnabled(): Boolean = !AppManager.constants.ttsDisabled
    fun isTtsDialogEnabled(): Boolean = !DataManager.isTtsDialogHidden()
    fun isTtsHelpEnabled(): Boolean = !AppManager.constants.ttsHelpHidden

    // ------------------ word order and views ------------------ //

    fun getSortWord(): String = getSortOrder()
    fun learnViewTypeKey(): String = getSortOrder()
    fun setLearnViewTypeKey(key: String) = setSortOrder(key)
    /**
     * Stores the ViewType's key, not its id. first throws NoSuchElementException when no ViewType
     * has the id.
     */
    fun setViewType(id: Int) = setSortOrder(ViewType.entries.first { it.id == id }.toKey())
    fun getTheme(): String = getMainTheme()

    // ------------------ lock screen times and the rest ------------------ //

    fun getAvoidTimeInterval(): String = text("key_off_for_alarm_time_interval", "07:00~08:00")
    /**
     * The interval is a "start~end" string that defaults to "07:00~08:00". getOffForAlarmTime,
     * getLockTime and getOffAlarmTime return the same value.
     */
    fun isAvoidAlarmOn(): Boolean = isOffForAlarm()
    fun getOnscreenExpireTimeStamp(): Long = SharedPreferenceManager.getLong("key_onscreen_expire_time_stamp", 0L)
    fun onscreenExpireTimeStamp(): Long = getOnscreenExpireTimeStamp()

    /** The web voice is the default TTS unless the system engine was chosen. */
    fun isDefaultWebTts(): Boolean = getTtsType() != "sys"
    fun defaultWebTts(): Boolean = isDefaultWebTts()
    fun isTtsWeb(): Boolean = isDefaultWebTts()
    fun isAutoSound(): Boolean = isAutoTts()
    /**
     * Read from preferences and false when unset.
     */
    fun isMoveToPinSetting(): Boolean = SharedPreferenceManager.getBoolean("key_move_to_pin_setting", false)
    fun moveToPinSetting(): Boolean = isMoveToPinSetting()
    fun isShowLearnLevelButtonOnScreen(): Boolean = isLearnLevelEnabled()

    /** Lock screen: the hours it stays off ("HH:mm~HH:mm") and the time it was turned off until. */
    fun getOffForAlarmTime(): String = getAvoidTimeInterval()
    /**
     * Joins the two times with "~": "22:00" and "06:00" become "22:00~06:00", the same shape as
     * the default interval.
     */
    fun setOffForAlarmTime(start: String, end: String) = setText("key_off_for_alarm_time_interval", "$start~$end")
    fun isUseLockTime(): Boolean = isOffForAlarm()
    fun getLockTime(): String = getAvoidTimeInterval()
    /**
     * Kept in preferences and 0 when never set.
     */
    fun getTurnOffTime(): Long = SharedPreferenceManager.getLong("key_turn_off_time", 0L)
    fun setTurnOffTime(time: Long) = SharedPreferenceManager.putLong2("key_turn_off_time", time)
    fun isOffAlarmOn(): Boolean = isOffForAlarm()
    fun getOffAlarmTime(): String = getAvoidTimeInterval()
    fun setOffAlarm(): Boolean = isOffAlarmOn()
    fun getOverlayHideUntil(): Long = SharedPreferenceManager.getLong("key_overlay_hide_until", 0L)
    /**
     * Stored in preferences next to the turn-off time, read back by getOverlayHideUntil with 0 as
     * its default.
     */
    fun setOverlayHideUntil(time: Long) = SharedPreferenceManager.putLong2("key_overlay_hide_until", time)
    fun setOverlayEnabled(enabled: Boolean) = SharedPreferenceManager.putBoolean2("key_overlay_enabled", enabled)
    fun setOverlayTarget(target: String) = SharedPreferenceManager.putString2("key_overlay_target", target)

    // ------------------ stored elsewhere ------------------ //

    fun setPref(mode: String, save: Boolean) = setStudyMode(mode, save)

    // ------------------ backup to Drive ------------------ //

    fun isSignedIn(context: android.content.Context): Boolean =
        com.google.android.gms.auth.api.signin.GoogleSignIn.getLastSignedInAccount(context) != null

}

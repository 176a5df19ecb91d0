package lib.wordbit

import lib.page.core.BaseApplication
import lib.page.core.SharedPreferenceManager

/**
 * What the app of each language supports. The app type comes from the language that
 * WordbitApplication takes from the package name; the hanja editions also need the constants'
 * hanja mode. Flashcard and textbook are the user's switches, kept in the preferences.
 */
object Feature {
    enum class AppType { EN, JP, CH, KR, AR, DE, ES, FR, TR, IT, HE }

    @JvmField
    val instance: Feature = this

    private const val KEY_FLASHCARD = "feature_enabled_flashcard"
    private const val KEY_TEXTBOOK = "feature_enabled_textbook"

    @JvmStatic
    fun getInstance(): Feature = this

    @JvmStatic
    fun getAppType(): AppType = when (BaseApplication.language.lowercase()) {
        "ja", "jp" -> AppType.JP
        "zh", "ch", "cn" -> AppType.CH
        "ko", "kr" -> AppType.KR
        "ar" -> AppType.AR
        "de" -> AppType.DE
        "es" -> AppType.ES
        "fr" -> AppType.FR
        "tr" -> AppType.TR
        "it" -> AppType.IT
        "he", "iw" -> AppType.HE
        else -> AppType.EN
    }

    private fun hanjaMode(): Boolean = AppManager.getInstance().getConstants().hanjaMode

    @JvmStatic fun isArabic() = getAppType() == AppType.AR
    @JvmStatic fun isHebrew() = getAppType() == AppType.HE
    @JvmStatic fun isJapanese() = getAppType() == AppType.JP
    @JvmStatic fun isHebrewLanguage() = isHebrew()
    @JvmStatic fun isRightToLeft() = isArabic() || isHebrew()

    @JvmStatic fun hasPinyin() = getAppType() == AppType.CH
    @JvmStatic fun hasPinyinVariant() = hasPinyin() && hanjaMode()

    @JvmStatic fun isHanjaEdition() = getAppType() == AppType.KR && hanjaMode()
    @JvmStatic fun isKanjiEdition() = isJapanese() && hanjaMode()
    @JvmStatic fun isHanziEdition() = hasPinyin() && hanjaMode()

    /** Stress marks in the spoken form (word sign shown always). */
    val isSpeechEnabled: Boolean get() = AppManager.getInstance().getConstants().stressMarkEnabled
    /** Vowel signs / letter points of the right-to-left scripts. */
    val isSignEnabled: Boolean get() = isRightToLeft()
    val isFuriganaEnabled: Boolean get() = isJapanese()

    /** Items of these languages carry a localized (with article) and an alternative script text. */
    @JvmStatic fun isLocalizedTextEnabled() = getAppType() in listOf(AppType.DE, AppType.FR, AppType.IT, AppType.ES)
    @JvmStatic fun isAltTextEnabled() = isRightToLeft()

    fun hasParentheticalReading() = isJapanese()
    fun hasParentheticalPronunciation() = hasPinyin()
    fun hasParentheticalNote() = getAppType() == AppType.KR

    @JvmStatic fun useLargeVoice2Text() = isJapanese()
    @JvmStatic fun useLargeVoice2Symbol() = isRightToLeft()

    fun isErrorReport11Enabled() = AppManager.getInstance().getConstants().vocaDB
    fun isErrorReport12Enabled() = true

    fun getIsEnabledFlashcard(): Boolean = SharedPreferenceManager.getBoolean(KEY_FLASHCARD, false)
    fun getIsEnabledTextbook(): Boolean = SharedPreferenceManager.getBoolean(KEY_TEXTBOOK, false)

    /** The default learning form: flashcards on, textbook off. */
    fun applyDefault() {
        SharedPreferenceManager.putBoolean(KEY_FLASHCARD, true)
        SharedPreferenceManager.putBoolean(KEY_TEXTBOOK, false)
    }
}

package lib.wordbit.setting

/**
 * Preference keys and values of the settings the screens share: the quiz kind (multiple choice or
 * fill in the blank), whether the meaning shows with the word, and whether the app offers
 * speaking each word aloud by itself.
 */
object SettingsConstants {
    const val MODE_QUIZ = "key_mode_quiz"
    const val MODE_QUIZ_MULTIPLE = "multiple"
    const val MODE_QUIZ_BLANK = "blank"
    const val MODE_SHOW_MEANING = "key_mode_show_meaning"
    const val USE_AUTO_TTS = true
}

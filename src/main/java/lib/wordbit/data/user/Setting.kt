/*
 * Keeps app settings as rows of a SQLite table named setting, where each row pairs a key with a
 * string in value, an integer flag in boolean_value, or both. createTable builds the table and
 * seeds every default row from AppManager constants and Feature flags; the single-purpose insert
 * methods add rows for individual keys, and the migrate methods overwrite seeded rows from
 * SettingData or from another row. Reads and writes go by key through the database from dbHelper.
 * The update methods change only rows that already hold the key and add none, so a key must be
 * seeded before it can be written. Every method except insertDefaults and insertVocabDefaults,
 * which createTable calls while holding the lock, locks on the Setting instance.
 */
package lib.wordbit.data.user

import android.content.ContentValues
import android.database.Cursor
import android.database.sqlite.SQLiteDatabase
import lib.wordbit.AppManager
import lib.wordbit.Feature
import lib.wordbit._deprecate.SettingData
import lib.wordbit.tts.TTSLanguage
import java.util.Locale

/**
 * dbHelper supplies the database used by the query and update methods; the create, insert and
 * migrate methods instead write to the SQLiteDatabase passed in.
 */
class Setting(val dbHelper: UserDBHelper) {

    @Synchronized
    fun createTable(db: SQLiteDatabase) {
        // The key column has no UNIQUE constraint, so a key inserted twice gets two rows, and a
        // lookup by key matches both. A row that sets only value keeps boolean_value at its
        // default of 0; a row that sets only boolean_value leaves value NULL.
        val createTableSQL = ("CREATE TABLE setting ( " +
                SettingColumns._ID + " INTEGER PRIMARY KEY AUTOINCREMENT," +
                SettingColumns.KEY + " TEXT, " +
                SettingColumns.value + " TEXT, " +
                SettingColumns.BOOLEAN_VALUE + " INTEGER DEFAULT 0 );")
        db.execSQL(createTableSQL)
        // Runs both seeding methods on the same db handle right after the table exists, inside
        // this method's lock, so the seeding cannot interleave with other locked calls on this
        // instance.
        insertDefaults(db)
        insertVocabDefaults(db)
    }

    /**
     * Seeds one font-size row per vocabulary and phrase display field, with sizes from AppManager
     * constants. migrateFromSettingData later overwrites these same seven keys.
     */
    fun insertVocabDefaults(db: SQLiteDatabase) {

        // A fresh ContentValues per row keeps the key and value of the previous row from leaking
        // into the next insert.
        var values = ContentValues()
        values.put(SettingColumns.KEY, "key_vocb_word")
        values.put(SettingColumns.value, AppManager.getConstants().getWordWordFontSize())
        db.insert("setting", null, values)

        values = ContentValues()
        values.put(SettingColumns.KEY, "key_vocb_pronunce")
        values.put(SettingColumns.value, AppManager.getConstants().getWordVoiceFontSize())
        db.insert("setting", null, values)

        values = ContentValues()
        values.put(SettingColumns.KEY, "key_vocb_define")
        values.put(SettingColumns.value, AppManager.getConstants().getWordConciseFontSize())
        db.insert("setting", null, values)

        values = ContentValues()
        values.put(SettingColumns.KEY, "key_vocb_example")
        values.put(SettingColumns.value, AppManager.getConstants().getWordExampleFontSize())
        db.insert("setting", null, values)

        values = ContentValues()
        values.put(SettingColumns.KEY, "key_phrase_sentence")
        values.put(SettingColumns.value, AppManager.getConstants().getTalkExampleFontSize())
        db.insert("setting", null, values)

        values = ContentValues()
        values.put(SettingColumns.KEY, "key_phrase_mean")
        values.put(SettingColumns.value, AppManager.getConstants().getTalkExplanationFontSize())
        db.insert("setting", null, values)

        values = ContentValues()
        values.put(SettingColumns.KEY, "key_phrase_detail")
        values.put(SettingColumns.value, AppManager.getConstants().getTalkWordsFontSize())
        db.insert("setting", null, values)
    }

    /**
     * Seeds the general, speech, alarm, lock and review settings. The Int var value is reused for
     * every boolean_value flag, which is stored as 1 or 0.
     */
    fun insertDefaults(db: SQLiteDatabase) {
        var value : Int
        var values = ContentValues()
        values.put(SettingColumns.KEY, "key_study_mode")
        values.put(SettingColumns.value, "study")
        db.insert("setting", null, values)

        values = ContentValues()
        values.put(SettingColumns.KEY, "key_theme_type")
        // The default theme string depends on a constants flag: "theme3" when isTheme3Enabled is
        // set, "theme2" otherwise.
        if(AppManager.getConstants().isTheme3Enabled) {
            values.put(SettingColumns.value, "theme3")
        } else {
            values.put(SettingColumns.value, "theme2")
        }

        db.insert("setting", null, values)

        values = ContentValues()
        values.put(SettingColumns.KEY, "key_user_marks")
        value = 1
        values.put(SettingColumns.BOOLEAN_VALUE, value)
        db.insert("setting", null, values)

        values = ContentValues()
        values.put(SettingColumns.KEY, "key_display_order")
        values.put(SettingColumns.value, AppManager.getConstants().getDisplayOrder())
        db.insert("setting", null, values)

        values = ContentValues()
        values.put(SettingColumns.KEY, "key_ok_button_next")
        value = 1
        values.put(SettingColumns.BOOLEAN_VALUE, value)
        db.insert("setting", null, values)

        values = ContentValues()
        values.put(SettingColumns.KEY, "key_button_swap")
        value = 0
        values.put(SettingColumns.BOOLEAN_VALUE, value)
        db.insert("setting", null, values)

        // Only TTSLanguage.Language.UK maps to "uk"; every other language stores "us".
        var language = "us"
        if(AppManager.getConstants().getTtsLanguage() == TTSLanguage.Language.UK) {
            language = "uk"
        } else {
            language = "us"
        }
        values = ContentValues()
        values.put(SettingColumns.KEY, "key_voice_type")
        values.put(SettingColumns.value, language)
        db.insert("setting", null, values)

        values = ContentValues()
        values.put(SettingColumns.KEY, "key_choice_tts")
        values.put(SettingColumns.value, "web")
        db.insert("setting", null, values)

        values = ContentValues()
        values.put(SettingColumns.KEY, "key_auto_tts")
        value = 0
        values.put(SettingColumns.BOOLEAN_VALUE, value)
        db.insert("setting", null, values)

        values = ContentValues()
        values.put(SettingColumns.KEY, "key_stress_mark")
        values.put(SettingColumns.value, "only_press")
        db.insert("setting", null, values)

        values = ContentValues()
        values.put(SettingColumns.KEY, "key_stress_mark_n_syllabale")
        values.put(SettingColumns.value, "only_press")
        db.insert("setting", null, values)

        values = ContentValues()
        values.put(SettingColumns.KEY, "key_word_sign")

        // Word signs default to "always" when either the speech or the sign feature is enabled,
        // and to "only_press" when neither is.
        if(Feature.isSpeechEnabled || Feature.isSignEnabled) {
            values.put(SettingColumns.value, "always")
        } else {
            values.put(SettingColumns.value, "only_press")
        }
        db.insert("setting", null, values)

        values = ContentValues()
        values.put(SettingColumns.KEY, "key_off_app")
        // The integer 0 goes into the TEXT-affinity value column, so SQLite stores it as the text
        // "0".
        values.put(SettingColumns.value, 0)
        db.insert("setting", null, values)

        values = ContentValues()
        values.put(SettingColumns.KEY, "key_off_for_alarm")
        value = 0
        values.put(SettingColumns.BOOLEAN_VALUE, value)
        db.insert("setting", null, values)

        values = ContentValues()
        values.put(SettingColumns.KEY, "key_off_for_alarm_time_interval")
        // The alarm window is stored as a single "start~end" string; migrateFromSettingData passes
        // this same string to SettingData.getAvoidTimeInterval.
        values.put(SettingColumns.value, "07:00~08:00")
        db.insert("setting", null, values)

        values = ContentValues()
        values.put(SettingColumns.KEY, "key_use_pin")
        value = 0
        values.put(SettingColumns.BOOLEAN_VALUE, value)
        db.insert("setting", null, values)

        values = ContentValues()
        values.put(SettingColumns.KEY, "Key_pincode")
        // The pin row gets an empty string rather than NULL, so a read of value for this key
        // returns text even before a pin is set.
        values.put(SettingColumns.value, "")
        db.insert("setting", null, values)

        // The six review flags below all start at 1; five of them, all except the interval flag,
        // have a matching "_time" row seeded right after them.
        values = ContentValues()
        values.put(SettingColumns.KEY, "key_review_today")
        value = 1
        values.put(SettingColumns.BOOLEAN_VALUE, value)
        db.insert("setting", null, values)

        values = ContentValues()
        values.put(SettingColumns.KEY, "key_review_yesterday")
        value = 1
        values.put(SettingColumns.BOOLEAN_VALUE, value)
        db.insert("setting", null, values)

        values = ContentValues()
        values.put(SettingColumns.KEY, "key_review_week")
        value = 1
        values.put(SettingColumns.BOOLEAN_VALUE, value)
        db.insert("setting", null, values)

        values = ContentValues()
        values.put(SettingColumns.KEY, "key_review_month")
        value = 1
        values.put(SettingColumns.BOOLEAN_VALUE, value)
        db.insert("setting", null, values)

        values = ContentValues()
        values.put(SettingColumns.KEY, "key_review_study")
        value = 1
        values.put(SettingColumns.BOOLEAN_VALUE, value)
        db.insert("setting", null, values)

        values = ContentValues()
        values.put(SettingColumns.KEY, "key_review_interval")
        value = 1
        values.put(SettingColumns.BOOLEAN_VALUE, value)
        db.insert("setting", null, values)

        values = ContentValues()
        values.put(SettingColumns.KEY, "key_review_today_time")
        values.put(SettingColumns.value, "21:30")
        db.insert("setting", null, values)

        values = ContentValues()
        values.put(SettingColumns.KEY, "key_review_yesterday_time")
        values.put(SettingColumns.value, "10:00")
        db.insert("setting", null, values)

        values = ContentValues()
        values.put(SettingColumns.KEY, "key_review_week_time")
        values.put(SettingColumns.value, "18:00")
        db.insert("setting", null, values)

        values = ContentValues()
        values.put(SettingColumns.KEY, "key_review_month_time")
        values.put(SettingColumns.value, "19:30")
        db.insert("setting", null, values)

        values = ContentValues()
        values.put(SettingColumns.KEY, "key_review_study_time")
        values.put(SettingColumns.value, "23:00")
        db.insert("setting", null, values)
    }

    @Synchronized
    fun queryBooleanValue(key: String): Cursor {
        val database = dbHelper.readableDatabase
        val selectQuery = String.format(Locale.US, ("SELECT "
                + SettingColumns.KEY + ", "
                + SettingColumns.BOOLEAN_VALUE
                + " FROM setting"
                + " WHERE " + SettingColumns.KEY
                + " = ? "))
        // The key is bound through the ? placeholder in selection args instead of being spliced
        // into the SQL text.
        var c = database.rawQuery(selectQuery, arrayOf(key))
        return c
    }

    @Synchronized
    fun queryStringValue(key: String): Cursor {
        val database = dbHelper.readableDatabase
        val selectQuery = String.format(Locale.US, ("SELECT "
                + SettingColumns.KEY + ", "
                + SettingColumns.value
                + " FROM setting"
                + " WHERE " + SettingColumns.KEY
                + " = ? "))
        var c = database.rawQuery(selectQuery, arrayOf(key))
        return c
    }

    @Synchronized
    fun updateBooleanValue(key: String, value: Boolean) {
        val database = dbHelper.readableDatabase
        val cv = ContentValues()
        cv.put(SettingColumns.BOOLEAN_VALUE, value)
        database.update("setting", cv,
                SettingColumns.KEY + " = ?", arrayOf(key))
    }

    @Synchronized
    fun updateStringValue(key: String, value: String) {
        val database = dbHelper.readableDatabase
        val cv = ContentValues()
        cv.put(SettingColumns.value, value)
        database.update("setting", cv,
                SettingColumns.KEY + " = ?", arrayOf(key))
    }

    @Synchronized
    fun insertReviewInterval(db: SQLiteDatabase) {
        var values = ContentValues()
        values.put(SettingColumns.KEY, "key_review_interval")
        var value = 1
        values.put(SettingColumns.BOOLEAN_VALUE, value)
        db.insert("setting", null, values)
    }

    fun insertReviewDefaults(db: SQLiteDatabase) {
        synchronized(this) {
            var values = ContentValues()
            values.put(SettingColumns.KEY, "key_review_today")
            var value = 1
            values.put(SettingColumns.BOOLEAN_VALUE, value)
            db.insert("setting", null, values)

            values = ContentValues()
            values.put(SettingColumns.KEY, "key_review_yesterday")
            value = 1
            values.put(SettingColumns.BOOLEAN_VALUE, value)
            db.insert("setting", null, values)

            values = ContentValues()
            values.put(SettingColumns.KEY, "key_review_week")
            value = 1
            values.put(SettingColumns.BOOLEAN_VALUE, value)
            db.insert("setting", null, values)

            values = ContentValues()
            values.put(SettingColumns.KEY, "key_review_month")
            value = 1
            values.put(SettingColumns.BOOLEAN_VALUE, value)
            db.insert("setting", null, values)

            values = ContentValues()
            values.put(SettingColumns.KEY, "key_review_study")
            value = 1
            values.put(SettingColumns.BOOLEAN_VALUE, value)
            db.insert("setting", null, values)

            values = ContentValues()
            values.put(SettingColumns.KEY, "key_review_today_time")
            values.put(SettingColumns.value, "21:30")
            db.insert("setting", null, values)

            values = ContentValues()
            values.put(SettingColumns.KEY, "key_review_yesterday_time")
            values.put(SettingColumns.value, "10:00")
            db.insert("setting", null, values)

            values = ContentValues()
            values.put(SettingColumns.KEY, "key_review_week_time")
            values.put(SettingColumns.value, "18:00")
            db.insert("setting", null, values)

            values = ContentValues()
            values.put(SettingColumns.KEY, "key_review_month_time")
            values.put(SettingColumns.value, "19:30")
            db.insert("setting", null, values)

            values = ContentValues()
            values.put(SettingColumns.KEY, "key_review_study_time")
            values.put(SettingColumns.value, "23:00")
            db.insert("setting", null, values)
        }
    }

    // Copies the values kept by the legacy SettingData store into the setting table
    @Synchronized
    fun migrateFromSettingData(db: SQLiteDatabase) {
        // Each step overwrites the value or flag of one seeded row by key; a key with no row is
        // skipped silently. The !! calls throw NullPointerException if SettingData returns null
        // for the study mode, theme or TTS key.
        var values = ContentValues()
        var key = "key_study_mode"
        var v = SettingData.getStudyMode()!!
        // A legacy study mode of "board" is renamed to "cover"; any other mode is copied
        // unchanged.
        if (v.contentEquals("board")) {
            v = "cover"
        }
        values.put(SettingColumns.value, v)
        db.update("setting", values, SettingColumns.KEY + " = '" + key + "'", null)

        values = ContentValues()
        key = "key_theme_type"
        v = SettingData.getMainTheme()!!
        // The order of the two replacements matters: "ntheme_random" becomes "random", while
        // "ntheme_3" becomes "theme3". If the generic replacement ran first, "ntheme_random" would
        // turn into "themerandom" and the first one would no longer match.
        v = v.replace("ntheme_random", "random")
        v = v.replace("ntheme_", "theme")
        values.put(SettingColumns.value, v)
        db.update("setting", values, SettingColumns.KEY + " = '" + key + "'", null)

        values = ContentValues()
        key = "key_user_marks"
        // A Boolean put into boolean_value is stored as 1 or 0, the same form the seeded flags
        // use.
        values.put(SettingColumns.BOOLEAN_VALUE, SettingData.isShowLearnLevelButtonOnScreen())
        db.update("setting", values, SettingColumns.KEY + " = '" + key + "'", null)

        values = ContentValues()
        key = "key_display_order"
        values.put(SettingColumns.value, SettingData.getOnscreenShowOrder())
        db.update("setting", values, SettingColumns.KEY + " = '" + key + "'", null)

        values = ContentValues()
        key = "key_ok_button_next"
        values.put(SettingColumns.BOOLEAN_VALUE, SettingData.isUseOkButtonNext())
        db.update("setting", values, SettingColumns.KEY + " = '" + key + "'", null)

        values = ContentValues()
        key = "key_voice_type"
        values.put(SettingColumns.value, SettingData.getVoiceType())
        db.update("setting", values, SettingColumns.KEY + " = '" + key + "'", null)

        values = ContentValues()
        key = "key_choice_tts"
        v = SettingData.getDefaultTtsKey()!!
        // Only the exact string "setting_default_web_tts" maps to "web"; every other legacy TTS
        // key, including unexpected ones, becomes "sys".
        if(v.contentEquals("setting_default_web_tts")){
            v = "web"
        } else {
            v = "sys"
        }
        values.put(SettingColumns.value, v)
        db.update("setting", values, SettingColumns.KEY + " = '" + key + "'", null)

        values = ContentValues()
        key = "key_auto_tts"
        values.put(SettingColumns.BOOLEAN_VALUE, SettingData.isAutoSound())
        db.update("setting", values, SettingColumns.KEY + " = '" + key + "'", null)

        values = ContentValues()
        key = "key_stress_mark"
        values.put(SettingColumns.value, SettingData.getStressMarkMode())
        db.update("setting", values, SettingColumns.KEY + " = '" + key + "'", null)

        values = ContentValues()
        key = "key_off_app"
        // The screen shut-off value from SettingData lands in the text value column, where
        // key_off_app was seeded as "0".
        values.put(SettingColumns.value, SettingData.getScreenShutOff())
        db.update("setting", values, SettingColumns.KEY + " = '" + key + "'", null)

        values = ContentValues()
        key = "key_off_for_alarm"
        values.put(SettingColumns.BOOLEAN_VALUE, SettingData.isAvoidAlarmOn())
        db.update("setting", values, SettingColumns.KEY + " = '" + key + "'", null)

        values = ContentValues()
        key = "key_off_for_alarm_time_interval"
        values.put(SettingColumns.value, SettingData.getAvoidTimeInterval("07:00~08:00"))
        db.update("setting", values, SettingColumns.KEY + " = '" + key + "'", null)

        values = ContentValues()
        key = "key_use_pin"
        values.put(SettingColumns.BOOLEAN_VALUE, SettingData.isPincodeSettingOn())
        db.update("setting", values, SettingColumns.KEY + " = '" + key + "'", null)

        values = ContentValues()
        key = "Key_pincode"
        values.put(SettingColumns.value, SettingData.getPinCode())
        db.update("setting", values, SettingColumns.KEY + " = '" + key + "'", null)

        values = ContentValues()
        // The seven font-size rows here are the ones insertVocabDefaults creates; if that seeding
        // has not run, these updates match no rows.
        key = "key_vocb_word"
        values.put(SettingColumns.value, SettingData.getWordWordFontSize())
        db.update("setting", values, SettingColumns.KEY + " = '" + key + "'", null)

        values = ContentValues()
        key = "key_vocb_pronunce"
        values.put(SettingColumns.value, SettingData.getWordVoiceFontSize())
        db.update("setting", values, SettingColumns.KEY + " = '" + key + "'", null)

        values = ContentValues()
        key = "key_vocb_define"
        values.put(SettingColumns.value, SettingData.getWordConciseFontSize())
        db.update("setting", values, SettingColumns.KEY + " = '" + key + "'", null)

        values = ContentValues()
        key = "key_vocb_example"
        values.put(SettingColumns.value, SettingData.getWordExampleFontSize())
        db.update("setting", values, SettingColumns.KEY + " = '" + key + "'", null)

        values = ContentValues()
        key = "key_phrase_sentence"
        values.put(SettingColumns.value, SettingData.getTalkExampleFontSize())
        db.update("setting", values, SettingColumns.KEY + " = '" + key + "'", null)

        values = ContentValues()
        key = "key_phrase_mean"
        values.put(SettingColumns.value, SettingData.getTalkExplanationFontSize())
        db.update("setting", values, SettingColumns.KEY + " = '" + key + "'", null)

        values = ContentValues()
        key = "key_phrase_detail"
        values.put(SettingColumns.value, SettingData.getTalkWordsFontSize())
        db.update("setting", values, SettingColumns.KEY + " = '" + key + "'", null)

    }

    @Synchronized
    fun insertButtonSwap(db: SQLiteDatabase) {
        var values = ContentValues()
        values.put(SettingColumns.KEY, "key_button_swap")
        var value = 0
        values.put(SettingColumns.BOOLEAN_VALUE, value)
        db.insert("setting", null, values)
    }

    @Synchronized
    fun onUpgrade(db: SQLiteDatabase) {
    }

    // Carries a stored furigana choice over to the word sign setting
    @Synchronized
    fun migrateFuriganaSetting(db: SQLiteDatabase) {
        // Nothing happens unless furigana is enabled, so the word-sign row keeps its seeded
        // "always" or "only_press" otherwise.
        if(Feature.isFuriganaEnabled) {

            // The key_furigana literal sits in the SQL, so rawQuery gets no selection args.
            val selectQuery = String.format(Locale.US, ("SELECT "
                    + SettingColumns.KEY + ", "
                    + SettingColumns.value
                    + " FROM setting"
                    + " WHERE " + SettingColumns.KEY
                    + " = 'key_furigana' "))
            var c = db.rawQuery(selectQuery, null)
            // Only the first matching row is read; if several rows hold key_furigana, the rest are
            // ignored. Without any such row, key_word_sign is left as it is.
            if (c.count > 0) {
                c.moveToFirst();
                var furiganaValue = c.getString(c.getColumnIndex(SettingColumns.value));

                val cv = ContentValues()
                cv.put(SettingColumns.value, furiganaValue)
                // Copies the furigana value into every key_word_sign row, including a NULL value
                // if the furigana row had none.
                db.update("setting", cv,
                        SettingColumns.KEY + " = 'key_word_sign'", null)
            }
            // The cursor is closed whether or not a row was found, but not if the query or the
            // update throws.
            c.close()

        }
    }
    /**
     * Holds the column names shared by the CREATE statement, every query and every ContentValues
     * key; renaming one here changes the SQL the table is built with, not the columns of an
     * existing table.
     */
    interface SettingColumns {
        companion object {
            val _ID = "_id"
            val KEY = "key"
            val value = "value"
            val BOOLEAN_VALUE = "boolean_value";

        }
    }
}

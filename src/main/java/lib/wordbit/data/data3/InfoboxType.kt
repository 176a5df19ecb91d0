/*
 * Reads one infobox type row, with its id, reference and app language, from a cursor during
 * construction.
 */
package lib.wordbit.data.data3

import android.database.Cursor
import lib.page.core.util.CLog

/**
 * As a data class whose only constructor property is the cursor, equals and hashCode compare the
 * cursor, not the values read from it.
 */
data class InfoboxType(private val cursor: Cursor) {
    fun getReference(): String = reference

    fun getAppLanguage(): String = appLanguage

    private var infoId = 0
    private var reference = ""
    private var appLanguage = ""
    private val idColumn = "id"
    private val referenceColumn = "reference"
    private val appLanguageColumn = "app_language"

    init {
        try {
            infoId = cursor.getInt(cursor.getColumnIndex(idColumn))
            reference = cursor.getString(cursor.getColumnIndex(referenceColumn))
            appLanguage = cursor.getString(cursor.getColumnIndex(appLanguageColumn))
        } catch (e: IllegalStateException) {
            CLog.i("This cursor has not InfoTitle.")
        }
    }
}

/*
 * Reads one row from a cursor that is already positioned on it: the id and verb columns as they
 * are, and the data column split on newlines into lines.
 */
package lib.wordbit.data.data3e

import android.database.Cursor

class ConjuData(cursor: Cursor) {
    val lines = mutableListOf<String>()

    /**
     * Keep these declarations above init, because Kotlin runs initializers in declaration order
     * and init reads these names.
     */
    var idColumn: String = "id"
    var verbColumn: String = "verb"
    var dataColumn: String = "data"

    @JvmField
    val rowId: Int
    val verb: String

    init {
        rowId = cursor.getInt(cursor.getColumnIndex(idColumn))
        verb = cursor.getString(cursor.getColumnIndex(verbColumn))
        parseLines(cursor.getString(cursor.getColumnIndex(dataColumn)))
    }

    fun parseLines(src: String) {
        lines.clear()
        lines.addAll(src.split("\n"))
    }

}

package lib.wordbit.data.data3

import android.database.Cursor

/**
 * All values are copied from the cursor's current row at construction, so the cursor must already
 * be positioned on the wanted row.
 */
class OriginData(cursor: Cursor) {

    private var idKey = "id"
    private val id: Int = cursor.getInt(cursor.getColumnIndex("id"))
    private var partKey = "part"
    private var part: String = cursor.getString(cursor.getColumnIndex(partKey))
    private var eraKey = "era"
    private var era: String = cursor.getString(cursor.getColumnIndex(eraKey))
    private var meanKey = "mean"
    private var mean: String = cursor.getString(cursor.getColumnIndex(meanKey))

    fun getEra(): String {
        return era
    }

    fun getMean(): String {
        return mean
    }

    fun getPart(): String {
        return part
    }
}

/*
 * Copies the part, era and mean strings, and the id, from the cursor's current row once at
 * construction, and exposes the three strings read-only.
 */
package lib.wordbit.data.data3

import android.database.Cursor

class OriginData(cursor: Cursor) {

    private var idKey = "id"
    private val id: Int = cursor.getInt(cursor.getColumnIndex("id"))
    private var partKey = "part"
    var part: String = cursor.getString(cursor.getColumnIndex(partKey))
        @JvmName("partValue") get
        private set
    private var eraKey = "era"
    var era: String = cursor.getString(cursor.getColumnIndex(eraKey))
        @JvmName("eraValue") get
        private set
    private var meanKey = "mean"
    var mean: String = cursor.getString(cursor.getColumnIndex(meanKey))
        @JvmName("meanValue") get
        private set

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

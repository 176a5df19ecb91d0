/*
 * Wraps a JSON text in a JSONObject and reads columns from it, turning missing or malformed
 * columns into empty strings, zero or empty lists instead of exceptions. Subclasses set itemData
 * first and then call the parse and apply methods, which write their results into that item. While
 * itemData is null, values are read but dropped. List columns may hold either a JSON array or a
 * string containing array text, since both are reparsed by wrapping the column's text in a new
 * object.
 */
package lib.wordbit.data.data3

import lib.page.core.util.CLog
import org.json.JSONException
import org.json.JSONObject

abstract class BaseItemParser(data: String) {

    var itemData: ItemData3? = null

    /**
     * Built at construction, so invalid JSON in data throws from the constructor rather than from
     * any reader.
     */
    val json = JSONObject(data)

    // ------------------ 파싱 메소드 ------------------ //
    fun getStringColumn(column: String): String {
        // A missing column makes getString throw, and that is turned into an empty string.
        try {
            return json.getString(column)
        } catch (e: Throwable) {
            return ""
        }
    }

    fun getStringColumnSafe(column: String): String {
        try {
            return json.getString(column)
        } catch (e: Exception) {
            return ""
        }
    }

    fun getIntColumn(column: String): Int {
        try {
            return json.getInt(column)
        } catch (e: JSONException) {
            CLog.d("parseColumn() fail get column: $column")
        } catch (e: Throwable) {
        }
        // Reached for a missing or non-numeric column, so callers cannot tell a stored 0 from a
        // failure.
        return 0
    }

    fun parseStringList(column: String): MutableList<String> {
        val result = mutableListOf<String>()
        try {
            // Wraps the column's text as an array value: column ex holding ["a","b"] gives
            // {"ex":["a","b"]}, which then parses to the list a, b.
            val jsonArrayString = "{\"$column\":${json.getString(column)}}"
            val query = JSONObject(jsonArrayString)
            val queriedSource = query.getJSONArray(column)

            // For an empty array the range 0..-1 is empty, so no element is read.
            for (index in 0..(queriedSource.length() - 1)) {
                // A non-string element throws ClassCastException, which is caught below, and the
                // strings added before it are still returned.
                val result_value = queriedSource[index] as String
                result.add(result_value)
            }
        } catch (e: JSONException) {
            CLog.d("parseColumn() fail get column: $column")
        } catch (e: Throwable) {
        }
        return result
    }


    /**
     * Follows the same walk as parseInfoboxes, and also gives each infobox a tts string.
     */
    fun parseInfoboxesWithTts(ttsColumn: String, infoColumn: String) {
        try {
            val result = mutableListOf<InfoboxData>()
            val jsonArrayString = "{\"$infoColumn\":${json.getString(infoColumn)}}"
            val query = JSONObject(jsonArrayString)
            val queriedSource = query.getJSONArray(infoColumn)
            for (index in 0..(queriedSource.length() - 1)) {
                val item = JSONObject(queriedSource[index].toString())
                CLog.d("infobox[$index]!")
                // A missing infobox_id throws JSONException, which ends the whole parse before
                // anything is added to itemData.
                val infoId: Int = item.getInt("infobox_id")

                //데이터 객체 생성 후 파싱
                val infoboxData = InfoboxData(infoId)
                val values = mutableListOf<String>()


                // Without a value array the infobox keeps its empty values list.
                val valueArray = item.optJSONArray("value")
                valueArray?.let {
                    for (index in 0..(valueArray.length() - 1)) {
                        val value = valueArray[index].toString()
                        values.add(value)
                        CLog.d("$index : $value")
                    }
                    infoboxData.setValues(values)
                }

                // Read from the top-level json, not from the infobox, so every infobox in this
                // call gets the same tts; a missing column gives an empty string.
                val tts = getStringColumnSafe(ttsColumn)
                infoboxData.setTts(tts)

                //적용
                result.add(infoboxData)
            }
            // Infoboxes are added in one batch, only after the whole array has parsed.
            itemData?.addInfoboxes(result)
        } catch (e: JSONException) {
            CLog.d("parseColumn() fail get column: $infoColumn")
        }
    }

    fun parseInfoboxes(column: String) {
        try {
            val result = mutableListOf<InfoboxData>()
            val jsonArrayString = "{\"$column\":${json.getString(column)}}"
            val query = JSONObject(jsonArrayString)
            val queriedSource = query.getJSONArray(column)
            for (index in 0..(queriedSource.length() - 1)) {
                val item = JSONObject(queriedSource[index].toString())
                CLog.d("infobox[$index]!")
                val infoId: Int = item.getInt("infobox_id")

                //데이터 객체 생성 후 파싱
                val infoboxData = InfoboxData(infoId)
                val values = mutableListOf<String>()


                val valueArray = item.optJSONArray("value")
                valueArray?.let {
                    for (index in 0..(valueArray.length() - 1)) {
                        val value = valueArray[index].toString()
                        values.add(value)
                        CLog.d("$index : $value")
                    }
                    infoboxData.setValues(values)
                }

                //적용
                result.add(infoboxData)
            }
            itemData?.addInfoboxes(result)
        } catch (e: JSONException) {
            CLog.d("parseColumn() fail get column: $column")
        }
    }


    /**
     * Subclasses may override these; a missing column stores an empty string.
     */
    open fun applyPronunciationColumn(column: String) {
        itemData?.setPronunciation(getStringColumn(column))
    }

    open fun applyTitleColumn(column: String) {
        itemData?.spelling = getStringColumn(column)
    }

    open fun applyDescriptionColumn(column: String) {
        itemData?.setSummary(getStringColumn(column))
    }
}

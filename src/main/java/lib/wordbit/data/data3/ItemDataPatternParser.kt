/*
 * Fills an ItemDataPattern from the lettered JSON columns of its raw data. Each public parse
 * routine first stores the target in itemData, because every helper reads that field. It then runs
 * the column helpers in a fixed order. The jpch variants move infoboxes to "h" and items to "i",
 * and the "_ex" variants also read a reminder id from the next free column.
 */
package lib.wordbit.data.data3

import lib.page.core.util.CLog

import org.json.JSONException
import org.json.JSONObject

class ItemDataPatternParser : BaseItemParser {
    constructor(data: String) : super(data) {}

    fun parsePattern(itemData: ItemData3) {
        // Set before any helper runs; the helpers write through itemData.
        this.itemData = itemData

        applyTitleColumn("c")
        applyColumnValue("e") // List<String>
        parseSource("f") // String
        parseAltSource("h") // String
        parseInfoboxes("i")
        parseItems("j") // List<List<String>>

        CLog.d("==============================================================================")
    }

    fun parsePatternEx(itemData: ItemData3) {
        this.itemData = itemData

        applyTitleColumn("c")
        applyColumnValue("e") // List<String>
        parseSource("f") // String
        parseAltSource("h") // String
        parseInfoboxes("i")
        parseItems("j") // List<List<String>>
        // The only difference from parsePattern is this extra reminder id column.
        parseReminderId("k")

        CLog.d("==============================================================================")
    }

    /**
     * Precondition: itemData is an ItemDataPattern; otherwise the cast throws.
     */
    fun parseSource(column: String) {
        (itemData as ItemDataPattern).source = getStringColumn(column)
    }

    fun parseAltSource(column: String) {
        (itemData as ItemDataPattern).altSource = getStringColumn(column)
    }

    /**
     * The column's text is wrapped as {"col": text} and parsed again, so it must be a JSON array
     * literal. For example, j = [{"word":["go","went"]},{"word":["be"]}] gives items
     * [["go","went"],["be"]].
     */
    fun parseItems(column: String) {
        try {
            // json holds the record already parsed by BaseItemParser.
            val tempJsonObject = json
            val itemsPerWord: MutableList<List<String>> = mutableListOf()
            val strOfJson =
                "{\"" + column + "\":" + tempJsonObject.getString(column) + "}"
            val jsonArray = JSONObject(strOfJson).getJSONArray(column)

            for (i in 0..jsonArray.length() - 1) {
                // Each element is turned back into text and read as an object, which must have a
                // "word" array; if one is missing, the whole column fails.
                val jsonObject = JSONObject(jsonArray.get(i).toString())
                CLog.d("word[" + i + "]!")

                val word: MutableList<String> = mutableListOf()
                val wordInArray = jsonObject.getJSONArray("word")
                for (j in 0..wordInArray.length() - 1) {
                    // Array values are kept as their toString form, so a number 3 becomes "3".
                    val value = wordInArray.get(j).toString()
                    word.add(value)
                    CLog.d("" + j + " : " + value)
                }
                // Items are assigned only after the loop, so a JSONException anywhere leaves the
                // previous items list unchanged.
                itemsPerWord.add(word)
            }

            (itemData as ItemDataPattern).items = itemsPerWord

        } catch (e: JSONException) {
            CLog.d("parseColumn() fail get column: $column")
        }
    }


    // for pattern_jpch
    fun parseJpchPattern(itemData: ItemData3) {
        this.itemData = itemData

        applyTitleColumn("c")
        applyColumnValue("e") // List<String>
        parseSource("f") // String
        parseInfoboxes("h")
        parseItems("i") // List<List<String>>

        CLog.d("==============================================================================")
    }

    fun parseJpchPatternEx(itemData: ItemData3) {
        this.itemData = itemData

        applyTitleColumn("c")
        applyColumnValue("e") // List<String>
        parseSource("f") // String
        parseInfoboxes("h")
        parseItems("i") // List<List<String>>
        // Same reminder id as in parsePatternEx, but read from "j" because the jpch layout has no
        // altSource column.
        parseReminderId("j")

        CLog.d("==============================================================================")
    }

    fun parseReminderId(column: String) {
        (itemData as ItemDataPattern).reminderId = getIntColumn(column)
    }

    /**
     * Does nothing when itemData is null.
     */
    private fun applyColumnValue(column: String) {
        // List<String>
        itemData?.run {
            examples = parseStringList(column)
        }
    }
}

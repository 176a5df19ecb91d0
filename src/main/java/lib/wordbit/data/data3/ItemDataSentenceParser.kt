/*
 * Fills an ItemDataSentence and its base fields from columns "c" to "n" of the raw JSON, in one
 * fixed pass. parseSentence stores the target in itemData first, and each helper then reads or
 * writes through that field. Most sentence-specific helpers use a safe cast and do nothing for
 * other types. applySourceText uses a hard cast, so the target must be an ItemDataSentence.
 */
package lib.wordbit.data.data3

import android.text.TextUtils

import lib.page.core.util.CLog

import org.json.JSONException
import org.json.JSONObject

class ItemDataSentenceParser constructor(strData: String) : BaseItemParser(strData) {

    fun parseSentence(itemData: ItemData3) {
        this.itemData = itemData

        applyTitleColumn("c")
        applyListColumn("e") // List<String>
        applySourceText("f") // String
        applyExample("g")
        applyStringList("h") // List<String>
        parseInfoboxLinks("i") // List<InfoboxData>
        parseMeaning("j") // String
        parseCaution("k") // String
        applyRawColumn("l") // String
        parseNotes("m") // String
        applyBaseValue("n")


        CLog.d("==============================================================================")
    }

    fun parseCaution(caution: String) {
        val item: ItemDataSentence? = itemData as? ItemDataSentence
        item?.caution = getStringColumn(caution)
    }

    fun parseMeaning(column: String) {
        val item: ItemDataSentence? = itemData as? ItemDataSentence
        item?.meaning = getStringColumn(column)
    }

    /**
     * The column must hold a JSON array of objects. For example,
     * [{"infobox_id":3,"item_id":["10","","12"]}] gives InfoboxData(3) with extras [10, 12].
     */
    fun parseInfoboxLinks(column: String) {
        try {
            val tempJsonObject = json
            val infoboxes: MutableList<InfoboxData> = mutableListOf()
            val strOfJson =
                "{\"" + column + "\":" + tempJsonObject.getString(column) + "}"
            val jsonArray = JSONObject(strOfJson).getJSONArray(column)

            for (i in 0..jsonArray.length() - 1) {
                val jsonObject = JSONObject(jsonArray.get(i).toString())
                CLog.d("infoboxLinkItem[" + i + "]!")

                // infobox_id is required; a missing id throws JSONException, and the whole column
                // is dropped.
                val infoboxId = jsonObject.getInt("infobox_id")
                val infobox = InfoboxData(infoboxId)

                val wordLinks: MutableList<Int> = mutableListOf()
                // item_id is optional; when it is absent, setExtras is not called for that
                // infobox.
                val wordLinksInArray = jsonObject.optJSONArray("item_id")
                if (wordLinksInArray != null) {
                    for (j in 0..wordLinksInArray.length() - 1) {
                        val value = wordLinksInArray.get(j).toString()
                        // Empty entries are skipped and not parsed as ids.
                        if (!TextUtils.isEmpty(value)) {
                            val wordId = Integer.parseInt(value)
                            wordLinks.add(wordId)
                            CLog.d("" + j + " : " + wordId)
                        }


                    }
                    infobox.setExtras(wordLinks)
                }


                infoboxes.add(infobox)
            }

            // The infoboxes are added only after every element has parsed, so a failure adds none
            // of them.
            val item: ItemDataSentence? = itemData as? ItemDataSentence
            if (item != null) {
                item.addInfoboxes(infoboxes)
            }


        } catch (e: JSONException) {
            CLog.d("parseColumn() fail get column: $column")
        }
    }

    fun parseNotes(column: String) {
        val item: ItemDataSentence? = itemData as? ItemDataSentence
        item?.notes = getStringColumn(column)
    }


    private fun applySourceText(column: String) {
        (itemData as ItemDataSentence).sourceText = getStringColumn(column)
    }

    private fun applyRawColumn(column: String) {
        itemData?.run {
            // The text from column "l" goes into the base path field.
            path = getStringColumn(column)
        }
    }


    /**
     * Wraps the single string from the column in a one-element list, which replaces examples.
     */
    private fun applyListColumn(column: String) {
        // List
        val _value: MutableList<String> = mutableListOf()
        _value.add(getStringColumn(column))
        itemData?.run {
            examples = _value
        }
    }

    private fun applyStringList(column: String) {
        // List<String>
        itemData?.run {
            // Like applyListColumn, this turns one string into a one-element list.
            translations = listOf(getStringColumn(column))
        }
    }

    private fun applyExample(column: String) {
        val item: ItemDataSentence? = itemData as? ItemDataSentence
        item?.example = getStringColumn(column)
    }

    private fun applyBaseValue(column: String) {
        itemData?.run {
            // Column "n" supplies imageUrl.
            imageUrl = getStringColumn(column)
        }
    }
}

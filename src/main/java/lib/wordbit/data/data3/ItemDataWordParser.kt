/*
 * Fills an item object from one row of lettered JSON columns held in the inherited json root. Each
 * parseXxxItem entry point first stores its target in the shared itemData field. It then calls a
 * fixed sequence of column parsers, each reading one letter and writing one field of that target,
 * so the same field sits under different letters depending on the entry point. Array parsers catch
 * their own JSONException, so a bad column is logged and skipped while later columns still run.
 * The parsers that cast with as ItemDataWord require the target to be a non-null ItemDataWord.
 */
package lib.wordbit.data.data3

import android.text.TextUtils
import lib.page.core.BaseApplication2
import lib.page.core.util.CLog
import org.json.JSONException
import org.json.JSONObject

class ItemDataWordParser(data: String) : BaseItemParser(data) {
    /**
     * Reads the column as an array of objects, each carrying an "example" array, and builds one
     * string list per element; [{"example":["a","b"]},{"example":["c"]}] becomes
     * [["a","b"],["c"]]. The result replaces phrases only after every element has parsed, so one
     * element without "example" leaves phrases as it was.
     */
    fun parseExampleColumn(column: String) {
        try {
            val root = json
            val exampleItems = ArrayList<ArrayList<String>>()

            // the column holds a raw JSON array, so wrap it in an object to read it
            val jsonStr = "{\"$column\":" + root.getString(column) + "}"
            val outer = JSONObject(jsonStr)
            val innerList = outer.getJSONArray(column)

            // For an empty array the range 0..-1 is empty, so phrases becomes an empty list rather
            // than staying unchanged.
            for (i in 0..innerList.length() - 1) {
                // Each element is re-parsed from its text, so an element that is not a JSON object
                // throws JSONException and abandons the column.
                val item = JSONObject(innerList.get(i).toString())

                val example = ArrayList<String>()

                val exampleItem = item.getJSONArray("example")
                for (j in 0..exampleItem.length() - 1) {
                    val exampleData = exampleItem.get(j).toString()
                    example.add(exampleData)
                }

                exampleItems.add(example)
            }

            val item = itemData as ItemDataWord
            item.phrases = exampleItems.toMutableList<List<String>>()
        } catch (e: JSONException) {
            CLog.d("parseColumn() fail get column: $column")
        }
    }

    /**
     * Writes the column's string list into translations; a null target is skipped without error.
     */
    private fun parseNumberColumn(column: String) {
        val item = itemData
        if (item != null) {
            item.translations = parseStringList(column)
        }
    }

    /**
     * Unlike the null-checked parsers, this casts directly, so the target must already be set and
     * be an ItemDataWord; the string list is stored in words as a MutableList<Any>.
     */
    fun parseNumberListColumn(column: String) {
        val item = itemData as ItemDataWord
        item.words = parseStringList(column).toMutableList<Any>()
    }

    /**
     * Stores the column's string in path and logs it; any exception while reading is printed and
     * swallowed, which also skips the log line.
     */
    fun parseImageUrlColumn(column: String) {
        try {
            val item = itemData
            if (item != null) {
                item.path = getStringColumn(column)
            }

            CLog.w("parseImageUrl : " + itemData?.path)
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    /**
     * Writes the column's string as the short title through setShortTitle; a null target is
     * skipped.
     */
    private fun parseTextColumn(column: String) {
        val item = itemData
        if (item != null) {
            item.setShortTitle(getStringColumn(column))
        }
    }

    /**
     * Builds one InfoboxData per array element from its "conju" object: the required int
     * "infobox_id" is the id, the optional "data" array gives related items and the optional int
     * "id" gives the link id. {"conju":{"infobox_id":3,"data":["x"]}} yields id 3, related items
     * ["x"] and link id 0. A missing "conju" or "infobox_id" throws JSONException and drops every
     * infobox from this column.
     */
    fun parseConjugationColumn(column: String) {
        try {
            val root = json
            val infoboxItems = ArrayList<InfoboxData>()

            // the column holds a raw JSON array, so wrap it in an object to read it
            val jsonStr = "{\"$column\":" + root.getString(column) + "}"
            val outer = JSONObject(jsonStr)
            val innerList = outer.getJSONArray(column)

            for (i in 0..innerList.length() - 1) {
                val innerItem = JSONObject(innerList.get(i).toString())

                val conjugation = innerItem.getJSONObject("conju")
                val infoboxId = conjugation.getInt("infobox_id")

                val infoboxItem = InfoboxData(infoboxId)
                val relatedItems = ArrayList<String>()

                // optJSONArray returns null when "data" is absent or not an array, and then
                // setRelatedItems is not called at all.
                val linkItems = conjugation.optJSONArray("data")
                if (linkItems != null) {
                    for (j in 0..linkItems.length() - 1) {
                        val linkItem = linkItems.get(j).toString()
                        relatedItems.add(linkItem)
                        CLog.d("${j.toString()} : $linkItem")
                    }
                    infoboxItem.setRelatedItems(relatedItems)
                }
                // The inner catch keeps a missing or non-integer "id" from abandoning the whole
                // column; the link id falls back to 0 instead.
                try {
                    infoboxItem.setLinkId(conjugation.getInt("id"))
                } catch (je: JSONException) {
                    infoboxItem.setLinkId(0)
                }

                infoboxItems.add(infoboxItem)
            }

            // addInfoboxes receives the whole batch only after the loop, so this column's
            // infoboxes are added all together or not at all.
            val item = itemData as ItemDataWord
            item.addInfoboxes(infoboxItems)
        } catch (e: JSONException) {
            CLog.d("parseColumn() fail get column: $column")
        }
    }


    /**
     * Reads top-level fields of each element: "infobox_id" is required, the optional "origin"
     * array becomes the links and the optional "item_id" array becomes integer extras.
     */
    fun parseInfoboxOriginColumn(column: String) {
        try {
            val root = json
            val infoboxItems = ArrayList<InfoboxData>()

            // the column holds a raw JSON array, so wrap it in an object to read it
            val jsonStr = "{\"$column\":" + root.getString(column) + "}"
            val outer = JSONObject(jsonStr)
            val innerList = outer.getJSONArray(column)

            for (i in 0..innerList.length() - 1) {
                val innerItem = JSONObject(innerList.get(i).toString())
                CLog.d("infoboxOrigin[" + i + "]!")

                val infoboxId = innerItem.getInt("infobox_id")

                val infoboxItem = InfoboxData(infoboxId)

                val links = ArrayList<String>()
                val linkItems = innerItem.optJSONArray("origin")
                if (linkItems != null) {
                    for (j in 0..linkItems.length() - 1) {
                        val linkItem = linkItems.get(j).toString()
                        links.add(linkItem)
                    }
                    infoboxItem.setLinks(links)
                }

                val extras = ArrayList<Int>()
                val extraItems = innerItem.optJSONArray("item_id")
                if (extraItems != null) {
                    for (j in 0..extraItems.length() - 1) {
                        val eItem = extraItems.get(j).toString()
                        // Empty entries are skipped, so ["12","","7"] gives extras [12, 7]; a
                        // non-numeric entry throws NumberFormatException, which the JSONException
                        // handler here does not catch.
                        if (TextUtils.isEmpty(eItem) == false) {
                            val eId = Integer.parseInt(eItem)
                            extras.add(eId)
                            CLog.d("${j.toString()} : $eId")
                        }
                    }
                    infoboxItem.setExtras(extras)
                }

                infoboxItems.add(infoboxItem)
            }

            val item = itemData as ItemDataWord
            item.addInfoboxes(infoboxItems)
        } catch (e: JSONException) {
            CLog.d("parseColumn() fail get column: $column")
        }
    }

    /**
     * Same element handling as the origin parser without the "origin" links. Several entry points
     * call it for more than one column, and each call passes its own batch to addInfoboxes.
     */
    private fun parseInfoboxLinkColumn(column: String) {
        try {
            val root = json
            val infoboxItems = ArrayList<InfoboxData>()

            // the column holds a raw JSON array, so wrap it in an object to read it
            val jsonStr = "{\"$column\":" + root.getString(column) + "}"
            val outer = JSONObject(jsonStr)
            val innerList = outer.getJSONArray(column)

            for (i in 0..innerList.length() - 1) {
                val innerItem = JSONObject(innerList.get(i).toString())
                CLog.d("infoboxLinkItem[" + i + "]!")

                val infoboxId = innerItem.getInt("infobox_id")

                val infoboxItem = InfoboxData(infoboxId)

                val extras = ArrayList<Int>()
                val extraItems = innerItem.optJSONArray("item_id")
                if (extraItems != null) {
                    for (j in 0..extraItems.length() - 1) {
                        val eItem = extraItems.get(j).toString()
                        if (TextUtils.isEmpty(eItem) == false) {
                            val eId = Integer.parseInt(eItem)
                            extras.add(eId)
                            CLog.d("${j.toString()} : $eId")
                        }
                    }
                    infoboxItem.setExtras(extras)
                }

                infoboxItems.add(infoboxItem)
            }

            val item = itemData as ItemDataWord
            item.addInfoboxes(infoboxItems)
        } catch (e: JSONException) {
            CLog.d("parseColumn() fail get column: $column")
        }
    }

    /**
     * setItemData must run first, because every column parser reads the target through
     * itemData.
     */
    fun parseLinkedItem(itemData: ItemData3) {
        this.itemData = itemData

        applyTitleColumn("c")
        parseNumberListColumn("e")
        parseIdColumn("f")
        parseExampleColumn("g")
        parseNumberColumn("h")
        parseRawTextColumn("i")
        parseInfoboxLinkColumn("j")
        parseInfoboxes("k")
        // Columns "j" and "l" both go through parseInfoboxLinkColumn, so the item receives link
        // infoboxes from each column, "j" first.
        parseInfoboxLinkColumn("l")
        parseImageUrlColumn("n")
        parseChainTipColumn("o")

        CLog.d("==============================================================================")
    }

    /**
     * Copies the column's string into imageUrl; a null target is skipped.
     */
    private fun parseRawTextColumn(column: String) {
        val item = itemData
        if (item != null) {
            item.imageUrl = getStringColumn(column)
        }
    }

    /**
     * Passes the column's string to updateText and logs the resulting display text; any exception
     * is printed and swallowed.
     */
    fun parseChainTipColumn(column: String) {
        try {
            val item = itemData
            if (item != null) {
                item.updateText(getStringColumn(column))
            }

            CLog.w("setChainTip : " + itemData?.getDisplayText())
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    /**
     * Compared with parseLinkedItem, the description at "e" shifts words, examples, phrases,
     * translations and imageUrl one letter later, and three link columns plus one conjugation
     * column feed the infobox list.
     */
    fun parseFullItem(itemData: ItemData3) {
        this.itemData = itemData

        applyTitleColumn("c")
        applyDescriptionColumn("e")
        parseNumberListColumn("f")
        parseIdColumn("g")
        parseExampleColumn("h")
        parseNumberColumn("i")
        parseRawTextColumn("j")
        parseInfoboxes("k")
        parseInfoboxLinkColumn("l")
        parseConjugationColumn("m")
        parseInfoboxLinkColumn("n")
        parseInfoboxLinkColumn("o")
        parseChainTipColumn("p")
        // The extra columns are read only while the app is in the foreground. The first exception
        // is logged and skips every remaining step in this block, e.g. a missing "v" leaves the
        // display type unset.
        try {
            if (BaseApplication2.getInstance2().isInForeground) {
                // Column "p" has already gone through parseChainTipColumn above and is read again
                // here as the first column of a pair.
                parseInfoboxesWithTts("p", "q")
                parseInfoboxesWithTts("r", "s")
                parseInfoboxesWithTts("t", "u")

                // With no json root, path and display type are left untouched and no exception is
                // raised.
                json?.let { root ->
                    itemData?.path = root.getString("v")
                    itemData?.displayType = root.getInt("w")
                }
            }
        } catch (e: Exception) {
            CLog.w("parseFullItem() fail extra columns: $e")
        }
        
        CLog.d("==============================================================================")
    }

    /**
     * Adjective layout: like the adverb, complex and verb layouts, it reads title, words,
     * examples, phrases, translations, short title ("k"), pronunciation and conjugation at fixed
     * letters, then six parseInfoboxes columns "n" to "s" and one link column "t".
     */
    fun parseAdjectiveItem(itemData: ItemData3) {
        this.itemData = itemData

        applyTitleColumn("c")
        parseNumberListColumn("e")
        parseIdColumn("f")
        parseExampleColumn("g")
        parseNumberColumn("h")
        parseTextColumn("k")
        applyPronunciationColumn("l")
        parseConjugationColumn("m")
        parseInfoboxes("n")
        parseInfoboxes("o")
        parseInfoboxes("p")
        parseInfoboxes("q")
        parseInfoboxes("r")
        parseInfoboxes("s")
        parseInfoboxLinkColumn("t")
        CLog.d("==============================================================================")
    }

    /**
     * Shared prefix, five parseInfoboxes columns "n" to "r" and the link column "s".
     */
    fun parseAdverbItem(itemData: ItemData3) {
        this.itemData = itemData

        applyTitleColumn("c")
        parseNumberListColumn("e")
        parseIdColumn("f")
        parseExampleColumn("g")
        parseNumberColumn("h")
        parseTextColumn("k")
        applyPronunciationColumn("l")
        parseConjugationColumn("m")
        parseInfoboxes("n")
        parseInfoboxes("o")
        parseInfoboxes("p")
        parseInfoboxes("q")
        parseInfoboxes("r")
        parseInfoboxLinkColumn("s")
        CLog.d("==============================================================================")
    }

    /**
     * Only the common title, words, examples, phrases and translations columns, plus imageUrl from
     * "i".
     */
    fun parseShortItem(itemData: ItemData3) {
        this.itemData = itemData

        applyTitleColumn("c")
        parseNumberListColumn("e")
        parseIdColumn("f")
        parseExampleColumn("g")
        parseNumberColumn("h")
        parseRawTextColumn("i")
        CLog.d("==============================================================================")
    }

    /**
     * Same five common columns, followed by a conjugation column at "i" instead of imageUrl.
     */
    fun parseBasicItem(itemData: ItemData3) {
        this.itemData = itemData

        applyTitleColumn("c")
        parseNumberListColumn("e")
        parseIdColumn("f")
        parseExampleColumn("g")
        parseNumberColumn("h")
        parseConjugationColumn("i")
        CLog.d("==============================================================================")
    }

    /**
     * After the short title at "k": three parseInfoboxes columns, the origin column "o", the link
     * column "p" and path from "q".
     */
    fun parseSimpleItem(itemData: ItemData3) {
        this.itemData = itemData

        applyTitleColumn("c")
        parseNumberListColumn("e")
        parseIdColumn("f")
        parseExampleColumn("g")
        parseNumberColumn("h")
        parseTextColumn("k")
        parseInfoboxes("l")
        parseInfoboxes("m")
        parseInfoboxes("n")
        parseInfoboxOriginColumn("o")
        parseInfoboxLinkColumn("p")
        parseImageUrlColumn("q")
        CLog.d("==============================================================================")
    }

    /**
     * Adjective layout plus a seventh parseInfoboxes column "u", read after the link column "t".
     */
    fun parseComplexItem(itemData: ItemData3) {
        this.itemData = itemData

        applyTitleColumn("c")
        parseNumberListColumn("e")
        parseIdColumn("f")
        parseExampleColumn("g")
        parseNumberColumn("h")
        parseTextColumn("k")
        applyPronunciationColumn("l")
        parseConjugationColumn("m")
        parseInfoboxes("n")
        parseInfoboxes("o")
        parseInfoboxes("p")
        parseInfoboxes("q")
        parseInfoboxes("r")
        parseInfoboxes("s")
        parseInfoboxLinkColumn("t")
        parseInfoboxes("u")
        CLog.d("==============================================================================")
    }

    /**
     * Shared prefix, four parseInfoboxes columns "n" to "q" and the link column "r".
     */
    fun parseVerbItem(itemData: ItemData3) {
        this.itemData = itemData

        applyTitleColumn("c")
        parseNumberListColumn("e")
        parseIdColumn("f")
        parseExampleColumn("g")
        parseNumberColumn("h")
        parseTextColumn("k")
        applyPronunciationColumn("l")
        parseConjugationColumn("m")
        parseInfoboxes("n")
        parseInfoboxes("o")
        parseInfoboxes("p")
        parseInfoboxes("q")
        parseInfoboxLinkColumn("r")
        CLog.d("==============================================================================")
    }

    /**
     * A description at "e" shifts words, examples, phrases and translations to "f" through "i". It
     * is followed by conjugation "j" and five parseInfoboxes columns "k" to "o".
     */
    fun parseNounItem(itemData: ItemData3) {
        this.itemData = itemData

        applyTitleColumn("c")
        applyDescriptionColumn("e")
        parseNumberListColumn("f")
        parseIdColumn("g")
        parseExampleColumn("h")
        parseNumberColumn("i")
        parseConjugationColumn("j")
        parseInfoboxes("k")
        parseInfoboxes("l")
        parseInfoboxes("m")
        parseInfoboxes("n")
        parseInfoboxes("o")
        CLog.d("==============================================================================")
    }

    /**
     * Writes the column's string list into examples; a null target is skipped.
     */
    private fun parseIdColumn(column: String) {
        val item = itemData
        if (item != null) {
            item.examples = parseStringList(column)
        }
    }

    /**
     * Same columns as parseNounItem up to "l", then reads "n" before "m" and does not read "o".
     */
    fun parseExtraItem(itemData: ItemData3) {
        this.itemData = itemData

        applyTitleColumn("c")
        applyDescriptionColumn("e")
        parseNumberListColumn("f")
        parseIdColumn("g")
        parseExampleColumn("h")
        parseNumberColumn("i")
        parseConjugationColumn("j")
        parseInfoboxes("k")
        parseInfoboxes("l")
        parseInfoboxes("n")
        parseInfoboxes("m")
        CLog.d("==============================================================================")
    }

}

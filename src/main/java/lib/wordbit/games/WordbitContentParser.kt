/*
 * Reads display strings from an Item3: numbered example text, the word's display text, or the raw
 * content.
 */
package lib.wordbit.games

import lib.wordbit.data.data3.Item3
import lib.wordbit.data.data3.ItemDataWord
import lib.wordbit.utils.UiUtil

object WordbitContentParser {
    fun getNumberingText(item: Item3): String {
        return UiUtil.getNumberingText1ine(item.itemData.examples)
    }

    fun getWordText(item: Item3): String {
        if (item.itemData is ItemDataWord) {
            return item.itemData.getDisplayText()
        }
        // Items whose data is not word data yield an empty string.
        return ""
    }

    fun getContent2(item: Item3): String {
        return item.content
    }

}

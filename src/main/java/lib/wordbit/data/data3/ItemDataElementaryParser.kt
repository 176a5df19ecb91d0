/*
 * Copies the columns of one raw record into an item, using one of seven fixed column layouts. A
 * caller picks one of the parse...Layout methods. That method first makes the item the parser's
 * current target, then makes a series of calls that each take one lettered column and write one
 * field of that target. The layouts differ only in which letters feed which field, and the second
 * and sixth make identical calls. Every layout calls setElementaryLabelColumn, so the item passed
 * in must be an ItemDataElementary.
 */
package lib.wordbit.data.data3

import lib.page.core.util.CLog

class ItemDataElementaryParser(data: String) : BaseItemParser(data) {
    fun setElementaryLabelColumn(column: String) {
        // Unlike the setters that use ?., this cast throws if itemData is null or is another
        // ItemData3 type.
        val elementary = itemData as ItemDataElementary
        elementary.resultText = this.getStringColumn(column)
    }

    fun setElementaryDetailColumn(column: String) {
        val elementary = itemData as ItemDataElementary
        elementary.source = this.getStringColumn(column)
    }

    fun setTextColumnH(column: String) {
        val data = itemData
        data?.imageUrl = this.getStringColumn(column)
    }

    /**
     * The column is split by parseStringList into the examples list; setNumberColumnG does the
     * same for translations.
     */
    fun setNumberColumnF(column: String) {
        val data = itemData
        data?.examples = this.parseStringList(column);
    }

    fun setNumberColumnG(column: String) {
        val data = itemData
        data?.translations = this.parseStringList(column);
    }

    /**
     * Has no effect, so a layout's call to it reads nothing from that column.
     */
    fun skipColumn(column: String) {

    }

    fun setTextColumn(column: String) {
        val data = itemData
        data?.setShortTitle(this.getStringColumn(column))
    }

    fun parseFirstLayout(itemData : ItemData3){
        // Must come before the setters, which all write through itemData; without it they would
        // fill whichever item was parsed last.
        this.itemData = itemData

        this.applyTitleColumn("c")
        this.applyDescriptionColumn("e")
        this.setNumberColumnF("f")
        this.skipColumn("g")
        this.setElementaryLabelColumn("h")
        this.setNumberColumnG("i")
        CLog.d("==============================================================================")
    }

    fun parseSecondLayout(itemData : ItemData3){
        this.itemData = itemData

        this.applyTitleColumn("c")
        this.setNumberColumnF("e")
        this.skipColumn("f")
        this.setElementaryLabelColumn("g")
        this.setNumberColumnG("h")
        this.setTextColumnH("i")
        CLog.d("==============================================================================")
    }

    fun parseThirdLayout(itemData : ItemData3){
        this.itemData = itemData

        applyTitleColumn("c")
        setNumberColumnF("e")
        skipColumn("f")
        setElementaryLabelColumn("g")
        setNumberColumnG("h")
        // Same as the second layout, except that column k feeds the short title and no image URL
        // is read.
        setTextColumn("k")
        CLog.d("==============================================================================")
    }

    fun parseFourthLayout(itemData : ItemData3){

        this.itemData = itemData

        this.applyTitleColumn("c")
        // Here column e holds the pronunciation, where the first and fifth layouts read a
        // description from it.
        this.applyPronunciationColumn("e")
        this.setNumberColumnF("f")
        this.skipColumn("g")
        this.setElementaryLabelColumn("h")
        this.setNumberColumnG("i")
        this.setTextColumn("l")
        CLog.d("==============================================================================")
    }

    fun parseFifthLayout(itemData : ItemData3){
        this.itemData = itemData

        this.applyTitleColumn("c")
        this.applyDescriptionColumn("e")
        this.setNumberColumnF("f")
        this.skipColumn("g")
        this.setElementaryLabelColumn("h")
        this.setNumberColumnG("i")
        this.setTextColumnH("j")
        // Only this layout fills source.
        this.setElementaryDetailColumn("k")
        CLog.d("==============================================================================")
    }

    fun parseSixthLayout(itemData : ItemData3){
        this.itemData = itemData

        this.applyTitleColumn("c")
        this.setNumberColumnF("e")
        this.skipColumn("f")
        this.setElementaryLabelColumn("g")
        this.setNumberColumnG("h")
        this.setTextColumnH("i")
        CLog.d("==============================================================================")
    }

    fun parseSeventhLayout(itemData : ItemData3){
        this.itemData = itemData

        this.applyTitleColumn("c")
        this.setNumberColumnF("e")
        this.skipColumn("f")
        this.setElementaryLabelColumn("g")
        this.setNumberColumnG("h")

        CLog.d("==============================================================================")
    }
}

package lib.wordbit.data.data3

import android.text.TextUtils
import lib.wordbit.AppManager
import lib.wordbit.data.WordBitItemManager

/**
 * Property initializers run in this constructor, before any subclass init block. rawData and
 * mimetype are therefore ready when a subclass parses in init.
 */
abstract class ItemData3(mimetypeId: Int, val mainContent : String, private val concise: String, rawData: String, private val type: Int){
    var path = ""
    private var text = ""
    var displayType = TYPE_TEXT
        @JvmName("displayTypeValue") get
    var spelling = ""
    var examples: List<String> = mutableListOf()
    var translations: List<String> = mutableListOf()
    var imageUrl = ""
    var source = ""
    private var shortTitle = ""
    var pronunciation = ""
        @JvmName("pronunciationValue") get
        private set
    private var summary = ""
    val infoboxes: MutableList<InfoboxData> = ArrayList()

    private var extra = ""

    // 인코딩된 데이터라면 Base64 디코딩해서 보관
    private val rawData = if (AppManager.instance.constants.isEncodedData()) DataDecoder.decode2(rawData) else rawData

    /**
     * Resolved once at construction; later changes in the manager are not reflected.
     */
    val mimetype = WordBitItemManager.instance.getMimetypeName(mimetypeId)

    /**
     * displayType starts as TYPE_TEXT.
     */
    /** Where a listed item was picked from. */
    enum class SRC { CATEGORY, LEARN_LEVEL, SEARCH }

    fun getDisplayType(): Int = displayType

    /** The card a word is shown on, from its data ("w"): the same value as the display type. */
    fun layoutType(): Int = displayType
    val contentType: Int get() = displayType

    /** The item's meanings (its examples, as the parsers fill them; translations hold the pronunciations). */
    val meanings: List<String> get() = examples
    fun meanings(): List<String> = examples

    /** The main meaning: the first of the meanings; word, sentence and hanja items read their own. */
    open val meaning: String get() = examples.firstOrNull() ?: ""

    /** The meanings as one line of text. */
    fun meanText(): String = examples.joinToString(", ")

    companion object {
        const val TYPE_TEXT = 1
        val TYPE_INFOBOX = 2
        val TYPE_SEARCH = 3
        val TYPE_HEADER = 4

        // display types a hanja app's word item may carry in its data ("w"), picking the card
        fun hanjaDisplayType() = 2
        fun hanjaImageDisplayType() = 3
        fun word2DisplayType() = 4
    }


    /**
     * By default the argument becomes the text; path is left unchanged. Subclasses may override.
     */
    open fun updateText(path: String) {
        setText(path)
    }

    fun setSummary(src: String) {
        summary = src
    }



    open fun setText(text: String) {
        this.text = text
    }






    fun pronunciation(): String = pronunciation

    fun setPronunciation(src: String){
        pronunciation = src
    }

    /**
     * Appends and never replaces, so repeated calls accumulate duplicates.
     */
    fun addInfoboxes(list: List<InfoboxData>){
        infoboxes.addAll(list)

    }

    /**
     * Fallback order is shortTitle, then pronunciation, then mainContent, with "" counting as
     * unset. For example, "" and "" with mainContent "cat" gives "cat".
     */
    fun getShortTitle(): String {
        if (!TextUtils.isEmpty(shortTitle)) return shortTitle
        return getPronunciationOrMainContent()
    }

    open fun getDisplayText(): String {
        return getText()
    }


    /**
     * Uses the same fallback as getShortTitle whenever summary is empty.
     */
    fun getSummary(): String {
        if (!TextUtils.isEmpty(summary)) return summary
        return getPronunciationOrMainContent()
    }

    /**
     * Returns null when there are no examples.
     */
    fun getFirstExample(): String? {
        return examples.getOrNull(0)
    }



    open fun getText(): String {
        return text
    }







    fun getRawData(): String {
        return rawData
    }

    fun getType(): Int {
        return type
    }


    fun getPronunciationOrMainContent(): String {
        if (!TextUtils.isEmpty(pronunciation)) return pronunciation
        return mainContent
    }

    fun setShortTitle(src: String){
        shortTitle = src
    }


}

package lib.wordbit.data.data3

import android.text.TextUtils
import lib.wordbit.AppManager
import lib.wordbit.data.WordBitItemManger

/**
 * Property initializers run in this constructor, before any subclass init block. rawData and
 * mimetype are therefore ready when a subclass parses in init.
 */
abstract class ItemData3(mimetypeId: Int, private val mainContent : String, private val consice: String, rawData: String, private val type: Int){
    private var path = ""
    private var text = ""
    private var displayType = TYPE_TEXT
    private var spelling = ""
    private var examples: List<String> = mutableListOf()
    private var translations: List<String> = mutableListOf()
    private var imageUrl = ""
    private var source = ""
    private var shortTitle = ""
    private var pronunciation = ""
    private var summary = ""
    private var infoboxes: MutableList<InfoboxData> = ArrayList()

    private var extra = ""

    // 인코딩된 데이터라면 Base64 디코딩해서 보관
    private val rawData = if (AppManager.instance.constants.isEncodedData()) DataDecoder.decode2(rawData) else rawData

    /**
     * Resolved once at construction; later changes in the manager are not reflected.
     */
    private val mimetype = WordBitItemManger.instance.getMimetypeName(mimetypeId)

    /**
     * displayType starts as TYPE_TEXT.
     */
    companion object {
        const val TYPE_TEXT = 1
        val TYPE_INFOBOX = 2
        val TYPE_SEARCH = 3
        val TYPE_HEADER = 4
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

    fun setPath(path: String) {
        this.path = path
    }

    fun setSource(src: String) {
        source = src
    }

    open fun setText(text: String) {
        this.text = text
    }

    fun setExamples(src: List<String>) {
        examples = src
    }

    fun setTranslations(src: List<String>) {
        translations = src

    }

    fun setImageUrl(src: String) {
        imageUrl = src
    }

    fun setSpelling(src: String) {
        spelling = src
    }

    fun setDisplayType(type: Int) {
        this.displayType = type
    }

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

    fun getMainContent(): String {
        return mainContent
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

    fun getPath(): String {
        return path
    }

    fun getSource(): String {
        return source
    }

    open fun getText(): String {
        return text
    }

    fun getMimetype(): String {
        return mimetype
    }

    /**
     * Returns the live backing list, typed read-only, so later addInfoboxes calls show through.
     */
    fun getInfoboxes(): List<InfoboxData> {
        return infoboxes
    }

    fun getExamples(): List<String> {
        return examples
    }

    fun getTranslations(): List<String> {
        return translations
    }

    fun getImageUrl(): String {
        return imageUrl
    }

    fun getSpelling(): String {
        return spelling
    }

    fun getRawData(): String {
        return rawData
    }

    fun getType(): Int {
        return type
    }

    fun getDisplayType(): Int {
        return displayType
    }

    fun getPronunciationOrMainContent(): String {
        if (!TextUtils.isEmpty(pronunciation)) return pronunciation
        return mainContent
    }

    fun setShortTitle(src: String){
        shortTitle = src
    }


}

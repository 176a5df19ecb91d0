/*
 * Carries one infobox's values, extra lists, tts string and link id, which the item parsers fill
 * through its setters; title and description are fetched by id on demand.
 */
package lib.wordbit.data.data3

import lib.wordbit.data.WordBitItemManager

/**
 * Title and description are not stored. They are looked up from WordBitItemManager by infoId on
 * every call.
 */
class InfoboxData(private val infoId: Int) {
    /**
     * JvmName on these getters keeps the generated Java getters from clashing with the explicit
     * getValues-style functions below.
     */
    var values: List<String> = mutableListOf()
        @JvmName("valuesValue") get
        private set
    /**
     * Typed List<*>, so elements come back as Any? and callers must cast them.
     */
    var links: List<*> = ArrayList<Any>()
        @JvmName("linksValue") get
        private set
    var extras: List<*> = ArrayList<Any>()
        @JvmName("extrasValue") get
        private set
    var relatedItems: List<*> = ArrayList<Any>()
        @JvmName("relatedItemsValue") get
        private set
    var tts = ""
        @JvmName("ttsValue") get
        private set
    private var linkId = 0

    /**
     * Reads the same manager value as getInfoDescription.
     */
    val informationDescription: String
        get() = WordBitItemManager.instance.getInfoboxDescription(infoId)

    fun getValues(): List<String> {
        return values
    }

    fun getExtras(): List<*> {
        return extras
    }

    fun getLinks(): List<*> {
        return links
    }

    fun getRelatedItems(): List<*> {
        return relatedItems
    }

    /**
     * Keeps the given list itself rather than a copy, so later changes the caller makes to it show
     * here.
     */
    fun setValues(src: List<String>) {
        values = src
    }

    fun setExtras(src: List<*>) {
        extras = src
    }

    fun setLinks(src: List<*>) {
        links = src
    }

    fun setRelatedItems(src: List<*>) {
        relatedItems = src
    }

    fun setTts(tts: String) {
        this.tts = tts
    }

    @get:JvmName("infoDescriptionValue")
    val infoDescription: String get() = getInfoDescription()

    @get:JvmName("infoTitleValue")
    val infoTitle: String get() = getInfoTitle()

    fun getInfoTitle(): String {
        return WordBitItemManager.instance.getInfoboxTitle(infoId)
    }

    fun getInfoDescription(): String {
        return WordBitItemManager.instance.getInfoboxDescription(infoId)
    }

    fun getTts(): String {
        return tts
    }

    fun setLinkId(linkId: Int) {
        this.linkId = linkId
    }

    fun getLinkId(): Int {
        return linkId
    }
}

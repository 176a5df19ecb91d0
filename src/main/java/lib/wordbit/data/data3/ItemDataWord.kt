/*
 * Wraps one raw word record and parses it while it is being built. The init block chooses one of
 * eleven ItemDataWordParser routines from a language-coded mimetype ("data_jp" to "data_he"). An
 * unlisted mimetype leaves the words, voice2Symbol and phrases fields at their defaults. meaning
 * is not stored; it is read from examples each time. As with the other parcelable items, only the
 * constructor values are parcelled, and the record is parsed again on restore.
 */
package lib.wordbit.data.data3

import android.os.Parcelable

import kotlinx.parcelize.Parcelize

import lib.page.core.util.CLog

@Parcelize
data class ItemDataWord(
    val mimetypeId: Int,
    val iContent: String,
    val SearchConcise: String,
    private val rawData: String,
    var searchType: Int
) : ItemData3(
    mimetypeId,
    iContent,
    SearchConcise,
    rawData,
    searchType
), Parcelable {


    /**
     * The property's getter would also compile to getWords(), which clashes with the explicit
     * function below; JvmName renames the getter on the JVM to avoid that.
     */
    var words: MutableList<Any> = mutableListOf()
        @JvmName("wordsValue") get

    fun getWords(): MutableList<Any> = words

    /** A word's meanings, one a line (its words are the grammar words, its translations the pronunciations). */
    override val meaning: String get() = examples.joinToString("\n")

    /** The second phonetic symbol of the word; empty when the data has none. */
    var voice2Symbol = ""
    var phrases: MutableList<List<String>> = mutableListOf()

    /**
     * Runs after the fields above are set to their defaults, so the parser's writes are kept.
     */
    init {
        parseWord()
    }

    private fun parseWord() {
        val parser = ItemDataWordParser(getRawData())
        // Logs the mimetype at warning level before choosing a branch.
        CLog.w("initialize() $mimetype")
        when (mimetype) {
            "data_jp" -> {
                parser.parseFullItem(this)
            }
            "data_ch" -> {
                parser.parseLinkedItem(this)
            }
            "data_ar" -> {
                parser.parseExtraItem(this)
            }
            "data_kr" -> {
                parser.parseShortItem(this)
            }
            "data_en" -> {
                parser.parseSimpleItem(this)
            }
            "data_de" -> {
                parser.parseComplexItem(this)
            }
            "data_es" -> {
                parser.parseVerbItem(this)
            }
            "data_fr" -> {
                parser.parseAdjectiveItem(this)
            }
            "data_tr" -> {
                parser.parseBasicItem(this)
            }
            "data_it" -> {
                parser.parseAdverbItem(this)
            }
            "data_he" -> {
                parser.parseNounItem(this)
            }
        }
    }


    /**
     * Shows the base text from getText() unchanged.
     */
    override fun getDisplayText(): String {
        return getText()
    }

    /**
     * The given path becomes the text through setText.
     */
    override fun updateText(path: String) {
        setText(path)
    }

    /**
     * Lists only the constructor values, not the parsed fields; the same holds for equals and
     * hashCode, which the data class also builds from the constructor.
     */
    override fun toString() =
        "ItemDataWord(mimetypeId=$mimetypeId, iContent=$iContent, SearchConcise=$SearchConcise, rawData=$rawData, searchType=$searchType)"

}

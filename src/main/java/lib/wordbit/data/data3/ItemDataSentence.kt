/*
 * Wraps one raw sentence record and parses it while it is being built. Only the "data_sentence"
 * mimetype starts ItemDataSentenceParser, which writes sourceText, meaning, example, caution and
 * notes back here; any other mimetype keeps the empty defaults.
 */
package lib.wordbit.data.data3

import android.os.Parcelable

import kotlinx.parcelize.Parcelize

@Parcelize
data class ItemDataSentence(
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


    var sourceText = ""
    var extra: Any = Unit
    override var meaning = ""
    var example = ""

    var caution = ""
    var notes = ""

    /**
     * Kept below the field declarations so that their initial values do not overwrite what the
     * parser wrote.
     */
    init {
        parseSentence()
    }

    private fun parseSentence() {
        val parser = ItemDataSentenceParser(getRawData())
        when (mimetype) {
            "data_sentence" -> {
                parser.parseSentence(this)
            }
        }
    }

    override fun toString() =
        "ItemDataSentence(mimetypeId=$mimetypeId, iContent=$iContent, SearchConcise=$SearchConcise, rawData=$rawData, searchType=$searchType)"


}

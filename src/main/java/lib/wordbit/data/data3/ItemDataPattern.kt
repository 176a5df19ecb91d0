/*
 * Wraps one raw pattern record and parses it while it is being built. The init block gives the raw
 * data to an ItemDataPatternParser and chooses the parse routine from the mimetype string. That
 * routine writes reminderId, altSource and items back onto this object. @Parcelize writes only the
 * constructor values, so a copy restored from a parcel parses its raw data again, and any later
 * change to these fields is lost.
 */
package lib.wordbit.data.data3

import android.os.Parcelable

import kotlinx.parcelize.Parcelize

@Parcelize
data class ItemDataPattern(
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


    var reminderId = 0
    var altSource = ""

    var items: MutableList<List<String>> = mutableListOf()

    /**
     * Must stay below the field declarations: Kotlin runs initializers in source order, so a field
     * declared after this block would reset what the parser wrote.
     */
    init {
        parseByType()
    }

    private fun parseByType() {
        val parser = ItemDataPatternParser(getRawData())
        // An unlisted mimetype matches no branch, so the parsed fields keep their defaults.
        when (mimetype) {
            "data_pattern" -> {
                parser.parsePattern(this)
            }
            "data_pattern_ex" -> {
                parser.parsePatternEx(this)
            }
            "data_jpch_pattern" -> {
                parser.parseJpchPattern(this)
            }
            "data_jpch_pattern_ex" -> {
                parser.parseJpchPatternEx(this)
            }

        }

    }

    /**
     * True for "data_pattern" and "data_jpch_pattern", false for both "_ex" variants.
     */
    fun isBasicType(): Boolean {
        return !mimetype.contains("_ex")
    }

    override fun toString() =
        "ItemDataPattern(mimetypeId=$mimetypeId, iContent=$iContent, SearchConcise=$SearchConcise, rawData=$rawData, searchType=$searchType)"
}

/*
 * Holds one exam question. ItemDataExamParser fills the fields beyond the constructor values from
 * the raw record, but only when the mimetype is "data_exam"; for any other mimetype they keep
 * their defaults.
 */
package lib.wordbit.data.data3

import android.os.Parcelable
import android.text.SpannableStringBuilder

import kotlinx.parcelize.Parcelize

@Parcelize
data class ItemDataExam(
    val mimetypeId: Int,
    val iContent: String,
    val SearchConcise: String,
    private val rawData: String,
    var searchType: Int) : ItemData3(mimetypeId,iContent , SearchConcise, rawData,searchType), Parcelable{

    var spannableSource : SpannableStringBuilder? = null
        /**
         * The JVM name keeps the generated getter from clashing with getSpannableSource() below.
         */
        @JvmName("spannableSourceValue") get
        private set
    fun getSpannableSource(): SpannableStringBuilder? = spannableSource

    fun requireSpannableSource() : SpannableStringBuilder {
        // Throws until buildInfoSpannable has called updateSpannableSource.
        return spannableSource!!
    }
    fun updateSpannableSource(src: SpannableStringBuilder) {
        spannableSource = src
    }
    var posList = ArrayList<String>()
    var spannableResult : SpannableStringBuilder? = null

    var info : String  = ""
    var pos1 : String  = ""
    var pos2 : String  = ""
    var pos3 : String  = ""
    var pos4 : String  = ""
    var pos5 : String  = ""
    var result = 1
    var translate : String  = ""
    var examType = 1
    var answer = ""
    var pageLines: List<String> = ArrayList()

        private fun parseExamIfMatch() {
        val p = ItemDataExamParser(getRawData())
        when (mimetype) {
            "data_exam" -> p.parseExamData(this)
        }
    }

    /**
     * Sits after all property initializers, so their defaults are set before the parser overwrites
     * them. If it were placed earlier, the defaults would replace the parsed values.
     */
    init {
        parseExamIfMatch()
    }

}

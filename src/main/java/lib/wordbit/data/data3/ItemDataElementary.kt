/*
 * Item for elementary vocabulary data that, on construction, hands its raw data, Base64-decoded
 * when the app's data is encoded, to a parser chosen by its mimetype name.
 */
package lib.wordbit.data.data3

import kotlinx.parcelize.Parcelize
import android.os.Parcelable

/**
 * Parcelize writes only the constructor properties, so resultText is not parcelled.
 */
@Parcelize
data class ItemDataElementary(
    private val mimetypeId: Int,
    private val iContent: String,
    private val SearchConcise: String,
    private val rawData: String,
    private var searchType: Int
) : ItemData3(mimetypeId, iContent, SearchConcise, rawData, searchType), Parcelable {
    /* 결과 텍스트 */
    var resultText = ""

    /**
     * Runs after ItemData3 has decoded rawData and looked up mimetype, so both are ready here.
     */
    init {
        parseByMimetype()
    }

    private fun parseByMimetype() {
        val parser = ItemDataElementaryParser(getRawData())
        // A mimetype not listed here leaves the item unparsed, with its default fields.
        when (this.mimetype) {
            "data_arhe_elem" -> parser.parseFirstLayout(this) // 아랍어 단어 - 첫번째 레이아웃
            "data_ch_elem" -> parser.parseSecondLayout(this) // 중국어 단어 - 두번째 레이아웃
            "data_en_elem" -> parser.parseThirdLayout(this) // 영어 단어 - 세번째 레이아웃
            "data_eu_elem" -> parser.parseFourthLayout(this) // 유렵 언어
            "data_jp_elem" -> parser.parseFifthLayout(this) // 일본어 단어 - 다섯번째 레이아웃
            "data_kr_elem" -> parser.parseSixthLayout(this)
            "data_tr_elem" -> parser.parseSeventhLayout(this)
        }
    }

}

/*
 * Holds one hanja entry. ItemDataHanjaParser fills its word, readings, translations and related
 * fields from the raw record as soon as the object is built.
 */
package lib.wordbit.data.data3

import android.os.Parcelable

import kotlinx.parcelize.Parcelize

@Parcelize
data class ItemDataHanja(
    val mimetypeId: Int,
    val iContent: String,
    val SearchConcise: String,
    private val rawData: String,
    var searchType: Int) : ItemData3(mimetypeId,iContent , SearchConcise, rawData, searchType), Parcelable{

    var wordId: Int = 0
    var strokes: Int = 0
    var ttsContent: String = ""
    var blankText: String = ""
    /**
     * Overrides meaning from ItemData3 so the parser can store the meaning column here.
     */
    override var meaning: String = ""
    var info: String = ""
    var imagePath: String = ""
    var pronunciation3: String = ""
    var pronunciation2: String = ""

    var blankTextTwo: String = ""
    var blankTextThree: String = ""
    var level: String = ""

    var blankTextFour: String = ""
    var word: String = ""
    var synonyms: String = ""
    var antonyms: String = ""
    var japanese: String = ""
    var japaneseTts:String = ""
    var chinese: String = ""
    var chineseTts: String = ""
    var english: String = ""
    var englishTts: String = ""

    var description: String = ""
    var sampleList: List<String> = ArrayList()
    var relatedList: List<String> = ArrayList()


    private fun parseHanja() {
        val p = ItemDataHanjaParser(getRawData())
        p.parseHanjaFields(this)
    }

    /**
     * Runs after every property initializer above, so the parsed values are not reset to the
     * defaults.
     */
    init {
        parseHanja()
    }

}

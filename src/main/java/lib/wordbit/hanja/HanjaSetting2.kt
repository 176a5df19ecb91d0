package lib.wordbit.hanja

/**
 * Opens the hanja card settings from a word card: the card's meaning, words, first example and
 * main content fill the preview, the two linked items come from the first infobox.
 */
object HanjaSetting2 {
    fun newInstance(
        mainContent: String,
        example: String,
        imageUrl: String,
        words: String,
        translations: String,
        item1Id: Int,
        item2Id: Int,
    ): HanjaSetting = HanjaSetting.newInstance(translations, words, example, mainContent, item1Id, item2Id)
}

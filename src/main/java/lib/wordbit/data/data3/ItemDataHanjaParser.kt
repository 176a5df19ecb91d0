/*
 * Copies named columns of the raw record into the matching fields of an ItemDataHanja.
 */
package lib.wordbit.data.data3

class ItemDataHanjaParser (data: String) : BaseItemParser(data) {
    fun parseHanjaFields(itemData : ItemData3) {
        // Makes the item the parser's current target before any column is read.
        this.itemData = itemData

        (itemData as ItemDataHanja).apply {
            this.ttsContent = getStringColumn("tts_content")
            this.wordId = getIntColumn("id")
            this.meaning = getStringColumn("meaning")
            this.info = getStringColumn("info")
            this.imagePath = getStringColumn("image_path")
            // The pronunciation column goes to pronunciation3, while pronunciation2 comes from the
            // column of the same name.
            this.pronunciation3 = getStringColumn("pronunciation")
            this.pronunciation2 = getStringColumn("pronunciation2")
            this.level = getStringColumn("level")
            this.strokes = getIntColumn("strokes")
            this.description = getStringColumn("description")
            this.word = getStringColumn("word")
            this.synonyms = getStringColumn("synonyms")
            this.antonyms = getStringColumn("antonyms")
            this.japaneseTts = getStringColumn("japanese_tts")
            this.japanese = getStringColumn("japanese")
            this.chineseTts = getStringColumn("chinese_tts")
            this.chinese = getStringColumn("chinese")
            this.englishTts = getStringColumn("english_tts")
            this.english = getStringColumn("english")
        }
    }
}

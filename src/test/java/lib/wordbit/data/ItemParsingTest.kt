/*
 * Checks that each kind of item in the shipped content database comes back from
 * WordBitItemManager.searchItems with the expected Item3 type and a parsed data object holding the
 * expected fields. Each test finds its item by its exact text, casts getItemData() to one data
 * class and compares fields. setUp starts the data singletons over on this test's databases, so
 * the search does not see state left by an earlier test.
 */
package lib.wordbit.data

import lib.wordbit.data.data3.Item3
import lib.wordbit.data.data3.ItemDataElementary
import lib.wordbit.data.data3.ItemDataExam
import lib.wordbit.data.data3.ItemDataHanja
import lib.wordbit.data.data3.ItemDataPattern
import lib.wordbit.data.data3.ItemDataSentence
import lib.wordbit.data.data3.ItemDataWord
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Each kind of item in the shipped content database is read into its own data by its parser. */
@RunWith(RobolectricTestRunner::class)
class ItemParsingTest {

    @Before
    fun setUp() {
        DataTestSetup.start()
    }

    /**
     * searchItems can return several matches for one text, so the exact word is picked out; first
     * throws NoSuchElementException when none matches, so a missing item fails the test instead of
     * giving null.
     */
    private fun item(word: String): Item3 =
        WordBitItemManager.searchItems(word, 0).first { it.getWord() == word }

    @Test
    fun wordItemReadsSpellingMeaningsExamplesAndInfoboxes() {
        val apple = item("apple")
        assertEquals(Item3.TYPE.WORD, apple.getType())
        // The cast throws ClassCastException if the item was read into another data class, so it
        // checks the choice of parser as well as the fields.
        val data = apple.getItemData() as ItemDataWord
        assertEquals("apple", data.spelling)
        assertEquals(listOf<Any>("명사"), data.words)
        assertEquals(listOf("사과"), data.meanings)
        assertEquals(listOf("[ǽpl]"), data.translations)
        // Each phrase is a list of three strings, and for this item the third is empty.
        assertEquals(listOf(listOf("I ate an apple for breakfast.", "나는 아침으로 사과를 먹었다.", "")), data.phrases)
        assertEquals("related", data.infoboxes.first().getInfoTitle())
    }

    @Test
    fun pictureWordReadsItsMeaningAndPronunciation() {
        val cat = item("cat")
        // The picture word is typed ELEMENTRY, as that enum value is spelled in Item3.TYPE, and
        // its data class is ItemDataElementary.
        assertEquals(Item3.TYPE.ELEMENTRY, cat.getType())
        val data = cat.getItemData() as ItemDataElementary
        assertEquals(listOf("고양이"), data.meanings)
        assertEquals(listOf("[kæt]"), data.translations)
    }

    @Test
    fun sentenceReadsMeaningAndExample() {
        val data = item("See you later.").getItemData() as ItemDataSentence
        assertEquals("헤어질 때 하는 말", data.meaning)
        assertEquals("I have to go now. See you later.", data.example)
        assertEquals(listOf("이제 가야 해요. 나중에 봐요."), data.translations)
    }

    @Test
    fun patternReadsItsExampleSentences() {
        val data = item("Can I ~?").getItemData() as ItemDataPattern
        assertTrue(data.isBasicType())
        assertEquals(listOf("Can I sit here?", "여기 앉아도 될까요?"), data.items[0])
        assertEquals("허락을 구할 때", data.source)
    }

    @Test
    fun examReadsChoicesAnswerAndTranslation() {
        val data = item("She ___ to school every day.").getItemData() as ItemDataExam
        assertEquals(listOf("go", "goes", "going", "gone"), data.posList)
        // result is 2 while answer is "goes", which is the second entry of posList when counting
        // from 1.
        assertEquals(2, data.result)
        assertEquals("goes", data.answer)
        assertEquals("그녀는 매일 학교에 간다.", data.translate)
    }

    @Test
    fun hanjaReadsMeaningSoundAndStrokes() {
        val data = item("山").getItemData() as ItemDataHanja
        // item is called again here, so the search runs a second time and its type is checked on a
        // fresh result.
        assertEquals(Item3.TYPE.HANJA, item("山").getType())
        assertEquals("메", data.meaning)
        assertEquals("산", data.pronunciation3)
        assertEquals(3, data.strokes)
    }
}

package lib.wordbit.data

import lib.wordbit.data.user.DataManager
import lib.wordbit.data.user.SettingDataManager
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The manager serves the items of a category from the shipped database and moves through them. */
@RunWith(RobolectricTestRunner::class)
class WordBitItemMangerTest {

    @Before
    fun setUp() {
        DataTestSetup.start()
    }

    @Test
    fun returnsTheItemsOfACategoryInOrder() {
        val items = WordBitItemManger.getCategoryItems(1, 10, 0)
        assertEquals(listOf("apple", "book", "friend", "water", "happy", "eat"), items.map { it.getWord() })
        assertTrue(items.all { it.getCategory().title2 == "기초 영단어" })
        assertTrue(WordBitItemManger.allCategories().all { it.count2 >= 4 })
    }

    @Test
    fun nextItemGoesOnIntoTheNextSelectedCategory() {
        DataManager.setCategoryIds(listOf(2, 1))
        val first = WordBitItemManger.createCurrentItem()!!
        assertEquals("cat", first.getWord())
        val words = (1..4).map { WordBitItemManger.getNextItem()!!.getWord() }
        assertEquals(listOf("dog", "house", "tree", "apple"), words)
        assertEquals("tree", WordBitItemManger.getPreviousItem()!!.getWord())
    }

    @Test
    fun distractorsComeFromTheSameCategoryWithoutTheAnswer() {
        val answer = WordBitItemManger.getItem(1)!!
        val choices = WordBitItemManger.getDistractorItems(answer, 3)
        assertEquals(3, choices.size)
        assertTrue(choices.none { it.getItemId() == answer.getItemId() })
        assertTrue(choices.all { it.getCategoryId() == 1 })
        assertNull(WordBitItemManger.getItem(9999))
    }

    @Test
    fun learnedCountFollowsTheShuffledOrder() {
        SettingDataManager.setSortOrder("random")
        val items = WordBitItemManger.getCategoryItems(1, 10, 0)
        // the n-th card shown counts n cards done, as the category list's progress reads it
        assertEquals((1..6).toList(), items.map { WordBitItemManger.learnedCount(1, it.getDisplayPosition()) })
    }
}

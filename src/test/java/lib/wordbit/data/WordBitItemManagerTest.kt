/*
 * Checks how WordBitItemManager serves items from the shipped database: their order within a
 * category, stepping forward and back across the chosen categories, lookup by word text and by id,
 * picking distractors and counting learned items under random sort order. setUp starts the data
 * singletons over for each test.
 */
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
class WordBitItemManagerTest {

    @Before
    fun setUp() {
        DataTestSetup.start()
    }

    @Test
    fun returnsTheItemsOfACategoryInOrder() {
        // All six items of category 1 come back, in stored order, each carrying its category's
        // title.
        val items = WordBitItemManager.getCategoryItems(1, 10, 0)
        assertEquals(listOf("apple", "book", "friend", "water", "happy", "eat"), items.map { it.getWord() })
        assertTrue(items.all { it.getCategory().title2 == "기초 영단어" })
        assertTrue(WordBitItemManager.allCategories().all { it.count2 >= 4 })
    }

    @Test
    fun nextItemGoesOnIntoTheNextSelectedCategory() {
        // Category 2 is listed first, so the first item comes from it; after its last item, tree,
        // getNextItem goes on to apple in category 1.
        DataManager.setCategoryIds(listOf(2, 1))
        val first = WordBitItemManager.createCurrentItem()!!
        assertEquals("cat", first.getWord())
        val words = (1..4).map { WordBitItemManager.getNextItem()!!.getWord() }
        assertEquals(listOf("dog", "house", "tree", "apple"), words)
        // One step back from apple crosses the category boundary again, to tree.
        assertEquals("tree", WordBitItemManager.getPreviousItem()!!.getWord())
    }

    /** A game's word is found by its text, elementary words (the beginner group) too. */
    @Test
    fun aWordIsFoundByItsTextWhetherElementaryOrNot() {
        // cat, an elementary word, gives id 7 and apple gives 1; the safe call yields null, not an
        // exception, if a word is not found.
        assertEquals(listOf(7, 1), listOf("cat", "apple").map { WordBitItemManager.getWordItem(it)?.getItemId() })
    }

    @Test
    fun distractorsComeFromTheSameCategoryWithoutTheAnswer() {
        val answer = WordBitItemManager.getItem(1)!!
        val choices = WordBitItemManager.getDistractorItems(answer, 3)
        assertEquals(3, choices.size)
        assertTrue(choices.none { it.getItemId() == answer.getItemId() })
        assertTrue(choices.all { it.getCategoryId() == 1 })
        // An id with no item gives null rather than throwing.
        assertNull(WordBitItemManager.getItem(9999))
    }

    @Test
    fun learnedCountFollowsTheShuffledOrder() {
        // With random order the display positions are shuffled, yet learnedCount maps them to 1
        // through 6 in the order the items come back.
        SettingDataManager.setSortOrder("random")
        val items = WordBitItemManager.getCategoryItems(1, 10, 0)
        // the n-th card shown counts n cards done, as the category list's progress reads it
        assertEquals((1..6).toList(), items.map { WordBitItemManager.learnedCount(1, it.getDisplayPosition()) })
    }
}

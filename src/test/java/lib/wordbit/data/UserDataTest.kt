/*
 * Checks what user.db keeps: item levels, favourites, settings, chosen categories and per-category
 * progress. Most tests write values, call DataTestSetup.restartUserDb so the next
 * UserDBHelper.getInstance opens a new helper on the same file, and then read the values back. The
 * last test runs the date_review migration directly on rows it inserts itself.
 */
package lib.wordbit.data

import lib.wordbit.data.user.DataManager
import lib.wordbit.data.user.DateReview
import lib.wordbit.data.user.EditedDataManager
import lib.wordbit.data.user.EditedItems
import lib.wordbit.data.user.SettingDataManager
import lib.wordbit.data.user.UserDBHelper
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The user's levels, favourites, settings and progress are kept in user.db. */
@RunWith(RobolectricTestRunner::class)
class UserDataTest {

    @Before
    fun setUp() {
        DataTestSetup.start()
    }

    @Test
    fun levelFavouriteAndSettingSurviveARestart() {
        val book = WordBitItemManager.getItem(2)!!
        // Level 2 is stored here, so the getLevel check after the restart has a value to read.
        EditedDataManager.addItem(2, book)
        // toggleFavorite returns the new state, so true means the item was not a favourite before.
        assertTrue(EditedDataManager.toggleFavorite(book))
        SettingDataManager.setAutoTts(true)
        // The first id in the list, 3, is the one read back as the current category.
        DataManager.setCategoryIds(listOf(3, 1))

        // Closing and dropping the helper makes the asserts below go through a new helper over
        // what was written to user.db.
        DataTestSetup.restartUserDb()

        assertEquals(2, EditedDataManager.getLevel(book.getItemId()))
        assertTrue(EditedDataManager.isFavorite(book.getItemId()))
        assertTrue(SettingDataManager.isAutoPlayTts())
        assertEquals(3, DataManager.currentCategoryId())
    }

    @Test
    fun aLevelAndTheListsKeepTheirOwnNumbers() {
        val apple = WordBitItemManager.getItem(1)!!
        EditedDataManager.addItem(1, apple)
        EditedDataManager.addWrongItem(apple)

        // taking the item off the wrong-answer list leaves its "unknown" level
        EditedDataManager.removeItem(EditedItems.Level.wrongAnswerLevel, apple.getItemId())
        assertEquals(1, EditedDataManager.getLevel(apple.getItemId()))
        // The wrong-answer count is zero while the level stays 1, so that list is counted apart
        // from the level.
        assertEquals(0, EditedDataManager.countOf(EditedItems.Level.wrong()))

        // a new level replaces the old one
        EditedDataManager.addItem(3, apple)
        // Levels 1 to 3 count 0, 0 and 1: the item moved from level 1 to level 3 and is counted
        // only once.
        assertEquals(listOf(0, 0, 1), (1..3).map { EditedDataManager.countByLevel(it) })
    }

    @Test
    fun startingAStudyMarksTheItemLearnedButKeepsARating() {
        val rated = WordBitItemManager.getItem(1)!!
        val unrated = WordBitItemManager.getItem(2)!!
        EditedDataManager.addItem(1, rated)
        // markLearned leaves rated at its existing level 1, while unrated, which has no level yet,
        // is given level 3.
        WordBitItemManager.markLearned(rated)
        WordBitItemManager.markLearned(unrated)
        assertEquals(1, EditedDataManager.getLevel(rated.getItemId()))
        assertEquals(3, EditedDataManager.getLevel(unrated.getItemId()))
    }

    @Test
    fun progressIsSavedPerCategory() {
        DataManager.setCategoryIds(listOf(1))
        WordBitItemManager.createCurrentItem()
        // Category 1 runs apple, book, friend, so after createCurrentItem and two steps the
        // current item is friend and the saved index is 3.
        WordBitItemManager.getNextItem()
        WordBitItemManager.getNextItem()
        DataTestSetup.restartUserDb()
        // After clearItems, the current item is expected to come back from the index saved in
        // user.db.
        WordBitItemManager.clearItems()
        assertEquals("friend", WordBitItemManager.getCurrentItem()!!.getWord())
        assertEquals(3, DataManager.getCategoryItemIndex(1))
    }

    @Test
    fun upgradeToVersion15MovesReviewDatesByTheirInterval() {
        val helper = UserDBHelper.getInstance()
        val db = helper.writableDatabase
        // Deleting every date_review row first leaves just the four rows below, so the dates line
        // up with the insert order.
        db.delete("date_review", null, null)
        for (type in listOf(DateReview.typeDay, DateReview.typeWeek, DateReview.typeMonth, DateReview.typeOne)) {
            helper.dateReview.insertItem(DateReview.Item(null, "20240228", type, 0, 1))
        }
        // Starting from 20240228 in a leap year, typeDay gives 20240229, typeWeek 20240306,
        // typeMonth 20240329, and typeOne keeps 20240228.
        helper.migrateDateReviewDates(db)
        // generateSequence stops at the first null, which comes once moveToNext fails, and use
        // closes the cursor afterwards.
        val dates = helper.dateReview.queryAll(db).use { c ->
            generateSequence { if (c.moveToNext()) c.getString(c.getColumnIndexOrThrow("date")) else null }.toList()
        }
        assertEquals(listOf("20240229", "20240306", "20240329", "20240228"), dates)
        assertFalse(dates.isEmpty())
    }
}

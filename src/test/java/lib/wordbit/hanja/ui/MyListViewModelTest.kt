/*
 * Builds the hanja screen's learn-level list from test data and checks what it holds. One item is
 * placed in edited level 2, category 1 is selected, and level 2 is made the studied one. The view
 * model's state flow is then read until its list is no longer empty.
 */
package lib.wordbit.hanja.ui

import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import lib.wordbit.data.DataTestSetup
import lib.wordbit.data.WordBitItemManager
import lib.wordbit.data.user.DataManager
import lib.wordbit.data.user.EditedDataManager
import lib.wordbit.data.user.EditedItems
import lib.wordbit.hanja.data.LearnLevel
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The learn-level list of the hanja screen: every level with its count, the studied one marked. */
@RunWith(RobolectricTestRunner::class)
class MyListViewModelTest {
    @Test
    fun listsEveryLevelAndMarksTheStudiedOne() {
        DataTestSetup.start()
        // Item 1 becomes the single entry of level 2, which gives the count of 1 expected below.
        EditedDataManager.addItem(2, WordBitItemManager.getItem(1)!!)
        DataManager.setCategoryIds(listOf(1))
        DataManager.setLearnLevel("2")

        // The first emitted state may still have an empty list, so the test waits up to 10 seconds
        // for one that is filled.
        val state = runBlocking { withTimeout(10_000) { MyListViewModel().container.stateFlow.first { it.learnLevels.isNotEmpty() } } }
        // Entries that are not LearnLevel.Data are dropped before the levels are compared.
        val levels = state.learnLevels.filterIsInstance<LearnLevel.Data>()
        // Expected order: levels 1 to 3, then the favorite level and the wrong level.
        assertEquals(listOf(1, 2, 3, EditedItems.Level.favorite(), EditedItems.Level.wrong()), levels.map { it.level })
        assertEquals(1, levels.first { it.level == 2 }.count)
        assertEquals(listOf(2), levels.filter { it.isCurrent }.map { it.level })
    }
}

/*
 * Tests QuestionHistoryViewModel's edit mode and AiExplainActivity's history fragment against the
 * rows DatabaseRepository stores. Both database singletons are closed before and after every test.
 * Rows are inserted through the repository inside runBlocking. The UI state is then waited for
 * with await, which keeps the main looper running. The first test drives the view model directly.
 * The second taps real views found in the fragment's layout.
 */
package lib.wordbit.aichat

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import kotlinx.coroutines.runBlocking
import lib.page.core.util.ClickGate
import lib.wordbit.R
import lib.wordbit.aichat.data.DatabaseRepository
import lib.wordbit.aichat.data.database.UserAiQuestionDatabase
import lib.wordbit.aichat.data.model.GroupState
import lib.wordbit.aichat.data.model.QuestionUserContent
import lib.wordbit.aichat.ui.QuestionHistoryViewModel
import lib.wordbit.aichat.ui.QuestionUserContentPagingDataAdapter
import lib.wordbit.layouts.ScreenTexts
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper

/** History editing: a deleted group leaves QuestionUser.db, a hidden answer is stored as disabled. */
@RunWith(RobolectricTestRunner::class)
class QuestionHistoryEditTest {

    @Before
    fun setUp() {
        // An explanation an earlier test showed is kept in that test's database: this one starts on its own.
        UserAiQuestionDatabase.close()
        DatabaseRepository.close()
    }

    @After
    fun tearDown() {
        // Closing again here means a later test does not inherit this test's open databases.
        UserAiQuestionDatabase.close()
        DatabaseRepository.close()
    }

    /**
     * Polls for up to 5 s, running the main looper every 10 ms. The final assertTrue evaluates the
     * condition once more. A condition that turns true only at the deadline still passes, while
     * one that never does fails.
     */
    private fun await(condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 5000
        while (!condition() && System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper()
            Thread.sleep(10)
        }
        assertTrue(condition())
    }

    @Test
    fun saveEditDeletesRemovedGroupAndDisablesHiddenAnswer() {
        val repo = DatabaseRepository.getInstance()!!
        // getOrThrow turns a failed insert into an exception here rather than a later mismatch.
        val (first, second, other) = runBlocking {
            val first = repo.insertQuestionUserContent(QuestionUserContent(question = "apple", response = "a fruit")).getOrThrow()
            // second passes first.groupId and joins first's group. other passes none and gets a
            // larger group id, as asserted below.
            val second = repo.insertQuestionUserContent(
                QuestionUserContent(question = "more?", response = "red or green", groupId = first.groupId)
            ).getOrThrow()
            val other = repo.insertQuestionUserContent(QuestionUserContent(question = "run", response = "to move fast")).getOrThrow()
            Triple(first, second, other)
        }
        assertEquals(first.groupId, second.groupId)
        assertTrue(other.groupId > first.groupId)

        val viewModel = QuestionHistoryViewModel()
        viewModel.onClickEdit()
        // The wait covers both edit mode switching on and all three inserted rows reaching the
        // cache.
        await { viewModel.isEditMode.value && viewModel.cachedHistories.value.size == 3 }

        // With groupState OnlyInGroup, other is expected to leave the cached list (3 → 2). second,
        // passed with None, is expected to stay but become disabled.
        viewModel.onClickDelete(other.copy(groupState = GroupState.OnlyInGroup))
        await { viewModel.cachedHistories.value.size == 2 }
        viewModel.onClickDelete(second.copy(groupState = GroupState.None))
        await { viewModel.cachedHistories.value.any { !it.questionUserContent.dataEnable } }

        viewModel.onClickSaveEdit()
        await { !viewModel.isEditMode.value }

        // After saving, only first and second remain, so other's row is gone. first stays enabled
        // and second is disabled.
        val rows = runBlocking { repo.getAllUserContents().getOrThrow() }.associateBy { it.id }
        assertEquals(setOf(first.id, second.id), rows.keys)
        assertTrue(rows.getValue(first.id).dataEnable)
        assertFalse(rows.getValue(second.id).dataEnable)
    }

    /** Two shown answers in a group: deleting the newer one hides it alone, the group stays. */
    @Test
    fun deletingOneOfTwoShownAnswersHidesItAndKeepsTheGroup() {
        runBlocking {
            val repo = DatabaseRepository.getInstance()!!
            val first = repo.insertQuestionUserContent(QuestionUserContent(question = "apple", response = "a fruit")).getOrThrow()
            repo.insertQuestionUserContent(QuestionUserContent(question = "more?", response = "red or green", groupId = first.groupId)).getOrThrow()
        }
        // opened with no item, the screen shows the history
        val activity = Robolectric.buildActivity(AiExplainActivity::class.java).setup().get()
        // Returns null until the fragment's view exists, which await relies on.
        fun history() = activity.supportFragmentManager.findFragmentByTag("QuestionHistoryFragment")?.view
        await { history() != null }
        ClickGate.open()
        ScreenTexts.tap(history()!!.findViewById<View>(R.id.button_edit))

        // the newer answer's row comes first, with its delete sign in edit mode
        val rows = history()!!.findViewById<RecyclerView>(R.id.recycler)
        // The as? cast yields null for a position not yet laid out, so await conditions stay false
        // instead of throwing.
        fun row(position: Int) = rows.findViewHolderForAdapterPosition(position) as? QuestionUserContentPagingDataAdapter.ContentViewHolder
        await { row(0)?.binding?.imageView4?.isShown == true }
        ClickGate.open()
        ScreenTexts.tap(row(0)!!.binding.imageView4)

        val removed = activity.getString(R.string.my_delivery_edit_remove_toast)
        // The tapped row now shows the removal text. "apple" at position 2 shows the group's older
        // answer is still listed.
        await { row(0)?.binding?.question?.text?.toString() == removed }
        assertEquals("apple", row(2)!!.binding.question.text.toString())
    }
}

package lib.wordbit.aichat

import kotlinx.coroutines.runBlocking
import lib.wordbit.aichat.data.DatabaseRepository
import lib.wordbit.aichat.data.database.UserAiQuestionDatabase
import lib.wordbit.aichat.data.model.GroupState
import lib.wordbit.aichat.data.model.QuestionUserContent
import lib.wordbit.aichat.ui.QuestionHistoryViewModel
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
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
        UserAiQuestionDatabase.close()
        DatabaseRepository.close()
    }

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
        val (first, second, other) = runBlocking {
            val first = repo.insertQuestionUserContent(QuestionUserContent(question = "apple", response = "a fruit")).getOrThrow()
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
        await { viewModel.isEditMode.value && viewModel.cachedHistories.value.size == 3 }

        viewModel.onClickDelete(other.copy(groupState = GroupState.OnlyInGroup))
        await { viewModel.cachedHistories.value.size == 2 }
        viewModel.onClickDelete(second.copy(groupState = GroupState.None))
        await { viewModel.cachedHistories.value.any { !it.questionUserContent.dataEnable } }

        viewModel.onClickSaveEdit()
        await { !viewModel.isEditMode.value }

        val rows = runBlocking { repo.getAllUserContents().getOrThrow() }.associateBy { it.id }
        assertEquals(setOf(first.id, second.id), rows.keys)
        assertTrue(rows.getValue(first.id).dataEnable)
        assertFalse(rows.getValue(second.id).dataEnable)
    }
}

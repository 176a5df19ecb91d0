package lib.wordbit.delivery.matching

import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** J14: a word and its meaning that match are solved and counted; a wrong pair is not. */
@RunWith(RobolectricTestRunner::class)
class MatchingViewModelTest {
    private fun pick(model: MatchingViewModel, content: Int, contentWord: String, mean: Int, meanWord: String) {
        model.nowSelectContentWord = contentWord
        model.userDoingSelectBtn(content, null)
        model.nowSelectMeanWord = meanWord
        model.userDoingSelectBtn(null, mean)
    }

    @Test
    fun rightPairIsSolvedWrongPairIsNot() {
        val model = MatchingViewModel()
        pick(model, 0, "go", 3, "go")
        assertEquals(listOf(0), model.solvedIndexList)
        assertEquals(listOf(3), model.solvedMeanIndexList)
        assertEquals(1, model.getSolveCount().value)
        assertNull(model.nowSelectContentIndex)

        pick(model, 1, "eat", 2, "run")
        assertEquals(listOf(0), model.solvedIndexList)
        assertEquals(1, model.getSolveCount().value)
    }
}

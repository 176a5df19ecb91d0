package lib.wordbit.delivery.matching

import android.view.View
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.DialogFragment
import lib.page.core.util.ClickGate
import lib.wordbit.data.DataTestSetup
import lib.wordbit.data.WordBitItemManager
import lib.wordbit.data.user.DataManager
import lib.wordbit.databinding.ItemMatchingGameBinding
import lib.wordbit.layouts.ScreenTexts
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper
import java.util.concurrent.TimeUnit

/** J14: a word and its meaning that match are solved and counted; a wrong pair is not; the screen pairs words with their meanings. */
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

    /** A tap a moment after the last one (taps closer than the click gate's interval are dropped). */
    private fun tap(view: View) {
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS)
        view.performClick()
    }

    /** The study history that the game draws its pairs from: apple (사과) and friend (친구). */
    private fun studyAppleAndFriend() {
        DataTestSetup.start()
        ClickGate.open()
        DataManager.addHistory("main", "study", WordBitItemManager.getItem(1)!!)
        DataManager.addHistory("main", "study", WordBitItemManager.getItem(3)!!)
    }

    /** The game screen and its rows, each a word and a meaning. */
    private fun startGame(): Pair<MatchingGameActivity, List<ItemMatchingGameBinding>> {
        val activity = Robolectric.buildActivity(MatchingGameActivity::class.java).setup().get()
        ShadowLooper.idleMainLooper()
        return activity to (0 until activity.binding.layoutMainProblem.childCount)
            .map { DataBindingUtil.getBinding<ItemMatchingGameBinding>(activity.binding.layoutMainProblem.getChildAt(it))!! }
    }

    @Test
    fun theScreenPairsEachWordWithItsMeaning() {
        studyAppleAndFriend()
        val (activity, rows) = startGame()

        assertEquals(setOf("사과", "친구"), rows.map { it.textMatchMean.text.toString() }.toSet())
        val apple = rows.single { it.textMatchContent.text.toString() == "apple" }
        val meaning = rows.single { it.textMatchMean.text.toString() == "사과" }
        tap(apple.btnMatchContent)
        tap(meaning.btnMatchMean)
        assertEquals(1, activity.viewModel.getSolveCount().value)
    }

    /** J14: each right pair's meaning animation plays to its end and hides on the main thread, the game played out twice. */
    @Test
    fun rightPairsPlayToTheEndWithoutAnExceptionOnAnyThread() {
        studyAppleAndFriend()
        val errors = java.util.Collections.synchronizedList(mutableListOf<Throwable>())
        val host = Thread.getDefaultUncaughtExceptionHandler()
        Thread.setDefaultUncaughtExceptionHandler { _, e -> errors += e }
        try {
            repeat(2) {
                val (_, rows) = startGame()
                for ((word, meaning) in listOf("apple" to "사과", "friend" to "친구")) {
                    tap(rows.single { it.textMatchContent.text.toString() == word }.btnMatchContent)
                    val mean = rows.single { it.textMatchMean.text.toString() == meaning }
                    tap(mean.btnMatchMean)
                    // an animation plays only while its drawable is shown, and this window reports
                    // itself hidden: the drawable is told it is shown, as in the app's window
                    mean.lottieMatchMean.drawable.setVisible(true, false)
                    assertTrue(ScreenTexts.await { mean.lottieMatchMean.visibility == View.GONE })
                }
            }
            assertEquals(listOf<Throwable>(), errors.toList())
        } finally {
            Thread.setDefaultUncaughtExceptionHandler(host)
        }
    }

    /** J14: on a phone the settings button opens its dialog, and a game is played to its end by tapping cards at their centres. */
    @Test
    @Config(qualifiers = "w411dp-h891dp")
    fun aGameIsPlayedToItsEndByFinger() {
        studyAppleAndFriend()
        val (activity, rows) = startGame()
        ScreenTexts.tap(activity.binding.btnSetting)
        val setting = activity.supportFragmentManager.findFragmentByTag("DialogSettingReview") as DialogFragment?
        assertTrue(setting != null)
        setting!!.dismiss()
        for ((word, meaning) in listOf("apple" to "사과", "friend" to "친구")) {
            ScreenTexts.tap(rows.single { it.textMatchContent.text.toString() == word }.btnMatchContent)
            ScreenTexts.tap(rows.single { it.textMatchMean.text.toString() == meaning }.btnMatchMean)
        }
        assertTrue(ScreenTexts.await { activity.isFinishing })
    }
}

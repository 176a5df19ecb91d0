/*
 * Robolectric tests that open four list screens after putting at least one entry into each one's
 * data source: today's review, the memo delivery, the study card's content dialog and the AI
 * question history. Each test then uses ScreenTexts.await to wait until the screen's RecyclerView
 * has at least one child view. After every test, tearDown closes the AI question database and its
 * repository.
 */
package lib.wordbit.layouts

import android.content.Intent
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import lib.page.core.EachTestsPreferences
import lib.page.core.SharedPreferenceManager
import lib.page.core.user.UserContent
import lib.page.core.user.UserRepository
import lib.page.core.util.ClickGate
import lib.wordbit.MainActivity
import lib.wordbit.R
import lib.wordbit.aichat.AiExplainActivity
import lib.wordbit.aichat.data.DatabaseRepository
import lib.wordbit.aichat.data.database.UserAiQuestionDatabase
import lib.wordbit.aichat.data.model.QuestionUserContent
import lib.wordbit.aichat.ui.QuestionHistoryFragment
import lib.wordbit.data.DataTestSetup
import lib.wordbit.data.WordBitItemManager
import lib.wordbit.data.user.DateReview
import lib.wordbit.data.user.UserDBHelper
import lib.wordbit.delivery.review.ReviewActivity
import lib.wordbit.learning.LearnFragment
import lib.wordbit.userdelivery.MemoDeliveryActivity
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper
import standin.llm.LlmStandIn
import java.util.concurrent.TimeUnit

/** Lists whose code sets no layout manager draw their rows: the layout names one. */
@RunWith(RobolectricTestRunner::class)
class ListRowsTest {

    /**
     * Runs after every test, including the ones that never touch the AI question database.
     */
    @After
    fun tearDown() {
        UserAiQuestionDatabase.close()
        DatabaseRepository.close()
    }

    /**
     * Counts child views, not adapter items: a RecyclerView with items but no layout manager lays
     * out no children and gives 0 here.
     */
    private fun rowsOf(list: RecyclerView): Int = list.childCount

    @Test
    @Config(qualifiers = "w411dp-h891dp")
    fun todaysReviewShowsTheStudiedWordsAsRows() {
        DataTestSetup.start()
        // One study history entry for item 1 gives the review a word to list; the non-null
        // assertion fails the test if item 1 is missing from the test data.
        UserDBHelper.getInstance().historyItems.insertHistory("learn", "study", WordBitItemManager.getItem(1)!!)

        val intent = Intent(ApplicationProvider.getApplicationContext(), ReviewActivity::class.java)
            .putExtra("type", DateReview.typeNone)
        // Built with the typeNone review type; the qualifier above fixes the screen at 411 by 891
        // dp.
        val activity = Robolectric.buildActivity(ReviewActivity::class.java, intent).setup().get()

        // the list comes with the hint anchored by a ConstraintSet of the screen's content
        assertTrue(ScreenTexts.await { rowsOf(activity.binding.recyclerView) > 0 })
        // The hint button must be enabled once the list has rows.
        assertTrue(activity.binding.btnHint.isEnabled)
    }

    @Test
    fun theMemoDeliveryShowsItsMemosAsRows() {
        DataTestSetup.start()
        val repository = UserRepository.getInstance()
        // Runs on the IO dispatcher and blocks until the user data is reset and one goal memo is
        // stored, so the activity below finds exactly that memo.
        runBlocking(Dispatchers.IO) {
            repository.resetUser()
            repository.insertUserContent(UserContent(type = "goal", content = "run a marathon"))
        }
        val intent = Intent(ApplicationProvider.getApplicationContext(), MemoDeliveryActivity::class.java).putExtra("type", "goal")
        val activity = Robolectric.buildActivity(MemoDeliveryActivity::class.java, intent).setup().get()

        // The memos load off the main thread, so the rows are waited for rather than checked at
        // once.
        assertTrue(ScreenTexts.await { rowsOf(activity.binding.rcView) > 0 })
    }

    @Test
    fun theStudyCardsContentListShowsTheCategorysWordsAsRows() {
        EachTestsPreferences.use()
        SharedPreferenceManager.putBoolean("tutorial_complete", true)
        DataTestSetup.start()
        // Opens ClickGate so that the performClick below is acted on.
        ClickGate.open()
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        lateinit var fragment: LearnFragment
        // The wait keeps the LearnFragment it finds in fragment, and ends once that fragment holds
        // an item.
        assertTrue(ScreenTexts.await {
            (activity.supportFragmentManager.findFragmentById(R.id.fragment_container) as? LearnFragment)
                ?.also { fragment = it }?.mItem != null
        })

        // a tap a moment after the screen came up (taps closer than 100 ms to the last one are dropped)
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS)
        // Tapping the category position group opens a dialog, which is then taken as the latest
        // dialog shown.
        fragment.binding.groupCategoryPosition.performClick()

        val dialog = ShadowDialog.getLatestDialog()
        val list = dialog.findViewById<RecyclerView>(R.id.list_content)
        // The content list is looked up by its id inside that dialog and waited on until it has
        // rows.
        assertTrue(ScreenTexts.await { rowsOf(list) > 0 })
    }

    @Test
    fun theAiQuestionHistoryShowsItsQuestionsAsRows() {
        EachTestsPreferences.use()
        // Points gpt_base_url at the address that LlmStandIn.start returns.
        SharedPreferenceManager.putString2("gpt_base_url", LlmStandIn.start())
        // The word database is initialised before it is searched.
        WordBitItemManager.initDatabase()
        runBlocking {
            // getOrThrow fails the test if the stored question is not saved.
            DatabaseRepository.getInstance()!!.insertQuestionUserContent(QuestionUserContent(question = "apple", response = "a fruit")).getOrThrow()
        }
        // Takes the first result of page 0 whose word is exactly "apple", not merely a match for
        // it.
        val apple = WordBitItemManager.searchItems("apple", 0).first { it.getWord() == "apple" }
        val intent = Intent(ApplicationProvider.getApplicationContext(), AiExplainActivity::class.java).putExtra("item", apple)
        val activity = Robolectric.buildActivity(AiExplainActivity::class.java, intent).setup().get()

        // The tag given here is the one the wait below uses to find the fragment again.
        activity.addFragment("QuestionHistoryFragment", QuestionHistoryFragment::class.java, QuestionHistoryFragment.newInstance())

        assertTrue(ScreenTexts.await {
            val history = activity.supportFragmentManager.findFragmentByTag("QuestionHistoryFragment") as? QuestionHistoryFragment
            val list = history?.view?.findViewById<RecyclerView>(R.id.recycler)
            // The list must exist, be VISIBLE and have rows before the wait ends.
            list != null && list.visibility == View.VISIBLE && rowsOf(list) > 0
        })
    }
}

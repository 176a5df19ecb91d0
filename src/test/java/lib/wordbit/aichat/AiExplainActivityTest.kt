package lib.wordbit.aichat

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.Rect
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import lib.page.core.EachTestsPreferences
import lib.page.core.SharedPreferenceManager
import lib.wordbit.R
import lib.wordbit.data.WordBitItemManager
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper
import standin.llm.LlmStandIn
import java.io.File
import java.util.concurrent.TimeUnit

/**
 * J36: a study card's word opened in the AI explain screen shows the model's explanation of that word,
 * and the explanation's record is written by its worker, which WorkManager runs.
 */
@RunWith(RobolectricTestRunner::class)
class AiExplainActivityTest {
    /** The AI explain screen opened on apple, once the model's answer about it has come. */
    private fun explainApple(): Pair<AiExplainActivity, String> {
        EachTestsPreferences.use()
        SharedPreferenceManager.putString2("gpt_base_url", LlmStandIn.start())
        // The main screen opens the content database before a card can be shown.
        WordBitItemManager.initDatabase()
        val apple = WordBitItemManager.searchItems("apple", 0).first { it.getWord() == "apple" }

        val intent = Intent(ApplicationProvider.getApplicationContext(), AiExplainActivity::class.java).putExtra("item", apple)
        val activity = Robolectric.buildActivity(AiExplainActivity::class.java, intent).setup().get()
        var answer = ""
        for (i in 0 until 200) {
            ShadowLooper.idleMainLooper()
            answer = activity.findViewById<TextView?>(R.id.txt_main)?.text?.toString() ?: ""
            if ("apple" in answer) break
            Thread.sleep(50)
        }
        assertTrue(answer, "apple" in answer)
        return activity to apple.itemId.toString()
    }

    @Test
    fun aWordGetsItsExplanation() {
        val (_, appleId) = explainApple()
        val journal = File(ApplicationProvider.getApplicationContext<Context>().filesDir, "event_mirror_journal.jsonl")
        for (i in 0 until 200) {
            if (journal.exists() && "word_qa" in journal.readText()) break
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS)
            Thread.sleep(50)
        }
        assertTrue(journal.exists() && "\"content_id\":\"$appleId\"" in journal.readText())
    }

    /** J36: on a phone the explanation scrolls to each of its parts; Copy, Download and Share read light on its dark ground. */
    @Test
    @Config(qualifiers = "w411dp-h891dp")
    fun eachPartOfTheExplanationIsScrolledToAndRead() {
        val (activity, _) = explainApple()
        // The answer goes on streaming in after its first words (its pauses run on the looper's clock), and the
        // example words are listed apart from it: the parts are scrolled to once the answer has ended (Follow-up
        // shows Continue) and the words are shown, so nothing moves between a scroll and its check.
        val followUp = activity.findViewById<View>(R.id.field_continue)
        val words = activity.findViewById<ViewGroup>(R.id.recycler_example_word)
        for (i in 0 until 200) {
            if (followUp.isShown && words.childCount > 0) break
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS)
            Thread.sleep(50)
        }
        assertTrue(followUp.isShown && words.childCount > 0)
        for (id in listOf(R.id.txt_main, R.id.txt_content, R.id.txt_mean, R.id.textView7, R.id.textView8, R.id.textView9,
                R.id.field_soso, R.id.field_good, R.id.field_best, R.id.field_report, R.id.btn_pray_copy, R.id.btn_pray_download, R.id.btn_pray_share)) {
            val part = activity.findViewById<View>(id)
            part.requestRectangleOnScreen(Rect(0, 0, part.width, part.height), true)
            ShadowLooper.idleMainLooper()
            val name = activity.resources.getResourceEntryName(id)
            assertTrue(name, part.height > 0 && part.getGlobalVisibleRect(Rect()))
            if (name.startsWith("btn_pray")) assertTrue(name, Color.luminance(((part as ViewGroup).getChildAt(0) as TextView).currentTextColor) > 0.5f)
        }
    }

    /** J36: the refreshed "Other sentences" are the other words' own examples, never the opened word's. */
    @Test
    fun otherExampleSentencesAreTheOtherWordsOwn() {
        val (activity, _) = explainApple()
        val others = setOf("She is reading a book.", "He is my best friend.", "Drink a glass of water.",
            "I am happy to see you.", "We eat dinner at seven.")
        activity.findViewById<View>(R.id.btn_sentence_refresh).performClick()
        val list = activity.findViewById<ViewGroup>(R.id.recycler_example_sentence)
        for (i in 0 until 200) {
            if (list.childCount > 0) break
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS)
            Thread.sleep(50)
        }
        val shown = (0 until list.childCount).map { (list.getChildAt(it) as TextView).text.toString() }
        assertTrue(shown.toString(), shown.isNotEmpty() && others.containsAll(shown))
    }

    /** J36: the history screen turned (recreated) is one screen, and one close leaves it. */
    @Test
    fun aTurnedHistoryScreenIsClosedByOneClose() {
        EachTestsPreferences.use()
        val activity = Robolectric.buildActivity(AiExplainActivity::class.java).setup().recreate().get()
        ShadowLooper.idleMainLooper()

        activity.closeFragment()
        assertTrue(activity.isFinishing)
    }
}

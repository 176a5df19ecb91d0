package lib.wordbit.aichat

import android.content.Context
import android.content.Intent
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import lib.page.core.EachTestsPreferences
import lib.page.core.SharedPreferenceManager
import lib.wordbit.R
import lib.wordbit.data.WordBitItemManger
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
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
    @Test
    fun aWordGetsItsExplanation() {
        EachTestsPreferences.use()
        SharedPreferenceManager.putString2("gpt_base_url", LlmStandIn.start())
        // The main screen opens the content database before a card can be shown.
        WordBitItemManger.initDatabase()
        val apple = WordBitItemManger.searchItems("apple", 0).first { it.getWord() == "apple" }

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

        val journal = File(ApplicationProvider.getApplicationContext<Context>().filesDir, "event_mirror_journal.jsonl")
        for (i in 0 until 200) {
            if (journal.exists() && "word_qa" in journal.readText()) break
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS)
            Thread.sleep(50)
        }
        assertTrue(journal.exists() && "\"content_id\":\"${apple.itemId}\"" in journal.readText())
    }
}

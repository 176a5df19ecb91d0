package lib.wordbit.learning

import android.app.Application
import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.tasks.await
import lib.page.core.SharedPreferenceManager
import lib.page.core.util.ClickGate
import lib.wordbit.MainActivity
import lib.wordbit.R
import lib.wordbit.aichat.AiChatActivity
import lib.wordbit.aichatbot.AiActivity
import lib.wordbit.data.DataTestSetup
import lib.wordbit.learning.inner.WordFragment
import lib.wordbit.layouts.ScreenTexts
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import standin.config.ConfigStandIn
import standin.llm.LlmStandIn
import java.util.concurrent.TimeUnit

/**
 * J36-J38 from the study tab, with the config the app is served: the card's AI button shows and opens
 * the explanation (a word card first asks whether to explain the word or an example), and the AI chat
 * button shows and opens the chatbot.
 */
@RunWith(RobolectricTestRunner::class)
class StudyTabAiButtonsTest {
    private val app = ApplicationProvider.getApplicationContext<Application>()

    private fun started(name: String) =
        generateSequence { shadowOf(app).nextStartedActivity }.firstOrNull { it.component?.className == name }

    /** A tap a moment after the last (taps closer than 100 ms to it are dropped). */
    private fun tap(view: View) {
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS)
        view.performClick()
    }

    @Test
    fun theServedConfigShowsBothAiButtonsAndTheyOpenTheirScreens() {
        DataTestSetup.start()
        SharedPreferenceManager.putBoolean("tutorial_complete", true)
        ClickGate.open()
        SharedPreferenceManager.putString2("gpt_base_url", LlmStandIn.start())
        // the config fetched at the app's start
        ConfigStandIn.start()
        runBlocking { FirebaseRemoteConfig.getInstance().fetchAndActivate().await() }

        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        fun learn() = main.supportFragmentManager.findFragmentById(R.id.fragment_container) as? LearnFragment
        fun card() = learn()?.let { it.childFragmentManager.findFragmentById(it.binding.fragmentContainer.id) } as? WordFragment
        assertTrue(ScreenTexts.await(10) {
            card()?.binding?.sentenceAiExplanationContainer?.visibility == View.VISIBLE &&
                learn()!!.binding.btnStartAiChatbot.visibility == View.VISIBLE
        })

        tap(learn()!!.binding.btnStartAiChatbot)
        assertTrue(started(AiActivity::class.java.name) != null)

        val word = card()!!.mItem!!.word
        tap(card()!!.binding.sentenceAiExplanationContainer)
        assertTrue(ScreenTexts.await { ScreenTexts.tap(word) })
        var explanation: Intent? = null
        assertTrue(ScreenTexts.await { explanation = started(AiChatActivity::class.java.name); explanation != null })
        val screen = Robolectric.buildActivity(AiChatActivity::class.java, explanation).setup().get()
        assertTrue(ScreenTexts.await(10) { word in screen.findViewById<TextView?>(R.id.txt_main)?.text.toString() })
        // the example rows under the answer read light on its dark ground
        fun rows(id: Int) = screen.findViewById<android.view.ViewGroup>(id).let { list -> (0 until list.childCount).map { list.getChildAt(it) as TextView } }
        assertTrue(ScreenTexts.await { rows(R.id.recycler_example_word).isNotEmpty() && rows(R.id.recycler_example_sentence).isNotEmpty() })
        assertTrue((rows(R.id.recycler_example_word) + rows(R.id.recycler_example_sentence)).all { android.graphics.Color.luminance(it.currentTextColor) > 0.5f })
    }
}

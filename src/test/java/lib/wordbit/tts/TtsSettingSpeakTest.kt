package lib.wordbit.tts

import android.app.Application
import android.speech.tts.TextToSpeech
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.test.core.app.ApplicationProvider
import kotlinx.coroutines.Job
import kotlinx.coroutines.sync.Mutex
import lib.page.core.SharedPreferenceManager
import lib.wordbit.AppManager
import lib.wordbit.data.WordBitItemManager
import lib.wordbit.databinding.ActivityTtsSettingBinding
import lib.wordbit.setting.tts.TtsSettingActivity
import lib.wordbit.setting.tts.TtsSettingViewModel
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowTextToSpeech
import org.robolectric.util.ReflectionHelpers

/** The speed chosen on the TTS setting screen is kept, and a word spoken afterwards is spoken at that speed. */
@RunWith(RobolectricTestRunner::class)
class TtsSettingSpeakTest {

    @Test
    fun aWordIsSpokenAtTheSpeedChosenInTheSettings() {
        val app = ApplicationProvider.getApplicationContext<Application>()
        ShadowTextToSpeech.addLanguageAvailability(AppManager.instance.constants.ttsLanguage.toLocale())
        // engines started by an earlier test in this JVM belong to its (gone) application, and a request of
        // its still waiting for its (gone) main looper would hold the queue and the engines' set-up lock
        TtsMediator.NativeTtsPlayer.primaryHolder = null
        TtsMediator.NativeTtsPlayer.secondaryHolder = null
        TtsMediator.currentJob = Job().apply { complete() }
        ReflectionHelpers.getField<Mutex>(TtsMediator.NativeTtsPlayer, "setupMutex").let { if (it.isLocked) it.unlock() }

        val activity = Robolectric.buildActivity(TtsSettingActivity::class.java).setup().get()
        val root = activity.findViewById<ViewGroup>(android.R.id.content).getChildAt(0)
        val binding = DataBindingUtil.getBinding<ActivityTtsSettingBinding>(root)!!
        binding.slider2.value = 150f
        ShadowLooper.idleMainLooper()
        activity.finish()
        assertEquals(150f, SharedPreferenceManager.getPrefs().getFloat(TtsSettingViewModel.SPEECH_RATE_KEY, 0f))

        val word = WordBitItemManager.getItem(1)!!.getWord()
        TTSManager.speak(word)

        var tts: TextToSpeech? = null
        repeat(200) {
            // a request left by an earlier test in this JVM may reach the new engine first
            if (tts == null || shadowOf(tts).lastSpokenText != word) {
                ShadowLooper.idleMainLooper()
                Thread.sleep(20)
                val last = ShadowTextToSpeech.getLastTextToSpeechInstance()
                if (last != null && last !== tts) {
                    tts = last
                    // the engine reports it is ready, as the device's engine does once bound
                    shadowOf(last).onInitListener.onInit(TextToSpeech.SUCCESS)
                }
            }
        }
        assertEquals(word, shadowOf(tts).lastSpokenText)
        val params = ReflectionHelpers.getField<android.os.Bundle>(tts, "mParams")
        assertEquals(150, params.getInt(TextToSpeech.Engine.KEY_PARAM_RATE))
    }
}

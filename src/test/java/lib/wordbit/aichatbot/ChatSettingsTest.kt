/*
 * Builds a SettingViewModel, notes its starting chatSettings and sends one ToggleChatSetting
 * intent for Translation. It then waits until alwaysShowTranslation changes. Next it reads a new
 * ChatSettingsPreferencesRepository's flow to check that the stored settings equal the starting
 * ones with only that flag inverted. Finally it checks that the view model's state matches what
 * was stored.
 */
package lib.wordbit.aichatbot

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import lib.wordbit.aichatbot.data.preferences.ChatSettingsPreferencesRepository
import lib.wordbit.aichatbot.ui.SettingViewModel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper

/** The chatbot's settings sheet flips one display setting at a time and keeps it in the DataStore. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ChatSettingsTest {
    private val context = ApplicationProvider.getApplicationContext<Application>()

    /**
     * Polls for up to 5000 ms, running the main looper and sleeping 10 ms on each pass. It then
     * asserts the condition once more, so a timeout fails the test instead of letting it go on.
     */
    private fun await(condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 5000
        while (!condition() && System.currentTimeMillis() < end) {
            // This runs work queued on Robolectric's main looper; without it, work posted there
            // would not move while this thread loops.
            ShadowLooper.idleMainLooper()
            Thread.sleep(10)
        }
        assertTrue(condition())
    }

    @Test
    fun toggleFlipsOnlyThatSettingAndPersistsIt() {
        val viewModel = SettingViewModel(context)
        // The value is captured before the intent so that the expected settings can be derived
        // from it.
        val before = viewModel.container.stateFlow.value.chatSettings

        viewModel.onIntent(SettingViewModel.Intent.ToggleChatSetting(SettingViewModel.ChatSettingProperty.Translation))
        await { viewModel.container.stateFlow.value.chatSettings.alwaysShowTranslation != before.alwaysShowTranslation }

        // A separate repository instance reads the first stored value, so the check covers what
        // was saved, not only the view model's state.
        val stored = runBlocking { ChatSettingsPreferencesRepository(context).chatSettingsFlow.first() }
        // For example, if the flag started false, the stored settings must be the old ones with it
        // true. Because whole objects are compared, any other field changing also fails.
        assertEquals(before.copy(alwaysShowTranslation = !before.alwaysShowTranslation), stored)
        assertEquals(stored, viewModel.container.stateFlow.value.chatSettings)
    }
}

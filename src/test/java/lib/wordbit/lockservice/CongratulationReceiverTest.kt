package lib.wordbit.lockservice

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import lib.page.core.SharedPreferenceManager
import lib.wordbit.popup.congratulation.DialogCongratulation
import org.junit.Assert.assertFalse
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The study-goal congratulation stays quiet below the goal (100 words by default). */
@RunWith(RobolectricTestRunner::class)
class CongratulationReceiverTest {

    private val app: Application = ApplicationProvider.getApplicationContext()

    @Before
    fun setUp() {
        lib.page.core.EachTestsPreferences.use()
        SharedPreferenceManager.putBoolean(DialogCongratulation.KEY_IS_SHOW_ENABLE_SHARE, false)
        SharedPreferenceManager.putBoolean(DialogCongratulation.KEY_IS_SHOW_ALREADY_SHARE, false)
    }

    @Test
    fun belowTheGoalNothingIsSent() {
        CongratulationReceiver.sendCongratulation()
        assertFalse(SharedPreferenceManager.getBoolean(DialogCongratulation.KEY_IS_SHOW_ENABLE_SHARE, false))
        assertFalse(shadowOf(app).broadcastIntents.any { it.action == CongratulationReceiver.ACTION_CONGRATULATION })
    }
}

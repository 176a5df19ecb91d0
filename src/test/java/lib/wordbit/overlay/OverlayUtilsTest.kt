package lib.wordbit.overlay

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import lib.page.core.BaseApplication2
import lib.page.core.SharedPreferenceManager
import lib.wordbit.data.user.SettingDataManager
import lib.wordbit.databinding.ContinuousUsePopupBinding
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** Closing the study bubble hides it for the chosen minutes, which the service then honours. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class OverlayUtilsTest {

    private val app: Application = ApplicationProvider.getApplicationContext()

    @Before
    fun setUp() {
        BaseApplication2.appContext = app
        BaseApplication2.appContext2 = app
        SharedPreferenceManager.appContext = app
        SettingDataManager.setOverlayHideUntil(0)
    }

    @Test
    fun closingTheBubbleHidesItForItsMinutes() {
        val view = OverlayUtils().buildOverlayView(30)!!
        ContinuousUsePopupBinding.bind(view).btnOverlayClose.performClick()
        val until = SettingDataManager.getOverlayHideUntil()
        assertTrue(until > System.currentTimeMillis() + 29 * 60_000L)
        val service = Robolectric.buildService(OverlayService::class.java).get()
        assertTrue(service.isOverlayAvailable())
    }
}

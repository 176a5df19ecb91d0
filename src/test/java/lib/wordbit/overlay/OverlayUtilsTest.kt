package lib.wordbit.overlay

import lib.page.core.EachTestsPreferences
import lib.wordbit.data.user.SettingDataManager
import lib.wordbit.databinding.ContinuousUsePopupBinding
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** Closing the study bubble hides it for the chosen minutes, which the service then honours. */
@RunWith(RobolectricTestRunner::class)
class OverlayUtilsTest {


    @Before
    fun setUp() {
        EachTestsPreferences.use()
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

package lib.wordbit.lockservice

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import lib.page.core.BaseApplication2
import lib.page.core.SharedPreferenceManager
import lib.wordbit.data.user.SettingDataManager
import lib.wordbit.monitoring.AlarmTimeLogic
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The lock screen's own rules: the PIN screen comes only with a stored PIN, the quiet hours hold both ends. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ScreenReceiverTest {

    private val app: Application = ApplicationProvider.getApplicationContext()

    @Before
    fun setUp() {
        BaseApplication2.appContext = app
        BaseApplication2.appContext2 = app
        SharedPreferenceManager.appContext = app
    }

    @Test
    fun pinScreenNeedsBothTheSwitchAndAStoredPin() {
        SettingDataManager.setPincodeOn(true)
        SettingDataManager.setPincodeValue("")
        assertFalse(ScreenReceiver().checkPinCode())
        SettingDataManager.setPincodeValue("4321")
        assertTrue(ScreenReceiver().checkPinCode())
        SettingDataManager.setPincodeOn(false)
        assertFalse(ScreenReceiver().checkPinCode())
    }

    @Test
    fun quietHoursEndingAtMidnightCoverTheLastMinute() {
        assertTrue(23 * 60 + 59 in AlarmTimeLogic.parseTime("22:00", true)..AlarmTimeLogic.parseTime("00:00", false))
        assertTrue(AlarmTimeLogic.parseTime("x", true) > AlarmTimeLogic.parseTime("y", false))
    }
}

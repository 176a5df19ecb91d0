package lib.wordbit.lockservice

import lib.wordbit.data.user.SettingDataManager
import lib.wordbit.data.user.UserDBHelper
import lib.wordbit.monitoring.AlarmTimeLogic
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The lock screen's own rules: the PIN screen comes only with a stored PIN, the quiet hours hold both ends. */
@RunWith(RobolectricTestRunner::class)
class ScreenReceiverTest {

    @Before
    fun setUp() {
        // The app from the manifest sets its constants, which the setting rows of user.db are made from;
        // a user.db helper left by an earlier test would point at that test's files.
        UserDBHelper.instance = null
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

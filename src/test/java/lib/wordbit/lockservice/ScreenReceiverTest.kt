package lib.wordbit.lockservice

import android.app.Application
import android.content.Intent
import android.view.View
import androidx.test.core.app.ApplicationProvider
import lib.page.core.EachTestsPreferences
import lib.page.core.SharedPreferenceManager
import lib.page.core.unlock.UnlockUiMode
import lib.page.core.unlock.UnlockUiPolicy
import lib.page.core.util.ClickGate
import lib.wordbit.MainActivity
import lib.wordbit.R
import lib.wordbit.data.WordBitItemManger
import lib.wordbit.data.user.SettingDataManager
import lib.wordbit.data.user.UserDBHelper
import lib.wordbit.learning.LearnFragment
import lib.wordbit.monitoring.AlarmTimeLogic
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper
import java.util.concurrent.TimeUnit

/**
 * The lock screen's own rules: the PIN screen comes only with a stored PIN, the quiet hours hold both ends;
 * a new install unlocks the lock screen with a tap.
 */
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

    @Test
    fun aNewInstallUnlocksTheLockScreenWithATap() {
        val app = ApplicationProvider.getApplicationContext<Application>()
        EachTestsPreferences.use()
        SharedPreferenceManager.putBoolean("tutorial_complete", true)
        WordBitItemManger.clearItems()
        ClickGate.open()
        // The application's start gave this new install its cohort; the mode object outlives earlier tests.
        UnlockUiPolicy.refreshMode(app)
        assertEquals(UnlockUiMode.TAP, UnlockUiPolicy.currentMode(app))

        // The lock screen as the receiver starts it.
        val intent = Intent(app, MainActivity::class.java).putExtra("LOCK_SCREEN_KEY", true).putExtra("LOCK_MODE", true)
        val activity = Robolectric.buildActivity(MainActivity::class.java, intent).setup().get()
        var navigator: lib.wordbit.BottomNavigator? = null
        repeat(200) {
            if (navigator?.tapButton?.visibility != View.VISIBLE) {
                ShadowLooper.idleMainLooper()
                Thread.sleep(25)
                navigator = (activity.supportFragmentManager.findFragmentById(R.id.fragment_container) as? LearnFragment)
                    ?.takeIf { it.mItem != null }?._binding?.learnNavigator
            }
        }
        assertEquals(View.VISIBLE, navigator!!.tapButton.visibility)

        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS)
        navigator!!.tapButton.performClick()
        assertTrue(activity.isFinishing)
    }
}

/*
 * Robolectric tests of the lock-screen receiver and the settings that steer it. The first two
 * tests check pure rules: `checkPinCode` against the PIN switch and the stored PIN, and how
 * `AlarmTimeLogic.parseTime` bounds quiet hours. The other three drive real screens. One starts
 * `MainActivity` in lock mode and unlocks it with the tap button. The other two pick a setting in
 * a `SettingActivity` dialog through `tapSettingsRow`, then send a system screen-off broadcast
 * through `screenOffOpensTheLockScreen` to see whether a lock screen started. State passes between
 * steps only through `SettingDataManager` and the user.db it reads, so each test sets what it
 * needs before acting.
 */
package lib.wordbit.lockservice

import android.app.Application
import android.content.Intent
import android.content.IntentFilter
import android.graphics.Rect
import android.view.View
import android.widget.Button
import android.widget.EditText
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import lib.page.core.EachTestsPreferences
import lib.page.core.SharedPreferenceManager
import lib.page.core.unlock.UnlockUiMode
import lib.page.core.unlock.UnlockUiPolicy
import lib.page.core.util.ClickGate
import lib.wordbit.MainActivity
import lib.wordbit.AppManager
import lib.wordbit.R
import lib.wordbit.data.DataTestSetup
import lib.wordbit.layouts.ScreenTexts
import lib.wordbit.setting.SettingActivity
import lib.wordbit.data.WordBitItemManager
import lib.wordbit.data.user.SettingDataManager
import lib.wordbit.data.user.UserDBHelper
import lib.wordbit.learning.LearnFragment
import lib.wordbit.monitoring.AlarmTimeLogic
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper
import java.util.Calendar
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
        // The three checks run in order on shared settings. With the switch on and an empty PIN
        // the result is false, storing "4321" makes it true, and turning the switch off with
        // "4321" still stored makes it false again.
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
        // 23 * 60 + 59 is 1439, the minute of 23:59 counted from midnight. The range holds it only
        // if an end time of "00:00" (flag false) parses to at least 1439 and not to 0.
        assertTrue(23 * 60 + 59 in AlarmTimeLogic.parseTime("22:00", true)..AlarmTimeLogic.parseTime("00:00", false))
        // Text that is not a time must give a start above the end, so a range built from two
        // unreadable entries is empty.
        assertTrue(AlarmTimeLogic.parseTime("x", true) > AlarmTimeLogic.parseTime("y", false))
    }

    @Test
    fun aNewInstallUnlocksTheLockScreenWithATap() {
        val app = ApplicationProvider.getApplicationContext<Application>()
        // Per-test preferences, a finished tutorial, no word items and an open click gate are all
        // set before the activity is built, because it reads them as it starts.
        EachTestsPreferences.use()
        SharedPreferenceManager.putBoolean("tutorial_complete", true)
        WordBitItemManager.clearItems()
        ClickGate.open()
        // The application's start gave this new install its cohort; the mode object outlives earlier tests.
        UnlockUiPolicy.refreshMode(app)
        assertEquals(UnlockUiMode.TAP, UnlockUiPolicy.currentMode(app))

        // The lock screen as the receiver starts it.
        val intent = Intent(app, MainActivity::class.java).putExtra("LOCK_SCREEN_KEY", true).putExtra("LOCK_MODE", true)
        // `setup()` takes the activity through create, start and resume, as the receiver's launch
        // would.
        val activity = Robolectric.buildActivity(MainActivity::class.java, intent).setup().get()
        var navigator: lib.wordbit.BottomNavigator? = null
        // This polls up to 200 times with a 25 ms sleep each. It reads the navigator only from a
        // `LearnFragment` whose `mItem` is loaded, and stops looking once the tap button is
        // visible.
        repeat(200) {
            if (navigator?.tapButton?.visibility != View.VISIBLE) {
                ShadowLooper.idleMainLooper()
                Thread.sleep(25)
                navigator = (activity.supportFragmentManager.findFragmentById(R.id.fragment_container) as? LearnFragment)
                    ?.takeIf { it.mItem != null }?._binding?.learnNavigator
            }
        }
        assertEquals(View.VISIBLE, navigator!!.tapButton.visibility)

        // Main-looper time moves on a second before the tap, so work queued for that moment runs
        // first.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS)
        navigator!!.tapButton.performClick()
        // `isFinishing` true means the single tap closed the lock screen.
        assertTrue(activity.isFinishing)
    }

    /** The settings screen's row [row], scrolled into sight and tapped by a finger. */
    private fun tapSettingsRow(row: (SettingActivity) -> View) {
        DataTestSetup.start()
        // This runs after `DataTestSetup.start()`, so the settings screen built next reads the app
        // name "enkr".
        AppManager.mConstants.appName = "enkr"
        ClickGate.open()
        val view = row(Robolectric.buildActivity(SettingActivity::class.java).setup().get())
        // Passing `true` scrolls the row's whole rectangle into view at once, so the tap below
        // lands on the row itself.
        view.requestRectangleOnScreen(Rect(0, 0, view.width, view.height), true)
        ScreenTexts.tap(view)
    }

    /** Screen off as the system sends it: whether the receiver opened the lock screen. */
    private fun screenOffOpensTheLockScreen(): Boolean {
        val app = ApplicationProvider.getApplicationContext<Application>()
        val receiver = ScreenReceiver()
        // A fresh receiver is registered for this one broadcast and unregistered in `also` once
        // the wait ends, whatever the wait returned.
        app.registerReceiver(receiver, IntentFilter(Intent.ACTION_SCREEN_OFF))
        app.sendBroadcast(Intent(Intent.ACTION_SCREEN_OFF))
        // `nextStartedActivity` takes entries off the shadow's queue, so any activity consumed
        // here is not seen by a later call.
        return ScreenTexts.await(2) { shadowOf(app).nextStartedActivity != null }.also { app.unregisterReceiver(receiver) }
    }

    @Test
    @Config(qualifiers = "w411dp-h891dp")
    fun afterChoosingOneMinuteOfScreenDisplayTimeScreenOffOpensNoLockScreenUntilItHasPassed() {
        tapSettingsRow { it.binding.itemOffApp.root }
        val dialog = ShadowDialog.getLatestDialog()
        val list = dialog.findViewById<RecyclerView>(R.id.list)
        // Position 4 gets a view holder only after the dialog's list has laid out, so the tap
        // waits for it.
        ScreenTexts.await { list.findViewHolderForAdapterPosition(4) != null }
        // the last row, "1 minute"
        ScreenTexts.tap(list.findViewHolderForAdapterPosition(4)!!.itemView.findViewById(R.id.layout_item))
        ScreenTexts.tap(dialog.findViewById(R.id.button_done))
        assertFalse(screenOffOpensTheLockScreen())

        // the minute passes
        SettingDataManager.setOffAppTime(SettingDataManager.getOffAppTime() - 60_000)
        assertTrue(screenOffOpensTheLockScreen())
        // After the lock screen has opened, the stored off-app time is expected to read 0.
        assertEquals(0L, SettingDataManager.getOffAppTime())
    }

    @Test
    @Config(qualifiers = "w411dp-h891dp")
    fun theQuietHoursDialogReadsItsWordsAndARangeWithTheBoxTickedKeepsTheLockScreenClosed() {
        tapSettingsRow { it.binding.itemOffForAlarm.root }
        val dialog = ShadowDialog.getLatestDialog()
        val ok = dialog.findViewById<Button>(R.id.button_ok)
        assertTrue(ScreenTexts.of(dialog.window!!.decorView).containsAll(
            listOf("Turn off alarms", "Quiet hours (from, to)", "No lock screen in these hours", "OK")))
        // A null tint list means the OK button shows no background tint.
        assertNull(ok.backgroundTintList)

        // The range runs from the current hour to the next, wrapping with % 24. At 23 it becomes
        // "23:00" to "00:00", the midnight case checked above.
        val hour = Calendar.getInstance().get(Calendar.HOUR_OF_DAY)
        dialog.findViewById<EditText>(R.id.edit_start_time).setText("%02d:00".format(hour))
        dialog.findViewById<EditText>(R.id.edit_end_time).setText("%02d:00".format((hour + 1) % 24))
        ScreenTexts.tap(dialog.findViewById(R.id.check_alarm))
        ScreenTexts.tap(ok)
        assertTrue(SettingDataManager.isOffForAlarm())
        assertFalse(screenOffOpensTheLockScreen())
    }
}

/*
 * Subclasses BaseLockScreenReceiver with a fixed lock-screen-off answer, registers it for
 * screen-off, sends that broadcast and polls for a started activity. The poll idles the main
 * looper and sleeps 20 ms between checks for up to 5 seconds, so a start that comes after the
 * broadcast returns is still caught. With the lock screen on, Activity is expected to start with
 * the LOCK_MODE extra and BaseApplication2.modeType set to LOCK_MODE; with it off, nothing starts
 * before the deadline.
 */
package lib.page.core.util

import android.app.Activity
import android.app.Application
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import lib.page.core.BaseApplication2
import lib.page.core.EachTestsPreferences
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** Screen off starts the main screen in lock mode, unless the lock screen is turned off. */
@RunWith(RobolectricTestRunner::class)
class BaseLockScreenReceiverTest {

    /**
     * The other hooks do nothing and checkAlarmTime is always false, so only checkTurnOff differs
     * between the tests.
     */
    private class Receiver(private val turnedOff: Boolean) : BaseLockScreenReceiver<Activity>() {
        /**
         * With mainClass set to Activity, the started intent's component can be checked by class
         * name.
         */
        init { mainClass = Activity::class.java }
        override fun bootComplete(context: Context) {}
        override fun checkAlarmTime(): Boolean = false
        override fun checkTurnOff(): Boolean = turnedOff
        override fun showPinCodeUI(context: Context) {}
    }

    private val app: Application = ApplicationProvider.getApplicationContext()

    @Before
    fun setUp() {
        EachTestsPreferences.use()
    }

    private fun screenOff(receiver: Receiver): Intent? {
        app.registerReceiver(receiver, IntentFilter(Intent.ACTION_SCREEN_OFF))
        app.sendBroadcast(Intent(Intent.ACTION_SCREEN_OFF))
        val deadline = System.currentTimeMillis() + 5000
        var started: Intent? = null
        // Stops at the first started intent or after 5000 ms; null means nothing started, so the
        // turned-off test waits out the full deadline.
        while (started == null && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            // Takes the next recorded start off the application shadow, or gives null when there
            // is none.
            started = shadowOf(app).nextStartedActivity
            if (started == null) Thread.sleep(20)
        }
        return started
    }

    @Test
    fun screenOffStartsMainInLockMode() {
        val started = screenOff(Receiver(turnedOff = false))
        assertNotNull(started)
        assertEquals(Activity::class.java.name, started!!.component!!.className)
        assertTrue(started.getBooleanExtra("LOCK_MODE", false))
        assertEquals(BaseApplication2.ModeType.LOCK_MODE, BaseApplication2.modeType)
    }

    @Test
    fun screenOffWithLockScreenOffStartsNothing() {
        assertNull(screenOff(Receiver(turnedOff = true)))
    }
}

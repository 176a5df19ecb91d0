package lib.wordbit.pinlock

import android.app.Application
import android.content.Context
import android.content.Intent
import android.view.ViewGroup
import android.view.WindowManager
import androidx.test.core.app.ApplicationProvider
import lib.wordbit.MainActivity
import lib.wordbit.R
import lib.wordbit.data.user.SettingDataManager
import lib.wordbit.data.user.UserDBHelper
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowSettings
import org.robolectric.shadows.ShadowWindowManagerImpl

/**
 * Setting the PIN from the settings screen: two matching entries store it and turn the lock on;
 * with a PIN set, the PIN screen comes up at boot and only the right PIN opens the study.
 */
@RunWith(RobolectricTestRunner::class)
class PinActivityTest {

    @Before
    fun setUp() {
        // The app from the manifest sets its constants, which the setting rows of user.db are made from;
        // a user.db helper left by an earlier test would point at that test's files.
        UserDBHelper.instance = null
        SettingDataManager.setPincodeOn(false)
        SettingDataManager.setPincodeValue("")
    }

    private fun enter(pad: PinPadView, pin: String) = pin.forEach { pad.press(it.toString()) }

    @Test
    fun twoMatchingEntriesStoreThePin() {
        val activity = Robolectric.buildActivity(PinActivity::class.java).setup().get()
        val pad = (activity.findViewById<ViewGroup>(android.R.id.content)).getChildAt(0) as PinPadView
        enter(pad, "1357")
        enter(pad, "1357")
        assertEquals("1357", SettingDataManager.getPinCode())
        assertTrue(SettingDataManager.isUsePinCode())
        assertTrue(activity.isFinishing)
    }

    @Test
    fun aMismatchStoresNothingAndStartsOver() {
        val activity = Robolectric.buildActivity(PinActivity::class.java).setup().get()
        val pad = (activity.findViewById<ViewGroup>(android.R.id.content)).getChildAt(0) as PinPadView
        enter(pad, "1111")
        enter(pad, "2222")
        assertEquals("", SettingDataManager.getPinCode())
        assertFalse(activity.isFinishing)
        enter(pad, "3333")
        enter(pad, "3333")
        assertEquals("3333", SettingDataManager.getPinCode())
    }

    @Test
    fun atBootThePinScreenShowsAndOnlyTheRightPinOpensTheStudy() {
        val app = ApplicationProvider.getApplicationContext<Application>()
        SettingDataManager.setPincodeValue("2468")
        SettingDataManager.setPincodeOn(true)
        ShadowSettings.setCanDrawOverlays(true)

        app.sendBroadcast(Intent(Intent.ACTION_BOOT_COMPLETED).setPackage(app.packageName))
        // The lock-screen receiver works on a background thread and hands the PIN window to the main one.
        val windows = Shadow.extract<ShadowWindowManagerImpl>(app.getSystemService(Context.WINDOW_SERVICE))
        var pad: PinPadView? = null
        repeat(200) {
            if (pad == null) {
                ShadowLooper.idleMainLooper()
                Thread.sleep(25)
                pad = windows.views.filterIsInstance<PinPadView>().firstOrNull()
            }
        }
        assertEquals(WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY, (pad!!.layoutParams as WindowManager.LayoutParams).type)

        enter(pad!!, "1357")
        assertEquals(app.getString(R.string.pin_wrong), pad!!.titleView.text.toString())
        assertTrue(pad in windows.views)

        enter(pad!!, "2468")
        assertFalse(pad in windows.views)
        val opened = generateSequence { shadowOf(app).nextStartedActivity }.map { it.component?.className }.toList()
        assertTrue(opened.toString(), MainActivity::class.java.name in opened)
    }
}

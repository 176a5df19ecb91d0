package lib.wordbit.pinlock

import android.view.ViewGroup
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

/** Setting the PIN from the settings screen: two matching entries store it and turn the lock on. */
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
}

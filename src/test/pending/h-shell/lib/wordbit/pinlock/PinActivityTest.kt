package lib.wordbit.pinlock

import android.app.Application
import android.view.ViewGroup
import androidx.test.core.app.ApplicationProvider
import lib.page.core.BaseApplication2
import lib.page.core.SharedPreferenceManager
import lib.wordbit.data.user.SettingDataManager
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** Setting the PIN from the settings screen: two matching entries store it and turn the lock on. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class PinActivityTest {

    private val app: Application = ApplicationProvider.getApplicationContext()

    @Before
    fun setUp() {
        BaseApplication2.appContext = app
        BaseApplication2.appContext2 = app
        SharedPreferenceManager.appContext = app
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

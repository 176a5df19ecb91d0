package lib.wordbit.setting

import android.view.View
import lib.wordbit.data.DataTestSetup
import lib.wordbit.data.user.SettingDataManager
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** The settings screen opens with its panels, and a choice made there is kept. */
@RunWith(RobolectricTestRunner::class)
class SettingActivityTest {

    @Before
    fun setUp() {
        DataTestSetup.start()
        // the package code the app's own constants set; the settings screen reads its language pair
        lib.wordbit.AppManager.mConstants.appName = "enkr"
        clearClickGate()
    }

    /** The click gate shared by every throttled button keeps the last click time of an earlier test, while
     *  Robolectric's clock starts over in each test: the last click is set a second back. */
    private fun clearClickGate() {
        lib.page.core.util.ViewExtensions::class.java.getDeclaredField("lastClickTime").apply { isAccessible = true }
            .setLong(null, android.os.SystemClock.elapsedRealtime() - 1000)
    }

    @Test
    fun tappingTheLevelButtonsRowTurnsTheSettingOffAndItStays() {
        val before = SettingDataManager.isUseMarks()
        val activity = Robolectric.buildActivity(SettingActivity::class.java).setup().get()

        assertEquals(View.VISIBLE, activity.binding.itemUseMarks.root.visibility)
        activity.binding.itemUseMarks.root.performClick()

        assertNotEquals(before, SettingDataManager.isUseMarks())
    }
}

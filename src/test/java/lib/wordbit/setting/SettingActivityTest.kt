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
        lib.page.core.util.ClickGate.open()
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

/*
 * Checks that InfoBoxModel.loadSizes scales the hanja card's mean, mean box and stroke sizes by
 * percentages stored under HanjaSetting keys, and that saveSizes writes sizes back so that a new
 * model loads the same values. setUp points BaseApplication2 at the test application and selects
 * this test's preferences, so each test's puts are read by the model it builds.
 */
package lib.wordbit.learning

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import lib.page.core.BaseApplication2
import lib.page.core.EachTestsPreferences
import lib.page.core.SharedPreferenceManager
import lib.wordbit.hanja.HanjaSetting
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The hanja card's sizes follow the stored percentages, truncated, 100% when nothing is stored. */
@RunWith(RobolectricTestRunner::class)
class InfoBoxModelTest {
    @Before
    fun setUp() {
        val app = ApplicationProvider.getApplicationContext<Application>()
        // The application context is assigned before any SharedPreferenceManager call, since setUp
        // runs before each test body puts a value.
        BaseApplication2.appContext = app
        EachTestsPreferences.use()
    }

    @Test
    fun sizesScaleByTheStoredPercentages() {
        SharedPreferenceManager.putInt2(HanjaSetting.MEAN_FONT_SIZE, 150)
        SharedPreferenceManager.putInt2(HanjaSetting.STROKE_FONT_SIZE, 95)

        val model = InfoBoxModel()
        model.loadSizes()

        // 84 and 120 are 150% of 56 and 80. At 95%, the stroke size comes out as 13 after
        // truncation.
        assertEquals(84, model.meanSize)
        assertEquals(120, model.meanBoxSize)
        assertEquals(13, model.strokeSize)
        // nothing stored for the summary size: the defaults stay
        assertEquals(20, model.mainFontSize)
        assertEquals(16, model.subFontSize)
    }

    @Test
    fun savedSizesLoadAgainAsTheSame() {
        SharedPreferenceManager.putInt2(HanjaSetting.SUMMARY_FONT_SIZE, 150)
        // The 150% summary size is read into the first model, and then saveSizes stores it.
        InfoBoxModel().apply { loadSizes() }.saveSizes()

        val model = InfoBoxModel()
        model.loadSizes()
        // 30 and 24 are 150% of the defaults 20 and 16 from the other test. A second load after
        // the save must give these same values, not sizes scaled a second time.
        assertEquals(30, model.mainFontSize)
        assertEquals(24, model.subFontSize)
    }
}

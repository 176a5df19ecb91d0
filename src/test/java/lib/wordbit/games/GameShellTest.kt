/*
 * Tests shared game helpers after pointing their stored contexts at the test application. It
 * covers the play-time texts, a feature toggle that writes its flag to shared preferences, and the
 * new-season banner that shows until a closed flag is saved.
 */
package lib.wordbit.games

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import lib.page.core.BaseApplication2
import lib.page.core.SharedPreferenceManager
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking

/** The shared game rules: play-time texts, the game switches and the new-season banner. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class GameShellTest {
    @Before
    fun setUp() {
        val app = ApplicationProvider.getApplicationContext<Application>()
        BaseApplication2.appContext = app
        SharedPreferenceManager.appContext = app
    }

    @Test
    fun playTimeShowsHoursOnlyFromOneHourOn() {
        // 65,000 ms is 1 min 5 s, so under an hour the text has minutes and seconds only.
        // 3,605,000 ms (1 h 0 min 5 s) adds an unpadded hour, while formatHoursMinutesSeconds pads
        // the hour even when it is zero.
        assertEquals("01:05", GameUtils.formatPlayTime(65_000))
        assertEquals("1:00:05", GameUtils.formatPlayTime(3_605_000))
        assertEquals("00:01:05", GameUtils.formatHoursMinutesSeconds(65_000))
    }

    @Test
    fun settingsSwitchFlipsTheStoredFeature() {
        // Constructing the action flips the stored BGM_ENABLED. Read with a default of true, the
        // first call leaves it false and the second sets it back to true.
        FeatureToggleAction(GameSettingsViewModel.Feature.BGM)
        assertFalse(SharedPreferenceManager.getBoolean("BGM_ENABLED", true))
        FeatureToggleAction(GameSettingsViewModel.Feature.BGM)
        assertTrue(SharedPreferenceManager.getBoolean("BGM_ENABLED", true))
    }

    @Test
    fun newSeasonBannerShowsUntilClosed() = runBlocking {
        SharedPreferenceManager.putLong2("SHOW_NEW_SEASON_BANNER_UNTIL", System.currentTimeMillis() + 60_000)
        var shown = 0
        var hidden = 0
        // Unconfined starts the banner's coroutine on this thread; the sleeps leave time for any
        // part that finishes later.
        val scope = CoroutineScope(Dispatchers.Unconfined)
        showNewSeasonBanner(scope, ApplicationProvider.getApplicationContext(), { shown++ }, { hidden++ }, {}, {})
        Thread.sleep(200)
        saveNewSeasonBannerClosed()
        showNewSeasonBanner(scope, ApplicationProvider.getApplicationContext(), { shown++ }, { hidden++ }, {}, {})
        Thread.sleep(200)
        // Across both calls, each of the third and fourth arguments runs exactly once: one call
        // comes before saveNewSeasonBannerClosed and one after it.
        assertEquals(1, shown)
        assertEquals(1, hidden)
    }
}

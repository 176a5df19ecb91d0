/*
 * Starts two games under Robolectric and checks that each one's music begins playing and then
 * stops after the pause menu's music row is tapped. setUp points the stored contexts at the test
 * application, stores -1 under both games' level keys and starts GameResourcesStandIn. Every wait
 * polls the main looper, because the music only plays once its track has been downloaded.
 */
package lib.wordbit.games

import android.app.Activity
import android.app.Application
import android.view.View
import lib.page.core.SharedPreferenceManager
import lib.wordbit.R
import lib.wordbit.games.waddle.WaddleActivity
import lib.wordbit.games.waddle.WaddlePauseFragment
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowMediaPlayer
import standin.games.GameResourcesStandIn

/**
 * A game's music comes from its resource list (the resource stand-in) and plays while the game
 * runs, until the pause menu's music switch turns it off: waddle, infinite word search.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class GameMusicTest {
    private val started = mutableListOf<ActivityController<*>>()

    @Before
    fun setUp() {
        GameTestApp.use()
        SharedPreferenceManager.putInt2("WORD_SEARCH_INFINITY_CRR_LEVEL", -1)
        SharedPreferenceManager.putInt2("WADDLE_CRR_LEVEL", -1)
        GameResourcesStandIn.start()
        // The host plays no sound: every downloaded track counts as a one-second one.
        ShadowMediaPlayer.setMediaInfoProvider { ShadowMediaPlayer.MediaInfo(1000, 0) }
    }

    @After
    fun tearDown() {
        // Each controller is shut down inside runCatching, so one that is already destroyed or
        // throws does not stop the rest from being shut down.
        started.forEach { runCatching { it.pause().stop().destroy() } }
        GameResourcesStandIn.stop()
        // Clears the property so that no value left by this test carries into later tests in the
        // same JVM.
        System.clearProperty("games.resources.url")
    }

    private fun <T : Activity> start(type: Class<T>): T = Robolectric.buildActivity(type).also { started += it }.setup().get()

    /**
     * Runs up to 100 rounds of idling the main looper and sleeping 50 ms, about five seconds, then
     * makes one final assert.
     */
    private fun waitUntil(done: () -> Boolean) {
        repeat(100) { if (!done()) { ShadowLooper.idleMainLooper(); Thread.sleep(50) } }
        assertTrue(done())
    }

    @Test
    fun waddlesMusicPlaysUntilThePauseMenusMusicSwitchTurnsItOff() {
        val game = start(WaddleActivity::class.java)
        // With ?. a null player never equals true, so the wait goes on until a player exists and
        // is playing.
        waitUntil { game.mediaPlayer?.isPlaying == true }
        // The pause menu: open the sound section, tap the music row.
        game.binding.menuBtn.performClick()
        ShadowLooper.idleMainLooper()
        val menu = game.supportFragmentManager.findFragmentByTag(WaddlePauseFragment.TAG)!!.requireView()
        (menu.findViewById<View>(R.id.image_view14).parent as View).performClick()
        ShadowLooper.idleMainLooper()
        (menu.findViewById<View>(R.id.bgm_switch).parent as View).performClick()
        waitUntil { game.mediaPlayer?.isPlaying == false }
    }

    @Test
    fun theInfiniteWordSearchsMusicPlaysUntilThePauseMenusMusicSwitchTurnsItOff() {
        val game = start(AlphaCrossInfinityActivity::class.java)
        waitUntil { game.mediaPlayer?.isPlaying == true }
        game.binding.pause.performClick()
        // The fragment can be found by its tag before its view exists, so the wait is on the view.
        waitUntil { game.supportFragmentManager.findFragmentByTag(game.infinityGamePauseDialogFragmentTag)?.view != null }
        val menu = game.supportFragmentManager.findFragmentByTag(game.infinityGamePauseDialogFragmentTag)!!.requireView()
        (menu.findViewById<View>(R.id.bgm_switch).parent as View).performClick()
        waitUntil { game.mediaPlayer?.isPlaying == false }
    }
}

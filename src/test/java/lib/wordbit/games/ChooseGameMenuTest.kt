/*
 * Robolectric tests of the game menu: the startChooseGame entry point, ChooseGameActivity's
 * settings, Waddle and time attack buttons, GameSettingsActivity's sound and category rows, and
 * ChooseGameViewModel's events. A plain Application hosts them, and GameTestApp.use() runs before
 * each test. Activities started by a tap are built from the intent the shadow recorded. Category
 * choices are stored as JSON under DEFAULT_CATEGORY through SharedPreferenceManager and read back
 * through GameSettingRepository.selectedCategories.
 */
package lib.wordbit.games

import org.robolectric.shadows.ShadowNetworkCapabilities
import android.widget.Button
import android.net.ConnectivityManager
import android.app.Application
import android.content.Intent
import android.widget.CheckBox
import androidx.test.core.app.ApplicationProvider
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import lib.page.core.SharedPreferenceManager
import lib.wordbit.layouts.ScreenTexts
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** The game menu opens from other screens, and its buttons lead to the games. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ChooseGameMenuTest {
    private lateinit var app: Application

    @Before
    fun setUp() {
        app = ApplicationProvider.getApplicationContext()
        // Runs before every test, after the application context is captured.
        GameTestApp.use()
    }

    @Test
    fun otherScreensOpenTheMenu() {
        // A bare Activity is enough as the screen the menu is opened from.
        val screen = Robolectric.buildActivity(android.app.Activity::class.java).setup().get()
        startChooseGame(screen)
        val started: Intent = shadowOf(screen).nextStartedActivity
        assertEquals(ChooseGameActivity::class.java.name, started.component?.className)
    }

    @Test
    fun theSettingsButtonOpensTheGameSettingsWhoseMusicBoxSwitchesTheMusic() {
        val menu = Robolectric.buildActivity(ChooseGameActivity::class.java).setup().get()
        ScreenTexts.tap(menu.binding.settings)
        // The settings screen is built from the intent the menu started, as the device would open
        // it.
        val settings = Robolectric.buildActivity(GameSettingsActivity::class.java, shadowOf(menu).nextStartedActivity).setup().get()
        val root = settings.window.decorView
        assertTrue(ScreenTexts.of(root).containsAll(listOf("Music", "Sound effects", "Vibration")))
        ScreenTexts.tap(ScreenTexts.shown(root).first { it is CheckBox && it.text == "Music" })
        // BGM_ENABLED is read with true as its default, so false shows that the tap on the Music
        // box turned the music off.
        assertFalse(SharedPreferenceManager.getBoolean("BGM_ENABLED", true))
    }

    @Test
    fun theWaddleButtonAsksForWaddle() = runBlocking {
        // The view model is built directly, with both use cases on the application and no
        // activity.
        val model = ChooseGameViewModel(IsNetworkAvailableUseCase(app), GetCategoryUseCase(app))
        model.onClickWaddle()
        // eventFlow.first() suspends until the next event, and withTimeout fails the test after
        // 2,000 ms if none comes.
        assertEquals(ChooseGameViewModel.Event.GoToWaddle, withTimeout(2_000) { model.eventFlow.first() })
    }

    @Test
    @Config(qualifiers = "w411dp-h891dp")
    fun theGameSettingsCategoryRowsReadTheirNamesBesideTheirBoxesUnderALabelOfTheirOwn() {
        val menu = Robolectric.buildActivity(ChooseGameActivity::class.java).setup().get()
        ScreenTexts.tap(menu.binding.settings)
        val settings = Robolectric.buildActivity(GameSettingsActivity::class.java, shadowOf(menu).nextStartedActivity).setup().get()
        val root = settings.window.decorView
        // Category rows appear later, so the test waits for a shown text_view13.
        assertTrue(ScreenTexts.await { ScreenTexts.shown(root).any { it.id == lib.wordbit.R.id.text_view13 } })
        val name = ScreenTexts.shown(root).first { it.id == lib.wordbit.R.id.text_view13 }
        // The box is looked up in the name's own parent, so it belongs to the same row.
        val box = (name.parent as android.view.View).findViewById<android.view.View>(lib.wordbit.R.id.check_box2)
        fun frame(view: android.view.View) = android.graphics.Rect().also { view.getGlobalVisibleRect(it) }
        // Using the visible frames on screen: the box ends at or before the name's left edge, and
        // the name's vertical centre lies within the box's height.
        assertTrue(frame(box).right <= frame(name).left && frame(name).centerY() in frame(box).top..frame(box).bottom)
        // The full list of screen texts is the failure message, so a failure shows what was on
        // screen.
        assertTrue(ScreenTexts.of(root).toString(), ScreenTexts.of(root).containsAll(listOf("Word categories", "Switch account", "Sign in")))
    }

    @Test
    @Config(qualifiers = "w411dp-h891dp")
    fun offlineTheTimeAttackButtonTellsOfNoInternetAndItsCloseButtonClosesIt() {
        val cm = app.getSystemService(ConnectivityManager::class.java)
        // Empty network capabilities on the active network make the device look offline to the
        // menu.
        shadowOf(cm).setNetworkCapabilities(cm.activeNetwork, ShadowNetworkCapabilities.newInstance())
        val menu = Robolectric.buildActivity(ChooseGameActivity::class.java).setup().get()
        ScreenTexts.tap(menu.binding.timeAttack)
        // Looked up again on each call, because the dialog fragment is added and removed
        // asynchronously.
        val alert = { menu.supportFragmentManager.findFragmentByTag("gameNoInternetDialogFragment") }
        assertTrue(ScreenTexts.await { alert()?.view?.isLaidOut == true })
        val root = alert()!!.requireView()
        assertTrue(ScreenTexts.of(root).toString(), "No internet connection" in ScreenTexts.of(root))
        // The first shown button with a height is taken as the dialog's close button.
        ScreenTexts.tap(ScreenTexts.shown(root).first { it is Button && it.height > 0 })
        assertTrue(ScreenTexts.await { alert() == null })
    }

    @Test
    @Config(qualifiers = "w411dp-h891dp")
    fun theGameSettingsTickTheBeginnerRowWhileTheGamesUseTheBeginnerWords() {
        // What a new install stores: the beginner group, game category -1.
        SharedPreferenceManager.putString2("DEFAULT_CATEGORY", "[{\"id\":-1,\"category\":\"\"}]")
        val menu = Robolectric.buildActivity(ChooseGameActivity::class.java).setup().get()
        ScreenTexts.tap(menu.binding.settings)
        val settings = Robolectric.buildActivity(GameSettingsActivity::class.java, shadowOf(menu).nextStartedActivity).setup().get()
        val root = settings.window.decorView
        assertTrue(ScreenTexts.await { ScreenTexts.shown(root).any { it.id == lib.wordbit.R.id.check_box2 } })
        val beginner = ScreenTexts.shown(root).first { it.id == lib.wordbit.R.id.check_box2 } as CheckBox
        // The beginner box's checked state is awaited because the rows are filled in after
        // loading.
        assertTrue(ScreenTexts.await { beginner.isChecked })
    }

    @Test
    @Config(qualifiers = "w411dp-h891dp")
    fun theBeginnerBoxTakesBeginnerOutOfTheGamesWhileAnotherRowStaysAndTheLastRowStays() = runBlocking {
        // Two categories are stored, -1 and 101, so both rows start ticked.
        SharedPreferenceManager.putString2("DEFAULT_CATEGORY", "[{\"id\":-1,\"category\":\"\"},{\"id\":101,\"category\":\"중급 영단어\"}]")
        val menu = Robolectric.buildActivity(ChooseGameActivity::class.java).setup().get()
        ScreenTexts.tap(menu.binding.settings)
        val root = Robolectric.buildActivity(GameSettingsActivity::class.java, shadowOf(menu).nextStartedActivity).setup().get().window.decorView
        // Finds the shown text_view13 that reads the given name, then check_box2 in the same row;
        // it gives null while that row is not shown.
        fun box(name: String) = ScreenTexts.shown(root).firstOrNull { it.id == lib.wordbit.R.id.text_view13 && (it as android.widget.TextView).text == name }
            ?.let { (it.parent as android.view.View).findViewById<CheckBox>(lib.wordbit.R.id.check_box2) }
        assertTrue(ScreenTexts.await { box("기초 영단어")?.isChecked == true && box("중급 영단어")?.isChecked == true })
        ScreenTexts.tap(box("기초 영단어")!!)
        assertTrue(ScreenTexts.await { box("기초 영단어")?.isChecked == false })
        // After the -1 row is unticked, only 101 is left selected.
        assertEquals(listOf(101), GameSettingRepository().selectedCategories.first().map { it.first })
        ScreenTexts.tap(box("중급 영단어")!!)
        // Tapping the last remaining row leaves it ticked, so the short await for it to untick
        // returns false, and the stored selection is still only 101.
        assertFalse(ScreenTexts.await(1) { box("중급 영단어")?.isChecked == false })
        assertEquals(listOf(101), GameSettingRepository().selectedCategories.first().map { it.first })
    }
}

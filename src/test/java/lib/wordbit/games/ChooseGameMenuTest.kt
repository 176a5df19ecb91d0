package lib.wordbit.games

import android.app.Application
import android.content.Intent
import androidx.test.core.app.ApplicationProvider
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import lib.page.core.BaseApplication2
import lib.page.core.SharedPreferenceManager
import org.junit.Assert.assertEquals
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
        BaseApplication2.appContext = app
        SharedPreferenceManager.appContext = app
    }

    @Test
    fun otherScreensOpenTheMenu() {
        val screen = Robolectric.buildActivity(android.app.Activity::class.java).setup().get()
        startChooseGame(screen)
        val started: Intent = shadowOf(screen).nextStartedActivity
        assertEquals(ChooseGameActivity::class.java.name, started.component?.className)
    }

    @Test
    fun theWaddleButtonAsksForWaddle() = runBlocking {
        val model = ChooseGameViewModel(IsNetworkAvailableUseCase(app), GetCategoryUseCase(app))
        model.onClickWaddle()
        assertEquals(ChooseGameViewModel.Event.GoToWaddle, withTimeout(2_000) { model.eventFlow.first() })
    }
}

package lib.wordbit.games.saves

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import lib.page.core.BaseApplication2
import lib.page.core.SharedPreferenceManager
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper

/** Game progress is written as a save file, read back with its values, and cleared by a reset. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class UserDataManagerTest {
    @Before
    fun setUp() {
        val app = ApplicationProvider.getApplicationContext<Application>()
        BaseApplication2.appContext = app
        SharedPreferenceManager.appContext = app
    }

    @Test
    fun mistakesProgressSurvivesASaveAndAResetRemovesIt() {
        val data = UserDataManager.UserMistakesData().apply {
            setQuizList(listOf(1, 2, 3, 4))
            setCorrectList(listOf(1, 2))
            setFailList(listOf(2))
            setCurrentItemIndex(2)
            setMaxCombo(1)
        }
        UserDataManager.saveUserMistakesData(data)
        // The save is written in the background and its file exists before it is whole: wait until it reads back.
        var saved: UserDataManager.UserMistakesData? = null
        repeat(100) { if (saved == null) { saved = UserDataManager.getUserMistakesData(); Thread.sleep(20) } }

        val read = saved!!
        assertEquals(listOf(1, 2, 3, 4), read.getQuizList())
        assertEquals(2, read.getCurrentItemIndex())
        // 1 right at once, 2 right after a miss, none still wrong; 2 of 4 answered right.
        assertEquals(listOf(1), read.correctAnswers())
        assertEquals(listOf(2), read.correctedAnswers())
        assertEquals(listOf<Int>(), read.wrongAnswers())
        assertEquals(50, read.percentage())

        UserDataManager.clearUserData()
        ShadowLooper.idleMainLooper()
        assertNull(UserDataManager.getUserMistakesData())
    }
}

package lib.wordbit

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import lib.wordbit.en.EnApplication
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import java.util.concurrent.TimeUnit

/** The app start: the manifest's application comes up and the launcher splash goes on to the main screen. */
@RunWith(RobolectricTestRunner::class)
class AppStartTest {

    @Test
    fun splashGoesOnToMainActivity() {
        val app = ApplicationProvider.getApplicationContext<Application>()
        assertTrue(app is EnApplication)
        Robolectric.buildActivity(BaseSplash::class.java).setup()
        // The splash goes on once its background start-up work is done: let the main looper and
        // those threads run until it starts the next screen.
        var next: android.content.Intent? = null
        repeat(100) {
            if (next == null) {
                ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS)
                Thread.sleep(50)
                next = shadowOf(app).nextStartedActivity
            }
        }
        assertEquals(MainActivity::class.java.name, next!!.component!!.className)
    }
}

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
        ShadowLooper.idleMainLooper(5, TimeUnit.SECONDS)
        val next = shadowOf(app).nextStartedActivity
        assertEquals(MainActivity::class.java.name, next.component!!.className)
    }
}

/*
 * Starts PermissionGuideActivity with the title, guide path and button texts as intent extras,
 * checks that each text view shows its extra, then clicks the button and expects the activity to
 * finish.
 */
package lib.page.core

import android.app.Application
import android.content.Intent
import androidx.test.core.app.ApplicationProvider
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** The guide shows the texts it is given and closes from its button. */
@RunWith(RobolectricTestRunner::class)
class PermissionGuideActivityTest {

    @Test
    fun showsGivenTextsAndClosesOnAllow() {
        val app = ApplicationProvider.getApplicationContext<Application>()
        // Done before the activity is built, so SharedPreferenceManager already points at this
        // test's application when the activity runs.
        EachTestsPreferences.use()
        val intent = Intent(app, PermissionGuideActivity::class.java)
            .putExtra(PermissionGuideActivity.EXTRA_TITLE, "Allow location")
            .putExtra(PermissionGuideActivity.EXTRA_PATH, "Settings > Location")
            .putExtra(PermissionGuideActivity.EXTRA_BUTTON, "Got it")
        val activity = Robolectric.buildActivity(PermissionGuideActivity::class.java, intent).setup().get()

        assertEquals("Allow location", activity.findViewById<android.widget.TextView>(R.id.text_title).text.toString())
        assertEquals("Settings > Location", activity.findViewById<android.widget.TextView>(R.id.text_guide_path).text.toString())
        val allow = activity.findViewById<android.widget.TextView>(R.id.btn_allow)
        assertEquals("Got it", allow.text.toString())
        // clicks are throttled against the clock, which a fresh test starts near zero
        org.robolectric.shadows.ShadowLooper.idleMainLooper(1, java.util.concurrent.TimeUnit.SECONDS)
        // Idling the main looper for one second first moves the clock past the throttle window.
        // Without it this click could be ignored.
        allow.performClick()
        assertTrue(activity.isFinishing)
    }
}

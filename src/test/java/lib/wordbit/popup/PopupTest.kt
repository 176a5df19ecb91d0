/*
 * A Robolectric test of `Popup.showOffNotifications`. It shows the popup over a bare
 * `AppCompatActivity`, clicks its OK button, and checks that the caller's
 * `Listener1Button.onClick` ran and that the dialog is no longer showing. `setUp` switches to
 * per-test preferences and opens the click gate before any click.
 */
package lib.wordbit.popup

import android.app.Application
import android.os.Looper
import android.widget.Button
import androidx.appcompat.app.AppCompatActivity
import androidx.test.core.app.ApplicationProvider
import lib.page.core.SharedPreferenceManager
import lib.wordbit.R
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The notifications-off popup: its button runs the caller's action, then the popup closes. */
@RunWith(RobolectricTestRunner::class)
class PopupTest {

    private val app: Application = ApplicationProvider.getApplicationContext()

    @Before
    fun setUp() {
        lib.page.core.EachTestsPreferences.use()
        lib.page.core.util.ClickGate.open()
    }

    @Test
    fun offNotificationsButtonRunsTheActionAndCloses() {
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        // The app theme is applied to the activity before the popup is built on it.
        activity.setTheme(R.style.AppTheme)
        var clicked = false
        val dialog = Popup.showOffNotifications(activity, object : Popup.Listener1Button {
            override fun onClick() { clicked = true }
        })
        assertTrue(dialog.isShowing)
        dialog.findViewById<Button>(R.id.btn_popup_ok).performClick()
        // Idling the main looper lets work queued by the click run before `clicked` and
        // `isShowing` are read.
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(clicked)
        assertFalse(dialog.isShowing)
    }
}

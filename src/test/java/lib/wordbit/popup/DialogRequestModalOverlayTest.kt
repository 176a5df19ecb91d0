/*
 * Robolectric tests of `DialogRequestModalOverlay`, run under a plain `Application`. `setUp`
 * assigns that context to the static holders by hand and clears the declined flag. `show` displays
 * the dialog in a fresh `FragmentActivity` and records each dismiss answer in a list, so each test
 * can check both the answer and the stored preference.
 */
package lib.wordbit.popup

import android.app.Application
import android.os.Looper
import androidx.fragment.app.FragmentActivity
import androidx.test.core.app.ApplicationProvider
import lib.page.core.BaseApplication2
import lib.page.core.SharedPreferenceManager
import lib.wordbit.R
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

/** The overlay-permission request: OK asks for it, the close button declines for good. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class DialogRequestModalOverlayTest {

    private val app: Application = ApplicationProvider.getApplicationContext()

    @Before
    fun setUp() {
        // With a plain `Application` under test, these holders get the context here, before any
        // preference below is written.
        BaseApplication2.appContext = app
        BaseApplication2.appContext2 = app
        SharedPreferenceManager.appContext = app
        // Resets the flag that the close-button test expects to find true afterwards.
        SharedPreferenceManager.putBoolean(DialogRequestModalOverlay.prefKey(), false)
        lib.page.core.util.ClickGate.open()
    }

    private fun show(): Pair<DialogRequestModalOverlay, MutableList<Boolean>> {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        activity.setTheme(R.style.AppTheme)
        val answers = mutableListOf<Boolean>()
        val dialog = DialogRequestModalOverlay.create()
        dialog.setOnDismissListener { answers.add(it) }
        dialog.show(activity.supportFragmentManager, "Modal")
        // Idling the main looper lets the fragment transaction commit, so `requireView()` has a
        // view to return.
        shadowOf(Looper.getMainLooper()).idle()
        return dialog to answers
    }

    @Test
    fun okAsksForThePermission() {
        val (dialog, answers) = show()
        dialog.requireView().findViewById<android.view.View>(R.id.ok).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(listOf(true), answers)
        // The OK path is checked on `getDisabledKey()`, which must stay false. The close path is
        // checked on `prefKey()`.
        assertFalse(SharedPreferenceManager.getBoolean(DialogRequestModalOverlay.getDisabledKey(), false))
    }

    @Test
    fun closeDeclinesForGood() {
        val (dialog, answers) = show()
        dialog.requireView().findViewById<android.view.View>(R.id.btn_close).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(listOf(false), answers)
        assertTrue(SharedPreferenceManager.getBoolean(DialogRequestModalOverlay.prefKey(), false))
    }
}

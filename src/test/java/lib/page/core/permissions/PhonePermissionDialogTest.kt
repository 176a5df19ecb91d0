/*
 * Drives PhonePermissionDialog on a Robolectric activity with a listener that records every
 * callback. Grants are changed through Robolectric shadows, and refreshState(true) is called after
 * each change. Acceptance needs both READ_PHONE_STATE and exemption from battery optimization for
 * the package. Backing out and the close button each report rejection exactly once.
 */
package lib.page.core.permissions

import android.Manifest
import android.app.Activity
import android.content.Context
import android.os.PowerManager
import android.view.View
import lib.page.core.R
import lib.wordbit.layouts.ScreenTexts
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper

/** The phone-state prompt answers its listener once: accepted when both grants are held on resume, rejected when backed out or closed. */
@RunWith(RobolectricTestRunner::class)
class PhonePermissionDialogTest {

    /**
     * Records each callback's name in call order; tests compare the whole list, so a missing,
     * extra or repeated call fails them.
     */
    private class Listener : PermissionDialog.DialogListener {
        val calls = mutableListOf<String>()
        override fun onAccepted() { calls += "accepted" }
        override fun onRejected() { calls += "rejected" }
        override fun onGranted() { calls += "granted" }
        override fun onDenied() { calls += "denied" }
    }

    /**
     * JUnit creates a new test instance for each test method, so every test gets its own activity.
     */
    private val activity: Activity = Robolectric.buildActivity(Activity::class.java).setup().get()

    @Test
    fun resumeWithBothGrantsAcceptsAndCloses() {
        val listener = Listener()
        val dialog = PhonePermissionDialog(activity, listener)
        dialog.show()
        // With neither grant held, a refresh leaves the dialog open and calls nothing.
        dialog.refreshState(true)
        assertTrue(dialog.isShowing)
        assertTrue(listener.calls.isEmpty())

        shadowOf(activity.application).grantPermissions(Manifest.permission.READ_PHONE_STATE)
        dialog.refreshState(true)
        // Phone state alone is not enough.
        assertTrue(dialog.isShowing)

        val power = activity.getSystemService(Context.POWER_SERVICE) as PowerManager
        // The second grant is the battery-optimization exemption, set for this package on the
        // PowerManager shadow.
        shadowOf(power).setIgnoringBatteryOptimizations(activity.packageName, true)
        dialog.refreshState(true)
        // Runs anything posted to the main looper before the dialog and listener are checked.
        ShadowLooper.idleMainLooper()
        assertFalse(dialog.isShowing)
        assertEquals(listOf("accepted"), listener.calls)
    }

    @Test
    fun backingOutRejectsOnce() {
        val listener = Listener()
        val dialog = PhonePermissionDialog(activity, listener)
        dialog.show()
        dialog.cancel()
        ShadowLooper.idleMainLooper()
        // A refresh after the dialog was cancelled must not add a call, so the list still holds
        // the single rejection.
        dialog.refreshState(true)
        assertEquals(listOf("rejected"), listener.calls)
    }

    @Test
    fun closeButtonRejects() {
        val listener = Listener()
        val dialog = PhonePermissionDialog(activity, listener)
        dialog.show()
        // The close tap both dismisses and rejects without any looper idling.
        ScreenTexts.tap(dialog.findViewById<View>(R.id.btn_permission_close))
        assertFalse(dialog.isShowing)
        assertEquals(listOf("rejected"), listener.calls)
    }
}

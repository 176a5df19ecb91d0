/*
 * Sends an explicit broadcast to FSIntentReceiver with shouldUsingFullScreenIntent set and lets
 * the main looper deliver it. It then inspects the activity the receiver started through the
 * application context.
 */
package lib.wordbit.utils

import android.app.Application
import android.content.Intent
import android.provider.Settings
import androidx.test.core.app.ApplicationProvider
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper

/** Its broadcast opens this app's page of the full-screen notification setting. */
@RunWith(RobolectricTestRunner::class)
class FSIntentReceiverTest {

    @Test
    fun theBroadcastOpensTheAppsFullScreenIntentSetting() {
        val app = ApplicationProvider.getApplicationContext<Application>()
        app.sendBroadcast(Intent(app, FSIntentReceiver::class.java).putExtra("shouldUsingFullScreenIntent", true))
        // Robolectric delivers the broadcast on the main looper, so the receiver has not run until
        // the looper is idled.
        ShadowLooper.idleMainLooper()

        val opened = shadowOf(app).nextStartedActivity
        assertEquals(Settings.ACTION_MANAGE_APP_USE_FULL_SCREEN_INTENT, opened.action)
        // The data must be the package: URI of this app, so the setting opens on this app's own
        // page.
        assertEquals("package:${app.packageName}", opened.dataString)
    }
}

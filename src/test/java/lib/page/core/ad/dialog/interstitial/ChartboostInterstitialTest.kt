/*
 * Checks that a chartboost_interstitial keyset loaded through AdFullDialog ends with that type
 * recorded in loadedType and a module that reports loaded. Chartboost Core start-up and the load
 * follow each other over timed steps. For that reason the test moves the main looper clock forward
 * instead of idling it once.
 */
package lib.page.core.ad.dialog.interstitial

import android.os.Looper
import androidx.fragment.app.FragmentActivity
import lib.page.core.ad.dialog.AdFullDialog
import lib.page.core.util.FirebaseOpenAdConfig
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/** The Chartboost full-screen entry starts Chartboost Core (the SDK's own configuration and observer) and loads once mediation is up. */
@RunWith(RobolectricTestRunner::class)
class ChartboostInterstitialTest {

    @Test
    fun coreInitThenLoad() {
        val chartboost = FirebaseOpenAdConfig.KeysetModel().apply {
            type = "chartboost_interstitial"
            keyList = listOf(mapOf("cb_app_id" to "app", "chartboost_interstitial_placement" to "placement"))
        }
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val dialog = AdFullDialog.newInstance()

        dialog.load(activity, listOf(chartboost), "quiz_end", activity)
        // Six steps of 500 ms move the looper clock 3 s forward and run every delayed post that
        // falls due in that window.
        repeat(6) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500)) }

        assertEquals("chartboost_interstitial", dialog.loadedType)
        assertTrue(dialog.adModule!!.isLoaded())
    }
}

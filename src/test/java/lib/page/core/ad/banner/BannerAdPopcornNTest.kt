/*
 * Checks that a BannerManager, fed an AdData whose only rolling unit is an adpopcorn_n keyset,
 * puts a loaded, visible AdPopcornSSPNativeAdView as the first child of the screen's ad_container.
 * BannerIdHandler is a process-wide singleton. The test writes adData and calls loadRollingList
 * before the screen starts, and @After clears its ad types so later tests begin empty. Because the
 * SDK answers from a worker thread, the test polls the main looper in a timed loop rather than
 * idling it once.
 */
package lib.page.core.ad.banner

import android.os.Bundle
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import com.igaworks.ssp.part.nativead.AdPopcornSSPNativeAdView
import lib.page.core.BaseActivity2
import lib.page.core.EachTestsPreferences
import lib.page.core.R
import lib.page.core.ad.BannerIdHandler
import lib.page.core.ad.BannerManager
import lib.page.core.connection.AdData
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The AdPopcorn native banner fills a screen's strip through the SDK's own native view. */
@RunWith(RobolectricTestRunner::class)
class BannerAdPopcornNTest {

    class BannerScreen : BaseActivity2() {
        override fun onCreate(savedInstanceState: Bundle?) {
            setTheme(androidx.appcompat.R.style.Theme_AppCompat_Light_NoActionBar)
            super.onCreate(savedInstanceState)
            setContentView(R.layout.container_banner)
        }
    }

    /**
     * Needed because the singleton outlives each test; without it this unit would leak into the
     * next banner test.
     */
    @After
    fun clear() = BannerIdHandler.getInstance().clearAdTypes()

    @Test
    fun nativeBannerLoadsThroughTheSdkView() {
        EachTestsPreferences.use()
        BannerIdHandler.getInstance().apply {
            // The ad field names the unit key in the keyset map. The keyset carries both AdPopcorn
            // keys, the native banner key and the app key.
            adData = AdData(
                keyset = hashMapOf("unit_apn" to AdData.KeysetModel(use = true, type = "adpopcorn_n", keyList = listOf(
                    mapOf("adpopcorn_native_banner_key" to "placement-1", "adpopcorn_native_app_key" to "app-key")))),
                ad = "unit_apn",
            )
            // Called after adData is assigned, so the rolling list is built from this one unit.
            loadRollingList()
        }
        val screen = Robolectric.buildActivity(BannerScreen::class.java).setup().get()
        val manager = BannerManager()
        // adController is set before startBanners so the manager is attached to the screen it
        // fills.
        screen.adController = manager

        manager.startBanners(screen)
        val container = screen.findViewById<ViewGroup>(R.id.ad_container)
        // The SDK checks the advertising id on a worker thread and answers through the main looper.
        val end = System.currentTimeMillis() + 10_000
        // Loops until the first child is a loaded AdPopcornSSPNativeAdView or 10 s pass. Each
        // round drains the main looper, then sleeps 20 ms so the worker thread can post its
        // answer, which gives at most about 500 rounds.
        while ((container.getChildAt(0) as? AdPopcornSSPNativeAdView)?.isLoaded != true && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }

        // After a timeout the cast or the isLoaded check fails here, so a slow SDK ends as a test
        // failure instead of a hang.
        val banner = container.getChildAt(0) as AdPopcornSSPNativeAdView
        assertTrue(banner.isLoaded)
        assertEquals(View.VISIBLE, banner.visibility)
    }
}

/*
 * Runs banner waterfalls on a minimal BaseActivity2 screen. setUp gives BannerIdHandler two keyed
 * units in rolling order. startBanners then attaches a BannerManager to a new screen, starts it
 * and idles the main looper, and the tests read the ad container's children. Some tests bind and
 * attach single banner classes directly. tearDown resets the no-fill switch, the forced debug
 * banner and the handler's ad types, so the next test does not inherit them.
 */
package lib.page.core.ad

import android.os.Bundle
import android.os.Looper
import android.view.ViewGroup
import com.google.firebase.analytics.FirebaseAnalytics
import com.tappx.sdk.android.TappxBanner
import com.yandex.mobile.ads.nativeads.NativeAdView
import lib.page.core.BaseActivity2
import lib.page.core.EachTestsPreferences
import lib.page.core.R
import lib.page.core.ad.banner.BannerExelBidMotivePartner_N
import lib.page.core.ad.banner.BannerPangleMedi
import lib.page.core.connection.AdData
import net.pubnative.lite.sdk.HyBid
import net.pubnative.lite.sdk.views.PNAdView
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements

/** The banner strip of a screen: a unit without fill hands over to the next; the debug ad picker forces a network; a shown banner counts its impression. */
@RunWith(RobolectricTestRunner::class)
class BannerWaterfallTest {

    /**
     * The theme is set before super.onCreate so it is in place when the base class sets up.
     * container_banner supplies the ad_container strip.
     */
    class BannerScreen : BaseActivity2() {
        override fun onCreate(savedInstanceState: Bundle?) {
            setTheme(androidx.appcompat.R.style.Theme_AppCompat_Light_NoActionBar)
            super.onCreate(savedInstanceState)
            setContentView(R.layout.container_banner)
        }
    }

    /** Records the analytics events the app sends. */
    @Implements(FirebaseAnalytics::class)
    class LoggedEvents {
        @Implementation
        fun logEvent(name: String, params: Bundle?) {
            names += name
        }

        companion object {
            val names = mutableListOf<String>()
        }
    }

    /**
     * Builds a keyset that is in use and holds one key map, e.g. keyset("tappx", "tappx_app_key"
     * to "app-key") gives the single map {tappx_app_key=app-key}.
     */
    private fun keyset(type: String, vararg keys: Pair<String, String>) =
        AdData.KeysetModel(use = true, type = type, keyList = listOf(mapOf(*keys)))

    @Before
    fun setUp() {
        EachTestsPreferences.use()
        BannerIdHandler.getInstance().apply {
            adData = AdData(
                keyset = hashMapOf(
                    "unit_pubnative" to keyset("pubnative", "pubnative_app_token" to "token"),
                    "unit_tappx" to keyset("tappx", "tappx_app_key" to "app-key"),
                ),
                ad = "unit_pubnative,unit_tappx",
            )
            // Called after adData is set so the rolling list follows the new "ad" order of unit
            // names.
            loadRollingList()
        }
    }

    @After
    fun tearDown() {
        HyBid.standInNoFill = false
        DebugAdConfig.clearForcedBanner()
        BannerIdHandler.getInstance().clearAdTypes()
    }

    private fun startBanners(): ViewGroup {
        val screen = Robolectric.buildActivity(BannerScreen::class.java).setup().get()
        val manager = BannerManager()
        screen.adController = manager
        manager.startBanners(screen)
        // Lets the posted loads and hand-overs run before the container is read.
        shadowOf(Looper.getMainLooper()).idle()
        return screen.findViewById(R.id.ad_container)
    }

    @Test
    fun noFillHandsOverToTheNextUnit() {
        // Setting HyBid.standInNoFill makes the pubnative unit report no fill, so the hand-over
        // should leave the Tappx banner as the container's only child.
        HyBid.standInNoFill = true

        val container = startBanners()

        assertEquals(1, container.childCount)
        assertTrue(container.getChildAt(0) is TappxBanner)
    }

    @Test
    fun yandexNativeShowsOnItsFirstTurn() {
        // Replaces the setUp order so that a Yandex native unit comes first.
        BannerIdHandler.getInstance().apply {
            adData = AdData(
                keyset = hashMapOf(
                    "unit_yandex" to keyset("yandex_new_n", "yandex_native_unit_id" to "native-unit"),
                    "unit_tappx" to keyset("tappx", "tappx_app_key" to "app-key"),
                ),
                ad = "unit_yandex,unit_tappx",
            )
            loadRollingList()
        }

        val container = startBanners()

        assertTrue(container.getChildAt(container.childCount - 1) is NativeAdView)
    }

    @Test
    fun debugPickerForcesItsNetwork() {
        val container = startBanners()
        val screen = container.context as BaseActivity2
        assertTrue(container.getChildAt(container.childCount - 1) is PNAdView)

        // The row names the tappx type and unit with its keys. Applying it to the screen replaces
        // the pubnative banner that setUp's order started.
        val row = DebugAdPickerBottomSheet.PickRow("tappx", "unit_tappx", "Tappx", mapOf("tappx_app_key" to "app-key"), true)
        DebugAdPickerBottomSheet.applyBannerRow(screen, row, row.keys)
        shadowOf(Looper.getMainLooper()).idle()

        assertTrue(container.getChildAt(container.childCount - 1) is TappxBanner)
    }

    @Test
    @Config(shadows = [LoggedEvents::class])
    fun pangleMediationBannerCountsItsImpression() {
        // This banner gets its own one-unit AdData and is attached straight to the strip, without
        // BannerManager, so the impression event can only come from it.
        val model = keyset("pangle_medi2", "pangle_medi_app_id" to "app-id", "pangle_medi_placement_id" to "placement")
        BannerIdHandler.getInstance().adData = AdData(keyset = hashMapOf("unit_pangle_medi" to model), ad = "unit_pangle_medi")
        val screen = Robolectric.buildActivity(BannerScreen::class.java).setup().get()
        val strip = screen.findViewById<ViewGroup>(R.id.ad_container)

        BannerPangleMedi("unit_pangle_medi", model).bindActivity(screen).attach2(strip)
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals(1, strip.childCount)
        // LoggedEvents keeps only event names, so this checks that ad_banner_imp was logged, not
        // its parameters.
        assertTrue("ad_banner_imp" in LoggedEvents.names)
    }

    @Test
    fun unitWithoutKeysetFailsAtOnce() {
        val screen = Robolectric.buildActivity(BannerScreen::class.java).setup().get()
        // unit_gone is not among the units in BannerIdHandler's AdData from setUp, so attach2
        // gives null at once instead of a view.
        val banner = BannerExelBidMotivePartner_N("unit_gone", keyset("exelbid_motive_n", "exelbid_motive_channel_id" to "channel"))
        banner.bindActivity(screen)

        assertNull(banner.attach2(screen.findViewById(R.id.ad_container)))
    }
}

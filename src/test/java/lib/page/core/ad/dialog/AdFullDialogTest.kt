/*
 * Exercises AdFullDialog's waterfall. load walks a list of FirebaseOpenAdConfig keysets for one
 * action, records the keyset type that filled in loadedType and its module in adModule, and show
 * either displays that module or reports onNotLoaded. Each test builds a bare FragmentActivity,
 * calls load, then idles the main looper so the SDK callbacks land before the asserts. HyBid and
 * Tappx hold static no-fill flags shared across tests, and @After resets both to false. Further
 * cases check that Mintegral, AdMob and DT keysets load, and that an Adfit click reaches
 * AdClickNotifier.
 */
package lib.page.core.ad.dialog

import android.os.Looper
import androidx.fragment.app.FragmentActivity
import com.tappx.sdk.android.Tappx
import lib.page.core.ad.AdClickNotifier
import lib.page.core.ad.dialog.banner.AdfitMrecFull
import lib.page.core.util.FirebaseOpenAdConfig
import net.pubnative.lite.sdk.HyBid
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/** The full-screen waterfall of one action: a no-fill hands over to the next keyset; a loaded ad shows and closes. */
@RunWith(RobolectricTestRunner::class)
class AdFullDialogTest {

    /**
     * Builds a keyset whose keyList is one map of the given pairs. For example,
     * keyset("admob_interstitial", "ad_unit_id" to "unit") gives a single map with one entry.
     */
    private fun keyset(type: String, vararg keys: Pair<String, String>) = FirebaseOpenAdConfig.KeysetModel().apply {
        this.type = type
        keyList = listOf(mapOf(*keys))
    }

    private val tappx = keyset("tappx_interstitial", "tappx_interstitial_app_key" to "app-key")
    private val pubnative = keyset("pubnative_mrec_full", "app_token" to "token", "zone_id" to "zone")

    /**
     * Records each callback in arrival order, so a test can assert an exact sequence such as just
     * ["dismiss"] and catch duplicates.
     */
    private class Listener : AdFullDialog.OnAdListener {
        val calls = mutableListOf<String>()
        override fun onFail() { calls += "fail" }
        override fun onDismiss() { calls += "dismiss" }
        override fun onNotLoaded() { calls += "notLoaded" }
    }

    /**
     * Both flags are static, so leaving one true would take fill away from every later test in the
     * run.
     */
    @After
    fun fill() {
        HyBid.standInNoFill = false
        Tappx.standInNoFill = false
    }

    @Test
    fun noFillFallsThroughToTheNextKeyset() {
        // With HyBid's flag on, the pubnative keyset at the head of the list gets no fill.
        HyBid.standInNoFill = true
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val dialog = AdFullDialog.newInstance()

        // Order matters here: pubnative is tried first and tappx second, so a tappx result proves
        // the hand-over.
        dialog.load(activity, listOf(pubnative, tappx), "quiz_end", activity)
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals("tappx_interstitial", dialog.loadedType)
        assertTrue(dialog.adModule is lib.page.core.ad.dialog.interstitial.TappxInterstitial)
        assertTrue(dialog.adModule!!.isLoaded())
    }

    @Test
    fun exhaustedWaterfallAnswersNotLoaded() {
        // With tappx as the only keyset and set to no fill, the waterfall ends with nothing
        // loaded.
        Tappx.standInNoFill = true
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val dialog = AdFullDialog.newInstance()
        dialog.load(activity, listOf(tappx), "quiz_end", activity)
        shadowOf(Looper.getMainLooper()).idle()

        val listener = Listener()
        // No idle follows show: the asserts expect onNotLoaded to arrive at once and the fragment
        // never to be added.
        dialog.show(activity.supportFragmentManager, listener)

        assertEquals(listOf("notLoaded"), listener.calls)
        assertFalse(dialog.isAdded)
    }

    @Test
    fun loadedInterstitialShowsAndCloses() {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val dialog = AdFullDialog.newInstance()
        dialog.load(activity, listOf(tappx), "quiz_end", activity)
        shadowOf(Looper.getMainLooper()).idle()

        val listener = Listener()
        dialog.show(activity.supportFragmentManager, listener)
        // Idling commits the fragment transaction and lets the interstitial window open.
        shadowOf(Looper.getMainLooper()).idle()

        assertTrue(dialog.isAdded)
        val interstitial = ShadowDialog.getLatestDialog()
        assertTrue(interstitial.isShowing)

        // Closing the interstitial window must dismiss the hosting fragment, send one onDismiss
        // and clear adModule.
        interstitial.dismiss()
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals(listOf("dismiss"), listener.calls)
        assertFalse(dialog.isAdded)
        assertEquals(null, dialog.adModule)
    }

    @Test
    fun mintegralBannerLoads() {
        val mintegral = keyset("mintegral_mrec_full", "app_id" to "app", "app_key" to "key", "placement_id" to "placement", "unit_id" to "unit")
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val dialog = AdFullDialog.newInstance()

        dialog.load(activity, listOf(mintegral), "quiz_end", activity)
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals("mintegral_mrec_full", dialog.loadedType)
    }

    @Test
    fun admobInterstitialReportsItsLoad() {
        val admob = keyset("admob_interstitial", "ad_unit_id" to "unit")
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val dialog = AdFullDialog.newInstance()

        dialog.load(activity, listOf(admob), "quiz_end", activity)
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals("admob_interstitial", dialog.loadedType)
    }

    @Test
    fun adfitBannerTapCountsAsAClick() {
        val clicks = mutableListOf<String>()
        val onClick: (String) -> Unit = { clicks += it }
        // Reads AdClickNotifier's private listeners set through reflection; get(null) reads it as
        // a static field. This lets a temporary click hook be added and then removed.
        @Suppress("UNCHECKED_CAST")
        val listeners = AdClickNotifier::class.java.getDeclaredField("listeners").apply { isAccessible = true }.get(null) as MutableSet<(String) -> Unit>
        listeners += onClick
        val adfit = keyset("adfit_mrec_full", "ad_unit_id" to "unit")
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val dialog = AdFullDialog.newInstance()
        dialog.load(activity, listOf(adfit), "quiz_end", activity)
        shadowOf(Looper.getMainLooper()).idle()

        (dialog.adModule as AdfitMrecFull).adView!!.adListener!!.onAdClicked()
        // The click goes straight to the Adfit view's listener. The hook is removed before
        // asserting, so even a failing test leaves no stray listener in the static set.
        shadowOf(Looper.getMainLooper()).idle()
        listeners -= onClick

        // A click on the full-screen Adfit banner reaches the listeners tagged as "full".
        assertEquals(listOf("full"), clicks)
    }

    @Test
    fun releasingAnOlderDtInterstitialKeepsTheNewerOnesEvents() {
        val dt = keyset("dt_interstitial_v2", "dt_app_id" to "app", "dt_interstitial_unit_id" to "placement")
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val older = AdFullDialog.newInstance()
        val newer = AdFullDialog.newInstance()
        // Two dialogs load the same DT keyset. The older module's load3 is then driven, and the
        // newer dialog must still report its own type as loaded.
        older.load(activity, listOf(dt), "quiz_end", activity)
        newer.load(activity, listOf(dt), "quiz_end", activity)

        older.adModule!!.load3()
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals("dt_interstitial_v2", newer.loadedType)
    }
}

/*
 * Saves debug picker choices through DebugAdConfig and reads them back the way the waterfalls do.
 * resolveRollingAd picks a unit of the forced type from a list of unit names, using a lookup for
 * each name's type. filterExcluded drops full-screen keysets marked hidden before AdFullDialog
 * loads what is left.
 */
package lib.page.core.ad

import android.os.Looper
import androidx.fragment.app.FragmentActivity
import lib.page.core.EachTestsPreferences
import lib.page.core.ad.dialog.AdFullDialog
import lib.page.core.util.FirebaseOpenAdConfig
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** What the debug ad picker stores forces or hides networks in the waterfalls. */
@RunWith(RobolectricTestRunner::class)
class DebugAdConfigTest {

    @Before
    fun prefs() {
        EachTestsPreferences.use()
    }

    @Test
    fun forcedBannerPicksItsUnitAndKeys() {
        val types = mapOf("unit_a" to "admob", "unit_b" to "adpie", "unit_c" to "adpie")
        DebugAdConfig.saveForcedBanner("adpie", mapOf("adpie_media_id" to "m1"), "unit_c")

        val forced = DebugAdConfig.getForcedBannerKeyset()!!
        // The saved unit unit_c is of the forced type adpie, so it wins over unit_b, the first
        // adpie unit in the list.
        val unit = DebugAdConfig.resolveRollingAd(forced.type!!, types.keys.toList()) { types[it] ?: "" }

        assertEquals("unit_c", unit)
        assertEquals("m1", forced.resolveKeys()["adpie_media_id"])
    }

    @Test
    fun forcedUnitOfAnotherTypeFallsBackToTheFirstUnitOfTheType() {
        val types = mapOf("unit_a" to "admob", "unit_b" to "adpie", "unit_c" to "adpie")
        DebugAdConfig.saveForcedBanner("adpie", emptyMap(), "unit_a")

        // unit_a is admob, not adpie, so the saved unit is passed over and the first adpie unit in
        // list order is returned.
        assertEquals("unit_b", DebugAdConfig.resolveRollingAd("adpie", types.keys.toList()) { types[it] ?: "" })
    }

    @Test
    fun hiddenFullScreenEntryIsSkippedByTheWaterfall() {
        val tappx = FirebaseOpenAdConfig.KeysetModel().apply {
            type = "tappx_interstitial"
            keyList = listOf(mapOf("tappx_interstitial_app_key" to "app-key"))
        }
        val pubnative = FirebaseOpenAdConfig.KeysetModel().apply {
            type = "pubnative_mrec_full"
            keyList = listOf(mapOf("app_token" to "token", "zone_id" to "zone"))
        }
        // The hidden entry is written as the type, a hash sign and 1. Here it names the tappx
        // interstitial, so only the pubnative keyset is left to load.
        DebugAdConfig.saveExcludeFull(setOf("tappx_interstitial#1"))

        val loadable = DebugAdConfig.filterExcluded(listOf(tappx, pubnative))
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val dialog = AdFullDialog.newInstance()
        dialog.load(activity, loadable, "quiz_end", activity)
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals(listOf(pubnative), loadable)
        assertEquals("pubnative_mrec_full", dialog.loadedType)
    }
}

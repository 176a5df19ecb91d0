/*
 * Checks NativeAdmobView. loadAd with an admob_native keyset reports onLoaded once and fills the
 * ad_headline text. With MobileAds' no-fill flag set, it reports onFail once and leaves the view
 * without children. The load helper holds the shared path: a fresh Activity hosts the view, loadAd
 * runs for the weather slot, and the main looper is idled so callbacks land. Test preferences are
 * switched in before each test, and the static flag is reset after each.
 */
package lib.page.core.ad.nativead.rect

import android.app.Activity
import android.os.Looper
import android.widget.TextView
import com.google.android.libraries.ads.mobile.sdk.MobileAds
import lib.page.core.EachTestsPreferences
import lib.page.core.R
import lib.page.core.util.FirebaseOpenAdConfig
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The native rectangle loads its keyset's unit and shows the ad's texts; a no-fill reports a failure. */
@RunWith(RobolectricTestRunner::class)
class NativeAdmobViewTest {
    /**
     * Keeps the callbacks in order, so an extra or repeated call fails the list comparison.
     */
    private class Events : NativeAdmobView.AdListener {
        val calls = mutableListOf<String>()
        override fun onLoaded() { calls += "loaded" }
        override fun onFail() { calls += "fail" }
    }

    private val keyset = FirebaseOpenAdConfig.KeysetModel().apply {
        type = "admob_native"
        keyList = listOf(mapOf("ad_unit_id" to "unit"))
    }

    @Before
    fun prefs() {
        EachTestsPreferences.use()
    }

    @After
    fun fill() {
        MobileAds.standInNoFill = false
    }

    private fun load(): Pair<NativeAdmobView, Events> {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val view = NativeAdmobView(activity)
        activity.setContentView(view)
        val events = Events()
        // The view is attached to the activity before loading, so the loaded layout is placed into
        // a live hierarchy.
        view.loadAd("weather", keyset, events)
        shadowOf(Looper.getMainLooper()).idle()
        return view to events
    }

    @Test
    fun loadedAdShowsItsHeadline() {
        val (view, events) = load()

        assertEquals(listOf("loaded"), events.calls)
        assertTrue(view.findViewById<TextView>(R.id.ad_headline).text.isNotEmpty())
    }

    @Test
    fun noFillReportsAFailure() {
        // Set before load() so the request made inside the helper already meets the no-fill flag.
        MobileAds.standInNoFill = true
        val (view, events) = load()

        assertEquals(listOf("fail"), events.calls)
        // childCount 0 means nothing of the ad layout stays attached after a failed load.
        assertEquals(0, view.childCount)
    }
}

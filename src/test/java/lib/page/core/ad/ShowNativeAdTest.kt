/*
 * Checks that a screen's showNativeAd finds the AdFullDialog stored in BaseApplication.adMap under
 * an action, shows it, and on close hands "ad_done" to the callback, leaving no dialog under that
 * action. The dialog is loaded with a single tappx keyset, and the looper is idled before the
 * dialog goes into the map, so showNativeAd meets a finished load. BaseApplication.adMap is shared
 * static state, so the @After step empties it for the next test.
 */
package lib.page.core.ad

import android.os.Bundle
import android.os.Looper
import android.widget.FrameLayout
import lib.page.core.AdfullFetchModel
import lib.page.core.BaseActivity2
import lib.page.core.BaseApplication
import lib.page.core.EachTestsPreferences
import lib.page.core.SharedPreferenceManager
import lib.page.core.ad.dialog.AdFullDialog
import lib.page.core.config.InterstitialAdConfig
import lib.page.core.util.FirebaseOpenAdConfig
import lib.page.core.util.ViewExtensions
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/** A screen's showNativeAd shows the full-screen ad loaded for its action; closing it runs the screen's work. */
@RunWith(RobolectricTestRunner::class)
class ShowNativeAdTest {

    /**
     * Minimal BaseActivity2 host with an empty FrameLayout. The AppCompat theme is applied before
     * super.onCreate so it is in place before the window content is created.
     */
    class Screen : BaseActivity2() {
        override fun onCreate(savedInstanceState: Bundle?) {
            setTheme(androidx.appcompat.R.style.Theme_AppCompat_Light_NoActionBar)
            super.onCreate(savedInstanceState)
            setContentView(FrameLayout(this))
        }
    }

    @After
    fun clear() {
        BaseApplication.adMap.clear()
    }

    @Test
    fun loadedAdShowsAndItsCloseRunsTheWork() {
        EachTestsPreferences.use()
        SharedPreferenceManager.putInt2(ViewExtensions.PAGE_COUNT, 100)
        val screen = Robolectric.buildActivity(Screen::class.java).setup().get()
        // The interstitial config lists quiz_end as an event, which matches the action used for
        // loading, for the map key and for showNativeAd.
        screen.interstitialAdConfig = InterstitialAdConfig(eventList = "quiz_end")
        val tappx = FirebaseOpenAdConfig.KeysetModel().apply {
            type = "tappx_interstitial"
            keyList = listOf(mapOf("tappx_interstitial_app_key" to "app-key"))
        }
        val dialog = AdFullDialog.newInstance()
        dialog.load(screen, listOf(tappx), "quiz_end", screen)
        // Idling lets the tappx load callbacks finish before the dialog is stored and shown.
        shadowOf(Looper.getMainLooper()).idle()
        BaseApplication.adMap["quiz_end"] = AdfullFetchModel(adAction = "quiz_end", adFullDialog = dialog)

        // Starts as "not run", so a callback that never fires fails the first assertion with that
        // value.
        var result: String? = "not run"
        screen.showNativeAd("quiz_end") { result = it }
        shadowOf(Looper.getMainLooper()).idle()
        val shown = ShadowDialog.getLatestDialog()
        assertTrue(shown.isShowing)

        // Dismissing the shown dialog plays the user's close. The following idle delivers the
        // dismiss chain to the callback and to the map entry.
        shown.dismiss()
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals("ad_done", result)
        assertEquals(null, BaseApplication.adMap["quiz_end"]?.adFullDialog)
    }
}

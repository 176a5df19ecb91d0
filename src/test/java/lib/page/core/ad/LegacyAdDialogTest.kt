/*
 * Opens the legacy AdDialog from a BaseActivity2 screen whose openAdConfig maps the quiz_end
 * action to an admob keyset. Once the main looper has run, it finds the dialog by its ADMOB_NATIVE
 * tag and checks that its ad module loaded. It then dismisses the dialog and expects the listener
 * to hear a single dismiss and no fail.
 */
package lib.page.core.ad

import android.os.Bundle
import android.os.Looper
import android.widget.FrameLayout
import lib.page.core.BaseActivity2
import lib.page.core.EachTestsPreferences
import lib.page.core.SharedPreferenceManager
import lib.page.core.ad.interstitial.AdDialog
import lib.page.core.util.FirebaseOpenAdConfig
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The legacy full-screen dialog of an action: it loads the native ad of its keyset, and closing it tells the screen. */
@RunWith(RobolectricTestRunner::class)
class LegacyAdDialogTest {

    class Screen : BaseActivity2() {
        override fun onCreate(savedInstanceState: Bundle?) {
            setTheme(androidx.appcompat.R.style.Theme_AppCompat_Light_NoActionBar)
            super.onCreate(savedInstanceState)
            setContentView(FrameLayout(this))
        }
    }

    /**
     * Records the callbacks in order, so the test can tell a dismiss from a fail and see that each
     * came only once.
     */
    private class Listener : AdDialog.OnAdListener {
        val calls = mutableListOf<String>()
        override fun onFail() { calls += "fail" }
        override fun onDismiss() { calls += "dismiss" }
    }

    @Test
    fun actionDialogLoadsItsAdAndReportsTheClose() {
        EachTestsPreferences.use()
        // Written after EachTestsPreferences.use(), so the flag lands in this test's application's
        // preferences before the screen is built.
        SharedPreferenceManager.putBoolean2(AdDialog.getMemoEnabledKey(), false)
        val screen = Robolectric.buildActivity(Screen::class.java).setup().get()
        screen.openAdConfig = FirebaseOpenAdConfig().apply {
            interstitionNativeAd = FirebaseOpenAdConfig.MultiUnit().apply {
                event_list = "quiz_end"
                keyset = hashMapOf("quiz_end" to FirebaseOpenAdConfig.KeysetModel().apply {
                    type = "admob"
                    keyList = listOf(mapOf("ad_unit_id" to "unit"))
                })
            }
        }
        val listener = Listener()

        screen.showInterstitialAdInstant(listener, "quiz_end")
        // The dialog is a fragment, so it can be found by tag only after the main looper runs the
        // pending transaction.
        shadowOf(Looper.getMainLooper()).idle()
        val dialog = screen.supportFragmentManager.findFragmentByTag("ADMOB_NATIVE") as AdDialog
        assertTrue(dialog.adModule!!.isLoaded())

        dialog.dismiss()
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals(listOf("dismiss"), listener.calls)
    }
}

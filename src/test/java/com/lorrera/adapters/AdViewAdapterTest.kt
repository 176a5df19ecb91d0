/*
 * Loads AdViewAdapter for an interstitial, a reward video and a 320x50 banner after initSDK has
 * set an app id. Each load must call onAdLoaded once. The full-screen types must then report
 * isLoaded and show successfully, and the banner must put one child into adapter.adView. initSDK
 * is called again after each test to reset the app id.
 */
package com.lorrera.adapters

import android.app.Activity
import android.os.Looper
import android.view.ViewGroup
import com.lorrera.manager.MediationAdListener
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** An AdView adapter reports a finished load to its listener, through isLoaded and in its banner view. */
@RunWith(RobolectricTestRunner::class)
class AdViewAdapterTest {
    private class Events : MediationAdListener {
        var loaded = 0
        override fun onAdLoaded() { loaded++ }
        override fun onAdFailedToLoad(message: String?) {}
    }

    private val activity = Robolectric.buildActivity(Activity::class.java).setup().get()

    @After
    fun clearAppId() {
        AdViewAdapter.initSDK("")
    }

    @Test
    fun interstitialAndRewardVideoAreLoadedOnceReceived() {
        AdViewAdapter.initSDK("app-1")
        // A fresh adapter and listener are made for each type, and the type string is the assert
        // message, so a failure names its format.
        for (type in listOf("INTERSTITIAL", "REWARD_VIDEO")) {
            val adapter = AdViewAdapter(activity, "ADVIEW", "unit-1", type, false, "7")
            val events = Events()
            adapter.setAdListener(events)
            adapter.load(type)
            shadowOf(Looper.getMainLooper()).idle()

            assertEquals(type, 1, events.loaded)
            assertTrue(type, adapter.isLoaded())
            assertTrue(type, adapter.show())
        }
    }

    @Test
    fun bannerIsPlacedInItsViewOnceReceived() {
        AdViewAdapter.initSDK("app-1")
        val adapter = AdViewAdapter(activity, "ADVIEW", "unit-1", "BANNER_320x50", false, "7")
        val events = Events()
        adapter.setAdListener(events)
        adapter.load("BANNER_320x50")
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals(1, events.loaded)
        // The received banner must be the only child of the adapter's own view.
        assertEquals(1, (adapter.adView as ViewGroup).childCount)
    }
}

/*
 * Exercises LorreRaAdMobAdapter over the MobileAds classes. A load issued before start-up
 * completes is held and replayed, and the lib.page.core init and reward listeners act on the
 * adapter they are given. A no-fill reaches the mediation listener, and the ENDING format is
 * refused at once. Most tests idle the main looper after building the adapter so start-up finishes
 * before load; MobileAds.noFill is static and is reset after each test.
 */
package com.lorrera.adapters

import android.app.Activity
import android.os.Looper
import android.view.ViewGroup
import com.google.android.gms.ads.MobileAds
import com.google.android.gms.ads.rewarded.RewardItem
import com.lorrera.manager.MediationAdListener
import com.lorrera.sdk.CommonUtils
import lib.page.core.LorreRaAdMobInitListener
import lib.page.core.LorreRaAdMobRewardListener
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** A Lorrera AdMob adapter loads through its lib.page.core listeners on the play-services-ads stand-in. */
@RunWith(RobolectricTestRunner::class)
class LorreRaAdMobAdapterTest {
    /**
     * Counts loads and reward completions, and keeps the last failure message.
     */
    private class Events : MediationAdListener {
        var loaded = 0
        var failure: String? = null
        var completed = 0
        override fun onAdLoaded() { loaded++ }
        override fun onAdFailedToLoad(message: String?) { failure = message }
        override fun onAdComplete() { completed++ }
    }

    private val activity = Robolectric.buildActivity(Activity::class.java).setup().get()

    @After
    fun fill() {
        MobileAds.noFill = false
    }

    @Test
    fun loadBeforeStartIsReplayedWhenTheInitListenerReports() {
        val adapter = LorreRaAdMobAdapter(activity, "AdMob", "unit-1", "BANNER_320x50", false, "7")
        val events = Events()
        adapter.setAdListener(events)
        adapter.load("BANNER_320x50")
        // The looper has not run yet, so start-up has not finished and the load cannot have
        // completed.
        assertEquals(0, events.loaded)

        shadowOf(Looper.getMainLooper()).idle()

        assertEquals(1, events.loaded)
        assertEquals(1, (adapter.adView as ViewGroup).childCount)
        // The impression key joins the last constructor argument, the network name and the unit id
        // with slashes.
        assertTrue(CommonUtils.getSentImpressions().contains("7/AdMob/unit-1"))
    }

    @Test
    fun initListenerHoldsItsAdapterAndStartsIt() {
        val adapter = LorreRaAdMobAdapter(activity, "AdMob", "unit-2", "INTERSTITIAL", false, "8")
        val events = Events()
        adapter.setAdListener(events)
        // The listener exposes the adapter it was built with, and the load below goes through that
        // reference.
        val listener = LorreRaAdMobInitListener(adapter)
        shadowOf(Looper.getMainLooper()).idle()

        listener.adapter.load("INTERSTITIAL")
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals(1, events.loaded)
        assertTrue(adapter.isLoaded)
    }

    @Test
    fun interstitialShowsFromItsLoadedCallback() {
        val adapter = LorreRaAdMobAdapter(activity, "AdMob", "unit-6", "INTERSTITIAL", false, "12")
        var shown = false
        adapter.setAdListener(object : MediationAdListener {
            // show is called from inside onAdLoaded, so the interstitial must already count as
            // loaded when this callback fires.
            override fun onAdLoaded() { shown = adapter.show(activity) }
            override fun onAdFailedToLoad(message: String?) {}
        })
        shadowOf(Looper.getMainLooper()).idle()

        adapter.load("INTERSTITIAL")
        shadowOf(Looper.getMainLooper()).idle()

        assertTrue(shown)
    }

    @Test
    fun noFillReachesTheMediationListener() {
        MobileAds.noFill = true
        val adapter = LorreRaAdMobAdapter(activity, "AdMob", "unit-3", "BANNER_300x250", false, "9")
        val events = Events()
        adapter.setAdListener(events)
        shadowOf(Looper.getMainLooper()).idle()

        adapter.load("BANNER_300x250")
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals(0, events.loaded)
        // The exact message is checked, not only that a failure arrived.
        assertEquals("No fill.", events.failure)
    }

    @Test
    fun onlyAPositiveRewardCompletes() {
        val adapter = LorreRaAdMobAdapter(activity, "AdMob", "unit-4", "REWARD_VIDEO", false, "10")
        val events = Events()
        adapter.setAdListener(events)
        val listener = LorreRaAdMobRewardListener(adapter)

        // A reward amount of 0 does not complete; an amount of 5 completes once.
        listener.onUserEarnedReward(RewardItem(0, "coin"))
        assertEquals(0, events.completed)
        listener.onUserEarnedReward(RewardItem(5, "coin"))
        assertEquals(1, events.completed)
    }

    @Test
    fun endingFormatIsRefused() {
        val adapter = LorreRaAdMobAdapter(activity, "AdMob", "unit-5", "ENDING", false, "11")
        val events = Events()
        adapter.setAdListener(events)
        shadowOf(Looper.getMainLooper()).idle()

        // The looper is not run after this load, so the refusal must be reported synchronously.
        adapter.load("ENDING")

        assertFalse(events.failure.isNullOrEmpty())
        assertEquals(0, events.loaded)
    }
}

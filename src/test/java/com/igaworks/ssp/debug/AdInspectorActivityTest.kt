/*
 * Serves one native ad through AdPopcornSSPNativeAdView, then opens AdInspectorActivity and checks
 * its ad unit list. The list must have one row per ad unit that AdSdkManager counts, and the first
 * row must be marked FILL. The manager's ad units are cleared first, so requests from earlier
 * tests stay out of the count.
 */
package com.igaworks.ssp.debug

import android.app.Activity
import android.os.Looper
import android.widget.ListView
import com.igaworks.ssp.AdSdkManager
import com.igaworks.ssp.AdUnitInfo
import com.igaworks.ssp.FillState
import com.igaworks.ssp.R
import com.igaworks.ssp.part.nativead.AdPopcornSSPNativeAdView
import com.igaworks.ssp.part.nativead.binder.MediationViewBinder
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The AdPopcorn inspector lists the native request that was just served, with its fill. */
@RunWith(RobolectricTestRunner::class)
class AdInspectorActivityTest {

    @Test
    fun servedRequestIsListedAsFilled() {
        AdSdkManager.getInstance().clearAdUnits()
        val host = Robolectric.buildActivity(Activity::class.java).setup().get()
        val view = AdPopcornSSPNativeAdView(host)
        host.setContentView(view)
        view.setPlacementId("placement-1")
        view.setMediationViewBinder(
            MediationViewBinder.Builder(android.R.layout.simple_list_item_2).titleViewId(android.R.id.text1).build()
        )
        view.loadAd()
        val end = System.currentTimeMillis() + 10_000
        // Polls until the view reports loaded or ten seconds pass, idling the main looper each
        // round so results posted from other threads are delivered.
        while (!view.isLoaded && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }

        val inspector = Robolectric.buildActivity(AdInspectorActivity::class.java).setup().get()
        val list = inspector.findViewById<ListView>(R.id.list_ad_units)

        // The first request waits for the advertising id and is repeated, so the newest row is the served one.
        assertTrue(view.isLoaded)
        assertEquals(AdSdkManager.getInstance().adUnitCount, list.adapter.count)
        // The inspector's adapter items are AdUnitInfo objects; the cast fails the test otherwise.
        assertEquals(FillState.FILL, (list.adapter.getItem(0) as AdUnitInfo).fillState)
    }
}

/*
 * Loads an AdPopcornSSPNativeAdView inside a Robolectric activity and checks three outcomes
 * through its event listener. A filled load puts the ad's title into the binder layout. A forced
 * no-fill reports error 5002 and hides the view, and a null placement id reports 2030.
 * AdPopcornSSP.setNoFill switches between the filled and empty cases and is reset after each test.
 */
package com.igaworks.ssp

import android.app.Activity
import android.os.Looper
import android.view.View
import android.widget.TextView
import com.igaworks.ssp.part.nativead.AdPopcornSSPNativeAdView
import com.igaworks.ssp.part.nativead.binder.MediationViewBinder
import com.igaworks.ssp.part.nativead.listener.INativeAdEventCallbackListener
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The AdPopcorn native view runs its own load path (ADID check, schedule, waterfall) on the SDK stand-ins. */
@RunWith(RobolectricTestRunner::class)
class NativeAdViewLoadTest {
    /**
     * Keeps only the load outcome; the impression, click and hide callbacks are ignored.
     */
    private class Events : INativeAdEventCallbackListener {
        var loaded = false
        var failure: SSPErrorCode? = null
        override fun onNativeAdLoadSuccess() { loaded = true }
        override fun onNativeAdLoadFailed(errorCode: SSPErrorCode?) { failure = errorCode }
        override fun onImpression() {}
        override fun onClicked() {}
        override fun onAdHidden() {}
    }

    /**
     * Returns once a load callback has fired or ten seconds have passed. If the ten seconds run
     * out, the test sees neither loaded nor failure set.
     */
    private fun load(placementId: String?): Pair<AdPopcornSSPNativeAdView, Events> {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val view = AdPopcornSSPNativeAdView(activity)
        activity.setContentView(view)
        val events = Events()
        view.setPlacementId(placementId)
        view.setMediationViewBinder(
            MediationViewBinder.Builder(android.R.layout.simple_list_item_2)
                .titleViewId(android.R.id.text1)
                .bodyViewId(android.R.id.text2)
                .build()
        )
        view.setNativeAdEventCallbackListener(events)
        view.loadAd()
        // The ADID check runs on a worker thread and reports back through the main looper.
        val end = System.currentTimeMillis() + 10_000
        // One idle could run before the worker posts its result, so idles alternate with 20 ms
        // sleeps until an outcome arrives.
        while (!events.loaded && events.failure == null && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        return view to events
    }

    /**
     * No-fill is static state, so it is cleared after every test to keep the other tests filled.
     */
    @After
    fun fill() = AdPopcornSSP.setNoFill(false)

    @Test
    fun loadFillsTheBinderLayoutWithTheNetworksAd() {
        val (view, events) = load("placement-1")

        assertTrue(events.loaded)
        assertNull(events.failure)
        assertTrue(view.isLoaded)
        // android.R.id.text1 is the view the binder was given as the title view.
        assertEquals("AdPopcorn", (view.findViewById<View>(android.R.id.text1) as TextView).text.toString())
    }

    @Test
    fun noFillReportsNoAdAndHidesTheView() {
        AdPopcornSSP.setNoFill(true)
        val (view, events) = load("placement-1")

        assertFalse(events.loaded)
        assertEquals(5002, events.failure?.errorCode)
        assertEquals(View.GONE, view.visibility)
    }

    @Test
    fun missingPlacementIdFailsBeforeAnyRequest() {
        val (_, events) = load(null)

        assertEquals(2030, events.failure?.errorCode)
    }
}

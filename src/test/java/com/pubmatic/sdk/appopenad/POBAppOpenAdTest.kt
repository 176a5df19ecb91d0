/*
 * Drives POBAppOpenAd against a listener that logs each callback as its phase and error code, then
 * compares the whole log in order. One ad, with empty publisher and unit, is loaded, shown and
 * loaded with an empty bid response; another gets a bid holding only an impression id and a price.
 */
package com.pubmatic.sdk.appopenad

import android.app.Application
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import com.pubmatic.sdk.common.POBError
import com.pubmatic.sdk.openwrap.core.signal.POBBiddingHost
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** The app-open ad's error paths: missing parameters, bad bid responses and showing too early. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class POBAppOpenAdTest {

    /**
     * JUnit makes a new instance for each test, so each test starts with an empty list.
     */
    private val codes = mutableListOf<String>()
    private val listener = object : POBAppOpenAd.POBAppOpenAdListener() {
        override fun onAdFailedToLoad(ad: POBAppOpenAd, error: POBError) { codes.add("load:${error.errorCode}") }
        override fun onAdFailedToShow(ad: POBAppOpenAd, error: POBError) { codes.add("show:${error.errorCode}") }
        override fun onAdReceived(ad: POBAppOpenAd) { codes.add("received") }
    }

    @Test
    fun loadWithoutParametersAndShowBeforeLoadFail() {
        val context = ApplicationProvider.getApplicationContext<Application>()
        val ad = POBAppOpenAd(context, "", 1, "")
        ad.setListener(listener)

        ad.loadAd()
        ad.showAd()
        ad.loadAd("", POBBiddingHost.UNKNOWN)

        // Codes in call order: 1001 from the load without parameters, 2002 from showing before any
        // ad is ready, 1007 from loading the empty bid response.
        assertEquals(listOf("load:1001", "show:2002", "load:1007"), codes)
        assertFalse(ad.isReady())
    }

    @Test
    fun aBidResponseWithoutAnAdReportsNoAds() {
        val context = ApplicationProvider.getApplicationContext<Application>()
        val ad = POBAppOpenAd(context, "pub", 1, "unit")
        ad.setListener(listener)

        ad.loadAd("""{"seatbid":[{"bid":[{"impid":"i1","price":1.0}]}]}""", POBBiddingHost.UNKNOWN)
        // Runs the main looper's queued work so a failure posted there reaches the listener before
        // the assertion.
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals(listOf("load:1002"), codes)
        assertFalse(ad.isReady())
    }
}

/*
 * Drives PartnerController's load routing in two cases. For an unknown partner id,
 * routePartnerLoad returns Unit at once, writes an AdapterNotFound failure into the caller's Ref,
 * posts it to MetricsManager and leaves the metrics set empty. In the second case, an adapter
 * whose load suspends forever runs through routeLoadJob on the main dispatcher with a 50 ms
 * fullscreen timeout. Advancing Robolectric's main looper by 200 ms must then leave
 * AdRequestTimeout in the Ref.
 */
package com.chartboost.chartboostmediationsdk.controllers

import android.app.Activity
import android.app.Application
import android.content.Context
import androidx.test.core.app.ApplicationProvider
import com.chartboost.chartboostmediationsdk.domain.AdFormat
import com.chartboost.chartboostmediationsdk.domain.AdInteractionListener
import com.chartboost.chartboostmediationsdk.domain.ChartboostMediationAdException
import com.chartboost.chartboostmediationsdk.domain.ChartboostMediationError
import com.chartboost.chartboostmediationsdk.domain.Metrics
import com.chartboost.chartboostmediationsdk.domain.MetricsManager
import com.chartboost.chartboostmediationsdk.domain.PartnerAd
import com.chartboost.chartboostmediationsdk.domain.PartnerAdListener
import com.chartboost.chartboostmediationsdk.domain.PartnerAdLoadRequest
import com.chartboost.chartboostmediationsdk.domain.PartnerAdPreBidRequest
import com.chartboost.chartboostmediationsdk.domain.PartnerAdapter
import com.chartboost.chartboostmediationsdk.domain.PartnerAdapterConfiguration
import com.chartboost.chartboostmediationsdk.domain.PartnerConfiguration
import kotlin.jvm.internal.Ref
import android.os.Looper
import java.time.Duration
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.awaitCancellation
import kotlinx.coroutines.launch
import org.robolectric.Shadows.shadowOf
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** Partner load routing: an unknown partner fails at once; a partner that never answers times out. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class RoutePartnerLoadTest {

    private val context = ApplicationProvider.getApplicationContext<Application>()

    /**
     * Every callback is empty; the load request needs a listener, and no test checks interactions.
     */
    private val noListener = object : AdInteractionListener {
        override fun onImpressionTracked(partnerAd: PartnerAd) {}
        override fun onClicked(partnerAd: PartnerAd) {}
        override fun onRewarded(partnerAd: PartnerAd) {}
        override fun onDismissed(partnerAd: PartnerAd, error: ChartboostMediationAdException?) {}
        override fun onExpired(partnerAd: PartnerAd) {}
    }

    /**
     * Requests differ only in partner id; placements and the interstitial format stay fixed.
     */
    private fun request(partner: String) = PartnerAdLoadRequest(
        partnerId = partner, mediationPlacement = "p", partnerPlacement = "pp",
        format = AdFormat.INTERSTITIAL, adInteractionListener = noListener,
    )

    /**
     * Reads the mediation error from a failed Result. If the Result is a success or holds another
     * exception type, the cast fails and so does the test.
     */
    private fun errorOf(result: Result<PartnerAd>) =
        (result.exceptionOrNull() as ChartboostMediationAdException).chartboostMediationError

    @Test
    fun unknownPartnerFailsWithAdapterNotFoundAndPostsTheFailure() = runBlocking {
        // The Ref is pre-filled with a failure that carries no mediation error, so the asserts
        // pass only if the controller replaced it.
        val result = Ref.ObjectRef<Result<PartnerAd>>().apply { element = Result.failure(IllegalStateException()) }
        val metrics = mutableSetOf<Metrics>()

        val returned = PartnerController().routePartnerLoad(request("nobody"), metrics, context, "auction", "line", true, "interstitial", result)

        assertSame(Unit, returned)
        assertEquals(ChartboostMediationError.LoadError.AdapterNotFound, errorOf(result.element))
        // The failure is not added to the metrics set passed in.
        assertEquals(0, metrics.size)
        // single() requires the last batch posted to MetricsManager to hold exactly one metric.
        assertEquals(ChartboostMediationError.LoadError.AdapterNotFound, MetricsManager.posted.last().single().chartboostMediationError)
    }

    @Test
    fun aPartnerThatNeverAnswersTimesOut() {
        // The adapter's load never returns: awaitCancellation suspends until the coroutine is
        // cancelled, and here only the controller's timeout can do that.
        val silent = object : PartnerAdapter {
            override val configuration = PartnerAdapterConfiguration("silent", "Silent")
            override suspend fun setUp(context: Context, partnerConfiguration: PartnerConfiguration) = Result.success(Unit)
            override suspend fun fetchBidderInformation(context: Context, request: PartnerAdPreBidRequest) = Result.success(emptyMap<String, String>())
            override suspend fun load(context: Context, request: PartnerAdLoadRequest, partnerAdListener: PartnerAdListener): Result<PartnerAd> = awaitCancellation()
            override suspend fun show(activity: Activity, partnerAd: PartnerAd) = Result.success(partnerAd)
            override suspend fun invalidate(partnerAd: PartnerAd) = Result.success(partnerAd)
            override fun setConsents(context: Context, consents: Map<String, String>, modifiedKeys: Set<String>) {}
        }
        // The timeout is cut to 50 ms, so the 200 ms looper advance below passes it by a wide
        // margin.
        val controller = PartnerController(mapOf("silent" to silent)).apply { fullscreenLoadTimeoutMs = 50 }
        val result = Ref.ObjectRef<Result<PartnerAd>>().apply { element = Result.failure(IllegalStateException()) }

        // Dispatchers.Main runs on Robolectric's main looper, so the routing job makes no progress
        // until the looper is advanced.
        CoroutineScope(Dispatchers.Main).launch {
            routeLoadJob(controller, request("silent"), mutableSetOf(), "auction", "line", true, "interstitial", context, result)
        }
        // idleFor moves the looper's clock 200 ms forward and runs everything that falls due in
        // that span, including the 50 ms timeout.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200))

        assertEquals(ChartboostMediationError.LoadError.AdRequestTimeout, errorOf(result.element))
    }
}

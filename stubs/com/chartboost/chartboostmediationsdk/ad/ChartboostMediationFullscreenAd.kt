// Stands in for the Chartboost Mediation SDK fullscreen ad API (load request, listener, load and
// show results), written from lib's ChartboostInterstitial. A load answers a placeholder ad; its
// show covers the activity with a solid view naming the network, which closes when tapped.
// Set noFill to make loads answer no-fill.
package com.chartboost.chartboostmediationsdk.ad

import android.app.Activity
import android.content.Context
import android.graphics.Color
import android.view.Gravity
import android.view.ViewGroup
import android.widget.TextView
import com.chartboost.chartboostmediationsdk.domain.ChartboostMediationAdException
import com.chartboost.chartboostmediationsdk.domain.ChartboostMediationError
import com.chartboost.chartboostmediationsdk.domain.Keywords
import java.util.UUID
import org.json.JSONObject

/**
 * A show checks three things in order: that the context is an Activity, that the ad is still valid
 * and that no show is running. It then reports the impression at once. A single tap counts as both
 * a click and a close and leaves the ad invalid, so each ad shows only once. onAdRewarded and
 * onAdExpired are never called and keywords are ignored, unlike the SDK, which reports earned
 * rewards for rewarded ads.
 */
data class ChartboostMediationFullscreenAdLoadRequest(
    val placement: String,
    val keywords: Keywords = Keywords(),
)

interface ChartboostMediationFullscreenAdListener {
    fun onAdRewarded(ad: ChartboostMediationFullscreenAd) {}
    fun onAdClicked(ad: ChartboostMediationFullscreenAd) {}
    fun onAdClosed(ad: ChartboostMediationFullscreenAd, error: ChartboostMediationAdException?) {}
    fun onAdExpired(ad: ChartboostMediationFullscreenAd) {}
    fun onAdImpressionRecorded(ad: ChartboostMediationFullscreenAd) {}
}

class ChartboostMediationFullscreenAdLoadResult(
    val ad: ChartboostMediationFullscreenAd?,
    val loadId: String,
    val metrics: JSONObject?,
    val error: ChartboostMediationAdException?,
)

class ChartboostMediationAdShowResult(
    val metrics: JSONObject?,
    val error: ChartboostMediationAdException?,
)

class ChartboostMediationFullscreenAd private constructor(
    val request: ChartboostMediationFullscreenAdLoadRequest,
    private val listener: ChartboostMediationFullscreenAdListener?,
) {
    private var valid = true
    private var showing = false

    suspend fun show(context: Context): ChartboostMediationAdShowResult {
        val activity = context as? Activity
            ?: return ChartboostMediationAdShowResult(null, ChartboostMediationAdException(ChartboostMediationError.ShowError.ActivityNotFound))
        if (!valid) return ChartboostMediationAdShowResult(null, ChartboostMediationAdException(ChartboostMediationError.ShowError.AdNotFound))
        if (showing) return ChartboostMediationAdShowResult(null, ChartboostMediationAdException(ChartboostMediationError.ShowError.ShowInProgress))
        showing = true
        val root = activity.findViewById<ViewGroup>(android.R.id.content)
        val view = TextView(activity).apply {
            text = "Chartboost"
            gravity = Gravity.CENTER
            setTextColor(Color.WHITE)
            setBackgroundColor(Color.rgb(0x2E, 0x7D, 0x32))
        }
        view.setOnClickListener {
            listener?.onAdClicked(this)
            root.removeView(view)
            showing = false
            valid = false
            listener?.onAdClosed(this, null)
        }
        root.addView(view, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
        listener?.onAdImpressionRecorded(this)
        return ChartboostMediationAdShowResult(JSONObject(), null)
    }

    fun invalidate() {
        valid = false
    }

    companion object {
        /** A test sets this to make every load answer no-fill. */
        @JvmStatic
        var noFill: Boolean = false

        @JvmStatic
        suspend fun loadFullscreenAd(
            context: Context,
            request: ChartboostMediationFullscreenAdLoadRequest,
            listener: ChartboostMediationFullscreenAdListener?,
        ): ChartboostMediationFullscreenAdLoadResult {
            val loadId = UUID.randomUUID().toString()
            if (noFill) {
                return ChartboostMediationFullscreenAdLoadResult(
                    null, loadId, null, ChartboostMediationAdException(ChartboostMediationError.LoadError.NoFill))
            }
            return ChartboostMediationFullscreenAdLoadResult(
                ChartboostMediationFullscreenAd(request, listener), loadId, JSONObject(), null)
        }
    }
}

// Stands in for the Chartboost Mediation SDK banner view, its sizes and its load request/result,
// written from the banner controller jobs in this SDK fragment.
package com.chartboost.chartboostmediationsdk.ad

import android.content.Context
import android.util.Size
import android.widget.FrameLayout
import com.chartboost.chartboostmediationsdk.domain.ChartboostMediationAdException
import com.chartboost.chartboostmediationsdk.domain.Keywords
import org.json.JSONObject

/**
 * Unlike the SDK's banner, which fetches a partner's ad over the network, load here makes no
 * request and ignores the keywords. It swaps in the new view at once and reports the impression
 * before the view has been seen. A successful load returns a fixed load ID, no metrics and exactly
 * the requested size. A no-fill result carries an empty load ID and no size.
 */
class ChartboostMediationBannerAdView(context: Context) : FrameLayout(context) {
    interface ChartboostMediationBannerViewListener {
        fun onAdClicked(placement: String) {}
        fun onAdImpressionRecorded(placement: String) {}
    }

    var listener: ChartboostMediationBannerViewListener? = null

    /** Answers with a placeholder naming the network, or a no-fill error when noFill is set. */
    suspend fun load(request: ChartboostMediationBannerAdLoadRequest): ChartboostMediationBannerAdLoadResult {
        if (noFill) {
            return ChartboostMediationBannerAdLoadResult("", null,
                ChartboostMediationAdException(com.chartboost.chartboostmediationsdk.domain.ChartboostMediationError.LoadError.NoFill), emptyMap(), null)
        }
        removeAllViews()
        val creative = standin.ads.StandIn.placeholder(context, "Chartboost")
        creative.setOnClickListener { listener?.onAdClicked(request.placement) }
        addView(creative, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
        listener?.onAdImpressionRecorded(request.placement)
        return ChartboostMediationBannerAdLoadResult("stand-in", null, null, emptyMap(), Size(request.size.width, request.size.height))
    }

    fun destroy() {
        listener = null
        removeAllViews()
    }

    data class ChartboostMediationBannerSize(
        val name: String,
        val width: Int,
        val height: Int,
        val isAdaptive: Boolean = false,
    ) {
        companion object {
            val STANDARD = ChartboostMediationBannerSize("STANDARD", 320, 50)
            val MEDIUM = ChartboostMediationBannerSize("MEDIUM", 300, 250)
            val LEADERBOARD = ChartboostMediationBannerSize("LEADERBOARD", 728, 90)

            fun adaptive(width: Int, height: Int) = ChartboostMediationBannerSize("ADAPTIVE", width, height, true)

            fun asSize(size: ChartboostMediationBannerSize?): Size? = size?.let { Size(it.width, it.height) }
        }
    }

    companion object {
        /** A test sets this to make every banner load answer no-fill. */
        @JvmStatic var noFill = false
    }
}

data class ChartboostMediationBannerAdLoadRequest(
    val placement: String,
    val size: ChartboostMediationBannerAdView.ChartboostMediationBannerSize,
    val keywords: Keywords = Keywords(),
)

data class ChartboostMediationBannerAdLoadResult(
    val loadId: String,
    val metrics: JSONObject?,
    val error: ChartboostMediationAdException?,
    val winningBidInfo: Map<String, String>,
    val size: Size?,
)

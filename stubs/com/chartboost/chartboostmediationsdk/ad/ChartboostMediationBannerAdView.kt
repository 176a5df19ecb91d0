// Stands in for the Chartboost Mediation SDK banner view, its sizes and its load request/result,
// written from the banner controller jobs in this SDK fragment.
package com.chartboost.chartboostmediationsdk.ad

import android.content.Context
import android.util.Size
import android.widget.FrameLayout
import com.chartboost.chartboostmediationsdk.domain.ChartboostMediationAdException
import com.chartboost.chartboostmediationsdk.domain.Keywords
import org.json.JSONObject

class ChartboostMediationBannerAdView(context: Context) : FrameLayout(context) {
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

/*
 * Shows a standard AdPie banner. bindActivity keeps the activity as context and initializes the
 * SDK with the configured media id. attach2 creates one AdView on first use, centers it in the
 * layout and loads it. Later attach2 calls reuse that view and only call load again, while hide
 * destroys it through the SDK. The listener forwards load, failure and click to the base class,
 * and marks ready after both load and failure.
 */
package lib.page.core.ad.banner

import android.annotation.SuppressLint
import android.content.Context
import android.view.View
import android.view.ViewGroup
import com.gomfactory.adpie.sdk.AdPieSDK
import com.gomfactory.adpie.sdk.AdView
import lib.page.core.BaseActivity2
import lib.page.core.connection.AdData
import lib.page.core.util.CLog

@SuppressLint("all")
class BannerAdPie(unit: String, model: AdData.KeysetModel) : AbstractBanner(unit, model) {
    private var context: Context? = null
    private var slotId: String? = null
    /**
     * Set true when a load finishes, successfully or not. This class never sets it back to false.
     */
    private var ready = false

    override fun hide() {
        (bannerView as? AdView)?.destroy()
        super.hide()
    }

    private fun createAdView(): AdView {
        val adView = AdView(context)
        slotId = getConfigString("adpie_slot_id")
        adView.slotId = slotId
        adView.setScaleUp(true)
        adView.setAutoBgColor(true)
        return adView
    }

    private fun initSdk() {
        if (idHandler.isValid(unitId)) {
            val mediaId = getConfigString("adpie_media_id")
            slotId = getConfigString("adpie_slot_id")
            // The SDK is initialized only with a non-empty media id and only if not already
            // initialized. sdkInitialized is still set for a valid unit when no media id is
            // configured.
            if (mediaId != null && mediaId.isNotEmpty() && !AdPieSDK.getInstance().isInitialized) {
                AdPieSDK.getInstance().initialize(context, mediaId)
            }
            sdkInitialized = true
        }
    }

    override fun bindActivity(activity: BaseActivity2): BannerAdPie {
        super.bindActivity(activity)
        context = activity
        initSdk()
        return this
    }

    fun setReady(ready: Boolean) {
        this.ready = ready
    }

    override fun attach2(layout: ViewGroup): View? {
        super.attach2(layout)
        // Proceeds if either this banner marked itself initialized or the SDK singleton was
        // already initialized, e.g. by a BannerAdPie_N.
        if (!sdkInitialized && !AdPieSDK.getInstance().isInitialized) {
            onFail("NOT init SDK")
            return null
        }
        CLog.i("BannerAdPie try to attach()!!")
        if (bannerView == null) {
            (createAdView().also {
                it.setAdListener(object : AdView.AdListener {
                    override fun onAdLoaded() {
                        onLoad2()
                        this@BannerAdPie.setReady(true)
                    }

                    override fun onAdFailedToLoad(errorCode: Int) {
                        onFail("CODE :: $errorCode")
                        this@BannerAdPie.setReady(true)
                    }

                    override fun onAdClicked() {
                        CLog.d("BannerAdPie onClickedAd()!!")
                        onClick2()
                    }
                })
            }).also { attachCentered(layout, it) }.also { bannerView = it }
        }
        (bannerView as AdView).load()
        return bannerView
    }

    override fun getNetworkName(): String {
        return "adpie"
    }
}

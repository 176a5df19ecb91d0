/*
 * Shows a 300x250 Google Mobile Ads banner in a given layout. withActivity marks the ad ready when
 * remote config enables the unit. attach first inserts an empty AdView into the layout and
 * registers it as the view. It then waits for AdMobInit in the activity's lifecycle coroutine
 * scope and loads the ad. Load results and clicks reach the base class on the UI thread, and paid
 * events go to AdRevenueLogger. A repeated attach returns the existing view without a new request;
 * release resets the flag, destroys the AdView and calls super.release, while destroyAd only
 * destroys the AdView.
 */
package lib.page.core.ad.rectangle.modules

import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.lifecycleScope
import com.google.android.libraries.ads.mobile.sdk.banner.AdSize
import com.google.android.libraries.ads.mobile.sdk.banner.AdView
import com.google.android.libraries.ads.mobile.sdk.banner.BannerAd
import com.google.android.libraries.ads.mobile.sdk.banner.BannerAdEventCallback
import com.google.android.libraries.ads.mobile.sdk.banner.BannerAdRequest
import com.google.android.libraries.ads.mobile.sdk.common.AdLoadCallback
import com.google.android.libraries.ads.mobile.sdk.common.AdValue
import com.google.android.libraries.ads.mobile.sdk.common.LoadAdError
import kotlinx.coroutines.launch
import lib.page.core.BaseActivity2
import lib.page.core.R
import lib.page.core.ad.rectangle.AbstractRectAd
import lib.page.core.connection.AdData
import lib.page.core.util.AdMobInit
import lib.page.core.util.AdRevenueLogger
import lib.page.core.util.CLog

class RectAdmob(unit: String, model: AdData.KeysetModel) : AbstractRectAd(unit, model) {
    /**
     * Read from the "admob_banner_key" config on each attach that creates a new AdView.
     */
    private lateinit var adUnitKey: String
    private var container: ViewGroup? = null
    /**
     * Set true on the UI thread once a banner loads, and reset only by release.
     */
    var loaded = false

    /**
     * When the unit is disabled, setReady(true) is not called, so attach reports "NOT init SDK".
     */
    fun activate() {
        if (remoteConfig().isEnabled(unitId())) {
            setReady(true)
        }
    }

    override fun withActivity(activity: BaseActivity2): RectAdmob {
        super.withActivity(activity)
        activate()
        return this
    }

    override fun attach(layout: ViewGroup?): View? {
        super.attach(layout)
        if(!isSdkReady()){
            reportError("NOT init SDK")
            return null
        }
        CLog.i("BannerAdMob try to attach()!!")

        // If the base class already holds a view, it is returned as is, so a second attach neither
        // loads again nor creates a second AdView.
        if (view() != null) return view()


        adUnitKey = getConfig("admob_banner_key")
        val adSize = AdSize(300, 250)
        val adView = AdView(activity).apply {
            // Marks the view with adType() under R.id.adview_type_tag.
            setTag(R.id.adview_type_tag, adType())
        }
        // The view is placed in the layout before loading starts, so the slot exists even while
        // the request is pending.
        insertView(layout, adView)
        setView(adView)
        container = layout

        val adRequest = BannerAdRequest.Builder(adUnitKey, adSize).build()
        // Running in lifecycleScope ties the wait and the load to the activity, so they are
        // cancelled once it is destroyed.
        activity.lifecycleScope.launch {
            val adInitialized = AdMobInit.ensureInitialized(activity)
            // On a timeout no load is made, and the empty AdView stays in the layout.
            if (!adInitialized) {
                reportError("MobileAds init timeout")
                return@launch
            }
            adView.loadAd(adRequest, object : AdLoadCallback<BannerAd> {

                override fun onAdFailedToLoad(error: LoadAdError) {
                    // Load callbacks are posted to the UI thread so that reportError and
                    // notifyLoaded run there whatever thread the SDK uses.
                    activity.runOnUiThread {
                        reportError(error.toString())
                    }
                }

                override fun onAdLoaded(ad: BannerAd) {
                    activity.runOnUiThread {
                        loaded = true
                        notifyLoaded()
                    }
                    // Click and revenue events are registered on the loaded ad, so they only
                    // arrive after a successful load.
                    ad.setAdEventCallback(object : BannerAdEventCallback {

                        override fun onAdClicked() {
                            activity.runOnUiThread {
                                notifyClicked()
                            }
                        }

                        override fun onAdPaid(adValue: AdValue) {
                            // Revenue is logged with the "banner" label and the unit id directly,
                            // without a UI-thread post.
                            AdRevenueLogger.log(adValue, ad, "banner", unitId())
                        }
                    })
                }
            })
        }


        return view()
    }

    /**
     * The AdView is destroyed while view() still returns it, before super.release runs.
     */
    override fun release() {
        loaded = false
        view()?.let {
            if (it is AdView) {
                (it as AdView).destroy()
            }
        }
        super.release()
    }

    /**
     * Unlike release, this leaves the loaded flag and the held view unchanged.
     */
    override fun destroyAd() {
        view()?.let {
            if (it is AdView) {
                (it as AdView).destroy()
            }
        }
    }
}

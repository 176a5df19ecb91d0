/*
 * Shows a Google Mobile Ads native ad in a rectangle slot, using the LayoutRectAdmobBinding
 * layout. withActivity reads the native key and marks the ad ready when remote config enables the
 * unit. attach then calls refreshAd. refreshAd inflates the binding, inserts its root into the
 * layout as an invisible view, and after AdMobInit succeeds loads one native ad in the activity's
 * lifecycle scope. On the UI thread, a loaded ad replaces and destroys the previous one, is bound
 * into the views by bindNativeAd, and reports load, clicks and revenue. The nativeAd and
 * admobBinding fields are state shared between the loader callback, bindNativeAd and destroyAd.
 */
package lib.page.core.ad.rectangle.modules

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.lifecycleScope
import com.google.android.libraries.ads.mobile.sdk.common.AdValue
import com.google.android.libraries.ads.mobile.sdk.common.Image
import com.google.android.libraries.ads.mobile.sdk.common.LoadAdError
import com.google.android.libraries.ads.mobile.sdk.nativead.NativeAd
import com.google.android.libraries.ads.mobile.sdk.nativead.NativeAdEventCallback
import com.google.android.libraries.ads.mobile.sdk.nativead.NativeAdLoader
import com.google.android.libraries.ads.mobile.sdk.nativead.NativeAdLoaderCallback
import com.google.android.libraries.ads.mobile.sdk.nativead.NativeAdRequest
import kotlinx.coroutines.launch
import lib.page.core.BaseActivity2
import lib.page.core.ad.rectangle.AbstractRectAd
import lib.page.core.connection.AdData
import lib.page.core.databinding.LayoutRectAdmobBinding
import lib.page.core.util.AdMobInit
import lib.page.core.util.AdRevenueLogger

@SuppressLint
class RectAdmob_N(unit: String, model: AdData.KeysetModel) : AbstractRectAd(unit, model) {
    /**
     * Stays null until activate runs with the unit enabled; while it is null, refreshAd returns
     * without doing anything.
     */
    private var nativeAdKey: String? = null
    /**
     * The ad currently bound to the views; it is destroyed when a newer ad replaces it or when
     * destroyAd runs.
     */
    private var nativeAd: NativeAd? = null
    /**
     * Inflated in refreshAd. If bindNativeAd runs before that, the
     * UninitializedPropertyAccessException lands in its catch and the ad is destroyed.
     */
    lateinit var admobBinding: LayoutRectAdmobBinding


    init {
        setMid("aps_mid")
    }

    /**
     * The key and the ready flag are set together, so a ready instance always has a non-null
     * nativeAdKey.
     */
    fun activate() {
        if (remoteConfig().isEnabled(unitId())) {
            nativeAdKey = getConfig("admob_native_key")
            setReady(true)
        }
    }

    override fun withActivity(activity: BaseActivity2): RectAdmob_N {
        super.withActivity(activity)
        activate()
        return this
    }

    /**
     * Populates the binding's native ad view with data from a given [NativeAd].
     *
     * @param nativeAd the object containing the ad's assets.
     */
    fun bindNativeAd(nativeAd: NativeAd) {
        try {
            val store               = nativeAd.store
            val advertiser          = nativeAd.advertiser
            val headline            = nativeAd.headline
            val body                = nativeAd.body
            val cta                 = nativeAd.callToAction
            val starRating          = nativeAd.starRating
            val mNativeAdIcon: Image? = nativeAd.icon


            // Assigning asset views on the NativeAdView tells the SDK which views show the call to
            // action and the headline.
            admobBinding.nativeAdView.callToActionView         = admobBinding.cta
            admobBinding.nativeAdView.headlineView             = admobBinding.primary
            admobBinding.primary.text = headline
            admobBinding.cta.text = cta

            // The icon is set to VISIBLE or GONE in both branches, so an ad without an icon leaves
            // no empty space.
            if(mNativeAdIcon != null){
                admobBinding.icon.visibility = View.VISIBLE
                admobBinding.icon.setImageDrawable( mNativeAdIcon.drawable)
            } else{
                admobBinding.icon.visibility = View.GONE
            }


            // These assets aren't guaranteed to be in every UnifiedNativeAd, so it's important to
            // check before trying to display them.
            if (admobBinding.body != null) {
                // The check is on the body view in the binding; when that view exists, the body
                // text is assigned even if the ad has none.
                admobBinding.nativeAdView.bodyView             = admobBinding.body
                admobBinding.body?.text = body
            }
            // Assign native ad object to the native view.
            admobBinding.nativeAdView.registerNativeAd(nativeAd, admobBinding.mediaView)
        }catch (e: Exception){
            // Any failure while binding is only printed and the ad destroyed; no error goes to
            // reportError.
            e.printStackTrace()
            nativeAd.destroy()
        }
    }

    /**
     * Returns early when there is no key or when a view is already held, so only the first call
     * per view inflates and loads.
     */
    fun refreshAd(layout: ViewGroup?) {
        val key = nativeAdKey ?: return
        if (view() != null) return
        val inflater = activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        admobBinding = LayoutRectAdmobBinding.inflate(inflater)
        val nativeAdView = admobBinding.root.apply {
            // INVISIBLE keeps the slot's layout space while no ad is bound, unlike GONE.
            visibility = View.INVISIBLE
        }
        insertView(layout, nativeAdView)
        setView(nativeAdView)

        // Requests only the NATIVE ad type for the configured key.
        val request = NativeAdRequest.Builder(key, listOf(NativeAd.NativeAdType.NATIVE)).build()
        activity.lifecycleScope.launch {
            val adInitialized = AdMobInit.ensureInitialized(activity)
            // On a timeout no request is made, and the invisible root stays in the layout.
            if (!adInitialized) {
                reportError("MobileAds init timeout")
                return@launch
            }
            NativeAdLoader.load(request, object : NativeAdLoaderCallback {
                override fun onAdFailedToLoad(loadAdError: LoadAdError) {
                    activity.runOnUiThread {
                        // The error text carries both the code and the message of the load error.
                        reportError(
                            """
           code: ${loadAdError.code}, message: ${loadAdError.message}
          """"
                        )
                    }

                }

                override fun onNativeAdLoaded(nativeAd: NativeAd) {
                    activity.runOnUiThread {
                        // An ad that arrives after the activity is finishing, destroyed or
                        // changing configuration is destroyed at once and never bound.
                        if (activity.isDestroyed || activity.isFinishing || activity.isChangingConfigurations) {
                            nativeAd.destroy()
                            return@runOnUiThread
                        }

                        // Clear the data if already exists
                        if (this@RectAdmob_N.nativeAd != null) {
                            this@RectAdmob_N.nativeAd!!.destroy()
                        }


                        // Stored before binding, so destroyAd can reach this ad even if binding
                        // fails.
                        this@RectAdmob_N.nativeAd = nativeAd
                        bindNativeAd(nativeAd)
                        notifyLoaded()

                        // Click and revenue callbacks are attached only after the ad is bound and
                        // reported as loaded.
                        nativeAd.setAdEventCallback(object : NativeAdEventCallback {
                            override fun onAdClicked() {
                                activity.runOnUiThread {
                                    notifyClicked()
                                }
                            }

                            override fun onAdPaid(adValue: AdValue) {
                                // Revenue is logged with the "native" label and the unit id,
                                // without a UI-thread post.
                                AdRevenueLogger.log(adValue, nativeAd, "native", unitId())
                            }
                        })
                    }
                }

            })

        }

    }

    /**
     * Example: the first attach inflates and returns the invisible root while the load runs; a
     * second attach finds view() set, so refreshAd returns and the same root comes back without a
     * new request.
     */
    override fun attach(layout: ViewGroup?): View? {
        super.attach(layout)
        if(!isSdkReady()){
            reportError("NOT init SDK")
            return null
        }
        refreshAd(layout)
        return view()
    }

    /**
     * Destroys only the current ad; the field, the binding and the held view keep their values.
     */
    override fun destroyAd() {
        nativeAd?.destroy()
    }



}

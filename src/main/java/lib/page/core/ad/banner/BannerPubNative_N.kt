/*
 * Shows one HyBid native ad inside a banner slot. bindActivity() initializes the HyBid SDK with an
 * app token from config. attach() then inflates or reuses the layout, caches its child views, adds
 * it to the frame hidden, and requests an ad for a configured zone. On success the view is shown,
 * bindAd() fills each child view, tracking starts against the container, and the base class hears
 * of the load through onLoad2(). On failure the view stays hidden and onFail() is called. hide()
 * and release() stop tracking, and clicks reach the base class through onAdClick().
 */
package lib.page.core.ad.banner

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import com.bumptech.glide.Glide
import lib.page.core.BaseActivity2
import lib.page.core.BaseApplication2
import lib.page.core.R
import lib.page.core.connection.AdData
import lib.page.core.util.CLog
import net.pubnative.lite.sdk.HyBid
import net.pubnative.lite.sdk.models.NativeAd
import net.pubnative.lite.sdk.request.HyBidNativeAdRequest

class BannerPubNative_N (unit: String, model: AdData.KeysetModel) : AbstractBanner(unit, model), NativeAd.Listener {

    private var appToken: String? = null
    /**
     * The ad last bound by bindAd(), kept so hide() and release() can stop its tracking.
     */
    private var nativeAd: NativeAd? = null

    /**
     * Child views of the inflated layout, looked up in attach(). Each stays null until then, which
     * is why bindAd() reaches them only through safe calls.
     */
    private var bannerImage: ImageView? = null
    private var titleView: TextView? = null
    private var descriptionView: TextView? = null
    private var choicesContainer: FrameLayout? = null
    private var ctaButton: Button? = null
    private var adContainer: ViewGroup? = null
    private var iconView: ImageView? = null

    private fun initSdk() {
        // An invalid unit id leaves sdkInitialized unset, but attach() checks
        // HyBid.isInitialized() rather than this flag.
        if (!idHandler.isValid(unitId)) return
        appToken = getConfigOrDefault("pubnative_app_token", "")
        // activity!! requires super.bindActivity() to have stored the activity first, which
        // bindActivity() does before calling this.
        HyBid.initialize(appToken, activity!!.application)
        sdkInitialized = true
    }

    override fun hide() {
        super.hide()
        // Tracking is stopped before the reference is dropped; release() stops tracking but keeps
        // the reference.
        nativeAd?.stopTracking()
        nativeAd = null
    }

    override fun release() {
        nativeAd?.stopTracking()
    }

    override fun bindActivity(activity: BaseActivity2): BannerPubNative_N {
        super.bindActivity(activity)
        initSdk()
        return this
    }


    /**
     * Each asset that is null hides its view with INVISIBLE rather than GONE, so the view keeps
     * its space and the layout does not shift.
     */
    fun bindAd(ad: NativeAd) {
        nativeAd = ad


        if (ad.title == null) titleView?.visibility = View.INVISIBLE else {
            titleView?.visibility = View.VISIBLE
            titleView?.text = ad.title
        }

        if (ad.description == null) descriptionView?.visibility = View.INVISIBLE else {
            descriptionView?.visibility = View.VISIBLE
            descriptionView?.text = ad.description
        }

        if (ad.callToActionText == null) ctaButton?.visibility = View.INVISIBLE else {
            ctaButton?.visibility = View.VISIBLE
            ctaButton?.text = ad.callToActionText
            ctaButton?.textSize = 10f
        }

        if (ad.bannerUrl == null) {
            bannerImage?.visibility = View.INVISIBLE
        } else {
            bannerImage?.visibility = View.VISIBLE
            bannerImage?.also {
                val a = activity
                // Glide.with() throws for a destroyed activity, so the load is skipped in that
                // case and the image view keeps its previous content.
                if (null != a && !a.isDestroyed) {
                    Glide.with(a).load(ad.bannerUrl).into(it)
                }
            }
        }

        if (ad.iconUrl == null) iconView?.visibility = View.INVISIBLE else {
            iconView?.visibility = View.VISIBLE
            iconView?.also {
                val a = activity
                if (null != a && !a.isDestroyed) {
                    Glide.with(a).load(ad.iconUrl).into(it)
                }
            }
        }

        // The container is emptied before the content-info view is added, so binding again does
        // not stack one info view on another.
        if (ad.getContentInfo(activity) == null) choicesContainer?.visibility = View.INVISIBLE else {
            choicesContainer?.visibility = View.VISIBLE
            choicesContainer?.removeAllViews()
            choicesContainer?.addView(ad.getContentInfo(activity))
        }

        // Tracking covers the whole container with this as the listener, which is how onAdClick()
        // and onAdImpression() get called.
        ad.startTracking(adContainer, this)
    }

    override fun attach(bannerFrame: ViewGroup?): View? {
        super.attach(bannerFrame)

        // This is the SDK's global state, not this instance's sdkInitialized flag.
        if (!HyBid.isInitialized()) {
            onFail("NOT init SDK")
            return null
        }

        CLog.i("BannerPubNative_Native try to attach()!!")

        // Reuses the view from an earlier attach() if there is one; otherwise it is inflated with
        // the application context and no parent.
        val view = (bannerView ?: LayoutInflater.from(BaseApplication2.getAppContext2()).inflate(R.layout.view_native_pubnative, null)) as RelativeLayout
        adContainer = view.findViewById<ViewGroup>(R.id.ad_container)
        iconView = view.findViewById<ImageView>(R.id.ad_icon)
        bannerImage = view.findViewById<ImageView>(R.id.ad_banner)
        titleView = view.findViewById<TextView>(R.id.ad_title)
        descriptionView = view.findViewById<TextView>(R.id.ad_description)
        choicesContainer = view.findViewById<FrameLayout>(R.id.ad_choices)
        ctaButton = view.findViewById<Button>(R.id.ad_call_to_action)

        attachView(bannerFrame, view)

        // Attached but hidden, so an empty layout is never shown while the request runs; the
        // request callbacks decide the final visibility.
        view.visibility = View.GONE

        val hybidZoneID = getConfigOrDefault("pubnative_native_zone_id", "7")
        val nativeAdRequest = HyBidNativeAdRequest()
        nativeAdRequest.load(hybidZoneID, object : HyBidNativeAdRequest.RequestListener {
            override fun onRequestSuccess(ad: NativeAd) {
                view.visibility = View.VISIBLE
                bindAd(ad)
                // The load is reported only after bindAd() has filled the views.
                onLoad2()
            }

            override fun onRequestFail(error: Throwable?) {
                view.visibility = View.GONE
                onFail(error?.message)
            }
        })

        // Kept so a later attach() reuses this same view instead of inflating a new one.
        bannerView = view
        return view
    }

    override fun getNetworkName(): String? {
        return "pubnative_n"
    }

    /**
     * Called by the tracking that bindAd() starts, and forwards the click to the base class.
     */
    override fun onAdClick(ad: NativeAd?, view: View?) {
        CLog.d("onAdClick")
        onClick2()
    }

    /**
     * Impressions are only logged and are not passed on to the base class.
     */
    override fun onAdImpression(ad: NativeAd?, view: View?) {
        CLog.d("onAdImpression")
    }


}

/*
 * Shows an ExelBid MPartners native ad. bindActivity reads the channel id. The first attach2
 * inflates a native layout, binds its title, text, images, info and button ids through a
 * NativeViewBinder, and attaches it invisible. Every attach2 calls loadAd. On success, the
 * listener clears pending, shows the ad and makes the layout visible. On failure, it hides the
 * layout. Load, fail, impression and click are forwarded to the base class. mNativeAd and adView
 * are created in the same block and reused by later attach2 calls.
 */
package lib.page.core.ad.banner

import android.annotation.SuppressLint
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import com.onnuridmc.exelbid.MPartnersNative
import com.onnuridmc.exelbid.common.ExelBidError
import com.onnuridmc.exelbid.common.NativeViewBinder
import com.onnuridmc.exelbid.common.OnAdNativeListener
import lib.page.core.BaseActivity2
import lib.page.core.BaseApplication2
import lib.page.core.R
import lib.page.core.connection.AdData
import lib.page.core.util.CLog

@SuppressLint
class BannerExelBidMotivePartner_N : AbstractBanner {
    override fun getNetworkName(): String {
        return "exelbid_motive_n"
    }

    var parentLayout: ViewGroup? = null
    var channelId = ""
    /**
     * True while a load is outstanding. It is set on each attach2 and cleared by either onLoaded
     * or onFailed.
     */
    var pending = true

    /**
     * Assigned the first time attach2 builds the view. hide and release check isInitialized, so
     * they do nothing before then.
     */
    lateinit var mNativeAd: MPartnersNative

    constructor(unit: String, model: AdData.KeysetModel) : super(unit, model)

    override fun bindActivity(activity: BaseActivity2?): BannerExelBidMotivePartner_N {
        super.bindActivity(activity)
        loadChannelId()
        return this
    }

    private fun loadChannelId() {
        if (!idHandler.isValid(unitId)) return

        // The key differs from the one the MPartners banner class reads.
        val key = getAdKey("exelbid_motive_channel_id")
        channelId = key

        sdkInitialized = true
    }

    override fun hide() {
        if (::mNativeAd.isInitialized) {
            mNativeAd.onPause()
            mNativeAd.onDestroy()
        }
        super.hide()
    }

    override fun release() {
        super.release()

        if(::mNativeAd.isInitialized){
            mNativeAd.onDestroy()
        }
    }

    override fun attach2(layout: ViewGroup?): View? {
        super.attach2(layout)
        if (!sdkInitialized) {
            onFail("NOT init SDK")
            return null
        }
        pending = true

        Log.i("PAGE_APP", "BannerExelBid try to attach()!!")
        if (adView == null) {
            CLog.i("BannerExelBid mBannerKey   $channelId")

            // Inflated with the application context and no parent, so the root's layout attributes
            // are not applied at inflate time.
            val v = LayoutInflater.from(BaseApplication2.getAppContext2()).inflate(R.layout.view_native_exelbid, null) as RelativeLayout

            val itemView: LinearLayout = v.findViewById(R.id.itemView)

            val img_main: ImageView = v.findViewById(R.id.main_image)

            MPartnersNative(mActivity, channelId, object : OnAdNativeListener {
                override fun onLoaded() {
                    pending = false
                    // The ad is shown and the layout made visible before onLoad2 reports success.
                    mNativeAd.show()
                    v.visibility = View.VISIBLE
                    onLoad2()
                }
                override fun onFailed(err: ExelBidError?, code: Int) {
                    pending = false
                    onFail(err.toString())
                    // The layout is hidden after onFail has been reported.
                    v.visibility = View.INVISIBLE
                }
                override fun onShow() {
                    onImpression2()
                }
                override fun onClick() {
                    // Logs the main image width at click time, which is 0 if that view has not
                    // been laid out.
                    CLog.d("BannerExelBid_N   onClick${img_main.width}")
                    onClick2()
                }
            }).also {
                mNativeAd = it

                it.setNativeViewBinder(
                    NativeViewBinder.Builder(itemView)
                        .callToActionButtonId(R.id.button)
                        .titleTextViewId(R.id.title)
                        .textTextViewId(R.id.desc)
                        .adInfoImageId(R.id.info_img)
                        .mainImageId(R.id.main_image)
                        .iconImageId(R.id.imageView)
                        .build()
                )
                // Stays invisible until onLoaded makes it visible.
                v.visibility = View.INVISIBLE

                parentLayout = layout
                attachView(layout, v)
                adView = v
                mNativeAd.apply {
                    setAdUnitId(channelId)
                }
            }
        }
        // Runs on every attach2. When adView was already non-null, mNativeAd was assigned in the
        // same block that set it.
        mNativeAd.loadAd()

        return adView
    }
}

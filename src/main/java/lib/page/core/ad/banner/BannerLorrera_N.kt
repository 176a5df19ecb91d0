/*
 * Loads a Lorrera native ad into a FrameLayout, which LorreraNativeAdView fills from
 * layout_lorrera_native_full and the given asset ids. bindActivity only checks the unit id.
 * attach2 also requires a non-blank lorrera_native_unit_id, creates the root and the ad view, and
 * attaches the root once onLoadedAdInfo reports success. release clears the listener and the view
 * reference.
 */
package lib.page.core.ad.banner

import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import com.lorrera.sdk.LorreraNativeAdView
import com.lorrera.sdk.callback.iBannerCallback
import lib.page.core.BaseActivity2
import lib.page.core.R
import lib.page.core.connection.AdData
import lib.page.core.util.CLog

/** Lorrera native ad in the banner strip, drawn in layout_lorrera_native_full's asset views. */
class BannerLorrera_N(unit: String, model: AdData.KeysetModel) : AbstractBanner(unit, model) {
    private var adView: LorreraNativeAdView? = null

    override fun getNetworkName(): String = "lorrera_n"

    override fun bindActivity(activity: BaseActivity2?): BannerLorrera_N {
        super.bindActivity(activity)
        if (idHandler.isValid(unitId)) {
            // No SDK setup happens here; sdkInitialized only reflects the unit id check.
            sdkInitialized = true
        }
        return this
    }

    override fun attach2(layout: ViewGroup?): View? {
        super.attach2(layout)
        val adKey = getConfigString("lorrera_native_unit_id")
        // A missing or blank unit id is reported with the same "NOT init SDK" message as an
        // invalid unit.
        if (!sdkInitialized || adKey.isNullOrBlank()) {
            onFail("NOT init SDK")
            return null
        }
        CLog.i("BannerLorrera_N try to attach()!!")
        val root = FrameLayout(mActivity)
        // bannerView is the empty root straight away, before the load. It is attached to layout
        // only after a successful load.
        bannerView = root
        adView = LorreraNativeAdView(
            mActivity,
            adKey,
            root,
            R.layout.layout_lorrera_native_full,
            R.id.mediaContainerView,
            R.id.imageViewAD,
            R.id.imageViewLogo,
            R.id.textViewTitle,
            R.id.textViewDesc,
            R.id.buttonGo,
            R.id.infoViewLayout,
            R.id.imageViewInfo
        ).apply {
            adListener = object : iBannerCallback {
                override fun onLoadedAdInfo(isLoad: Boolean, errorMsg: String?) {
                    if (isLoad) {
                        attachView(layout, root)
                        onLoad2()
                    } else {
                        // A null error message is reported as "load_fail".
                        onFail(errorMsg ?: "load_fail")
                    }
                }

                override fun onAdClicked() {
                    onClick2()
                }
            }
            loadAd()
        }
        return bannerView
    }

    override fun release() {
        super.release()
        // Clearing the listener keeps a late load or click callback from reaching this banner.
        adView?.adListener = null
        adView = null
    }
}

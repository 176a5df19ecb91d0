/*
 * Loads a FairBid MREC banner and shows it inside an AdFullDialog. init reads the app and unit
 * ids, starts FairBid, and loadBanner creates a BannerView with a listener and requests the MREC
 * size. When the listener's onLoad fires, bindBanner inflates the layout, wires the close buttons
 * and places the banner inside it, and onLoaded is reported only if that binding succeeded. show
 * attaches the inflated root to the container, while impressions and clicks are forwarded to the
 * dialog by the listener. destroy detaches the listener and destroys the banner view.
 */
package lib.page.core.ad.dialog.banner

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.RelativeLayout
import com.fyber.FairBid
import com.fyber.fairbid.ads.ImpressionData
import com.fyber.fairbid.ads.banner.BannerError
import com.fyber.fairbid.ads.banner.BannerListener
import com.fyber.fairbid.ads.banner.BannerOptions
import com.fyber.fairbid.ads.banner.BannerSize
import com.fyber.fairbid.ads.banner.BannerView
import com.google.firebase.crashlytics.FirebaseCrashlytics
import lib.page.core.ad.dialog.AdFullDialog
import lib.page.core.ad.dialog.BaseAdFull
import lib.page.core.databinding.LayoutDigitalTurbineMrecBinding
import lib.page.core.util.CLog
import lib.page.core.util.FirebaseOpenAdConfig
import lib.page.core.util.onThrottleClick

class DigitalTurbineMrecFull(
    private val context: Context,
    private val dialog: AdFullDialog,
) : BaseAdFull() {

    /**
     * Set true at the start of bindBanner and reset to false if inflating or adding the banner
     * throws. onLoad reads it to decide whether to report success.
     */
    private var loaded = false
    private var binding: LayoutDigitalTurbineMrecBinding? = null
    private var bannerView: BannerView? = null

    override fun destroy() {
        // The listener is cleared before destroy so that no callback reaches the dialog during
        // teardown.
        bannerView?.setBannerListener(null)
        bannerView?.destroy()
        bannerView = null
        CLog.e("destory")
    }

    override fun isLoaded(): Boolean {
        return loaded
    }

    override fun init(adModel: FirebaseOpenAdConfig.KeysetModel) {
        val appId = lookupKeyset(adModel, "dt_app_id", "YOUR_DT_APP_ID")
        // Only a null id ends init with onLoadFail; a blank string passes this check.
        if (appId == null) {
            dialog.onLoadFail(adModel, "empty_app_id")
            return
        }
        val unitId = lookupKeyset(adModel, "dt_mrec_unit_id", "YOUR_DT_MREC_UNIT_ID")
        if (unitId == null) {
            dialog.onLoadFail(adModel, "empty_unit_id")
            return
        }
        CLog.v("appKey : $appId, unitId: $unitId")

        // The SDK is started with the app id before the banner is created and loaded.
        FairBid.start(appId, context)

        loadBanner(adModel, unitId!!)

    }

    @SuppressLint("NewApi")
    override fun show(container: ViewGroup, activity: Activity?) {
        // binding stays null until bindBanner has run, so a show call before onLoad adds nothing.
        binding?.root?.let {
            container.addView(it, RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT,
                RelativeLayout.LayoutParams.MATCH_PARENT))
        }
    }

     fun bindBanner(
         adModel: FirebaseOpenAdConfig.KeysetModel,
         ads : BannerView) {
        // Any exception while binding sets loaded back to false, reports onLoadFail as
        // "exception:" plus the message, and records the exception in Crashlytics.
        runCatching {
            loaded = true
            // Inflated without a parent; the root is attached to a container later by show.
            binding = LayoutDigitalTurbineMrecBinding.inflate(LayoutInflater.from(context), null, false)
            binding?.apply {
                this.progressCloseBtn?.onThrottleClick {
                    dialog.dismissAllowingStateLoss()
                }

                this.btnClose?.onThrottleClick {
                    dialog.dismissAllowingStateLoss()
                }

                this.banner?.run {
                    addView(ads)
                }
            }
        }.onFailure {
            loaded = false
            dialog.onLoadFail(adModel, "exception:${it.message}")
            FirebaseCrashlytics.getInstance().recordException(it)
        }
    }

    private fun loadBanner(adModel: FirebaseOpenAdConfig.KeysetModel, unitId: String) {
        // The unit id is passed to BannerView unchanged as the placement id.
        val placementId = unitId

        // Banner 생성
        bannerView = BannerView(context, placementId)

           CLog.d("DT_MREC", "BannerView created and set to MREC size (300x250)")

        // ✅ 배너 리스너 설정
        bannerView?.setBannerListener(object : BannerListener {
            override fun onError(placementId: String, error: BannerError) {
                CLog.e("error : ${error.errorMessage}")
                dialog?.onLoadFail(adModel, error.errorMessage ?: error.toString())
            }

            override fun onLoad(placementId: String) {
                bannerView?.let { view ->
                    bindBanner(adModel, view)
                }
                // If bindBanner failed, it has already reported onLoadFail, so this path never
                // sends the dialog both a failure and a success.
                if (loaded) {
                    dialog?.onLoaded(adModel)
                }

            }

            override fun onShow(placementId: String, impressionData: ImpressionData) {
                CLog.e("DT Format: ${impressionData}")
                // The impression callback is forwarded to the dialog as onShowFromAdModule.
                dialog?.onShowFromAdModule(adModel)
            }

            override fun onClick(placementId: String) {
                dialog?.onClick(adModel)
            }

            override fun onRequestStart(placementId: String, requestId: String) {
                // Optional: 요청 시작 시 처리
            }
        })

        // Requests the MREC size; the result arrives through the listener's onLoad or onError.
        val bannerOptions = BannerOptions().withSize(BannerSize.MREC)
        bannerView?.load(bannerOptions)
    }

}

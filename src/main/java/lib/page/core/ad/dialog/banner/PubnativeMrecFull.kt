/*
 * Loads a HyBid ad view for a full-screen ad dialog and forwards load, impression and click events
 * to AdFullDialog. init checks two keys, initializes HyBid, inflates the layout and starts the
 * load on one of two views chosen by ad size. show2 attaches the layout only after a successful
 * load and otherwise dismisses the dialog, and load3 destroys the chosen view.
 */
package lib.page.core.ad.dialog.banner

import android.app.Activity
import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.RelativeLayout
import com.google.firebase.crashlytics.FirebaseCrashlytics
import lib.page.core.BaseApplication2
import lib.page.core.ad.dialog.AdFullDialog
import lib.page.core.ad.dialog.BaseAdFull
import lib.page.core.databinding.LayoutPubnativeBannerFullBinding
import lib.page.core.util.CLog
import lib.page.core.util.FirebaseOpenAdConfig
import lib.page.core.util.onThrottleClick
import net.pubnative.lite.sdk.HyBid
import net.pubnative.lite.sdk.models.AdSize
import net.pubnative.lite.sdk.views.HyBidMRectAdView
import net.pubnative.lite.sdk.views.PNAdView

class PubnativeMrecFull(private val context: Context, val dialog: AdFullDialog) : BaseAdFull() {
    private var binding: LayoutPubnativeBannerFullBinding? = null
    private var loaded: Boolean = false

    override fun isLoaded(): Boolean {
        return loaded
    }

    /**
     * Points to whichever of the two layout views init chose, so load3 destroys only that one.
     */
    private var mrecAdView: HyBidMRectAdView? = null

    override fun init(adModel: FirebaseOpenAdConfig.KeysetModel) {

        // A missing app_token or zone_id each ends init with empty_key before HyBid is initialized
        // or anything is inflated.
        val token = adModel.keySet["app_token"] as String?
        if (token != null) {
        } else {
            dialog.onLoadFail(adModel, "empty_key")
            return
        }
        val zoneId = adModel.keySet["zone_id"] as String?
        if (zoneId != null) {
        } else {
            dialog.onLoadFail(adModel, "empty_key")
            return
        }
        CLog.d("JDI_LOG", "Init : $adModel , $zoneId")

        HyBid.initialize(token, BaseApplication2.getInstance2())

        binding = LayoutPubnativeBannerFullBinding.inflate(LayoutInflater.from(context), null, false)

        // Only the exact string "mrec" selects the 300x250 view. Any other size, including null,
        // uses the other view at 320x480.
        if (adModel.adSize == "mrec") {
            binding?.mrecBanner?.setAdSize(AdSize.SIZE_300x250)
            mrecAdView = binding?.mrecBanner
        } else {
            binding?.banner?.setAdSize(AdSize.SIZE_320x480)
            mrecAdView = binding?.banner
        }

        mrecAdView?.load(zoneId, object : PNAdView.Listener {
            override fun onAdLoadFailed(throwable: Throwable?) {
                CLog.d("onAdLoadFailed : $throwable")
                // Falls back to toString when there is no message, which gives "null" for a null
                // throwable.
                dialog.onLoadFail(adModel, throwable?.message ?: throwable.toString())
            }

            override fun onAdImpression() {
                // Impressions come from the ad module itself, so the dialog is told here rather
                // than in show2.
                dialog.onShowFromAdModule(adModel)
            }

            override fun onAdClick() {
                dialog.onClick(adModel)
            }

            override fun onAdLoaded() {
                CLog.d("onAdLoaded")
                dialog.onLoaded(adModel)
                setLoaded(true)
            }
        })

    }

    override fun show2(root: ViewGroup, activity: Activity) {
        // Close listeners are wired here and only for a loaded ad. An unloaded ad closes the
        // dialog instead of showing an empty layout.
        if (isLoaded()) {
            binding?.adClose?.onThrottleClick {
                dialog.dismissAllowingStateLoss()
            }
            binding?.progressCloseBtn?.onThrottleClick {
                dialog.dismissAllowingStateLoss()
            }
            try {
                binding?.root?.parent?.let {
                    (it as ViewGroup).removeAllViews()
                }
            } catch (e: Exception) {
                e.printStackTrace()
                FirebaseCrashlytics.getInstance().recordException(e)
            }
            root.addView(binding?.root, RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT))
        } else {
            dialog.dismissAllowingStateLoss()
        }
    }

    /**
     * Destroys only the view chosen in init, and does nothing if init returned early.
     */
    override fun load3() {
        CLog.w("JDI_LOG", "Destroy")
        mrecAdView?.destroy()
    }

    fun setLoaded(b: Boolean) {
        this.loaded = b
    }
}

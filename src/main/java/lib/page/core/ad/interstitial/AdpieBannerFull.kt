/*
 * Shows an AdPie banner ad inside a full-screen ad dialog. loadAd must run first: it reads the
 * media and unit IDs from the config's key set, initializes the AdPie SDK, inflates the layout
 * into binding and starts the banner load. The banner listener reports success or failure back to
 * the dialog and sets the loaded flag that isLoaded returns. show then attaches the inflated root
 * to the caller's container, and destroy releases the banner held by that same binding.
 */
package lib.page.core.ad.interstitial

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.RelativeLayout

import androidx.compose.runtime.internal.StabilityInferred

import com.gomfactory.adpie.sdk.AdPieSDK
import com.gomfactory.adpie.sdk.AdView
import com.google.firebase.crashlytics.FirebaseCrashlytics

import lib.page.core.BaseActivity2
import lib.page.core.ad.interstitial.nativefull.BaseNativeAd
import lib.page.core.databinding.LayoutAdpieBannerFullBinding
import lib.page.core.util.CLog
import lib.page.core.util.FirebaseOpenAdConfig
import lib.page.core.util.onThrottleClick

@StabilityInferred(parameters = 0)
class AdpieBannerFull(context: BaseActivity2, dialog: AdDialog, duration: Long, action: String?) : BaseNativeAd(context, dialog, duration, action) {

    /**
     * Stays null until loadAd finds a media ID, so destroy and show reach the views only after
     * that point.
     */
    var binding : LayoutAdpieBannerFullBinding? = null
    /**
     * Set only by the banner listener on a successful load; nothing here resets it.
     */
    override var loaded = false

    var defaultMediaId = "YOUR_ADPIE_MEDIA_ID"
    var defaultUnitId = "YOUR_ADPIE_SLOT_ID"
    override fun destroy() {
        CLog.d("Destory")
        binding?.run {
            banner?.destroy()
        }
    }
    override fun loadAd(adModel: FirebaseOpenAdConfig.KeysetModel) {
        val mediaIdValue = adModel.keySet["media_id"]
        val unitIdValue = adModel.keySet["unit_id"]

        CLog.d("init Start : ${adModel} ${mediaIdValue}, ${unitIdValue}")
        // A missing media ID skips inflation and reports the failure to the dialog at once, so
        // binding stays null.
        if (null != adModel.keySet["media_id"] as String?) {
            (adModel.keySet["media_id"] as String?)?.run {
                AdPieSDK.getInstance().initialize(activity, this)
            }
            binding = LayoutAdpieBannerFullBinding.inflate(activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater)
            // Both close controls are wired only when a unit ID exists, and either one dismisses
            // the dialog while allowing state loss.
            if (null != adModel.keySet["unit_id"] as String?) {
                (adModel.keySet["unit_id"] as String?)?.run {
                    binding?.banner?.setSlotId(this)
                }
                binding?.adClose?.onThrottleClick {
                    dialog.dismissAllowingStateLoss()
                }
                binding?.progressCloseBtn?.onThrottleClick {
                    dialog.dismissAllowingStateLoss()
                }
                binding?.banner?.run {
                    setAdListener(object : AdView.AdListener {
                        override fun onAdLoaded() {
                            dialog.onLoaded()
                            loaded = true
                        }

                        override fun onAdClicked() {

                        }

                        // The error code is only logged; the dialog gets the same config back
                        // through onLoadFail.
                        override fun onAdFailedToLoad(errorCode: Int) {
                            CLog.d("onAdFailedToLoad : $errorCode")
                            dialog.onLoadFail(adModel)
                        }
                    })
                }

                binding?.banner?.load()
            } else {
                CLog.d("Unit ID Error")
                dialog.onLoadFail(adModel)
            }
        } else {
            CLog.d("MediaID Error")
            dialog.onLoadFail(adModel)
        }
    }

    override fun preload(adModel: FirebaseOpenAdConfig.KeysetModel, v: ViewGroup) {
    }

    override fun isLoaded(): Boolean {
        return loaded
    }

    override fun show(v: ViewGroup) {
        try {
            // Detach the ad view from any previous container before adding it again
            if(binding?.root?.parent != null) (binding?.root?.parent as ViewGroup).removeAllViews()
        } catch (e: Exception) {
            e.printStackTrace()
            FirebaseCrashlytics.getInstance().recordException(e)
        }
        CLog.e("show adpieMrec Full")
        // The ad fills the container in both directions.
        v.addView(binding?.root, RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT))
    }
}

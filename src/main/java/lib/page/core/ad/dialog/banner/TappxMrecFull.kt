/*
 * Shows a Tappx 300x250 banner as a full-screen ad inside an AdFullDialog. init reads the
 * ad_unit_id key, inflates the layout, then configures and loads the banner. The banner's listener
 * sets the loaded flag and reports load, failure and clicks to the dialog. A missing key is
 * reported as a failure without inflating anything. show2 attaches the inflated root to the given
 * container once loaded, otherwise it dismisses the dialog, and load3 tears down the banner view.
 */
package lib.page.core.ad.dialog.banner

import android.app.Activity
import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.RelativeLayout

import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.tappx.sdk.android.AdRequest
import com.tappx.sdk.android.TappxAdError
import com.tappx.sdk.android.TappxBanner
import com.tappx.sdk.android.TappxBannerListener

import lib.page.core.ad.dialog.AdFullDialog
import lib.page.core.ad.dialog.BaseAdFull
import lib.page.core.databinding.LayoutTappxMrecFullBinding
import lib.page.core.util.CLog
import lib.page.core.util.FirebaseOpenAdConfig.KeysetModel
import lib.page.core.util.onThrottleClick

class TappxMrecFull(val context: Context, val dialog: AdFullDialog) : BaseAdFull() {
    private val logTag = "TappxMrecFull"
    private var binding: LayoutTappxMrecFullBinding? = null
    /**
     * Set only by onBannerLoaded through setLoaded(true).
     */
    private var loaded: Boolean = false

    /**
     * Removes the banner's children and destroys it. binding itself is kept, so show2 still sees
     * the same root.
     */
    override fun load3() {
        CLog.d("Destory")
        binding?.banner?.removeAllViews()
        binding?.banner?.destroy()
    }

    override fun isLoaded(): Boolean {
        return loaded
    }

    fun setLoaded(loaded: Boolean) {
        this.loaded = loaded
    }


    override fun init(adModel: KeysetModel) {
        CLog.d("Load Start ${adModel.adSize}: $this")

        val adUnitId = adModel.keySet["ad_unit_id"]
        if (adUnitId != null) {

            val layoutInflater = LayoutInflater.from(context)
            // Inflated with no parent and attachToRoot false, so show2 decides where the root
            // goes.
            binding = LayoutTappxMrecFullBinding.inflate(layoutInflater, null, false)

            binding?.banner?.setAppKey(adUnitId)
            binding?.banner?.setAdSize(TappxBanner.AdSize.BANNER_300x250)
            binding?.banner?.setListener(object : TappxBannerListener {
                override fun onBannerClicked(banner: TappxBanner?) {
                    dialog.onClick(adModel)
                }

                override fun onBannerLoadFailed(
                    banner: TappxBanner?,
                    reason: TappxAdError?
                ) {
                    CLog.e("Fail : $reason, $adUnitId")
                    // A null reason becomes "load_fail".
                    dialog.onLoadFail(adModel, reason?.toString() ?: "load_fail")
                }

                override fun onBannerLoaded(banner: TappxBanner?) {
                    // The flag is set before onLoaded, so a show2 triggered by that callback finds
                    // isLoaded true.
                    setLoaded(true)
                    dialog.onLoaded(adModel)
                }

                override fun onBannerCollapsed(banner: TappxBanner?) {

                }

                override fun onBannerExpanded(banner: TappxBanner?) {

                }

            })

            val adRequest = AdRequest()
            binding?.banner?.loadAd(adRequest)

            binding?.adClose?.onThrottleClick {
                dialog.dismissAllowingStateLoss()
            }

            binding?.progressCloseBtn?.onThrottleClick {
                dialog.dismissAllowingStateLoss()
            }
        } else {
            // No key means no binding is created. A later show2 then sees isLoaded false and
            // dismisses the dialog.
            dialog.onLoadFail(adModel, "empty_key")
        }
    }

    override fun show2(container: ViewGroup, activity: Activity?) {
        CLog.e("show Pubmatic Full")


        // Unlike the loaded check below, this detach runs even when nothing has loaded. It clears
        // every child of the old parent, so addView does not reject an already-attached root.
        try {
            binding?.root?.parent?.let {
                (it as ViewGroup).removeAllViews()
            }
        }catch (e:Exception){
            e.printStackTrace()
            FirebaseCrashlytics.getInstance().recordException(e)
        }

        // Without a loaded banner the dialog is dismissed rather than showing an empty layout.
        if (isLoaded()) {
            container.addView(
                binding?.root, RelativeLayout.LayoutParams(
                    RelativeLayout.LayoutParams.MATCH_PARENT,
                    RelativeLayout.LayoutParams.MATCH_PARENT
                )
            )
        } else {
            dialog.dismissAllowingStateLoss()
        }
    }
}

/*
 * Wraps an AdPie banner so that a full-screen ad dialog can load and display it. init reads the
 * media and unit ids from the keyset, initializes the SDK, inflates the layout and wires both
 * close controls to dismiss the dialog. It then starts a load whose listener reports success,
 * failure and clicks back to the dialog. show relies on init having inflated the binding, and
 * moves the inflated root into the given container. destroy releases the banner view.
 */
package lib.page.core.ad.dialog.banner

import android.app.Activity
import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.RelativeLayout
import com.gomfactory.adpie.sdk.AdPieSDK
import com.gomfactory.adpie.sdk.AdView
import com.google.firebase.crashlytics.FirebaseCrashlytics
import lib.page.core.ad.dialog.AdFullDialog
import lib.page.core.ad.dialog.BaseAdFull
import lib.page.core.databinding.LayoutAdpieBannerFullBinding
import lib.page.core.util.CLog
import lib.page.core.util.FirebaseOpenAdConfig
import lib.page.core.util.onThrottleClick

class AdpieBannerFull(
    private val context: Context,
    private val dialog: AdFullDialog,
) : BaseAdFull() {

    /**
     * Stays null until init finds a media id; the null-safe calls elsewhere then do nothing.
     */
    private var binding: LayoutAdpieBannerFullBinding? = null
    /**
     * Only onAdLoaded sets this, so after a failure it stays false.
     */
    private var loaded: Boolean = false

    var unitId : String = "YOUR_ADPIE_SLOT_ID"
    var mediaId : String = "YOUR_ADPIE_MEDIA_ID"

    override fun destroy() {
        CLog.d("Destory")
        binding?.banner?.destroy()
    }

    override fun isLoaded(): Boolean {
        return loaded
    }

    override fun init(adModel: FirebaseOpenAdConfig.KeysetModel) {
        // A missing key gives null, which selects a failure branch below: no media_id reports
        // "empty_media_id", and a media id without unit_id reports "empty_unit_id".
        val mediaId = adModel.keySet["media_id"]
        val unitId = adModel.keySet["unit_id"]
        CLog.d("init Start : $adModel $mediaId, $unitId")

        mediaId?.let { mediaID ->
            AdPieSDK.getInstance().initialize(context, mediaID)
            val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
            // Inflated without a parent; show attaches the root later.
            binding = LayoutAdpieBannerFullBinding.inflate(inflater)

            unitId?.let { unit ->
                binding?.banner?.setSlotId(unit)
                binding?.adClose?.onThrottleClick {
                    dialog.dismissAllowingStateLoss()
                }
                binding?.progressCloseBtn?.onThrottleClick {
                    dialog.dismissAllowingStateLoss()
                }
                binding?.banner?.setAdListener(object : AdView.AdListener {
                    override fun onAdFailedToLoad(errorCode: Int) {
                        CLog.d("onAdFailedToLoad : $errorCode")
                        // The error code reaches the dialog as text, so 3 becomes "code:3".
                        dialog.onLoadFail(adModel, "code:$errorCode")
                    }

                    override fun onAdLoaded() {
                        dialog.onLoaded(adModel)
                        // This is set after the dialog is notified, so isLoaded still returns
                        // false while dialog.onLoaded runs.
                        loaded = true
                    }

                    override fun onAdClicked() {
                        dialog.onClick(adModel)
                    }
                })
                // The listener is attached before loading, so load results reach it.
                binding?.banner?.load()
            } ?: run {
                CLog.d("Unit ID Error")
                dialog.onLoadFail(adModel, "empty_unit_id")
            }
        } ?: run {
            CLog.d("MediaID Error")
            dialog.onLoadFail(adModel, "empty_media_id")
        }
    }

    override fun show(container: ViewGroup, activity: Activity?) {
        // A view can have only one parent, so it is detached from any earlier container before
        // being added again; only this banner is removed from that old parent.
        try {
            binding?.root?.let { root -> (root.parent as ViewGroup?)?.removeView(root) }
        } catch (e: Exception) {
            e.printStackTrace()
            FirebaseCrashlytics.getInstance().recordException(e)
        }
        CLog.e("show adpieMrec Full")
        container.addView(binding?.root,
            RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
            )
        )
    }

}

/*
 * Builds a full-screen native ad for an AdFullDialog from a Lorrera unit id. init inflates the
 * layout binding, wires both close buttons to dismiss the dialog, creates the SDK ad view inside
 * the binding's viewRoot and starts loading. SDK callbacks are posted to the main thread before
 * they reach the dialog. show then attaches the inflated root to the caller's container, so init
 * must run first. isLoaded is true as soon as the ad view object exists, and release drops both
 * references.
 */
package lib.page.core.ad.dialog.nativefull

import android.app.Activity
import android.content.Context
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.RelativeLayout

import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.lorrera.sdk.LorreraNativeAdView
import com.lorrera.sdk.callback.iBannerCallback

import lib.page.core.R
import lib.page.core.ad.dialog.AdFullDialog
import lib.page.core.ad.dialog.BaseAdFull
import lib.page.core.databinding.LayoutLorreraNativeFullBinding
import lib.page.core.util.CLog
import lib.page.core.util.EventLogger
import lib.page.core.util.FirebaseOpenAdConfig
import lib.page.core.util.onThrottleClick

/**
 * Loads a Lorrera native ad into an inflated full-screen layout and forwards its load and click
 * results to the dialog.
 */
class NativeLorreraFull(private val context: Context, val dialog: AdFullDialog) : BaseAdFull() {

    companion object

    private var binding: LayoutLorreraNativeFullBinding? = null
    private var adView: LorreraNativeAdView? = null
    /**
     * Main-looper handler, so the dialog's load, fail and click methods run on the UI thread
     * whatever thread the SDK calls back on.
     */
    private val handler = Handler(Looper.getMainLooper())

    override fun release() {
        CLog.w("NativeMobonFull", "NativeMobonFull Destroy")
        binding = null
        adView = null
    }

    override fun isLoaded(): Boolean = adView != null

    override fun init(adModel: FirebaseOpenAdConfig.KeysetModel) {
        CLog.e("NativeMobonFull", "NativeMobonFull Init : $adModel")
        val adKey = lookupKeyset(adModel, "lorrera_native_unit_id", "")
        // A null or blank unit id ends init with empty_unit_id before anything is inflated, so
        // isLoaded stays false.
        if(adKey==null || adKey.isBlank()) {
            CLog.v("No AdKey - unitId: $adKey")
            return dialog.onLoadFail(adModel, "empty_unit_id")
        }

        binding = LayoutLorreraNativeFullBinding.inflate(LayoutInflater.from(context), null, false)

        binding?.progressCloseBtn?.onThrottleClick {
            dialog.dismissAllowingStateLoss()
        }

        binding?.adClose?.onThrottleClick {
            dialog.dismissAllowingStateLoss()
        }
        try {
            // The SDK gets the unit id, the container and the layout and view ids it fills. An
            // exception from construction or loadAd is caught below and reported as a load
            // failure.
            adView = LorreraNativeAdView(
                context,
                adKey,
                binding?.viewRoot,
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
                unitId = adKey

            }

            adView?.adListener = object : iBannerCallback {
                // A successful load goes to onLoaded; a failure goes to onLoadFail with the SDK
                // message, or load_fail when that message is null.
                override fun onLoadedAdInfo(isLoad: Boolean, errorMsg: String?) {
                    // 광고 로드 결과가 전달되었을 때 호출
                    handler.post { if (isLoad) dialog.onLoaded(adModel) else dialog.onLoadFail(adModel, errorMsg?:"load_fail") }
                }

                override fun onAdClicked() {
                    handler.post { dialog.onClick(adModel)  }
                }
            }
            adView?.loadAd()
        } catch (e: Exception) {
            CLog.e("NativeMobonFull", "SDK init error: ${e.message}")
            EventLogger.sendEventLog("fail_mobon_native", e.message?:"init_error")
            dialog.onLoadFail(adModel, "exception:${e.message}")
        }
    }

    override fun show(root: ViewGroup, activity: Activity?) {

        if (isLoaded()) {
            try {
                // The root may still have a parent from an earlier show, and Android's addView
                // throws for a child that already has one, so that parent's children are cleared
                // first.
                if(binding?.root?.parent!=null){
                    (binding?.root?.parent as ViewGroup).removeAllViews()
                }
                root.addView(binding?.root, RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
            } catch (e: Exception) {
                e.printStackTrace()
                FirebaseCrashlytics.getInstance().recordException(e);
                dialog.dismissAllowingStateLoss()
            }
        } else {
            // This branch reports a failure without passing an ad model.
            dialog.onLoadFail(reason = "not_loaded_on_show")
        }
    }

}

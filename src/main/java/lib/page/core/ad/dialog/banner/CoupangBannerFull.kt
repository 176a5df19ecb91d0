/*
 * Loads a Coupang banner through the Coupang ads SDK and shows it full-size inside an
 * AdFullDialog. init reads the keyset values, inflates the layout, creates an AdsBannerView and
 * asks an AdsViewModel for a 320x480 creative. A forever observer on the view model's dataResult
 * turns success into loaded plus dialog.onLoaded, and failure into dialog.onLoadFail. show
 * attaches the inflated root only after a successful load and otherwise dismisses the dialog.
 * destroy must follow init so that the observer is removed and the views and references are
 * released.
 */
package lib.page.core.ad.dialog.banner

import android.app.Activity
import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.RelativeLayout
import androidx.lifecycle.Observer
import com.telvilia.ads.CoupangAds
import com.telvilia.ads.config.AdsCreativeSize
import com.telvilia.ads.config.AdsMode
import com.telvilia.ads.dto.DTO
import com.telvilia.ads.impl.AdListener
import com.telvilia.ads.view.banner.AdsBannerView
import com.telvilia.ads.viewmodels.AdsRequest
import com.telvilia.ads.viewmodels.AdsViewModel
import lib.page.core.ad.dialog.AdFullDialog
import lib.page.core.ad.dialog.BaseAdFull
import lib.page.core.databinding.LayoutCoupangBannerFullBinding
import lib.page.core.util.CLog
import lib.page.core.util.FirebaseOpenAdConfig
import lib.page.core.util.onThrottleClick

class CoupangBannerFull(private val context: Context, private val dialog: AdFullDialog) : BaseAdFull() {

    companion object {
        private const val TAG = "CoupangBannerFull"
    }

    private var binding : LayoutCoupangBannerFullBinding? = null
    private var adsBannerView: AdsBannerView? = null
    private var adsViewModel: AdsViewModel? = null
    private var loaded = false
    /**
     * Kept as a field so that destroy can remove the same instance passed to observeForever,
     * because a forever observer is not tied to any lifecycle.
     */
    private var dataObserver: Observer<Result<DTO>>? = null

    override fun init(adModel: FirebaseOpenAdConfig.KeysetModel) {
        val affiliateId = lookupKeyset(adModel, "coupang_affiliate_id", "YOUR_COUPANG_AFFILIATE_ID")
        val coupangSubId = lookupKeyset(adModel, "coupang_sub_id", "YOUR_COUPANG_SUB_ID")
        val widgetId = lookupKeyset(adModel, "widget_id", "YOUR_COUPANG_WIDGET_ID")
        // Only the widget id is required. A null or blank value fails the load before anything is
        // inflated or requested, so there is nothing to clean up.
        if (widgetId.isNullOrBlank()) {
            CLog.d("CoupangBannerFull widget_id Error")
            dialog.onLoadFail(adModel, "empty_widget_id")
            return
        }
        
        // SDK initialisation is skipped when the affiliate id is null or blank, but the ad request
        // below still goes ahead.
        if (!affiliateId.isNullOrBlank()) {
            CoupangAds.init(context, affiliateId, coupangSubId)
        }
        
        binding = LayoutCoupangBannerFullBinding.inflate(LayoutInflater.from(context))
        
        // Both close buttons dismiss with state loss allowed, so closing still works after the
        // host has saved its state.
        binding?.adClose?.onThrottleClick {
            dialog.dismissAllowingStateLoss()
        }

        binding?.progressCloseBtn?.onThrottleClick {
            dialog.dismissAllowingStateLoss()
        }
        
        adsBannerView = AdsBannerView(context)
        adsBannerView?.apply {
            setBackgroundColor(Color.WHITE)
            // Only clicks are forwarded from the view listener; load success and failure reach the
            // dialog through the dataResult observer instead.
            setAdsListener(object : AdListener {
                override fun onAdLoaded() {
                }

                override fun onAdFailedToLoad(message: String?) {
                }

                override fun onAdClicked() {
                    dialog.onClick(adModel)
                }
            })
        }
        
        // AdsBannerView를 컨테이너에 추가
        binding?.bannerView?.addView(adsBannerView, FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT))
        
        // Requests a 320x480 creative for the widget id in AUTO mode, with the remaining arguments
        // left null.
        val adsRequest = AdsRequest(
            widgetId,
            AdsCreativeSize._320x480,
            AdsMode.AUTO,
            null,
            null,
            null
        )
        adsViewModel = AdsViewModel(adsRequest)
        
        // dataResult observe
        dataObserver = Observer<Result<DTO>> { result ->
            result.onSuccess {
                // loaded is set before onLoaded, so a show call made from within dialog.onLoaded
                // already sees isLoaded return true.
                loaded = true
                dialog.onLoaded(adModel)
            }
            result.onFailure { error ->
                CLog.w("CoupangBannerFull load fail: ${error.message}")
                // Falls back to the throwable's toString when it has no message.
                dialog.onLoadFail(adModel, error.message ?: error.toString())
            }
        }
        
        // observeForever keeps delivering results until destroy removes the observer, and it is
        // registered before loadAdData is called.
        adsViewModel?.dataResult?.observeForever(dataObserver!!)

        // The banner view is bound to the same view model whose result is observed, and the load
        // starts only once the observer and the binding are both in place.
        adsBannerView?.bindViewModel(null, adsViewModel!!)
        adsViewModel?.loadAdData()
    }

    override fun show(container: ViewGroup, activity: Activity?) {
        if (isLoaded()) {
            try {
                // addView throws IllegalStateException when the root already has a parent, for
                // example on a second show call. That case drops the binding and closes the
                // dialog.
                binding?.root?.let { container.addView(it, RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT)) }
            } catch (e: IllegalStateException) {
                // addView failed: drop the binding and close the dialog
                CLog.e(TAG, "addView failed: ${e.message}")
                binding = null
                dialog.dismissAllowingStateLoss()
            }
        } else {
            // Dismisses when not loaded, so an empty container is never shown.
            dialog.dismissAllowingStateLoss()
        }
    }

    override fun isLoaded(): Boolean {
        return loaded
    }

    override fun destroy() {
        // Remove observer first
        dataObserver?.let { observer -> adsViewModel?.dataResult?.removeObserver(observer) }
        dataObserver = null
        // AdsBannerView 정리
        adsBannerView?.setAdsListener(null)
        
        // binding 정리
        binding?.bannerView?.removeAllViews()
        (binding?.root?.parent as? ViewGroup)?.removeView(binding?.root)
        binding = null
        adsViewModel = null
        adsBannerView = null
        loaded = false
    }
}

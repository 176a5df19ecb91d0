/*
 * Wraps a Coupang Partners interstitial so that an AdFullDialog can load and show it. `init` reads
 * the keyset, creates the `AdsInterstitial` and its listener, and builds an `AdsViewModel` for the
 * widget. It then observes the view model's `dataResult` forever, binds the interstitial to it and
 * starts the load. Load results arrive through that observer, set `loaded` and notify the dialog,
 * while show, dismiss and click callbacks reach the dialog through the listener. `show` only makes
 * sense after `init`, and `destroy` removes the listener and the forever observer and clears every
 * field.
 */
package lib.page.core.ad.dialog.interstitial

import android.app.Activity
import android.content.Context
import android.view.ViewGroup
import androidx.lifecycle.Observer
import com.telvilia.ads.AdsException
import com.telvilia.ads.CoupangAds
import com.telvilia.ads.config.AdsCreativeSize
import com.telvilia.ads.config.AdsMode
import com.telvilia.ads.config.AdsViewType
import com.telvilia.ads.dto.DTO
import com.telvilia.ads.interstitial.AdsInterstitial
import com.telvilia.ads.interstitial.AdsInterstitialListener
import com.telvilia.ads.viewmodels.AdsRequest
import com.telvilia.ads.viewmodels.AdsViewModel
import lib.page.core.ad.dialog.AdFullDialog
import lib.page.core.ad.dialog.BaseAdFull
import lib.page.core.util.CLog
import lib.page.core.util.FirebaseOpenAdConfig

/**
 * 쿠팡 파트너스 Interstitial 광고 지원
 */
class CoupangInterstitial(
    private val context: Context,
    val dialog: AdFullDialog
) : BaseAdFull() {

    /**
     * Created in `init` only after the widget id check passes, so it stays null when that check
     * fails and after `destroy`.
     */
    private var interstitial: AdsInterstitial? = null
    private var viewModel: AdsViewModel? = null
    /**
     * Kept so that `destroy` can unregister it, because an `observeForever` observer has no
     * lifecycle owner and stays registered, holding this instance and the dialog, until it is
     * removed.
     */
    private var resultObserver: Observer<Result<DTO>>? = null
    private var adModel: FirebaseOpenAdConfig.KeysetModel? = null
    /**
     * Set to true only by a successful view-model result, and set back to false only by `destroy`.
     */
    private var loaded: Boolean = false

    override fun destroy() {
        // Wrapped in `runCatching` so that an exception from dismissing cannot skip the cleanup
        // steps that follow.
        runCatching { interstitial?.dismiss() }
        interstitial?.setListener(null)
        interstitial = null
        // Must run before `viewModel` is nulled, since the observer is only reachable for removal
        // through the view model.
        resultObserver?.let { viewModel?.dataResult?.removeObserver(it) }
        resultObserver = null
        viewModel = null
        adModel = null
        loaded = false
    }

    /**
     * Reports the view-model load result, not the interstitial's own `isLoaded()`, which `show`
     * checks separately.
     */
    override fun isLoaded(): Boolean = loaded

    override fun init(adModel: FirebaseOpenAdConfig.KeysetModel) {
        this.adModel = adModel
        val widgetId = this.lookupKeyset(adModel, "widget_id", "YOUR_WIDGET_ID")
        val affiliateId = this.lookupKeyset(adModel, "coupang_affiliate_id", "YOUR_AFFILIATE_ID")
        val subId = this.lookupKeyset(adModel, "coupang_sub_id", "YOUR_SUB_ID")

        // Returning here leaves `interstitial` null, so a later `show` reports "ad_not_available".
        if (widgetId.isNullOrBlank()) {
            CLog.d("CoupangInterstitial widget_id Error")
            dialog.onLoadFail(adModel, "empty_key")
            return
        }

        // 쿠팡 파트너스 Affiliate ID 설정
        if (!affiliateId.isNullOrBlank()) {
            // The SDK is initialised only when an affiliate id is present, and `subId` is passed
            // exactly as `lookupKeyset` returned it.
            CoupangAds.init(context, affiliateId, subId)
        }

        // 쿠팡 파트너스 Interstitial 초기화
        val interstitialAd = AdsInterstitial()
        interstitial = interstitialAd

        // Failing to show and being dismissed both close the dialog, while showing and clicking
        // report the stored keyset to it.
        interstitialAd.setListener(object : AdsInterstitialListener {
            override fun onAdDismissed() {
                dialog.dismissAllowingStateLoss()
            }

            override fun onAdFailedToShow(error: AdsException) {
                CLog.e("CoupangInterstitial", "onAdFailedToShow: ${error.message}")
                dialog.dismissAllowingStateLoss()
            }

            override fun onAdShowed() {
                dialog.onShowFromAdModule(adModel)
            }

            override fun onClick(adsViewType: AdsViewType): Boolean {
                dialog.onClick(adModel)
                return false
            }
        })

        // ViewModel 생성 및 광고 데이터 로드
        val request = AdsRequest(
            widgetId,
            AdsCreativeSize.INTERSTITIAL,
            AdsMode.AUTO,
            null,
            null,
            null
        )

        val vm = AdsViewModel(request)
        viewModel = vm

        // Runs for every emission of `dataResult`, so each successful emission calls
        // `dialog.onLoaded` again.
        val observer = Observer<Result<DTO>> { result: Result<DTO> ->
            result.onSuccess {
                loaded = true
                dialog.onLoaded(adModel)
            }.onFailure { e ->
                CLog.w("CoupangInterstitial load fail: ${e.message}")
                dialog.onLoadFail(adModel, e.message ?: e.toString())
            }
        }
        resultObserver = observer

        // Registered before `loadAdData` is called and only removed in `destroy`.
        vm.dataResult.observeForever(observer)

        // Interstitial 연결
        interstitialAd.bindViewModel(vm)

        // 광고 데이터 로드
        vm.loadAdData()
    }

    override fun show(container: ViewGroup, activity: Activity?) {
        try {
            // A missing, finishing or destroyed activity closes the dialog without trying to show
            // the ad.
            if (activity == null || activity.isFinishing || activity.isDestroyed) {
                CLog.e("CoupangInterstitial", "Activity is not available")
                dialog.dismissAllowingStateLoss()
                return
            }

            val ad = interstitial
            // Readiness comes from the SDK object rather than the `loaded` field.
            if (ad != null && ad.isLoaded()) {
                ad.showAds(activity)
            } else {
                CLog.e("CoupangInterstitial", "ad not available")
                // The null-keyset branch runs when `show` is called before `init` or after
                // `destroy`.
                adModel?.let {
                    dialog.onLoadFail(it, "ad_not_available")
                } ?: dialog.onLoadFail(null, "ad_not_available")
            }
        } catch (e: Exception) {
            // Any exception while showing is reported as a load failure whose reason starts with
            // "exception:".
            CLog.e("CoupangInterstitial", "show error: ${e.message}")
            adModel?.let {
                dialog.onLoadFail(it, "exception:${e.message}")
            } ?: dialog.onLoadFail(null, "exception:${e.message}")
        }
    }
}

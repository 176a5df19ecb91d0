/*
 * Shows a Coupang native product ad. bindActivity initializes the Coupang SDK. attach2 inflates a
 * view-bound layout, maps its logo, info, title, price, image and button views into the SDK
 * placement layout, attaches it hidden, and binds an AdsViewModel built from the widget id. The
 * root view, binding and view model are created once and kept until release. Each attach2 call
 * then only calls loadAdData on the stored view model. Load results reach the base class on the UI
 * thread, and clicks go directly. release drops the listener, detaches the view and clears all
 * three references, so the next attach2 rebuilds them.
 */
package lib.page.core.ad.banner

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.telvilia.ads.CoupangAds
import com.telvilia.ads.config.AdsCreativeSize
import com.telvilia.ads.config.AdsMode
import com.telvilia.ads.custom.AdsPlacementLayout
import com.telvilia.ads.custom.AdsProductLayout
import com.telvilia.ads.impl.AdListener
import com.telvilia.ads.viewmodels.AdsRequest
import com.telvilia.ads.viewmodels.AdsViewModel
import lib.page.core.BaseActivity2
import lib.page.core.connection.AdData
import lib.page.core.databinding.LayoutCoupangNativeBannerBinding
import lib.page.core.util.CLog

/**
 * BannerCoupangNative
 *
 * - 쿠팡 SDK(AdsNativeView)를 이용한 네이티브 배너.
 * - 레이아웃에 지정한 위치에 네이티브 상품을 노출한다.
 */
class BannerCoupangNative : AbstractBanner {
    override fun getNetworkName(): String {
        return "coupang_n"
    }

    // View-Binding 바인더와 네이티브 ViewModel
    private var binding: LayoutCoupangNativeBannerBinding? = null
    /**
     * Null until the first attach2 that gets past the widget id check, and null again after
     * release.
     */
    private var viewModel: AdsViewModel? = null

    constructor(unit: String, model: AdData.KeysetModel) : super(unit, model)

    override fun bindActivity(activity: BaseActivity2?): BannerCoupangNative {
        super.bindActivity(activity!!)
        initSdk()
        return this
    }

    private fun initSdk() {
        // Returns early when idHandler rejects unitId, without setting sdkInitialized, so attach2
        // fails with "NOT init SDK".
        if (!idHandler.isValid(unitId)) return

        val affiliateId = getAdKey("coupang_affiliate_id")
        val subId = getAdKey("coupang_sub_id")
        if (affiliateId.isNotBlank()) {
            CoupangAds.init(mActivity, affiliateId, subId)
        }
        sdkInitialized = true
    }

    override fun release() {
        super.release()
        try {
            // Unregisters the listener set in attach2 before the view is detached.
            binding?.root?.setAdsListener(null)
            adView?.let { v ->
                (v.parent as? ViewGroup)?.removeView(v)
            }
        } catch (ex: Throwable) {
            CLog.e("BannerCoupangNative", "detach adView failed: $ex")
        }
        adView = null
        binding = null
        viewModel = null
    }

    override fun attach2(layout: ViewGroup?): View? {
        super.attach2(layout)
        if (!sdkInitialized) {
            onFail("NOT init SDK")
            return null
        }
        CLog.i("BannerCoupangNative try to attach()!!")

        // 네이티브 위젯 ID가 비어 있으면 일반 위젯 ID 사용
        var widgetId = getAdKey("coupang_native_widget_id")
        if (widgetId.isBlank()) widgetId = getAdKey("coupang_widget_id")
        // When both keys are blank, attach2 fails before any view is created, so adView stays
        // null.
        if (widgetId.isBlank()) {
            onFail("empty coupang widget id")
            return null
        }

        if (adView == null) {
            val b = LayoutCoupangNativeBannerBinding.inflate(LayoutInflater.from(mActivity))
            binding = b
            val nativeView = b.root
            // AdsPlacementLayout / AdsProductLayout 빌더로 View-Binding 바인딩 설정
            nativeView.setAdsPlacementLayout(
                AdsPlacementLayout.Builder()
                    .setLogoView(b.logo)
                    .setAdsInfoView(b.optOut)
                    .setProductLayout(
                        AdsProductLayout.Builder()
                            .setTitleView(b.title)
                            .setPriceView(b.price)
                            .setMainImageView(b.mainImage)
                            .setCallToActionView(b.creativeBtn)
                            .build()
                    )
                    .setCallToActionView(nativeView) // 상품 영역 전체 클릭 가능
                    .build()
            )

            nativeView.setAdsListener(object : AdListener {
                override fun onAdClicked() {
                    CLog.d("BannerCoupangNative onAdClick()")
                    onClick2()
                }

                override fun onAdFailedToLoad(errorMessage: String?) {
                    mActivity.runOnUiThread { onFail(errorMessage) }
                }

                override fun onAdLoaded() {
                    mActivity.runOnUiThread { onLoad2() }
                }
            })

            CLog.d("coupang native widgetId :: $widgetId")
            // INVISIBLE keeps the view's space in the layout while it is not shown.
            nativeView.visibility = View.INVISIBLE
            attachView(layout, nativeView)
            adView = nativeView

            // AdsViewModel 초기화 후 nativeView에 바인딩
            val vm = AdsViewModel(
                AdsRequest(widgetId, AdsCreativeSize.NATIVE, AdsMode.AUTO, null, null, null)
            )
            // Stored so that later attach2 calls, which skip this block, can still call
            // loadAdData.
            viewModel = vm
            nativeView.bindViewModel(nativeView, vm)
        }

        // Requests a load on every attach2 call, whether the view was just built or reused.
        viewModel?.loadAdData()
        return adView
    }
}

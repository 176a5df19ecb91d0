/*
 * Loads a Kakao AdFit banner into a BannerAdView and shows it full-screen inside an inflated
 * layout. load creates the view with a listener and starts loading, then inflates the layout with
 * its close buttons. onAdLoaded marks the ad loaded, tells AdFullDialog and places the view in the
 * layout. show adds the layout to the container only after that has happened; otherwise it
 * dismisses the dialog.
 */
package lib.page.core.ad.dialog.banner

import android.app.Activity
import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.RelativeLayout

import com.kakao.adfit.ads.AdListener
import com.kakao.adfit.ads.ba.BannerAdView

import lib.page.core.ad.dialog.AdFullDialog
import lib.page.core.ad.dialog.BaseAdFull
import lib.page.core.databinding.LayoutMrecCommonFullBinding
import lib.page.core.util.CLog
import lib.page.core.util.FirebaseOpenAdConfig.KeysetModel
import lib.page.core.util.onThrottleClick

/**
 * Kakao AdFit 배너 전면 광고 (MREC).
 * AdFit SDK를 사용하여 배너 광고를 요청하고, 로드된 광고를 [BannerAdView]를 통해 렌더링하며,
 * 이 모든 과정을 [AdFullDialog]를 통해 관리하고 사용자에게 전달합니다.
 *
 * @property context 광고 로딩을 위한 [Context].
 * @property dialog 광고의 생명주기와 이벤트를 관리하는 [AdFullDialog] 인스턴스.
 */
class AdfitMrecFull(
    private val context: Context,
    val dialog: AdFullDialog
) : BaseAdFull() {

    var binding: LayoutMrecCommonFullBinding? = null
    /**
     * Set only in onAdLoaded and left unchanged by destroy.
     */
    var loaded: Boolean = false
    var adView: BannerAdView? = null

    override fun destroy() {
        adView?.destroy()
        // The layout is dropped, so a later show adds nothing even if loaded is still true.
        binding = null
    }

    override fun isLoaded(): Boolean {
        return loaded
    }

    override fun show(container: ViewGroup, activity: Activity?) {
        // With nothing loaded, the dialog is closed instead of showing an empty layout.
        if (!isLoaded()) {
            dialog.dismissAllowingStateLoss()
            return
        }
        binding?.root?.let {
            container.addView(it, RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
        }
    }

    override fun load(adModel: KeysetModel) {
        // The unit id comes from "ad_unit_id" in the keyset, with the given fallback passed to
        // lookupKeyset.
        val unitId = lookupKeyset(adModel, "ad_unit_id", "YOUR_ADFIT_UNIT_ID")
        if (unitId == null) {
            dialog.onLoadFail(adModel, "empty_unit_id")
            return
        }

        adView = BannerAdView(context).apply {
            clientId = unitId
            adListener = (object : AdListener {
                override fun onAdClicked() {
                    dialog.onClick(adModel)
                }

                override fun onAdFailed(errorCode: Int) {
                    // The failure reason carries the SDK error number, for example "code:"
                    // followed by the int.
                    dialog.onLoadFail(adModel, "code:$errorCode")
                }

                override fun onAdLoaded() {
                    CLog.v("onAdLoaded")
                    // Runs only while bannerView is empty, so the first load attaches the view and
                    // reports onLoaded, and later load callbacks find the child already there and
                    // do nothing.
                    if (binding?.bannerView?.childCount == 0) {
                        loaded = true
                        dialog.onLoaded(adModel)

                        binding?.bannerView?.removeAllViews()
                        binding?.bannerView?.addView(this@AdfitMrecFull.adView)
                    }
                }
            })
        }
        adView?.loadAd()

        // Inflated with no parent and not attached to one; show adds the root to the container
        // later.
        binding = LayoutMrecCommonFullBinding.inflate(
            LayoutInflater.from(context),
            null,
            false
        ).apply {
            progressCloseBtn.onThrottleClick {
                dialog.dismissAllowingStateLoss()
            }
            adClose.onThrottleClick {
                dialog.dismissAllowingStateLoss()
            }
        }
    }
}

/*
 * Requests one 300x250 bid from the Amazon APS SDK, renders it in a DTBAdView and shows it inside
 * an inflated layout placed in a container the dialog supplies. load must run first: it resolves
 * the keys, registers the SDK, inflates the layout and starts the bid request. The bid callback
 * builds the ad view and fetches the creative, and that view's listener sets loaded and reports to
 * AdFullDialog. show moves the ad view into the layout and plays a short status-text animation,
 * and destroy stops the request and tears the view down.
 */
package lib.page.core.ad.dialog.banner

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.app.Activity
import android.content.Context
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AccelerateDecelerateInterpolator
import android.widget.RelativeLayout
import android.widget.TextView

import com.amazon.device.ads.AdError
import com.amazon.device.ads.AdRegistration
import com.amazon.device.ads.DTBAdBannerListener
import com.amazon.device.ads.DTBAdCallback
import com.amazon.device.ads.DTBAdNetwork
import com.amazon.device.ads.DTBAdNetworkInfo
import com.amazon.device.ads.DTBAdRequest
import com.amazon.device.ads.DTBAdResponse
import com.amazon.device.ads.DTBAdSize
import com.amazon.device.ads.DTBAdView
import com.amazon.device.ads.MRAIDPolicy
import com.google.firebase.crashlytics.FirebaseCrashlytics

import lib.page.core.R
import lib.page.core.ad.dialog.AdFullDialog
import lib.page.core.ad.dialog.BaseAdFull
import lib.page.core.databinding.LayoutApsMrecBinding
import lib.page.core.util.CLog
import lib.page.core.util.FirebaseOpenAdConfig.KeysetModel
import lib.page.core.util.onThrottleClick

/**
 * APS(Amazon Publisher Services) 전면 MREC 광고 구현체.
 *
 * 이 클래스는 [BaseAdFull]을 상속받아 전면(Full) 화면 형태의 MREC 배너 광고를 관리합니다.
 * APS SDK를 사용하여 광고를 요청하고, 로드된 광고를 [DTBAdView]를 통해 렌더링하며,
 * 이 모든 과정을 [AdFullDialog]를 통해 관리하고 사용자에게 전달합니다.
 *
 * @property context 광고 로딩을 위한 [Context].
 * @property dialog 광고의 생명주기와 이벤트를 관리하는 [AdFullDialog] 인스턴스.
 */
class APSMrecFull(
    val context: Context,
    val dialog: AdFullDialog
) : BaseAdFull() {

    /**
     * Inflated in load and read by show and showContentStatus; it stays null until load passes the
     * key check.
     */
    private var binding: LayoutApsMrecBinding? = null
    /**
     * Set only after both keys pass the check and cleared by destroy, so the callbacks below treat
     * a null value as a sign that this instance was torn down.
     */
    var adModel: KeysetModel? = null
    var adView: DTBAdView? = null
    private var adRequest: DTBAdRequest? = null
    /**
     * Set true by onAdLoaded and not reset by destroy; isLoaded also checks adView, which makes it
     * report false after teardown.
     */
    var loaded: Boolean = false

    /**
     * Fallbacks handed to lookupKeyset when the keyset does not supply "aps_app_id" or "unit_id".
     */
    private var appId: String? = "YOUR_APS_APP_ID"
    private var unitId: String? = "YOUR_APS_SLOT_ID"

    companion object {
        private const val TAG = "APSMrecFull"
    }

    /**
     * Stops the bid request first so that no late bid builds a new view, then runs the
     * WebView-style teardown: cleanup, stop loading, blank page, detach from the parent and
     * destroy.
     */
    override fun destroy() {
        CLog.d(TAG, "destroy")
        adRequest?.stop()
        adRequest = null

        adView?.let {
            it.cleanup()
            it.stopLoading()
            it.loadUrl("about:blank")

            (it.parent as? ViewGroup)?.removeView(it)
            it.destroy()
        }
        adView = null
        adModel = null
    }

    override fun isLoaded(): Boolean {
        // Both conditions are needed: loaded shows that onAdLoaded fired, and adView shows that
        // destroy has not run since.
        return loaded && adView != null
    }

    override fun show(container: ViewGroup, activity: Activity?) {
        try {
            // A view can have only one parent, and addView below throws IllegalStateException if
            // the root is still attached from an earlier show. It is removed from its old parent
            // first. Any failure is reported to Crashlytics and showing continues.
            binding?.root?.parent?.let { parent ->
                (parent as ViewGroup).removeView(binding?.root)
            }
        } catch (e: Exception) {
            e.printStackTrace()
            FirebaseCrashlytics.getInstance().recordException(e)
        }

        // The ad view is detached from any earlier parent because a View can have only one, and
        // then it fills bannerContainer.
        adView?.let { adView ->
            (adView.parent as? ViewGroup)?.removeView(adView)
            binding?.bannerContainer?.addView(adView, RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
        }
        container.addView(binding?.root, RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))

        // Runs the loading/ready text animation over the ad each time the layout is shown.
        showContentStatus()
    }

    override fun load(adModel: KeysetModel) {
        // A null lookup result becomes "" so that a missing key and an empty key both fail the
        // check below.
        val aid = lookupKeyset(adModel, "aps_app_id", appId) ?: ""
        val uid = lookupKeyset(adModel, "unit_id", unitId) ?: ""
        if (aid.isEmpty() || uid.isEmpty()) {
            CLog.d(TAG, "AppKey or UnitId Error")
            // On failure adModel stays unset, so no later callback of this instance reports
            // against this model.
            dialog.onLoadFail(adModel, "empty_key")
            return
        }
        // Assigned before the request starts so that onSuccess finds it non-null and goes on to
        // render.
        this.adModel = adModel

        //기본 사용법
        AdRegistration.getInstance(aid, context)

        // The MRAID versions and the CUSTOM policy are set on the SDK as a whole before any
        // request is made.
        AdRegistration.setMRAIDSupportedVersions(arrayOf("1.0", "2.0", "3.0"))
        AdRegistration.setMRAIDPolicy(MRAIDPolicy.CUSTOM)

        val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        binding = LayoutApsMrecBinding.inflate(inflater).apply {
            adClose.onThrottleClick { onAdCloseClick() }
            progressCloseBtn.onThrottleClick { onProgressCloseClick() }
        }

        //광고 사이즈 설정
        val adSize = DTBAdSize(300, 250, uid)
        // One request for a single 300x250 size tied to the resolved slot id.
        adRequest = DTBAdRequest(DTBAdNetworkInfo(DTBAdNetwork.OTHER)).apply {
            setSizes(adSize)
        }
        // 광고 로드 시작
        adRequest?.loadAd(object : DTBAdCallback {
            override fun onFailure(adError: AdError) {
                CLog.e(TAG, "onFailure: " + adError.message)
                // The failure reason is the SDK code and message joined by a colon, for example
                // "3:" followed by the message text.
                dialog.onLoadFail(adModel, adError.code.toString() + ":" + adError.message)
            }

            override fun onSuccess(dtbAdResponse: DTBAdResponse) {
                CLog.d(TAG, "onSuccess")
                // destroy() clears adModel; a bid that arrives after teardown is dropped.
                if (this@APSMrecFull.adModel == null) return
                // The rendering bundle from the bid is what fetchAd below uses to load the
                // creative into the view.
                val bannerBid = dtbAdResponse.renderingBundle
                adView = DTBAdView(context, object : DTBAdBannerListener {
                    override fun onAdOpen(view: View?) {
                        CLog.v(TAG, "onAdOpen")
                        // Opening the ad is reported to the dialog as the ad being shown.
                        this@APSMrecFull.adModel?.let { dialog.onShowFromAdModule(it) }
                    }

                    override fun onAdClosed(view: View?) {
                        CLog.v(TAG, "onAdClosed")
                    }

                    override fun onAdFailed(view: View?) {
                        CLog.e(TAG, "onAdFailed")
                        // A render failure after a successful bid is reported with the reason
                        // "ad_failed", and with a null model if destroy has already cleared it.
                        if (this@APSMrecFull.adModel != null) {
                            dialog.onLoadFail(this@APSMrecFull.adModel!!, "ad_failed")
                        } else {
                            dialog.onLoadFail(null, "ad_failed")
                        }
                    }

                    override fun onAdLeftApplication(view: View?) {
                        CLog.v(TAG, "onAdLeftApplication")
                    }

                    override fun onAdLoaded(view: View) {
                        //Banner Ad was loaded successfully
                        CLog.d(TAG, "onAdLoaded")
                        // loaded is set before the dialog is told, so any isLoaded check made from
                        // within onLoaded already sees true.
                        loaded = true

                        if (this@APSMrecFull.adModel != null) {
                            dialog.onLoaded(this@APSMrecFull.adModel!!)
                        } else {
                            // A load that finishes after destroy is reported as a failure with the
                            // reason "model_null" and no model.
                            dialog.onLoadFail(null, "model_null")
                        }
                    }

                    override fun onAdClicked(view: View?) {
                        //Banner Ad was clicked
                        CLog.d(TAG, "onAdClicked")
                        this@APSMrecFull.adModel?.let { dialog.onClick(it) }
                    }

                    override fun onImpressionFired(view: View?) {
                        CLog.v(TAG, "onImpressionFired")
                    }
                })

                // Ad Loading Start
                adView?.fetchAd(bannerBid)
            }
        })
    }

    private fun onAdCloseClick() {
        // Both close controls dismiss the dialog in the same way; this handler belongs to the
        // close button shown over the ad.
        dialog.dismissAllowingStateLoss()
    }

    private fun onProgressCloseClick() {
        // The close button in the progress state does the same thing, so the user can leave before
        // the ad renders.
        dialog.dismissAllowingStateLoss()
    }

    /**
     * Timeline: the text fades in over 250 ms, and 800 ms after the post fadeOutStatus starts.
     * That animation runs for 200 ms, and then the ready text comes back over 350 ms, so the
     * sequence ends about 1350 ms after the call.
     */
    fun showContentStatus() {
        binding?.contentStatusText?.apply {
            text = this@APSMrecFull.context.getString(R.string.txt_content_loading)
            alpha = 0f
            visibility = View.VISIBLE

            // 첫 페이드인
            ObjectAnimator.ofFloat(this, "alpha", 0f, 1f).apply {
                duration = 250
                start()
            }

            // 일정 시간 후 페이드아웃
            Handler(Looper.getMainLooper()).postDelayed({
                fadeOutStatus(this)
            }, 800)
        }
    }

    /**
     * 상태 텍스트가 페이드아웃되고 동시에 크기가 줄어드는 애니메이션입니다.
     * 애니메이션이 끝나면 텍스트를 변경하고 다시 페이드인 애니메이션을 실행합니다.
     * @param view 애니메이션을 적용할 [TextView].
     */
    private fun fadeOutStatus(view: TextView) {
        // The alpha, scaleX and scaleY animators are nested through also only so that all three
        // can be passed to one AnimatorSet that plays them together.
        ObjectAnimator.ofFloat(view, "alpha", 1f, 0f).apply { duration = 200 }
            .also { alpha ->
                ObjectAnimator.ofFloat(view, "scaleX", 1f, 0.95f).apply { duration = 200 }
                    .also { scaleX ->
                        ObjectAnimator.ofFloat(view, "scaleY", 1f, 0.95f).apply { duration = 200 }
                            .also { scaleY ->
                                AnimatorSet().apply {
                                    playTogether(alpha, scaleX, scaleY)
                                    addListener(object : AnimatorListenerAdapter() {
                                        override fun onAnimationEnd(animation: Animator) {
                                            // The text is swapped only once the fade-out ends,
                                            // while it is invisible, so the user never sees it
                                            // change.
                                            view.text = this@APSMrecFull.context.getString(R.string.txt_content_ready)
                                            val fadeIn = ObjectAnimator.ofFloat(view, "alpha", 0f, 1f)
                                                .apply { duration = 350; interpolator = AccelerateDecelerateInterpolator() }
                                            val sx = ObjectAnimator.ofFloat(view, "scaleX", 0.95f, 1f)
                                                .apply { duration = 350; interpolator = AccelerateDecelerateInterpolator() }
                                            val sy = ObjectAnimator.ofFloat(view, "scaleY", 0.95f, 1f)
                                                .apply { duration = 350; interpolator = AccelerateDecelerateInterpolator() }
                                            AnimatorSet().apply { playTogether(fadeIn, sx, sy); start() }
                                        }
                                    })
                                    start()
                                }
                            }
                    }
            }
    }
}

/*
 * Loads one native ad through the Google Mobile Ads SDK for a full-screen ad dialog and renders it
 * into a host view group. init picks an ad unit id from the config key set, depending on whether
 * the keyguard is locked, then starts a request. The loader and event callbacks post to the main
 * looper, where they update the shared nativeAd and loading fields and report load, failure, click
 * and impression to the AdFullDialog. show only renders after a successful load and otherwise
 * reports a failure. renderNativeAd inflates the layout, fills and registers the asset views, and
 * enables the close button when the ad has media content.
 */
package lib.page.core.ad.dialog.nativefull

import android.app.Activity
import android.app.KeyguardManager
import android.content.Context
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.RoundedCorner
import android.view.View
import android.view.ViewGroup

import androidx.core.content.ContextCompat
import androidx.core.content.pm.PackageInfoCompat
import androidx.core.view.doOnAttach

import com.google.android.libraries.ads.mobile.sdk.common.AdChoicesPlacement
import com.google.android.libraries.ads.mobile.sdk.common.AdValue
import com.google.android.libraries.ads.mobile.sdk.common.LoadAdError
import com.google.android.libraries.ads.mobile.sdk.common.VideoOptions
import com.google.android.libraries.ads.mobile.sdk.nativead.NativeAd
import com.google.android.libraries.ads.mobile.sdk.nativead.NativeAdEventCallback
import com.google.android.libraries.ads.mobile.sdk.nativead.NativeAdLoader
import com.google.android.libraries.ads.mobile.sdk.nativead.NativeAdLoaderCallback
import com.google.android.libraries.ads.mobile.sdk.nativead.NativeAdRequest

import lib.page.core.R
import lib.page.core.ad.dialog.AdFullDialog
import lib.page.core.ad.dialog.BaseAdFull
import lib.page.core.databinding.ViewFullAdmobTypeCBinding
import lib.page.core.util.AdRevenueLogger
import lib.page.core.util.CLog
import lib.page.core.util.FirebaseOpenAdConfig
import lib.page.core.util.onThrottleClick

import kotlin.jvm.internal.Ref

/**
 * Holds at most one ad at a time: once an ad has loaded, or while a request is pending, a further
 * init call returns without sending a request.
 */
class NativeAdmobFull(val context: Context, val dialog: AdFullDialog) :
    BaseAdFull() {

    companion object {
        /**
         * Ten background colors for the ad mark; both lookups take the index modulo the array
         * size, so a version code or counter of any size maps to a valid entry.
         */
        private val adMarkColors =
            intArrayOf(
                R.color.ad_mark_bg_0,
                R.color.ad_mark_bg_1,
                R.color.ad_mark_bg_2,
                R.color.ad_mark_bg_3,
                R.color.ad_mark_bg_4,
                R.color.ad_mark_bg_5,
                R.color.ad_mark_bg_6,
                R.color.ad_mark_bg_7,
                R.color.ad_mark_bg_8,
                R.color.ad_mark_bg_9,
            )
    }

    /**
     * Releases the held ad through the SDK and does nothing if no ad has loaded.
     */
    override fun destroy() {
        CLog.w("Admob Native Destory")
        nativeAd?.destroy()
    }

    /**
     * True once an ad has reached onNativeAdLoaded or has been passed to setNativeAd.
     */
    override fun isLoaded(): Boolean = nativeAd != null

    /**
     * The loader and event callbacks post through this handler, so the fields and the dialog are
     * updated on the main thread.
     */
    private val mainHandler = Handler(Looper.getMainLooper())

    private var nativeAd: NativeAd? = null
    /**
     * Set while a request is outstanding; together with nativeAd it keeps init from sending
     * duplicate requests.
     */
    private var loading = false

    private val primaryAdUnitId = "ca-app-pub-3940256099942544/1044960115"
    private val secondaryAdUnitId = "ca-app-pub-3940256099942544/2247696110"
    /**
     * Used as the general id when the key set has no "ad_unit_id" entry.
     */
    private val fallbackAdUnitId = "ca-app-pub-3940256099942544/1044960115"

    private var shouldRequest = true

    override fun init(adModel: FirebaseOpenAdConfig.KeysetModel) {
        CLog.d("Load Start : $this")

          val keySet = adModel.keySet

          val generalId = keySet["ad_unit_id"] ?: fallbackAdUnitId
          // If the keyguard service is unavailable, km is null and the comparison is false, so the
          // unlocked key is read.
          val km = context.getSystemService(Context.KEYGUARD_SERVICE) as? KeyguardManager
          val pin: String?
          if (km?.isKeyguardLocked == true) {
              CLog.d("keyLocked")
              pin = keySet["ad_unit_id_locked"]
          } else {
              CLog.d("keyUnLocked")
              pin = keySet["ad_unit_id_unlocked"]
          }

          // A missing or blank locked or unlocked id falls back to the general id; for example, a
          // locked screen with an empty "ad_unit_id_locked" uses "ad_unit_id".
          val adUnitId = pin?.takeIf { it.isNotBlank() } ?: generalId

          // Because the fallback is a fixed nonblank string, this branch is reached only when the
          // key set supplies a blank "ad_unit_id".
          if (adUnitId.isNullOrBlank()) {
              dialog.onLoadFail(adModel, "empty_key")
              return
          }

        CLog.d("Load Start AdunitId : $adUnitId, isLoading : $loading")

        // The id check comes before this guard, so an empty key is reported even while a request
        // is pending.
        if (loading || nativeAd != null) return

        loading = true

        val loader =
            NativeAdRequest.Builder(adUnitId, listOf(NativeAd.NativeAdType.NATIVE))
                .setAdChoicesPlacement(AdChoicesPlacement.BOTTOM_LEFT)
                .setVideoOptions(VideoOptions.Builder().setStartMuted(true).build())
                .build()
                .let { request ->
                    NativeAdLoader.load(
                        request,
                        object : NativeAdLoaderCallback {
                            override fun onAdFailedToLoad(adError: LoadAdError) {
                                mainHandler.post {
                                    CLog.e("adError : $adError")
                                    dialog.onLoadFail(adModel, adError.code.toString() + ":" + adError.message)
                                    // loading stays true for two seconds after a failure, so any
                                    // init call in that window returns without a request.
                                    mainHandler.postDelayed({
                                        loading = false
                                    }, 2000)
                                }
                            }

                            override fun onNativeAdLoaded(nativeAd: NativeAd) {
                                mainHandler.post {
                                    // The ad is stored before onLoaded is called, so a show
                                    // triggered from that callback finds it.
                                    this@NativeAdmobFull.nativeAd = nativeAd
                                    CLog.d("HAS VIDEO CONTENT :: ${nativeAd.mediaContent?.hasVideoContent}")
                                    loading = false

                                    nativeAd.setAdEventCallback(
                                        object : NativeAdEventCallback {
                                            override fun onAdClicked() {
                                                mainHandler.post {
                                                    dialog.onClick(adModel)
                                                }
                                            }

                                            override fun onAdImpression() {
                                                mainHandler.post {
                                                    dialog.onShowFromAdModule(adModel)
                                                }
                                            }

                                            // Revenue is logged on the SDK's callback thread,
                                            // whereas clicks and impressions are posted to the
                                            // main thread.
                                            override fun onAdPaid(adValue: AdValue) {
                                                AdRevenueLogger.log(
                                                    adValue,
                                                    nativeAd,
                                                    "native",
                                                    adModel.name,
                                                )
                                            }
                                        },
                                    )
                                    CLog.d("AD LOADED!! : ${this@NativeAdmobFull}")
                                    dialog.onLoaded(adModel)
                                }
                            }
                        },
                    )
                }
    }

    /**
     * Renders the loaded ad into holder; if nothing has loaded, it reports "ad_null_on_show" to
     * the dialog and leaves holder unchanged.
     */
    override fun show(holder: ViewGroup, activity: Activity?) {
        CLog.e("showNative Admob : $nativeAd")
        nativeAd?.let {
            renderNativeAd(holder, it)
        } ?: dialog.onLoadFail(reason = "ad_null_on_show")
    }

    // AdChoices(광고 아이콘)가 둥근 모서리 화면에서 잘리지 않도록
    // 하단 inset을 조정합니다. Android 12(API 31) 미만에서는 고정값을 사용합니다.
    /**
     * AdChoices(광고 아이콘)가 둥근 모서리 화면에서 잘리지 않도록
     * 하단 inset을 조정합니다. 최소 12dp 또는 RoundedCorner 반경 중 큰 값을 적용합니다.
     */
    fun applyRoundedCornerInset(adView: View) {
        // doOnAttach runs at once if the view is already attached, otherwise on its first attach,
        // when rootWindowInsets can be read.
        adView.doOnAttach { view ->
            val minPadPx = (12 * view.resources.displayMetrics.density).toInt()  // 최소 12dp
            val radiusPx = if (Build.VERSION.SDK_INT >= 31) {
                val insets = view.rootWindowInsets
                maxOf(
                    insets?.getRoundedCorner(RoundedCorner.POSITION_BOTTOM_LEFT)?.radius ?: 0,
                    insets?.getRoundedCorner(RoundedCorner.POSITION_BOTTOM_RIGHT)?.radius ?: 0
                )
            } else 0
            // For example, at density 3.0 minPadPx is 36, so a 90px corner radius gives a bottom
            // padding of 90; below API 31 the radius is 0, so 36 is used.
            val bottom = radiusPx.coerceAtLeast(minPadPx)

            // Only the bottom padding is replaced; the other three sides keep their layout values.
            view.setPadding(view.paddingLeft, view.paddingTop, view.paddingRight, bottom)

            CLog.d("AdChoices safe inset : radius=$radiusPx pad=$bottom")
        }
    }

    /**
     * True when the ad names a store but no advertiser; renderNativeAd then shows the store in the
     * secondary text.
     */
    fun isStoreOnlyAd(nativeAd: NativeAd): Boolean =
        !TextUtils.isEmpty(nativeAd.store) && TextUtils.isEmpty(nativeAd.advertiser)

    /**
     * cycle must be assigned before the view detaches, or reading it throws for an uninitialized
     * lateinit property.
     */
    class CycleAttachListener : View.OnAttachStateChangeListener{
        lateinit var cycle : CycleRunnable
        override fun onViewAttachedToWindow(v: View) {}

        // Stops the color loop and unregisters itself, so the runnable no longer reposts onto a
        // detached view.
        override fun onViewDetachedFromWindow(v: View) {
            v.removeCallbacks(cycle)
            v.removeOnAttachStateChangeListener(this)
        }
    }
    /**
     * view, owner and index must all be assigned before the first run; index is shared through an
     * IntRef, so the counter persists across runs.
     */
    class CycleRunnable : Runnable{
        lateinit var view: View
        lateinit var owner: NativeAdmobFull
        lateinit var index: Ref.IntRef
        /**
         * Each run paints the next color and reposts itself after one second; for example, index
         * 12 selects 12 % 10 = 2, ad_mark_bg_2.
         */
        override fun run() {
            view.setBackgroundColor(
                ContextCompat.getColor(
                    owner.context,
                    adMarkColors[index.element % adMarkColors.size]
                )
            )
            index.element++
            view.postDelayed(this, 1000)
        }
    }
    /**
     * Any exception while building the view destroys the held ad and dismisses the dialog instead
     * of propagating.
     */
    fun renderNativeAd(parent: ViewGroup, nativeAd: NativeAd) {
        try {
            val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
            // The binding is inflated without a parent and then appended to parent; existing
            // children of parent are not removed.
            val binding = ViewFullAdmobTypeCBinding.inflate(inflater)
            parent.addView(binding.root)

            val adView = binding.nativeAdView
            applyRoundedCornerInset(adView)

            // Set other ad assets.
            val store = nativeAd.store
            var advertiser = nativeAd.advertiser
            val headline = nativeAd.headline
            val body = nativeAd.body
            val cta = nativeAd.callToAction
            val starRating = nativeAd.starRating
            val icon = nativeAd.icon

            // The ad mark color depends on the app's version code; for example, version code 1234
            // gives 1234 % 10 = 4, ad_mark_bg_4.
            val versionCode = PackageInfoCompat.getLongVersionCode(context.packageManager.getPackageInfo(context.packageName, 0))
            binding.adMark.setBackgroundColor(
                ContextCompat.getColor(
                    context,
                    adMarkColors[(versionCode % adMarkColors.size).toInt()]
                )
            )

            binding.nativeAdView.callToActionView = binding.cta

            binding.nativeAdView.headlineView = binding.primary

            // Use the store field to populate a content placement or a secondary text asset when
            // the ad is a content placement that does not have a value for the advertiser field.
            binding.secondary.visibility = View.VISIBLE

            // The secondary view is registered as the store view, the advertiser view, or neither,
            // depending on which field the ad supplies.
            val content = if (isStoreOnlyAd(nativeAd)) {
                // If the store field is assigned a valid value, register the TextView designated
                // to present it with the ad.
                binding.nativeAdView.storeView = binding.secondary
                store
            } else {
                if (!TextUtils.isEmpty(advertiser)) {
                    binding.nativeAdView.advertiserView = binding.secondary
                } else {
                    // With neither a store-only ad nor an advertiser, the secondary text is empty
                    // and the view is not registered as an asset.
                    advertiser = String()
                }
                advertiser.toString()
            }

            binding.primary.text = headline
            binding.cta.text = cta

            // Hide the secondary text when the ad has a star rating.
            val starRatingScore = starRating
            // A positive rating hides the secondary line; a null or zero rating shows the store or
            // advertiser text instead.
            if (starRatingScore != null && starRatingScore > 0.0) {
                binding.secondary.visibility = View.GONE
            } else {
                binding.secondary.text = content
                binding.secondary.visibility = View.VISIBLE
            }

            if (icon != null) {
                binding.icon.visibility = View.VISIBLE
                binding.icon.setImageDrawable(icon.drawable)
            } else {
                binding.icon.visibility = View.GONE
            }

            binding.body.text = body
            // Register the native ad view with the native ad object and specify the view's
            // UI elements (the clickable views).
            binding.nativeAdView.bodyView = binding.infoField
            // Registration follows the asset-view assignments so the SDK tracks those views;
            // mediaView is the view passed for the ad's media.
            binding.nativeAdView.registerNativeAd(nativeAd, binding.mediaView)

            // The close button is enabled only when the ad has media content; the click listener
            // below is attached in either case.
            nativeAd.mediaContent?.let { mediaContent ->
                dialog.activeClose()
                binding.adClose.setText(R.string.close)
                binding.adClose.setTextColor(ContextCompat.getColor(context , R.color.nt_ad_enable_close))
                binding.adClose.setEnabled(true)
            }

            binding.adClose.onThrottleClick {
                dialog.dismissAllowingStateLoss()
            }

        } catch (x: Exception) {
            x.printStackTrace()
            // Destroys the ad held in the field, which in the show path is the same one passed in.
            this.nativeAd?.destroy()
            dialog.dismissAllowingStateLoss()
        }
    }

    /**
     * Replaces the held ad directly, bypassing init's guard; passing null makes isLoaded false.
     */
    fun setNativeAd(ad: NativeAd?) {
        nativeAd = ad
    }

    /**
     * Setting false lets the next init send a request even if one is still pending.
     */
    fun setLoading(value: Boolean) {
        loading = value
    }
}

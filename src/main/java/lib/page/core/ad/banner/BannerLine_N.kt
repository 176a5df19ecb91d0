/*
 * Shows a FiveAd native ad by filling an inflated LayoutNativeLineBinding with the ad's main view,
 * texts and icons. bindActivity starts SDK initialization in a coroutine that sets sdkInitialized.
 * attach2 calls loadAd only if that flag is already true; otherwise it calls onFail and returns
 * null. On a successful load, the callback builds the views, registers the clickable ones, adds
 * the root to the container and calls onLoad2. release detaches the root and drops the references.
 */
package lib.page.core.ad.banner

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.five_corp.ad.FiveAd
import com.five_corp.ad.FiveAdConfig
import com.five_corp.ad.FiveAdErrorCode
import com.five_corp.ad.FiveAdInterface
import com.five_corp.ad.FiveAdLoadListener
import com.five_corp.ad.FiveAdNative
import com.five_corp.ad.FiveAdNativeEventListener
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withTimeout
import lib.page.core.BaseActivity2
import lib.page.core.databinding.LayoutNativeLineBinding
import lib.page.core.util.CLog

/**
 * Passes null unit and model to the base class; the keys come from getAdKey instead.
 */
class BannerLine_N protected constructor(): AbstractBanner(null, null), FiveAdNativeEventListener {
    private val tag = BannerLine_N::class.java.simpleName
    private var nativeAd: FiveAdNative? = null
    private var binding: LayoutNativeLineBinding? = null
    private var nativeKey: String? = null

    /**
     * The view removal is wrapped in runCatching, so a failure there is only logged and binding
     * and bannerView are still cleared.
     */
    override fun release() {
        super.release()
        nativeAd = null
        kotlin.runCatching {
            binding?.root?.also {
                val parent = it.parent
                if (parent is ViewGroup) {
                    parent.removeView(it)
                }
            }
        }.onFailure {
            CLog.e(tag, "detach adView failed: $it")
        }
        binding = null
        bannerView = null
    }

    fun getBinding(): LayoutNativeLineBinding? = binding

    /**
     * Example: after initialize, isInitialized is checked at 0, 500, 1000 and 1500 ms. If it turns
     * true at 1200 ms, the loop ends at the 1500 ms check. If it is still false at 2000 ms,
     * withTimeout throws and onFailure calls onFail.
     */
    fun initSdk() {
        val config = FiveAdConfig(getAdKey("line_app_key"))
        config.isTest = false
        CoroutineScope(Dispatchers.Main).launch {
            kotlin.runCatching {
                val result = withTimeout(2_000) {
                    FiveAd.initialize(mActivity, config)
                    while (!FiveAd.isInitialized()) {
                        delay(500)
                    }
                    true
                }
                if (!result) {
                    throw Exception("InitFailed")
                }
            }.onSuccess {
                sdkInitialized = true
            }.onFailure {
                onFail("line Init Error")
            }
        }
    }

    /**
     * Initialization only starts here, and attach2 loads only if sdkInitialized is already true
     * when attach2 is called.
     */
    override fun bindActivity(activity: BaseActivity2): BannerLine_N {
        super.bindActivity(activity)
        initSdk()
        return this
    }

    fun loadAd(viewGroup: ViewGroup?) {
        nativeKey = getAdKey("line_native_key");
        nativeAd = FiveAdNative(mActivity, nativeKey).apply {
            setLoadListener(object: FiveAdLoadListener{
                override fun onFiveAdLoad(f: FiveAdInterface) {
                    // The listener is set on a FiveAdNative, so the interface it receives is cast
                    // back to one.
                    val fan = f as FiveAdNative
                    // A new binding with no parent is inflated for each loaded ad and is added to
                    // the container further down.
                    setBinding(LayoutNativeLineBinding.inflate(LayoutInflater.from(mActivity), null, false))
                    getBinding()?.also { binding ->
                        val mediaView = fan.adMainView
                        if (mediaView != null) {
                            // Clearing first keeps only one media view in the container.
                            binding.viewMainImage.removeAllViews()
                            binding.viewMainImage.addView(mediaView)
                        }
                        binding.textTitle.text = fan.adTitle
                        binding.textDesc.text = fan.descriptionText
                        binding.btnCta.text = fan.buttonText

                        // アイコンを設定
                        fan.loadIconImageAsync { b ->
                            b?.also { bitmap -> binding.imgProfile.setImageBitmap(bitmap) }
                        }
                        // Both icon callbacks skip a null bitmap, which leaves that image view
                        // unchanged.
                        fan.loadInformationIconImageAsync { b ->
                            b?.also { bitmap -> binding.viewInfo.setImageBitmap(bitmap) }
                        }

                        // Only these four views are clickable; the profile image is not in the
                        // list.
                        val clickableViews: List<View> = listOf(
                            binding.btnCta,
                            binding.viewMainImage,
                            binding.textTitle,
                            binding.textDesc,
                            )
                        fan.registerViews(binding.root, binding.viewInfo, clickableViews)
                        bannerView = binding.root
                        // With a null container nothing is added, but onLoad2 still runs.
                        viewGroup?.addView(binding.root)
                        onLoad2()
                    }
                }

                override fun onFiveAdLoadError(
                    fiveAdInterface: FiveAdInterface,
                    errorCode: FiveAdErrorCode
                ) {
                    onFail("AdLoadError : $errorCode")
                }
            })
            loadAdAsync()
        }
    }

    fun setBinding(lineBinding: LayoutNativeLineBinding?) {
        binding = lineBinding
    }

    /**
     * bannerView is set only inside the load callback, so the value returned here reflects the
     * state before this load finishes.
     */
    override fun attach2(layout: ViewGroup?): View? {
        super.attach2(layout)
        if (sdkInitialized) {
            loadAd(layout)
        } else {
            onFail("NOT init SDK")
            return null
        }
        return getBannerView()
    }

    override fun getNetworkName(): String = "line_n"

    /**
     * These callbacks only write log lines.
     */
    override fun onClick(nativeAd: FiveAdNative) {
        CLog.d("FiveSDK", "click")
    }

    override fun onImpression(nativeAd: FiveAdNative) {
        CLog.d("FiveSDK", "impression")
    }

    override fun onViewError(nativeAd: FiveAdNative, error: FiveAdErrorCode) {
        CLog.e("FiveSDK", "view error: $error")
    }
}

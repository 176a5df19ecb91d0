/*
 * Shows a FiveAd custom-layout banner inside a caller's ViewGroup. bindActivity reads two keys
 * with getAdKey and starts SDK initialization. attach2 then polls for initialization in the
 * activity's lifecycleScope and, once that succeeds, calls loadAd, which builds a fresh
 * FiveAdCustomLayout, starts a timeout and requests an ad. The loadFinished flag is shared by the
 * timeout coroutine and the load callbacks, so only the first result acts, and release cancels
 * both jobs before taking the layout down.
 */
package lib.page.core.ad.banner

import android.view.View
import android.view.ViewGroup
import com.five_corp.ad.FiveAd
import com.five_corp.ad.FiveAdConfig
import com.five_corp.ad.FiveAdCustomLayout
import com.five_corp.ad.FiveAdCustomLayoutEventListener
import com.five_corp.ad.FiveAdErrorCode
import com.five_corp.ad.FiveAdInterface
import com.five_corp.ad.FiveAdLoadListener
import com.google.firebase.crashlytics.FirebaseCrashlytics
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withTimeout
import androidx.lifecycle.lifecycleScope
import lib.page.core.BaseActivity2
import lib.page.core.connection.AdData
import lib.page.core.util.CLog

/**
 * Banner backed by FiveAdCustomLayout. attach2 first waits up to 2 s for FiveAd.isInitialized() to return
 * true, then loadAd starts its own separate 2 s load timer.
 */
class BannerLine(
    unit: String,
    model: AdData.KeysetModel
) : AbstractBanner(unit, model) {
    /**
     * Holds the polling coroutine from attach2 so release can cancel it before it reaches loadAd.
     */
    private var initJob: Job? = null
    /**
     * Whichever of timeout, load or load error runs first sets this and acts; the others then
     * return without acting. loadAd resets it for each new request.
     */
    private var loadFinished = false
    private var bannerKey: String? = null
    private var adLayout: FiveAdCustomLayout? = null
    /**
     * Cancelled at the start of each loadAd so a timer left from an earlier request cannot call
     * onFail for the new one.
     */
    private var timeoutJob: Job? = null
    /**
     * Stays empty until bindActivity fills it, and initSdk builds its FiveAdConfig from it.
     */
    private var appKey = ""
    private val tag = "BannerLine"

    /**
     * Both coroutines are cancelled first, so neither the init poll nor the timeout can call
     * loadAd or onFail after the layout is removed.
     */
    override fun release() {
        super.release()
        initJob?.cancel()
        timeoutJob?.cancel()
        adLayout?.let { layout ->
            layout.parent?.let { parent ->
                if (parent is ViewGroup) {
                    parent.removeView(layout)
                }
            }
            layout.removeAllViews()
        }
        adLayout = null
        bannerView = null
    }

    fun getAdLayout(): FiveAdCustomLayout? = adLayout

    fun initSdk() {
        val activity = mActivity
        if (activity == null || activity.isDestroyed || activity.isFinishing) {
            onFail("Activity is null")
            return
        }
        //デバッグログを表示
        CLog.d("initSdk")

        val config = FiveAdConfig(appKey)
        config.isTest = false
        // FiveAd.initialize runs only while FiveAd.isInitialized() returns false, so binding again does not repeat it.
        if (!FiveAd.isInitialized()) {
            FiveAd.initialize(activity, config)
        }
    }

    /**
     * appKey must be assigned before initSdk runs, because initSdk reads it.
     */
    override fun bindActivity(activity: BaseActivity2): BannerLine {
        super.bindActivity(activity)
        appKey = getAdKey("line_app_key")
        bannerKey = getAdKey("line_banner_key")
        initSdk()
        return this
    }


    fun loadAd(viewGroup: ViewGroup) {
        CLog.d("loadAd : ${viewGroup.width}")
        val activity = mActivity
        if (activity == null || activity.isDestroyed || activity.isFinishing) {
            onFail("Activity is null")
            return
        }
        // Reset before the timer starts; otherwise a true value left from the previous load would
        // make the new callbacks return at once.
        loadFinished = false
        timeoutJob?.cancel()
        adLayout = FiveAdCustomLayout(viewGroup.context, bannerKey).apply {
            this@BannerLine.bannerView = this
        }
        // Example: if no callback arrives within 2000 ms, the flag becomes true, so an
        // onFiveAdLoad arriving at 2500 ms returns at its first check and nothing is attached.
        timeoutJob = activity?.lifecycleScope?.launch(Dispatchers.Main) {
            delay(2000)
            if (!loadFinished) {
                loadFinished = true
                FirebaseCrashlytics.getInstance()
                    .recordException(Exception("BannerLine_LoadTimeOutException!!"))
                CLog.e("TimeOut")
                onFail("Timeout")
            }
        }
        adLayout?.setEventListener(object : FiveAdCustomLayoutEventListener {
            override fun onClick(layout: FiveAdCustomLayout) {
                super.onClick(layout)
                onClick2()
            }

            override fun onViewError(layout: FiveAdCustomLayout, error: FiveAdErrorCode) {
                // ignore
            }
        })
        val loadListenerTag = "FiveAdLoadListener"
        adLayout?.setLoadListener(object : FiveAdLoadListener {
            override fun onFiveAdLoad(fiveAdInterface: FiveAdInterface) {
                if (loadFinished) return
                loadFinished = true
                this@BannerLine.timeoutJob?.cancel()
                CLog.d(loadListenerTag, "onFiveAdLoad: slotId = ${fiveAdInterface.slotId}")
                // Reads adLayout when the callback runs, so after release it is null and neither
                // attachView nor onLoad2 runs.
                getAdLayout()?.let {
                    this@BannerLine.attachView(viewGroup, it)
                    onLoad2()
                }
            }

            override fun onFiveAdLoadError(
                fiveAdInterface: FiveAdInterface,
                errorCode: FiveAdErrorCode
            ) {
                CLog.d(
                    loadListenerTag,
                    "onFiveAdError: slotId = ${fiveAdInterface.slotId}, errorCode = $errorCode"
                )
                // The error is logged before this check, so a late error still reaches the log
                // without calling onFail again.
                if (loadFinished) return
                loadFinished = true
                this@BannerLine.timeoutJob?.cancel()
                onFail(errorCode.name)
            }
        })
        adLayout?.loadAdAsync()
    }


    /**
     * A null layout gets onFail and null. Otherwise the method returns adLayout as it is now,
     * because loadAd only runs later inside the coroutine.
     */
    override fun attach2(layout: ViewGroup?): View? {
        super.attach2(layout)
        if (layout == null) {
            onFail("Layout is Null")
            return null
        }
        initJob = mActivity.lifecycleScope.launch {
            // runCatching routes the TimeoutCancellationException thrown by withTimeout to
            // onFailure.
            kotlin.runCatching {
                withTimeout(2_000) {
                    while (!FiveAd.isInitialized()) {
                        delay(100)
                    }
                    true
                }
            }.onSuccess { result ->
                if (result) {
                    sdkInitialized = true
                    loadAd(layout)
                }
            }.onFailure {
                onFail("LINE init timeout")
            }
        }
        return adLayout
    }

    override fun getNetworkName(): String = "line"
}

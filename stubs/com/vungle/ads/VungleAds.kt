// Stands in for the Vungle (Liftoff) SDK public API used by lib.page.core.ad's LiftOffInterstitial:
// init, interstitial load and play. Loads answer a fill on the main thread after init (or no-fill
// when VungleAds.noFill is set); play covers the activity with a placeholder naming the network,
// which reports a click and the end when tapped.
package com.vungle.ads

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.graphics.Color
import android.os.Handler
import android.os.Looper
import android.view.Gravity
import android.view.ViewGroup
import android.widget.TextView

class VungleError(val code: Int, val errorMessage: String) : Exception(errorMessage) {
    companion object {
        const val NO_SERVE = 10001
        const val PLACEMENT_NOT_FOUND = 10002
        const val SDK_NOT_INITIALIZED = 10003
        const val AD_NOT_LOADED = 10004
        const val INVALID_APP_ID = 10005
    }
}

interface InitializationListener {
    fun onSuccess()
    fun onError(vungleError: VungleError)
}

class AdConfig

interface BaseAdListener {
    fun onAdLoaded(baseAd: BaseAd)
    fun onAdStart(baseAd: BaseAd)
    fun onAdImpression(baseAd: BaseAd)
    fun onAdEnd(baseAd: BaseAd)
    fun onAdClicked(baseAd: BaseAd)
    fun onAdLeftApplication(baseAd: BaseAd)
    fun onAdFailedToLoad(baseAd: BaseAd, adError: VungleError)
    fun onAdFailedToPlay(baseAd: BaseAd, adError: VungleError)
}

interface InterstitialAdListener : BaseAdListener

abstract class BaseAd(val context: Context, val placementId: String, val adConfig: AdConfig) {
    protected var loaded = false

    fun canPlayAd(): Boolean = loaded

    /** Identifies the creative a load returned; the stand-in serves one per placement. */
    val creativeId: String get() = "$placementId-creative"

    protected abstract fun listener(): BaseAdListener?

    open fun load(adMarkup: String? = null) {
        // adMarkup is ignored, so every load behaves the same, unlike Vungle, which loads the bid
        // response it carries.
        VungleAds.post {
            val l = listener() ?: return@post
            when {
                !VungleAds.isInitialized() -> l.onAdFailedToLoad(this, VungleError(VungleError.SDK_NOT_INITIALIZED, "SDK not initialized"))
                placementId.isEmpty() -> l.onAdFailedToLoad(this, VungleError(VungleError.PLACEMENT_NOT_FOUND, "placement not found"))
                VungleAds.noFill -> l.onAdFailedToLoad(this, VungleError(VungleError.NO_SERVE, "no ad available"))
                else -> { loaded = true; l.onAdLoaded(this) }
            }
        }
    }

    protected fun playFullscreen() {
        val l = listener()
        var c: Context? = context
        while (c is ContextWrapper && c !is Activity) c = c.baseContext
        val activity = c as? Activity
        if (!loaded || activity == null) {
            l?.onAdFailedToPlay(this, VungleError(VungleError.AD_NOT_LOADED, "ad not loaded"))
            return
        }
        loaded = false
        val root = activity.findViewById<ViewGroup>(android.R.id.content)
        val view = TextView(activity).apply {
            text = "Liftoff"
            gravity = Gravity.CENTER
            setTextColor(Color.WHITE)
            setBackgroundColor(Color.rgb(0x00, 0x5B, 0x96))
        }
        view.setOnClickListener {
            l?.onAdClicked(this)
            root.removeView(view)
            l?.onAdEnd(this)
        }
        root.addView(view, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
        l?.onAdStart(this)
        l?.onAdImpression(this)
    }
}

class InterstitialAd(context: Context, placementId: String, adConfig: AdConfig) : BaseAd(context, placementId, adConfig) {
    var adListener: InterstitialAdListener? = null

    override fun listener(): BaseAdListener? = adListener

    /**
     * The context argument is ignored and the placeholder covers the content view of the
     * constructor context's activity, unlike Vungle, which plays the ad in its own activity.
     */
    fun play(context: Context? = null) = playFullscreen()
}

object VungleAds {
    /** A test sets this to make every load answer no-fill. */
    @JvmStatic
    @Volatile
    var noFill = false

    @Volatile
    private var initialized = false

    internal fun post(block: () -> Unit) {
        Handler(Looper.getMainLooper()).post(block)
    }

    @JvmStatic
    fun init(context: Context, appId: String, callback: InitializationListener) {
        post {
            if (appId.isEmpty()) {
                callback.onError(VungleError(VungleError.INVALID_APP_ID, "invalid app id"))
            } else {
                initialized = true
                callback.onSuccess()
            }
        }
    }

    @JvmStatic
    fun isInitialized(): Boolean = initialized
}

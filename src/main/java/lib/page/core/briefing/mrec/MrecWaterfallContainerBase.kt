/*
 * Fills a frame with a native ad by trying a waterfall read from Firebase Remote Config. load
 * parses the config value into keysets with Gson, and next tries them in index order, each attempt
 * replacing the previous ad view with a new NativeAdmobView. A failed attempt moves to the next
 * index, and running out of keysets calls onFailed once. The disposed flag is cleared by load and
 * set by dispose; once set, it stops the chain and suppresses onLoaded.
 */
package lib.page.core.briefing.mrec

import android.content.Context
import android.widget.FrameLayout
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.gson.Gson
import lib.page.core.ad.nativead.rect.NativeAdmobView
import lib.page.core.util.CLog
import lib.page.core.util.FirebaseOpenAdConfig

/** Where an MREC slot stands. */
enum class AdState { LOADING, LOADED, FAILED }

/**
 * A 300x250 slot filled by a waterfall: the keysets of the remote config key [waterfallKey] are
 * tried in order until one fills. No keyset, or none that fills, reports a failure.
 */
abstract class MrecWaterfallContainerBase(context: Context) : FrameLayout(context) {

    abstract val logTag: String

    open val waterfallKey: String = "briefing_mrec_waterfall"

    private var current: NativeAdmobView? = null
    private var disposed = false

    fun load(onLoaded: () -> Unit, onFailed: () -> Unit) {
        disposed = false
        // A parse error or a null Gson result gives an empty list, so next calls onFailed at once
        // without creating a view.
        val keysets = try {
            Gson().fromJson(
                FirebaseRemoteConfig.getInstance().getString(waterfallKey),
                Array<FirebaseOpenAdConfig.KeysetModel>::class.java
            )?.toList().orEmpty()
        } catch (e: Exception) {
            CLog.e(logTag, "bad waterfall: ${e.message}")
            emptyList()
        }
        next(keysets, 0, onLoaded, onFailed)
    }

    private fun next(keysets: List<FirebaseOpenAdConfig.KeysetModel>, index: Int, onLoaded: () -> Unit, onFailed: () -> Unit) {
        if (disposed) return
        if (index >= keysets.size) {
            CLog.d(logTag, "no fill after ${keysets.size} keysets")
            onFailed()
            return
        }
        // Each attempt clears the frame first, so at most one ad view is attached.
        removeAllViews()
        val view = NativeAdmobView(context)
        current = view
        addView(view, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
        view.loadAd(logTag, keysets[index], object : NativeAdmobView.AdListener {
            override fun onLoaded() {
                if (!disposed) onLoaded.invoke()
            }

            override fun onFail() {
                next(keysets, index + 1, onLoaded, onFailed)
            }
        })
    }

    fun dispose() {
        disposed = true
        current = null
        removeAllViews()
    }
}

/** The container the Compose controller drives. */
class MrecWaterfallContainerV2(context: Context) : MrecWaterfallContainerBase(context) {
    override val logTag: String = "MrecWaterfallV2"
}

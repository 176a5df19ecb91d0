// Stands in for OpenWrap SDK utilities (main-thread check, sizes, orientation, timeouts), written
// from POBAppOpenAd.
package com.pubmatic.sdk.common.utility

import android.content.Context
import android.os.Handler
import android.os.Looper
import com.pubmatic.sdk.common.POBAdSize
import com.pubmatic.sdk.common.log.POBLog

object POBUtils {
    @JvmStatic
    fun assertMainThread(caller: String) {
        check(Looper.myLooper() == Looper.getMainLooper()) { "$caller must be called on the main thread" }
    }

    @JvmStatic
    fun getInterstitialAdSize(context: Context): POBAdSize {
        val dm = context.resources.displayMetrics
        return POBAdSize((dm.widthPixels / dm.density).toInt(), (dm.heightPixels / dm.density).toInt())
    }

    @JvmStatic
    fun getDeviceOrientation(context: Context): Int = context.resources.configuration.orientation

    @JvmStatic
    fun logBidWinningStatus(won: Boolean, partnerName: String?) {
        POBLog.debug("POBUtils", "bid of %s %s", partnerName, if (won) "won" else "lost")
    }
}

/** Runs its callback once after start(ms) unless cancelled first. */
class POBTimeoutHandler(private val callback: () -> Unit) {
    private val handler = Handler(Looper.getMainLooper())
    private val runnable = Runnable { callback() }

    fun start(delayMs: Long) {
        handler.removeCallbacks(runnable)
        handler.postDelayed(runnable, delayMs)
    }

    fun cancel() { handler.removeCallbacks(runnable) }
}

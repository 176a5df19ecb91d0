// Stand-in for the Kakao AdFit SDK's internal UI helpers (com.kakao.adfit.ui): logging, the clock,
// disposables, a pending request and the viewability tracker interface.
package com.kakao.adfit.ui

import android.os.SystemClock
import android.util.Log
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.Deferred

object AdLogger {
    private const val TAG = "AdFit"
    var isDebugEnabled: Boolean = false

    fun e(message: String) { Log.e(TAG, message) }
    fun warning(message: String) { Log.w(TAG, message) }
    fun info(message: String) { Log.i(TAG, message) }
    fun debug(message: String) { Log.d(TAG, message) }
    fun verbose(message: String) { Log.v(TAG, message) }
}

object ClockProvider {
    fun timeProvider(): () -> Long = { SystemClock.elapsedRealtime() }
}

fun interface Disposable {
    fun dispose()
}

class DeferredRequest {
    var job: Deferred<*>? = null
    val startSignal = CompletableDeferred<Unit>()
    val isActive: Boolean get() = job?.isActive == true

    fun cancel() {
        job?.cancel()
    }
}

interface ViewableTracker {
    fun setTracking(tracking: Boolean)
    fun observeVisibilityRatio(observer: (Float) -> Unit): Disposable
}

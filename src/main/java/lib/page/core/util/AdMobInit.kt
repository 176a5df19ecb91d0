/*
 * Waits a bounded time for the Google Mobile Ads SDK to initialize, then mutes all ads app-wide.
 * ensureInitialized returns true at once when the SDK already reports initialized; otherwise it
 * turns the initialize callback into a suspension under a timeout. applyGlobalMute runs on both
 * success paths and only logs its own failures.
 */
package lib.page.core.util

import android.content.Context
import com.google.android.libraries.ads.mobile.sdk.MobileAds
import com.google.android.libraries.ads.mobile.sdk.initialization.InitializationConfig
import com.google.android.libraries.ads.mobile.sdk.initialization.InitializationStatus
import com.google.android.libraries.ads.mobile.sdk.initialization.OnAdapterInitializationCompleteListener
import java.util.concurrent.CancellationException
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlinx.coroutines.TimeoutCancellationException
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withTimeout
import lib.page.core.R

object AdMobInit {

    /** MobileAds.initialize 를 기다릴 최대 시간. 초과 시 false 를 반환한다. */
    const val INIT_WAIT_MS = 2000L

    /** 모든 광고를 전역 음소거한다. */
    fun applyGlobalMute() {
        try {
            MobileAds.setUserMutedApp(true)
        } catch (e: Exception) {
            CLog.e("AdMobInit", "setUserMutedApp failed: ${e.message}")
        }
    }

    /** 애드몹 초기화 여부만 반환한다. 실패/타임아웃 시 false. */
    suspend fun ensureInitialized(context: Context): Boolean {
        // Mute is reapplied even when initialization happened earlier, so each call leaves ads
        // muted.
        if (MobileAds.isInitialized()) {
            applyGlobalMute()
            return true
        }
        return try {
            withTimeout(INIT_WAIT_MS) {
                // This resumes only from the listener or the catch below; the isActive checks skip
                // resuming once the timeout has cancelled it.
                suspendCancellableCoroutine<Boolean> { cont ->
                    try {
                        val id = context.getString(R.string.admob_app_id)

                        val initializationConfig = InitializationConfig.Builder(id).build()

                        MobileAds.initialize(
                            context.applicationContext,
                            initializationConfig,
                            object : OnAdapterInitializationCompleteListener {
                                override fun onAdapterInitializationComplete(status: InitializationStatus) {
                                    applyGlobalMute()
                                    if (cont.isActive) cont.resume(true)
                                }
                            }
                        )
                    } catch (e: Exception) {
                        if (cont.isActive) cont.resumeWithException(e)
                    }
                }
            }
        } catch (e: TimeoutCancellationException) {
            CLog.e("AdMobInit", "MobileAds init timeout (${INIT_WAIT_MS}ms)")
            false
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            e.printStackTrace()
            CLog.e("AdMobInit", "MobileAds init failed: ${e.message}")
            false
        }
    }
}

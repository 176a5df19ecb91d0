/*
 * Groups Context and LifecycleOwner helpers with a one-shot forced Remote Config refresh. The
 * refresh chains three asynchronous steps: it zeroes the minimum fetch interval, then fetches and
 * activates, then restores the normal interval. It records the outcome as a boolean under
 * KEY_URGENT_REMOTE_FETCH in SharedPreferenceManager: true while a refresh is still owed, false
 * after a success. The lifecycle helpers launch in the owner's lifecycleScope, so the returned Job
 * is cancelled when that scope ends.
 */
package lib.page.core.util

import android.content.Context
import android.content.res.Configuration
import android.graphics.drawable.Drawable
import androidx.core.content.ContextCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import lib.page.core.SharedPreferenceManager

object Extensions {

    /**
     * Preference key written by both branches of performUrgentRemoteConfigFetch; after any attempt
     * its value is true unless fetch and activate both succeeded.
     */
    val KEY_URGENT_REMOTE_FETCH = "urgent_remote_fetch"

    @Suppress("DEPRECATION")
    fun Context.getDrawableByResName(resName: String): Drawable? = try {
        ContextCompat.getDrawable(
            this,
            this@getDrawableByResName.resources.getIdentifier(
                resName,
                "drawable",
                this@getDrawableByResName.packageName
            )
        )
    } catch (e:Exception) {
        e.printStackTrace()
        null
    }

    fun Context.isDarkMode(): Boolean {
        // Masks uiMode down to its night bits; UI_MODE_NIGHT_UNDEFINED falls through to else, so
        // an undefined mode counts as light.
        return when (resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK) {
            Configuration.UI_MODE_NIGHT_YES -> true
            Configuration.UI_MODE_NIGHT_NO -> false
            else -> false
        }
    }

    /**
     * 긴급 Remote Config 가져오기 작업을 수행합니다.
     * @param onSuccess fetch and activate 성공 시 호출되는 callback (선택사항)
     */
    fun performUrgentRemoteConfigFetch(onSuccess: (() -> Unit)? = null) {
        try {
            CLog.v("FCM", "performUrgentRemoteConfigFetch")

            val firebaseRemoteConfig = FirebaseRemoteConfig.getInstance()

            // 긴급 요청이므로 즉시 fetch하도록 설정
            val urgentSettings = FirebaseRemoteConfigSettings.Builder()
                .setMinimumFetchIntervalInSeconds(0) // 캐시 무시
                .build()

            val normalSettings = FirebaseRemoteConfigSettings.Builder()
                .setMinimumFetchIntervalInSeconds(43_200L) // 12시간으로 복원
                .build()

            // Settings are applied first because fetchAndActivate honours the current minimum
            // fetch interval; with 0 it bypasses cached values. If this settings task fails, no
            // fetch is attempted and the flag is set to true.
            firebaseRemoteConfig.setConfigSettingsAsync(urgentSettings)
                .addOnCompleteListener { task ->
                    if (task.isSuccessful) {
                        // Runs in the settings task's completion callback, so it sees the urgent
                        // settings; onSuccess is invoked only when both the settings task and this
                        // fetch succeed.
                        firebaseRemoteConfig.fetchAndActivate().addOnCompleteListener { fetchTask ->
                            if (fetchTask.isSuccessful) {
                                // 성공 시 플래그 제거
                                SharedPreferenceManager.putBoolean2(KEY_URGENT_REMOTE_FETCH, false)
                                EventLogger.sendEventLog("Urgent_fetch_success")
                                onSuccess?.invoke()
                            } else {
                                CLog.e("FCM", "Urgent fetch failed")
                                EventLogger.sendEventLog("Urgent_fetch_failed")
                                // 실패 시 플래그 유지
                                SharedPreferenceManager.putBoolean2(KEY_URGENT_REMOTE_FETCH, true)
                            }

                            // 항상 원래 설정으로 복원
                            firebaseRemoteConfig.setConfigSettingsAsync(normalSettings)
                        }
                    } else {
                        CLog.e("FCM", "Failed to set urgent Remote Config settings")
                        FirebaseCrashlytics.getInstance().log("Failed to set urgent Remote Config settings")
                        // 설정 실패 시에도 플래그 유지
                        SharedPreferenceManager.putBoolean2(KEY_URGENT_REMOTE_FETCH, true)
                    }
                }
        } catch (throwable: Throwable) {
            // Only covers exceptions thrown while building settings and registering listeners;
            // failures inside the later callbacks are not caught here.
            throwable.printStackTrace()
            FirebaseCrashlytics.getInstance().recordException(throwable)
        }
    }


    /**
     * Runs [block] every time the lifecycle reaches the given state, cancelling it when it drops below.
     */
    fun LifecycleOwner.repeatOnCreated(
        block: suspend CoroutineScope.() -> Unit
    ): Job = lifecycleScope
        .launch {
            // With CREATED the block starts once and is cancelled only at ON_DESTROY, because that
            // is the only time the state drops below CREATED.
            repeatOnLifecycle(Lifecycle.State.CREATED, block)
        }

    fun LifecycleOwner.repeatOnStarted(
        block: suspend CoroutineScope.() -> Unit
    ): Job = lifecycleScope
        .launch {
            // With STARTED the block is cancelled at each ON_STOP and launched afresh at each
            // ON_START, so it must tolerate restarts.
            repeatOnLifecycle(Lifecycle.State.STARTED, block)
        }
}

package lib.page.core.ad

import android.app.Activity
import android.app.Application
import android.os.Build
import android.os.Bundle
import androidx.compose.runtime.internal.StabilityInferred
import lib.page.core.BaseActivity2
import lib.page.core.util.CLog

@StabilityInferred(parameters = 0)
object AdActivityTransition {
    /**
     * This guards against registering the callbacks twice. Every install call after the first does
     * nothing.
     */
    private var installed = false

    // 외부 Activity 열림 전환 애니를 억제할지 여부.
    @Volatile
    var suppressed = false

    fun install(app: Application) {
        if (installed) return
        installed = true
        app.registerActivityLifecycleCallbacks(object : Application.ActivityLifecycleCallbacks {
            override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
                // Suppression is checked only when the activity is created. Later calls to
                // disableSuppression do not undo overrides already applied.
                if (suppressed && shouldSuppress(activity)) {
                    CLog.v("AdActivityTransition", "suppress open anim: ${activity.javaClass.name}")
                    // Any failure of the override calls is swallowed, so the lifecycle callback
                    // never throws.
                    runCatching {
                        if (Build.VERSION.SDK_INT >= 34) {
                            // 열림/닫힘 전환 모두 애니 없음으로 override
                            activity.overrideActivityTransition(Activity.OVERRIDE_TRANSITION_OPEN, 0, 0)
                            // On API 34 and above, these overrides stay in effect for the
                            // activity, so its close is handled here too.
                            activity.overrideActivityTransition(Activity.OVERRIDE_TRANSITION_CLOSE, 0, 0)
                        } else {
                            @Suppress("DEPRECATION")
                            activity.overridePendingTransition(0, 0)
                        }
                    }
                }
            }

            // Like onActivityCreated, this checks suppressed. Below API 34, every finishing
            // activity that passes shouldSuppress while suppression is on loses its close animation.
            override fun onActivityPaused(activity: Activity) {
                // 닫힘 애니: API34 미만에서 finish 중인 외부 Activity 만 보조 처리.
                if (suppressed && Build.VERSION.SDK_INT < 34 && activity.isFinishing && shouldSuppress(activity)) {
                    CLog.v("AdActivityTransition", "suppress close anim: ${activity.javaClass.name}")
                    runCatching {
                        @Suppress("DEPRECATION")
                        activity.overridePendingTransition(0, 0)
                    }
                }
            }

            override fun onActivityStarted(activity: Activity) {}
            override fun onActivityResumed(activity: Activity) {}
            override fun onActivityStopped(activity: Activity) {}
            override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}
            override fun onActivityDestroyed(activity: Activity) {}
        })
    }

    // 외부 Activity에만 적용. BaseActivity2 와 "lib." 패키지 Activity 는 제외.
    private fun shouldSuppress(activity: Activity): Boolean =
        activity !is BaseActivity2 && !activity.javaClass.name.startsWith("lib.")

    /** 외부 Activity 전환 애니 억제 시작. */
    fun enableSuppression() { suppressed = true }

    /** 외부 Activity 전환 애니 억제 해제. */
    fun disableSuppression() { suppressed = false }
}

package lib.page.core.unlock

import android.app.Activity
import android.app.KeyguardManager
import android.content.Context
import android.os.Build
import android.view.WindowManager

import lib.page.core.util.CLog

/**
 * 잠금 화면 위에 노출된 액티비티에서 unlock 처리를 위해 keyguard dismiss를 시도한다.
 *
 * 1. API 26+:  [android.app.KeyguardManager.requestDismissKeyguard].
 *    시스템이 사용자에게 PIN/패턴/생체 prompt를 표시한다.
 * 2. API 26 미만: keyguard dismiss API가 없으므로
 *    deprecated 인 [WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD]를 best-effort로 설정한 뒤 finish().
 * 3. KeyguardManager가 없거나 잠겨 있지 않으면 그냥 finish()만.
 */
object KeyguardCompat {

    /**
     * Every path except a cancelled dismiss finishes the activity, so cancelling leaves the user
     * on this lock-screen activity.
     */
    @JvmStatic
    fun requestDismiss(activity: Activity) {
        CLog.v(TAG, "requesting dismiss on ${activity.javaClass.simpleName}")
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // The safe cast turns a missing or mismatched service into null, which falls through
            // to a plain finish.
            val km = activity.getSystemService(Context.KEYGUARD_SERVICE) as? KeyguardManager
            if (km == null) {
                CLog.w(TAG, "KeyguardManager not available — finishing only")
                activity.finish()
                return
            }
            if (!km.isKeyguardLocked) {
                // 키가드 이미 풀려있음 → dismiss 시도 안 해도 됨.
                activity.finish()
                return
            }
            // Finishing waits for the callback, so the activity stays on screen while the system
            // prompt is up.
            km.requestDismissKeyguard(activity, object : KeyguardManager.KeyguardDismissCallback() {
                override fun onDismissSucceeded() {
                    CLog.v(TAG, "dismiss succeeded — finishing")
                    activity.finish()
                }
                override fun onDismissCancelled() {
                    CLog.w(TAG, "dismiss cancelled — keeping lock screen")
                    // unlock하지 않는다 — 사용자가 잠금 유지 선택
                }
                override fun onDismissError() {
                    CLog.w(TAG, "dismiss error — finishing anyway")
                    activity.finish()
                }
            })
        } else {
            // API 26 미만: dismiss API가 없으므로 best-effort.
            @Suppress("DEPRECATION")
            activity.window.addFlags(WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD)
            // Finish runs right after setting the flag, with no callback or result to wait for.
            activity.finish()
        }
    }

    private const val TAG = "KeyguardCompat"
}

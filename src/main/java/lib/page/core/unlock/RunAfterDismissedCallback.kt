package lib.page.core.unlock

import android.app.KeyguardManager

import lib.page.core.util.CLog

/**
 * 키가드 dismiss 성공 시 [action]을 호출하는 콜백.
 *
 * [onDismissSucceeded]에서만 [action]을 실행한다 — 취소/오류 시에는 로그만 남기고
 * [action]을 실행하지 않는다.
 */
class RunAfterDismissedCallback : KeyguardManager.KeyguardDismissCallback() {

    /**
     * Must be assigned before the callback is handed to the system; reading it unset throws
     * UninitializedPropertyAccessException.
     */
    lateinit var action: () -> Unit

    override fun onDismissSucceeded() {
        CLog.v(TAG, "keyguard dismissed — running action")
        action()
    }

    override fun onDismissCancelled() {
        // 사용자가 잠금 유지 선택 — action을 실행하지 않는다.
        CLog.w(TAG, "keyguard dismiss cancelled — action aborted")
    }

    override fun onDismissError() {
        CLog.w(TAG, "keyguard dismiss error — action aborted")
    }

    /**
     * Shares KeyguardCompat's tag, so both classes log under one name.
     */
    companion object { private const val TAG = "KeyguardCompat" }
}

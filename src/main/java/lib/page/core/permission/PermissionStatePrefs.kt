/*
 * Stores onboarding permission progress as an integer round and one-time request flags through
 * SharedPreferenceManager, and passes live permission checks to Utils. Every method is open, so a
 * subclass can replace any of them. Writes use the *2 variants of the manager's put and contains
 * calls, while reads use getInt and getBoolean with false or 0 as defaults.
 */
package lib.page.core.permission

import android.content.Context
import lib.page.core.SharedPreferenceManager
import lib.page.core.util.Utils

/** 온보딩/권한 상태를 SharedPreferences 로 영속 관리. */
open class PermissionStatePrefs(private val context: Context) {
  /**
   * Returns 0 when no round was ever stored, so a missing value reads the same as a stored 0.
   */
  open fun getRound(): Int =
    SharedPreferenceManager.getInt(PREF_ROUND, 0)

  open fun setRound(v: Int) {
    SharedPreferenceManager.putInt2(PREF_ROUND, v)
  }

  /**
   * Tells a stored round apart from a missing one, because contains is true even when the stored
   * value is 0.
   */
  open fun hasOnboardingRound(): Boolean =
    SharedPreferenceManager.contains2(PREF_ROUND)

  /**
   * This flag is shared through Utils, and isOverlayRequestHandled also counts it as finishing the
   * overlay request.
   */
  open fun markOneTimeRequestDone() {
    SharedPreferenceManager.putBoolean2(Utils.CONST_ONETIME_REQUEST_DONE, true)
  }

  open fun isAlarmRequestDone(): Boolean =
    SharedPreferenceManager.getBoolean(KEY_ALARM_DONE, false)

  open fun markAlarmRequestDone() {
    SharedPreferenceManager.putBoolean2(KEY_ALARM_DONE, true)
  }

  open fun markOverlayRequestDone() {
    SharedPreferenceManager.putBoolean2(KEY_OVERLAY_DONE, true)
  }

  /**
   * 오버레이 onetime 요청이 완료됐는지. [KEY_OVERLAY_DONE],
   * [Utils.CONST_ONETIME_REQUEST_DONE], round≥2 셋 중 하나라도 만족하면 true.
   */
  open fun isOverlayRequestHandled(): Boolean {
    // The round is checked first. For example, round 2 returns true without reading either flag.
    if (getRound() >= 2) return true
    if (SharedPreferenceManager.getBoolean(KEY_OVERLAY_DONE, false)) return true
    if (SharedPreferenceManager.getBoolean(Utils.CONST_ONETIME_REQUEST_DONE, false)) return true
    return false
  }

  // 실제 권한 상태는 Utils 에 위임.
  open fun hasOverlay(): Boolean =
    Utils.hasOverlay(context)

  open fun hasNotiPermission(): Boolean =
    Utils.hasNotiPermission(context)

  open fun isRequiredPermissionOk(): Boolean =
    Utils.isRequirePermissionOK(context)

  companion object {
    // Renaming any of these keys would orphan values already stored on devices.
    private const val PREF_ROUND = "ONBOARDING_PERMISSION_ROUND"
    private const val KEY_ALARM_DONE = "ONE_TIME_ALARM_REQUEST_DONE"
    private const val KEY_OVERLAY_DONE = "ONE_TIME_OVERLAY_REQUEST_DONE"
  }
}

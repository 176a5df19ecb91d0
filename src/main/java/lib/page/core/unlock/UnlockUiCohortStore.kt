package lib.page.core.unlock

import android.content.Context
import android.preference.PreferenceManager

import lib.page.core.util.CLog

/**
 * unlock UI 코호트 결정 저장소 (`DefaultSharedPreferences`).
 *
 * 코호트는 한 번 저장되면 다시 쓰지 않는다.
 */
object UnlockUiCohortStore {

    /** 기존 사용자 prefs 판별에서 제외하는 코호트 키. */
    private val COHORT_KEYS = setOf(
        "UNLOCK_UI_COHORT",
        "UNLOCK_UI_COHORT_AT",
        "UNLOCK_UI_COHORT_REASON",
        "UNLOCK_UI_COHORT_REPORTED",
    )

    /**
     * 코호트 키를 제외한 SharedPreferences 키가 있는지 스캔.
     * 예외 시 안전하게 [true] (existing)로 두고 기존 유저 오판정 방지.
     */
    fun hasExistingUserPrefs(context: Context): Boolean {
        // Any Throwable counts as an existing user, so a failed read never puts someone in the new
        // cohort.
        return try {
            val keys = PreferenceManager.getDefaultSharedPreferences(context)
                .all.keys.filter { it !in COHORT_KEYS }
            if (keys.isNotEmpty()) {
                // Logs at most the first 10 key names.
                CLog.i("UnlockUi", "pre-existing prefs (${keys.size}): ${keys.take(10)}")
            }
            keys.isNotEmpty()
        } catch (e: Throwable) {
            CLog.e("UnlockUi", "pref scan failed (${e.javaClass.simpleName}) — treating as existing user")
            true
        }
    }

    /** 코호트가 이미 결정되어 있는지. */
    fun hasCohort(context: Context): Boolean = getCohortValue(context) != null

    /** 코호트 보고가 이미 발신됐는지. */
    fun isReported(context: Context): Boolean = try {
        // A read failure returns false, so the report may be sent again.
        PreferenceManager.getDefaultSharedPreferences(context)
            .getBoolean("UNLOCK_UI_COHORT_REPORTED", false)
    } catch (e: Throwable) { false }

    /** 보고 발신 완료 마킹. */
    fun markReported(context: Context) {
        // Write failures are swallowed, so a failed mark leaves isReported false.
        try {
            PreferenceManager.getDefaultSharedPreferences(context).edit()
                .putBoolean("UNLOCK_UI_COHORT_REPORTED", true).apply()
        } catch (_: Throwable) {}
    }

    /** 저장된 코호트 값 반환. */
    fun getCohort(context: Context): UnlockUiCohort = when (getCohortValue(context)) {
        "new" -> UnlockUiCohort.NEW
        "legacy" -> UnlockUiCohort.EXISTING
        else -> UnlockUiCohort.UNDECIDED
    }

    /**
     * Null means absent or unreadable. hasCohort treats any stored string as decided, while
     * getCohort maps values other than "new" and "legacy" to UNDECIDED.
     */
    fun getCohortValue(context: Context): String? = try {
        PreferenceManager.getDefaultSharedPreferences(context).getString("UNLOCK_UI_COHORT", null)
    } catch (e: Throwable) { null }

    fun getCohortReason(context: Context): String? = try {
        PreferenceManager.getDefaultSharedPreferences(context)
            .getString("UNLOCK_UI_COHORT_REASON", null)
    } catch (e: Throwable) { null }

    /** 코호트 결정 영속화. 이미 결정되어 있으면 무시. */
    fun saveCohort(context: Context, value: String, reason: String): Boolean {
        // Write-once: an existing value blocks any overwrite, whatever its content.
        if (hasCohort(context)) return false
        return try {
            // apply() writes to disk asynchronously, so true means queued; the catch never sees
            // disk write failures.
            PreferenceManager.getDefaultSharedPreferences(context).edit()
                .putString("UNLOCK_UI_COHORT", value)
                .putLong("UNLOCK_UI_COHORT_AT", System.currentTimeMillis())
                .putString("UNLOCK_UI_COHORT_REASON", reason)
                .apply()
            CLog.i("UnlockUi", "cohort resolved: $value ($reason)")
            true
        } catch (e: Throwable) {
            CLog.e("UnlockUi", "cohort write failed: ${e.message}")
            false
        }
    }
}

package lib.page.core.ad

import androidx.compose.runtime.internal.StabilityInferred
import androidx.core.content.pm.PackageInfoCompat
import com.google.firebase.crashlytics.FirebaseCrashlytics
import lib.page.core.BaseApplication2
import lib.page.core.connection.AdData
import lib.page.core.util.CLog

@StabilityInferred(parameters = 1)
object AdCmsVersionResolver {

    /** 현재 앱의 versionCode (실패 시 0) */
    fun currentVersionCode(): Long = try {
        val context = BaseApplication2.getAppContext2()
        PackageInfoCompat.getLongVersionCode(
            context.packageManager.getPackageInfo(context.packageName, 0)
        )
    } catch (t: Exception) {
        runCatching { FirebaseCrashlytics.getInstance().recordException(t) }
        // A result of 0 means resolveSection finds no candidate, because min must be at least 1.
        0L
    }

    /**
     * AdData 에서 현재 버전에 맞는 섹션을 골라 data 의 ad/keyset 을 in-place 로 덮어쓴다.
     *
     * - min 이 1 미만이거나 현재 버전보다 큰 항목은 제외
     * - 나머지 후보를 min 내림차순 순회하며 '유효' 섹션을 첫 매치로 채택:
     *   ad 의 모든 키가 keyset 에 있어야 함 (안 맞으면 다음 낮은 버전으로 폴백)
     * - data 를 그대로 반환 (예외는 Crashlytics 에 기록)
     */
    @JvmStatic
    fun resolveForCurrentVersion(data: AdData?): AdData? = resolveSection(data, currentVersionCode())

    /** 지정한 versionCode 기준으로 섹션 적용 */
    @JvmStatic
    fun resolveSection(data: AdData?, versionCode: Long): AdData? {
        val d = data ?: return null
        try {
            // Example: with appVer 120 and sections at min 0, 100, 110 and 130, the candidates are
            // 110 and then 100. 110 is used if its keyset matches, otherwise 100.
            val chosen = d.versions.orEmpty()
                .filterNotNull()
                .filter { v -> v.min in 1..versionCode }
                .sortedByDescending { it.min }
                .firstOrNull { hasMatchingKeyset(it) }

            // When no section qualifies, d keeps its current ad and keyset.
            if (chosen != null) {
                CLog.v("ADCMS_VER", "apply section min=${chosen.min} (appVer=$versionCode) ad=${chosen.ad}")
                d.ad = chosen.ad
                d.keyset = chosen.keyset
            }
        } catch (t: Exception) {
            runCatching { FirebaseCrashlytics.getInstance().recordException(t) }
        }
        return d
    }

    /** 섹션의 ad 가 의존하는 키가 keyset 에 전부 존재하는지 (부분집합 검증) */
    fun hasMatchingKeyset(v: AdData.VersionSection): Boolean {
        val adStr = v.ad?.takeIf { it.isNotBlank() } ?: return false
        val ks = v.keyset ?: return false
        // The split does not trim, so "a, b" looks up the key " b" with a leading space.
        val adKeys = adStr.split(",")
        val ok = adKeys.all { ks.containsKey(it) }
        if (!ok) {
            CLog.e("ADCMS_VER", "invalid section min=${v.min} — ad/keyset 불일치, skip")
        }
        return ok
    }
}

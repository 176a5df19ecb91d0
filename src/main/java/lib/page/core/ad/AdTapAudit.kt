package lib.page.core.ad

import android.app.Activity
import android.app.Application
import android.content.Intent
import android.content.pm.PackageManager
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import androidx.annotation.Keep
import com.google.firebase.crashlytics.FirebaseCrashlytics
import lib.page.core.R

/**
 * 광고로 인한 외부 앱 리다이렉트 추적.
 *
 * 앱 자기 패키지 외 대상으로 나가는 Intent를 Crashlytics 로그/커스텀 키로 기록하고,
 * 판정이 TAP_IN_AD가 아니면 [AdRedirectSignal] 비치명적 예외를 기록한다.
 */
object AdTapAudit {
    /**
     * A tap counts as recent only if it happened at most 1500 ms before the intent is audited.
     */
    private const val STOP_TIMEOUT_MS = 1500L
    /**
     * For these schemes describeIntent keeps only "scheme:", so the rest of the URI stays out of
     * the summary and the exception message.
     */
    private val externalSchemes = setOf("tel", "sms", "smsto", "mailto")

    @Volatile
    private var appPackageName: String = ""

    // 한번만 초기화된다.
    // 그 전까지는 호출이 들어와도 무시된다.
    @Volatile
    private var packageManager: PackageManager? = null
    @Volatile
    private var initialized: Boolean = false

    // 가장 최근 사용자 터치 시각 (SystemClock.elapsedRealtime 기준)
    @Volatile
    private var lastTapTime: Long = 0L

    // 가장 최근 터치 영역 ("NONE", "IN_AD", "IN_RECT_AD", "OUTSIDE_AD")
    @Volatile
    private var adZone: String = "NONE"

    // 가장 최근 사용자 터치가 발생한 화면(Activity)의 풀 클래스명
    @Volatile
    private var screenName: String = "-"

    // 마지막으로 표시된 광고의 정보 문자열 (setAdInfo로 갱신)
    // AdTap 로그와 Crashlytics 커스텀 키에 기록한다.
    @Volatile
    private var adInfo: String = "-"

    /**
     * 추적을 활성화한다.
     * 멱등성을 가지며, 이미 초기화된 경우 아무 동작도 하지 않는다.
     */
    @JvmStatic
    fun initialize(app: Application) {
        // Later calls leave the first package name and PackageManager in place.
        if (initialized) return
        initialized = true
        appPackageName = app.packageName
        packageManager = app.packageManager
    }

    /**
     * 현재 터치가 광고 영역에 있었음을 기록한다. (로그 메시지 및 FireBase의 커스텀 키로만 사용)
     */
    @JvmStatic
    fun markInAd() {
        lastTapTime = SystemClock.elapsedRealtime()
        // classifyTouch never returns IN_AD, so only this call can lead to a TAP_IN_AD verdict. A
        // later recordTouch overwrites it.
        adZone = "IN_AD"
    }

    /**
     * startActivity 등에 전달되는 Intent를 감사한다.
     */
    @JvmStatic
    fun auditIntent(intent: Intent?) {
        recordAdTapVerdict(intent)
    }

    /**
     * 터치 시각/영역/화면 컨텍스트를 갱신한다.
     */
    @JvmStatic
    fun recordTouch(ev: MotionEvent, activity: Activity) {
        lastTapTime = SystemClock.elapsedRealtime()
        // 터치 영역 기록
        adZone = classifyTouch(ev.rawX, ev.rawY, activity)
        // 스크린 이름 기록
        screenName = activity.javaClass.name
    }

    /**
     * 현재 노출 중인 광고의 정보 문자열을 기록한다.
     * Crashlytics 커스텀 키 adtap_ad + AdTap 로그에 사용된다.
     */
    @JvmStatic
    fun setAdInfo(info: String) {
        adInfo = info
    }

    /**
     * 광고성 외부 리다이렉트 의심 이벤트를 나타내는 비치명적 예외.
     *
     * - NO_TAP: 최근 [STOP_TIMEOUT_MS] ms 안에 터치 없음.
     * - TAP_IN_AD: 최근 터치가 광고 영역으로 기록됨 (예외는 기록하지 않는다).
     * - TAP_OUTSIDE_AD: 그 외.
     */
    @Keep
    class AdRedirectSignal(message: String) : RuntimeException(message)

    /** 광고 탭 판정 결과를 Crashlytics에 로그·비치명적 예외로 기록한다.
     */
    private fun recordAdTapVerdict(intent: Intent?) {
        /**
         * Before initialize, every intent is ignored.
         */
        if (!initialized || intent == null) return

        /**
         * An explicit component wins. If nothing resolves, the target is null and the intent is
         * still recorded, because it never equals the app package.
         */
        val targetPackage = intent.component?.packageName ?: packageManager?.let { pm ->
            runCatching { intent.resolveActivity(pm)?.packageName }.getOrNull()
        }
        if (targetPackage == appPackageName) return

        val intentUri = runCatching { intent.toUri(Intent.URI_INTENT_SCHEME) }
            .getOrNull() ?: intent.toString()

        val now = SystemClock.elapsedRealtime()
        /**
         * -1 means no tap has been recorded yet. It falls outside 0..1500, so the verdict is
         * NO_TAP. For example, a tap at 10000 and an audit at 11200 give 1200, which counts as
         * recent.
         */
        val sinceMs = if (lastTapTime == 0L) -1L else now - lastTapTime
        val recentTap = sinceMs in 0..STOP_TIMEOUT_MS

        val verdict = when {
            !recentTap -> "NO_TAP"
            adZone == "IN_AD" -> "TAP_IN_AD"
            else -> "TAP_OUTSIDE_AD"
        }

        // 현재 Thread의 의심 터치 스택 추적을 생성한다.
        val stack = Throwable().stackTrace

        val intentSummary = describeIntent(intent, targetPackage)
        val logLine = "[AD_TAP] $verdict $intentSummary | ad=$adInfo since=${sinceMs}ms uri=$intentUri"

        /**
         * Any failure here is swallowed, for example FirebaseCrashlytics.getInstance throwing when
         * Firebase is not initialized, so auditing never breaks the caller.
         */
        runCatching {
            val crashlytics = FirebaseCrashlytics.getInstance()
            crashlytics.setCustomKey("adtap_verdict", verdict)
            // A stale zone is reported as NONE so that an old touch is not attributed to this
            // redirect.
            crashlytics.setCustomKey("adtap_zone", if (recentTap) adZone else "NONE")
            crashlytics.setCustomKey("adtap_since_ms", sinceMs.toString())
            crashlytics.setCustomKey("adtap_ad", adInfo.take(1000))
            crashlytics.setCustomKey("adtap_scheme", intent.data?.scheme ?: "-")
            crashlytics.setCustomKey("adtap_screen", screenName)
            crashlytics.setCustomKey("adtap_action", intent.action?.substringAfterLast('.') ?: "-")
            crashlytics.setCustomKey("adtap_target", targetPackage ?: intent.`package` ?: "-")

            crashlytics.log(logLine)

            if (verdict != "TAP_IN_AD") {
                // 예외 객체 생성 후 위에서 미리 생성해둔 의심 터치 Stacktrace를 삽입한다.
                val signal = AdRedirectSignal("$verdict $intentSummary")
                // The stack captured in this method shows the path that launched the intent, not
                // this lambda.
                signal.setStackTrace(stack)
                crashlytics.recordException(signal)
            }
        }
    }

    private fun describeIntent(intent: Intent, targetPackage: String?): String {
        val dataPart = intent.data?.let { data ->
            when {
                data.scheme in externalSchemes -> "${data.scheme}:"
                // When there is a host, only the scheme and host are kept, and the path and query
                // are dropped.
                data.host?.isNotEmpty() == true -> "${data.scheme}://${data.host}"
                else -> {
                    val ssp = data.schemeSpecificPart
                    // Opaque URIs keep at most 40 characters of the part before '?'.
                    if (ssp.isNullOrEmpty()) data.scheme
                    else "${data.scheme}:${ssp.substringBefore('?').take(40)}"
                }
            }
        }
        val actionPart = intent.action?.substringAfterLast('.')
        // data와 대상 패키지가 모두 없으면 컴포넌트의 짧은 문자열을 사용한다
        val componentPart = if (intent.data == null && targetPackage == null) {
            intent.component?.flattenToShortString()
        } else null
        val summary = listOfNotNull(
            dataPart,
            targetPackage?.let { "-> $it" },
            componentPart,
            actionPart?.let { "($it)" }
        ).joinToString(" ")
        return summary.ifBlank { "?" }
    }

    @Suppress("SameParameterValue")
    private fun isPointInView(v: View?, x: Float, y: Float): Boolean {
        if (v == null || !v.isShown) return false
        val loc = IntArray(2)
        v.getLocationOnScreen(loc)
        // Bounds are inclusive and compared in screen coordinates, matching the rawX and rawY
        // passed from recordTouch.
        return x >= loc[0] && x <= loc[0] + v.width && y >= loc[1] && y <= loc[1] + v.height
    }

    private fun classifyTouch(x: Float, y: Float, activity: Activity): String {
        // This returns only IN_RECT_AD or OUTSIDE_AD, never IN_AD.
        val root = activity.window?.decorView ?: return "OUTSIDE_AD"
        val inRectBanner = isPointInView(
            root.findViewById(R.id.rect_ad_container), x, y
        )
        if (inRectBanner) return "IN_RECT_AD"
        return "OUTSIDE_AD"
    }
}

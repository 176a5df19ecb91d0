package lib.page.core.ad

import com.telvilia.ads.AdsContext

import lib.page.core.util.CLog

/**
 * 쿠팡 광고 SDK의 partner identity(af/sub)를 찍어 보기 위한 진단 도구.
 *
 * 로그 태그: `COUPANG_ID`. DebugLogOverlay에도 같은 메시지가 붙음.
 */
internal object CoupangIdentityLog {
    @JvmStatic
    fun logEvent(tag: String, phase: String) {
        // Built once so the log and the overlay show identical text.
        val line = "$tag $phase ${describeIdentity()}"
        CLog.d("COUPANG_ID", line)
        DebugLogOverlay.log(line)
    }

    /** 현재 AdsContext의 identity를 문자열로 만든다. 실패하면 "(sdk uninitialized)". */
    fun describeIdentity(): String = try {
        val ctx = AdsContext.instance
        "af=${ctx.c()} sub=${ctx.n()}"
    } catch (e: Throwable) {
        "(sdk uninitialized)"
    }
}

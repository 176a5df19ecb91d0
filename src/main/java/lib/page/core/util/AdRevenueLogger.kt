package lib.page.core.util

import android.os.Bundle
import com.google.android.libraries.ads.mobile.sdk.common.Ad
import com.google.android.libraries.ads.mobile.sdk.common.AdValue
import kotlin.jvm.JvmStatic

/**
 * onPaidEvent(AdValue) → paid_ad_impression 이벤트 단일 채널로 전송.
 *
 * paid_ad_impression 파라미터:
 *  - ad_platform : "AdMob" 고정
 *  - ad_source   : 게재 소스명 (없으면 빈 문자열)
 *  - ad_format   : banner / native / interstitial / app_open ...
 *  - ad_unit_name: 광고 유닛 별칭 (없으면 빈 문자열)
 *  - value       : double (수익)
 *  - currency    : 통화 코드
 *  - precision_type : 정밀도 유형 이름
 */
object AdRevenueLogger {

    const val FORMAT_BANNER = "banner"
    const val FORMAT_NATIVE = "native"
    const val FORMAT_INTERSTITIAL = "interstitial"
    const val FORMAT_REWARDED = "rewarded"
    const val FORMAT_REWARDED_INTERSTITIAL = "rewarded_interstitial"
    const val FORMAT_APP_OPEN = "app_open"

    private const val EVENT_PAID_AD_IMPRESSION = "paid_ad_impression"
    private const val PLATFORM_ADMOB = "AdMob"

    /**
     * @param adValue      콜백의 AdValue
     * @param ad           ad.getResponseInfo() 에서 실제 게재 소스명을 읽는다
     * @param adFormat     banner / native / interstitial ...
     * @param adUnitName   광고 유닛 별칭
     */
    @JvmStatic
    fun log(adValue: AdValue, ad: Ad?, adFormat: String, adUnitName: String?) {
        // All work is inside the try, so a logging failure never reaches the ad's paid callback.
        try {
            // valueMicros is in millionths of the currency unit. For example, 1_500_000 becomes
            // 1.5 in currencyCode.
            val valueUsd = adValue.valueMicros / 1_000_000.0
            // If reading the response info fails, ad_source falls back to "" instead of the event
            // being dropped.
            val adSource = runCatching {
                ad?.responseInfo?.loadedAdSourceResponseInfo?.name ?: ""
            }.getOrNull().orEmpty()

            val bundle = Bundle().apply {
                putString("ad_platform", PLATFORM_ADMOB)
                putString("ad_source", adSource)
                putString("ad_format", adFormat)
                // A null unit name is sent as "", the same as a missing ad_source.
                putString("ad_unit_name", adUnitName.orEmpty())
                putDouble("value", valueUsd)
                putString("currency", adValue.currencyCode)
                putString("precision_type", adValue.precisionType.name)
            }

            CLog.d("AD_REVENUE",
                "onAdPaid format=$adFormat unit=$adUnitName source=$adSource " +
                        "value=$valueUsd ${adValue.currencyCode} precision=${adValue.precisionType.name}"
            )

            EventLogger.sendEvent(EVENT_PAID_AD_IMPRESSION, bundle)
        } catch (e: Exception) {
            CLog.e("AD_REVENUE", "log failed: ${e.message}")
        }
    }
}

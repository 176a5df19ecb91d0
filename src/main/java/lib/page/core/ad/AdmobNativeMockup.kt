package lib.page.core.ad

import android.content.Context
import com.google.android.libraries.ads.mobile.sdk.nativead.NativeAd
import com.google.android.libraries.ads.mobile.sdk.nativead.NativeAdView
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import lib.page.core.R
import lib.page.core.util.CLog
import org.json.JSONObject

/**
 * AdMob 네이티브 목업 변형(v1/v2) 선택 (RC `admob_native_mockup_v2`: true/1/on/v2 → v2).
 *
 * RC 값이 비어 있으면 RC `ad_configure` JSON의 `admob_native_mockup_v2` 값을 사용한다.
 * 디버그 강제 값(v1/v2)은 RC보다 우선한다.
 */
internal object AdmobNativeMockup {
    private const val KEY_V2 = "admob_native_mockup_v2"
    /**
     * Compared after trim and lowercase, so " TRUE " counts. Any other non-empty value means v1
     * and skips the ad_configure fallback.
     */
    private val V2_FLAGS = setOf("true", "1", "on", "v2")

    @Volatile
    private var currentVariant: String? = null

    /**
     * [nativeAd]가 그릴 수 있는 미디어를 가졌는지 판정한다.
     * 분기 순서:
     *   1. `aspectRatio > 0`: true
     *   2. `hasVideoContent=false`: false
     *   3. `hasVideoContent=true && mainImage != null`: true
     *   4. 그 외: 어댑터 이름을 로그로 남기고 false
     */
    fun hasDrawableMedia(nativeAd: NativeAd): Boolean {
        // With no media content the ad is treated as having no media.
        val mediaContent = nativeAd.mediaContent ?: return false
        if (mediaContent.aspectRatio > 0f) return true
        if (!mediaContent.hasVideoContent) return false
        if (mediaContent.mainImage != null) return true
        val adapter = runCatching { nativeAd.responseInfo.loadedAdSourceResponseInfo?.adapterClassName }.getOrNull()
        CLog.d("AdmobNativeMockup", "media undrawable: hasVideoContent=true but aspectRatio=0 & mainImage=null (adapter=${adapter ?: "-"})")
        return false
    }

    /**
     * ad_media 뷰의 표시 여부를 [hasMedia]에 맞춘다.
     * ad_media의 부모가 ConstraintLayout이 아니면 아무것도 하지 않는다.
     */
    fun applyMediaVisibility(adView: NativeAdView, hasMedia: Boolean) {
        val mediaView = adView.findViewById<android.view.View?>(R.id.ad_media) ?: return
        // If the parent is not a ConstraintLayout, the visibility is left unchanged as well.
        val parent = mediaView.parent as? androidx.constraintlayout.widget.ConstraintLayout ?: return
        mediaView.visibility = if (hasMedia) android.view.View.VISIBLE else android.view.View.GONE

        // media가 GONE이면 ad_choices의 START 제약을 풀고 부모 END에 붙인다.
        if (!hasMedia) {
            val adChoicesId = R.id.ad_choices
            val cs = androidx.constraintlayout.widget.ConstraintSet()
            // Cloning copies the current constraints, so only ad_choices is changed when the set
            // is applied.
            cs.clone(parent)
            cs.clear(adChoicesId, androidx.constraintlayout.widget.ConstraintSet.START)
            cs.connect(
                adChoicesId,
                androidx.constraintlayout.widget.ConstraintSet.END,
                androidx.constraintlayout.widget.ConstraintSet.PARENT_ID,
                androidx.constraintlayout.widget.ConstraintSet.END
            )
            cs.applyTo(parent)
        }
    }

    /** 현재 RC/디버그 override 기준으로 v2 사용 여부. */
    fun useV2(): Boolean {
        // An empty or any other forced value falls through to Remote Config.
        return when (DebugAdConfig.getForcedAdmobNativeMockup()) {
            "v2" -> true
            "v1" -> false
            else -> fetchRemoteV2Flag()
        }
    }

    /**
     * Any exception, such as malformed ad_configure JSON, results in v1.
     */
    fun fetchRemoteV2Flag(): Boolean = runCatching {
        val config = FirebaseRemoteConfig.getInstance()
        val flag = config.getString(KEY_V2).trim().lowercase()
        if (flag.isNotEmpty()) {
            flag in V2_FLAGS
        } else {
            val adConfigure = config.getString("ad_configure")
            if (adConfigure.isEmpty()) false
            else JSONObject(adConfigure).optBoolean(KEY_V2, false)
        }
    }.getOrElse { false }

    /** [useV2]=true면 view_native_admob_v2, 아니면 기존 view_native_admob. */
    fun layoutFor(useV2: Boolean): Int =
        if (useV2) R.layout.view_native_admob_v2 else R.layout.view_native_admob

    /**
     * 변형을 Analytics 사용자 속성 admob_native_mockup 에 설정하고 로그(CLog)에 기록한다.
     */
    fun reportVariant(context: Context, v2: Boolean) {
        val variant = variantName(v2)
        // currentVariant starts as null, so the first call in a process always sets the property.
        if (currentVariant == variant) return // 변형이 바뀌었을 때만 갱신한다 (반복 setUserProperty 방지)
        currentVariant = variant
        try {
            FirebaseAnalytics.getInstance(context.applicationContext)
                .setUserProperty("admob_native_mockup", variant)
        } catch (t: Throwable) {
            CLog.e("AdmobNativeMockup", "setUserProperty failed: ${t.message}")
        }
        val forced = DebugAdConfig.getForcedAdmobNativeMockup().ifEmpty { "-" }
        CLog.d("AdmobNativeMockup", "variant=$variant (forced=$forced)")
    }

    fun variantName(v2: Boolean): String = if (v2) "v2" else "v1"
}

/*
 * Restyles the ad attribution label anywhere in a view tree. The plain style wins when the remote
 * config flag is on; otherwise the v2 capsule applies only if AdmobNativeMockup.useV2() is true,
 * and if neither holds nothing changes. Both stylers recurse through every ViewGroup child.
 */
package lib.page.core.ad

import android.graphics.Typeface
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.compose.runtime.internal.StabilityInferred
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import lib.page.core.R
import org.json.JSONObject

@StabilityInferred(parameters = 1)
object AdAttributionStyle {

    /** View 트리의 광고 표기 TextView 에 스타일 적용. */
    fun applyAttributionStyle(root: View) {
        val label = root.resources.getString(R.string.ad_attribution)
        if (isPlainAttributionEnabled()) {
            flattenAttributionViews(root, label)
        } else {
            if (AdmobNativeMockup.useV2()) {
                markAttributionViews(root, label)
            }
        }
    }

    /** v2 캡슐 배경 + 글자색 적용. idempotent: 이미 v2 글자색이면 스킵. */
    fun markAttributionViews(view: View, label: String) {
        // Matching is exact equality with the resource string, so a label whose text differs, even
        // by spacing, is left unstyled.
        if (view is TextView && view.text?.toString() == label) {
            // The text color serves as the already-applied marker, so repeated calls do not set
            // the background again.
            if (view.currentTextColor != 0xFFB2BEC8.toInt()) {
                view.setBackgroundResource(R.drawable.bg_round_ad_mark_v2)
                view.setTextColor(0xFFB2BEC8.toInt())
            }
            return
        }
        if (view is ViewGroup) {
            for (i in 0 until view.childCount) markAttributionViews(view.getChildAt(i), label)
        }
    }

    /** plain 스타일 (idempotent).
     *  배경 제거, 글자색 #666666, bold, minWidth 해제, 가로 패딩 1dp. */
    fun flattenAttributionViews(view: View, label: String) {
        if (view is TextView && view.text?.toString() == label) {
            view.background = null
            view.setTextColor(0xFF666666.toInt())
            view.setTypeface(view.typeface, Typeface.BOLD)
            view.minWidth = 0
            // One dp is converted to pixels and truncated; for example, at density 2.75 this gives
            // 2 px.
            val padH = (1 * view.resources.displayMetrics.density).toInt()
            view.setPadding(padH, view.paddingTop, padH, view.paddingBottom)
            return
        }
        if (view is ViewGroup) {
            for (i in 0 until view.childCount) flattenAttributionViews(view.getChildAt(i), label)
        }
    }

    /** ad_configure 의 "ad_attribution_plain" 값 (없거나 오류 시 false). */
    fun isPlainAttributionEnabled(): Boolean {
        return try {
            val cfg = FirebaseRemoteConfig.getInstance().getString("ad_configure")
            // An empty config string returns false before any JSON parsing, and malformed JSON
            // throws and is caught as false.
            cfg.isNotEmpty() && JSONObject(cfg).optBoolean("ad_attribution_plain", false)
        } catch (t: Throwable) { false }
    }
}

package lib.page.core.util

import android.content.Context
import android.view.View
import android.view.ViewGroup
import lib.page.core.R
import lib.page.core.SharedPreferenceManager

/**
 * 배너 광고 높이를 `height_ad_banner_v2` (int, dp) 값으로 제어한다.
 * 값이 없거나 0 이면 layout 기본값(`@dimen/height_ad_banner`) 그대로 사용한다.
 *
 * 두 가지 적용 경로를 제공한다:
 * - [applySelf]: 광고 컨테이너 자체의 layout height 를 갱신
 * - [retargetTree]: 자식 트리의 기본 고정 높이 값을 런타임에 재매핑
 */
object AdBannerHeight {

    const val RC_KEY = "height_ad_banner_v2"

    /** 광고 컨테이너 자체 layout height 를 [targetPx] 로 갱신한다. */
    fun applySelf(view: View) = applySelf(view, targetPx(view.context))

    /**
     * 배너 아래 콘텐츠의 시작 y 오프셋을 계산한다.
     * - override 미설정: [defaultGapPx].
     * - override = N dp: [defaultGapPx] + (N dp - [defaultBannerDp]) → 배너 하단이 밀린 만큼 동일하게.
     */
    fun contentTopOffsetPx(context: Context, defaultGapPx: Int, defaultBannerDp: Int): Int {
        if (overrideDp() <= 0) return defaultGapPx
        // Adding 0.5f before truncating rounds to the nearest pixel, the same way targetPx does.
        // An override equal to defaultBannerDp therefore adds exactly 0.
        val defaultBannerPx = (defaultBannerDp * context.resources.displayMetrics.density + 0.5f).toInt()
        // Shifts the gap by however far the banner's bottom edge moved. With density 2,
        // defaultBannerDp 50 and an override of 60: 120 - 100 = 20 px is added to defaultGapPx. An
        // override below the default shrinks the gap, and it can go below zero.
        return defaultGapPx + (targetPx(context) - defaultBannerPx)
    }

    /** 기본 배너 높이(`@dimen/height_ad_banner`)를 px 로 반환한다. */
    fun defaultPx(context: Context): Int =
        context.resources.getDimensionPixelSize(R.dimen.height_ad_banner)

    /**
     * 자식 트리를 순회하며 기본 높이([defaultPx]) 와 정확히 같은 height 를 [targetPx] 로 재매핑한다.
     * wrap_content / match_parent 같은 sentinel 값은 그대로 둔다.
     */
    fun retargetTree(root: View, targetPx: Int) {
        val fromPx = defaultPx(root.context)
        // With nothing to remap, the walk of the whole tree is skipped.
        if (targetPx == fromPx) return
        retarget(root, fromPx, targetPx)
    }

    fun retargetTree(root: View) = retargetTree(root, targetPx(root.context))

    /** 미설정 시 기본 높이(dp), 설정 시 override 값(dp). */
    fun targetDp(context: Context): Int {
        val dp = overrideDp()
        return if (dp > 0) dp else (defaultPx(context) / context.resources.displayMetrics.density + 0.5f).toInt()
    }

    fun targetPx(context: Context): Int {
        val dp = overrideDp()
        // Rounds half up. For example, 50 dp at density 2.75 is 137.5, which becomes 138 px.
        return if (dp > 0) (dp * context.resources.displayMetrics.density + 0.5f).toInt() else defaultPx(context)
    }

    private fun overrideDp(): Int =
        SharedPreferenceManager.getInt(RC_KEY, 0)

    /**
     * - override 가 없으면 layout 값을 그대로 둔다 (no-op).
     * - 광고가 아직 로드되기 전(`height=0`)이면 건너뛴다.
     */
    fun applySelf(view: View, target: Int) {
        if (overrideDp() <= 0) return
        val lp = view.layoutParams ?: return
        // Negative heights (wrap_content, match_parent) are skipped along with 0.
        if (lp.height <= 0 || lp.height == target) return // 0: 아직 광고 미로드 / 이미 적용됨
        lp.height = target
        // Reassigning the params requests a new layout. Changing lp.height alone does not.
        view.layoutParams = lp
    }

    private fun retarget(view: View, fromPx: Int, to: Int) {
        val lp = view.layoutParams
        // Only heights exactly equal to fromPx change, so negative sentinels and other fixed
        // heights stay as they are. Params are changed in place without being reassigned, so no
        // new layout is requested here.
        if (lp != null && lp.height == fromPx) {
            lp.height = to
        }
        if (view is ViewGroup) {
            for (i in 0 until view.childCount) {
                retarget(view.getChildAt(i), fromPx, to)
            }
        }
    }
}

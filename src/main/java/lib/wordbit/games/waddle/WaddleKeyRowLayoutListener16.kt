/*
 * Builds the answer row once the row has a measured size. Each target character becomes a new
 * WaddleTextView in the correct state with a generated id. Every key gets the same square side,
 * and all keys are appended in target order before the listener removes itself.
 */
package lib.wordbit.games.waddle

import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.LinearLayout

/**
 *  레이아웃 뷰 트리가 완성될 때까지 대기한다.
 *  뷰 트리가 완성되면 onGlobalLayout 이 실행됨
 */
class WaddleKeyRowLayoutListener16(
    private val layout: LinearLayout,
    private val activity: WaddleActivity,
) : ViewTreeObserver.OnGlobalLayoutListener {
    override fun onGlobalLayout() {
        val width = layout.width / 5
        val height = layout.height

        // 타겟 문자열에 대한 버튼 객체
        val rowChars: List<WaddleTextView> = activity.target
            .map {
                WaddleTextView(activity).apply {
                    id = View.generateViewId()
                    text = "" + it
                    setCorrectState()
                }
            }

        rowChars.forEach { key ->
            val lp = key.layoutParams as ViewGroup.MarginLayoutParams
            // The side is min(width/5, height), or the larger value if that is zero: width 600 and
            // height 0 give 120.
            lp.width = minOf(width, height).takeUnless { it == 0 } ?: maxOf(width, height)
            lp.height = minOf(width, height).takeUnless { it == 0 } ?: maxOf(width, height)
            key.layoutParams = lp
            layout.addView(key)
        }

        layout.viewTreeObserver.removeOnGlobalLayoutListener(this)
    }
}

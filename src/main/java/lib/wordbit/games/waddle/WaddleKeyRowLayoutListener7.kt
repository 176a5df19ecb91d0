/*
 * Waits for the first global layout, when the row's width and height are known, then creates the
 * keys, makes them square and appends them in target order.
 */
package lib.wordbit.games.waddle

import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.LinearLayout

/**
 * 레이아웃이 완성되면 타겟 단어의 각 글자를
 * 정답 상태의 버튼으로 만들어 레이아웃에 추가하는 리스너
 */
class WaddleKeyRowLayoutListener7(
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
            // Width 500 and height 70 give min(100, 70) = 70 for both sides; a zero minimum falls
            // back to the larger value.
            lp.width = minOf(width, height).takeUnless { it == 0 } ?: maxOf(width, height)
            lp.height = minOf(width, height).takeUnless { it == 0 } ?: maxOf(width, height)
            key.layoutParams = lp
            layout.addView(key)
        }

        // Without removal, later layouts, including those caused by addView, would add the keys
        // again.
        layout.viewTreeObserver.removeOnGlobalLayoutListener(this)
    }
}

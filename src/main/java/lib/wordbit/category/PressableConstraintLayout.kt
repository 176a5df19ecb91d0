/*
 * Container that, while pressed and selected, reduces its bottom padding by 4 dp so its content
 * shifts, and restores the padding captured at construction when released.
 */
package lib.wordbit.category

import android.content.Context
import android.util.AttributeSet
import androidx.constraintlayout.widget.ConstraintLayout

class PressableConstraintLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    // 1. 處理單位轉換：DP -> Pixel
    private fun dpToPx(dp: Int): Int {
        // Truncates to whole pixels; for example, 4 dp at density 1.5 gives 6 px.
        return (dp * resources.displayMetrics.density).toInt()
    }

    /**
     * Read once during construction, after the superclass has applied XML attributes; release
     * always restores these values.
     */
    private val normalPaddingH = paddingLeft
    private val normalPaddingT = paddingTop
    private val normalPaddingR = paddingRight
    private val normalPaddingB = paddingBottom

    // 下移的距離 (px)
    private val paddingOffset = dpToPx(4)

    override fun setPressed(pressed: Boolean) {

        super.setPressed(pressed)

        // An unselected layout keeps its padding when pressed, but release still resets it.
        if(pressed && !this.isSelected) return

        if (pressed) {
            setPadding(
                normalPaddingH,
                normalPaddingT,
                normalPaddingR,
                normalPaddingB - paddingOffset
            )
        } else {
            setPadding(
                normalPaddingH,
                normalPaddingT,
                normalPaddingR,
                normalPaddingB
            )
        }
    }
}

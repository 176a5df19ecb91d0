/*
 * One-shot layout listener that sizes a letter cell once its row has been measured, then adds the
 * cell to the row. Each side is a fifth of the row width after four 6dp gaps, capped by the row
 * height, so cells are square. Cells with index 1 to SPELL_COUNT get a 6dp start margin. The
 * listener removes itself after the first call.
 */
package lib.wordbit.games.waddle

import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.LinearLayout
import androidx.core.view.updateMarginsRelative
import kotlin.math.min
import lib.wordbit.utils.UiUtil

class WaddleActivityRetryWordQueue32(
    private val layout: LinearLayout,
    private val textView: WaddleTextView,
    private val index: Int,
    private val activity: WaddleActivity
) : ViewTreeObserver.OnGlobalLayoutListener {
    /**
     * Integer division: a 330px row where 6dp is 18px gives (330 - 72) / 5 = 51.
     */
    override fun onGlobalLayout() { val itemSize = (layout.width - UiUtil.dpToPx(6) * 4) / 5
                    val layoutHeight = layout.height
                    val parent = layout
                    val lp = textView.layoutParams as ViewGroup.MarginLayoutParams
                    lp.width = min(itemSize, layoutHeight)
                    lp.height = min(itemSize, layoutHeight)
                    // Index 0 gets no margin, so the gaps fall only between cells.
                    if (index in 1..activity.SPELL_COUNT) {
                        lp.updateMarginsRelative(start = UiUtil.dpToPx(6))
                    }
                    textView.layoutParams = lp
                    parent.addView(textView)
                    // Removing the listener stops later layout passes from adding the same view
                    // again.
                    layout.viewTreeObserver.removeOnGlobalLayoutListener(this)}
}

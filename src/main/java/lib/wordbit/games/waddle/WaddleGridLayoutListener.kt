package lib.wordbit.games.waddle

import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.LinearLayout
import kotlin.math.min
import lib.wordbit.utils.UiUtil

// Once the row is laid out, sizes the cell to fit five per row and adds it (or removes it if already attached).
class WaddleGridLayoutListener(
    private val layout: LinearLayout,
    private val view: WaddleTextView,
    private val index: Int,
    private val activity: WaddleActivity
) : ViewTreeObserver.OnGlobalLayoutListener{

    override fun onGlobalLayout() {
        val margin = UiUtil.dpToPx(6)
        // Five cells share the row with four 6dp gaps. For example, a 330px row with 18px gaps
        // gives (330 - 72) / 5 = 51px.
        val min_width = (layout.width - margin * 4) / 5
        val height = layout.height
        if (view.parent == null) {
            val param = view.layoutParams as ViewGroup.MarginLayoutParams
            // Cells stay square, sized to the smaller of the fitted width and the row height.
            param.width = min(min_width, height)
            param.height = min(min_width, height)
            // Cells 1 through SPELL_COUNT get a leading gap, so cell 0 sits flush.
            if (1 <= index && index <= activity.SPELL_COUNT)
                param.marginStart = UiUtil.dpToPx(6)

            view.layoutParams = param

            layout.addView(view)
        } else {
            runCatching { layout.removeView(view) }
        }
        // Removing the listener makes this run for a single layout pass.
        layout.viewTreeObserver.removeOnGlobalLayoutListener(this)
    }

}

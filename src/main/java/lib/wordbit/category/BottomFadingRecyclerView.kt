/*
 * A RecyclerView that fades only its bottom edge, and only while more rows lie below, so the fade
 * hints at further content.
 */
package lib.wordbit.category

import android.content.Context
import android.util.AttributeSet
import androidx.recyclerview.widget.RecyclerView

class BottomFadingRecyclerView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
): RecyclerView(context, attrs, defStyleAttr) {
    init {
        this.setVerticalFadingEdgeEnabled(true)
        // Fade height is 160 dp turned into pixels; at density 2.0 that is 320 px.
        this.setFadingEdgeLength((160 * resources.displayMetrics.density).toInt())
    }

    @Suppress("DEPRECATION")
    override fun getBottomFadingEdgeStrength(): Float {
        // Direction 1 means downward; at the end of the list the strength drops to 0 and the fade
        // disappears.
        return if (canScrollVertically(1)) {
            1.0f
        } else {
            0.0f
        }
    }

    @Suppress("DEPRECATION")
    override fun getTopFadingEdgeStrength(): Float {
        return 0.0f
    }
}

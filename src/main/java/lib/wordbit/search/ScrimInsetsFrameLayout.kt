/*
 * Draws a dim scrim over the system bar areas of a FrameLayout. The insets listener records the
 * system bar sizes, pads the content by the same amounts and triggers a redraw. draw then paints
 * the scrim over the recorded bands after the children are drawn. Each band is painted through a
 * save, clip and restore step, so no clip carries over to the rest of drawing.
 */
package lib.wordbit.search

import android.content.Context
import android.graphics.Canvas
import android.graphics.Rect
import android.util.AttributeSet
import android.widget.FrameLayout
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat

/**
 * The search drawer's frame: it keeps its content clear of the system bars and paints a dim
 * scrim over the areas those bars cover.
 */
class ScrimInsetsFrameLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private val insets = Rect()
    /**
     * Black at alpha 0x44 (68 of 255), about 27 % opacity.
     */
    private val scrim = 0x44000000

    init {
        // Without this, a FrameLayout with no background can skip its draw pass, and the scrim
        // would never be painted.
        setWillNotDraw(false)
        ViewCompat.setOnApplyWindowInsetsListener(this) { view, windowInsets ->
            val bars = windowInsets.getInsets(WindowInsetsCompat.Type.systemBars())
            insets.set(bars.left, bars.top, bars.right, bars.bottom)
            view.setPadding(bars.left, bars.top, bars.right, bars.bottom)
            view.invalidate()
            // The insets are consumed, so children do not apply them a second time on top of the
            // padding.
            WindowInsetsCompat.CONSUMED
        }
    }

    override fun draw(canvas: Canvas) {
        super.draw(canvas)
        // Drawn after super, so the scrim covers the children. The side bands stop at the top and
        // bottom bands, so the corners are not dimmed twice.
        if (insets.top > 0) canvas.fillArea(0, 0, width, insets.top)
        if (insets.bottom > 0) canvas.fillArea(0, height - insets.bottom, width, height)
        if (insets.left > 0) canvas.fillArea(0, insets.top, insets.left, height - insets.bottom)
        if (insets.right > 0) canvas.fillArea(width - insets.right, insets.top, width, height - insets.bottom)
    }

    private fun Canvas.fillArea(left: Int, top: Int, right: Int, bottom: Int) {
        // save and restore keep the clip from affecting the next band or later drawing.
        save()
        clipRect(left, top, right, bottom)
        drawColor(scrim)
        restore()
    }
}

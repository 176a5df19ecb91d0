/*
 * Builds a vertical stack of rows of round swatches in init from the fixed palette. On each
 * selection, select redraws every swatch, outlining only the one whose tag equals the chosen
 * colour. A tap selects and notifies mListener, while setSelectedColor selects silently.
 */
package lib.page.core.widget

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.LinearLayout

/**
 * Rows of round colour swatches. A tap selects one swatch, outlines it and reports its colour to
 * mListener; nowSelectColor holds the chosen colour, null until one is chosen.
 */
class ColorPaletteView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : LinearLayout(context, attrs) {

    var mListener: ((Int) -> Unit)? = null
    /**
     * Set only through select. A colour outside PALETTE is still stored but outlines no swatch.
     */
    var nowSelectColor: Int? = null
        private set

    private val swatches = mutableListOf<View>()

    init {
        orientation = VERTICAL
        // Sizes are given in dp and turned into pixels: at density 2.0 a swatch is 72 px with 12
        // px margins.
        val density = resources.displayMetrics.density
        val size = (36 * density).toInt()
        val margin = (6 * density).toInt()
        // chunked(6) over the 12 colours gives two rows of six.
        PALETTE.chunked(COLUMNS).forEach { row ->
            val line = LinearLayout(context).apply { gravity = Gravity.CENTER }
            row.forEach { color ->
                val swatch = View(context).apply {
                    // The tag holds the colour, so select can redraw each swatch and compare it
                    // with the chosen one.
                    tag = color
                    background = swatchDrawable(color, false)
                    setOnClickListener { select(color, notify = true) }
                }
                swatches.add(swatch)
                line.addView(swatch, LayoutParams(size, size).apply { setMargins(margin, margin, margin, margin) })
            }
            addView(line, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
        }
    }

    /** Marks color as chosen without telling the listener. */
    fun setSelectedColor(color: Int) = select(color, notify = false)

    private fun select(color: Int, notify: Boolean) {
        nowSelectColor = color
        swatches.forEach { it.background = swatchDrawable(it.tag as Int, it.tag == color) }
        if (notify) mListener?.invoke(color)
    }

    private fun swatchDrawable(color: Int, selected: Boolean) = GradientDrawable().apply {
        shape = GradientDrawable.OVAL
        setColor(color)
        // Density is cut to an Int but kept at least 1: at 2.75 the stroke is 6 px when selected
        // and 2 px otherwise; at 0.75 it is 3 and 1.
        setStroke((if (selected) 3 else 1) * resources.displayMetrics.density.toInt().coerceAtLeast(1),
            if (selected) Color.BLACK else Color.LTGRAY)
    }

    companion object {
        private const val COLUMNS = 6
        /**
         * Literals above Int.MAX_VALUE are Longs, so toInt keeps the low 32 bits as ARGB ints;
         * 0xFF000000 becomes -16777216.
         */
        val PALETTE = listOf(
            0xFF000000, 0xFF5F6368, 0xFFFFFFFF, 0xFFE53935, 0xFFFB8C00, 0xFFFDD835,
            0xFF43A047, 0xFF00ACC1, 0xFF1E88E5, 0xFF3949AB, 0xFF8E24AA, 0xFFD81B60,
        ).map { it.toInt() }
    }
}

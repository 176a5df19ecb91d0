/*
 * Draws an icon, a text and an end icon side by side as one row centred in the bounds. Width and
 * drawing use the same sizes. Each icon is a square whose side is the text size, and each present
 * icon adds its side plus padding to the measured text width.
 */
package lib.wordbit.games

import android.graphics.Canvas
import android.graphics.ColorFilter
import android.graphics.Paint
import android.graphics.PixelFormat
import android.graphics.Typeface
import android.graphics.drawable.Drawable
import kotlin.math.ceil

/**
 * The foreground of a solid button: an optional icon, the text and an optional end icon in one
 * row, [padding] apart, centred in the bounds. Its intrinsic size is the row's.
 */
class IconTextDrawable(
    private val icon: Drawable?,
    private val endIcon: Drawable?,
    private val padding: Float,
    private val text: String?,
    typeface: Typeface,
    typefaceStyle: Int,
    letterSpacing: Float,
    textSize: Float,
    textColor: Int,
) : Drawable() {

    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        this.typeface = Typeface.create(typeface, typefaceStyle)
        this.letterSpacing = letterSpacing
        this.textSize = textSize
        this.color = textColor
    }

    private val textWidth get() = if (text.isNullOrEmpty()) 0f else paint.measureText(text)
    private val iconSize get() = paint.textSize.toInt()

    /**
     * Example: textSize 40, padding 8, text width 100 and both icons give 100 + 48 + 48 = 196.
     * This matches what draw lays out: icon 40, gap 8, text 100, gap 8, end icon 40.
     */
    private fun rowWidth(): Float {
        var w = textWidth
        if (icon != null) w += iconSize + padding
        if (endIcon != null) w += iconSize + padding
        return w
    }

    override fun getIntrinsicWidth(): Int = ceil(rowWidth()).toInt()

    override fun getIntrinsicHeight(): Int = ceil(maxOf(paint.fontSpacing, iconSize.toFloat())).toInt()

    override fun draw(canvas: Canvas) {
        val b = bounds
        var x = b.exactCenterX() - rowWidth() / 2
        val cy = b.exactCenterY()
        icon?.let {
            it.setBounds(x.toInt(), (cy - iconSize / 2).toInt(), (x + iconSize).toInt(), (cy + iconSize / 2).toInt())
            it.draw(canvas)
            x += iconSize + padding
        }
        if (!text.isNullOrEmpty()) {
            // Ascent is negative, so this centres the glyph box on cy: ascent -30 and descent 10
            // put the baseline at cy + 10.
            canvas.drawText(text, x, cy - (paint.ascent() + paint.descent()) / 2, paint)
            x += textWidth + padding
        }
        endIcon?.let {
            it.setBounds(x.toInt(), (cy - iconSize / 2).toInt(), (x + iconSize).toInt(), (cy + iconSize / 2).toInt())
            it.draw(canvas)
        }
    }

    override fun setAlpha(alpha: Int) {
        paint.alpha = alpha
        icon?.alpha = alpha
        endIcon?.alpha = alpha
    }

    override fun setColorFilter(colorFilter: ColorFilter?) {
        // The filter reaches the text only and the icons keep their colours, whereas alpha above
        // applies to all three.
        paint.colorFilter = colorFilter
    }

    @Deprecated("Deprecated in Java")
    override fun getOpacity(): Int = PixelFormat.TRANSLUCENT
}

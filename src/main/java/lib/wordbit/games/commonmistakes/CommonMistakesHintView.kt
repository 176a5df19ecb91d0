/*
 * Draws a hint control in layers: a HintBackgroundDrawable filling the view, an optional image
 * inset by a margin, and a filled circle badge in the top-right corner with centered text. Styling
 * comes from XML attributes read once in init, and each one falls back to the field's current
 * default. The public setters call invalidate so the next onDraw picks up the new value. onDraw
 * rebuilds the background drawable and Paint on every pass and paints back to front, so the badge
 * sits above the image.
 */
package lib.wordbit.games.commonmistakes

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.util.TypedValue
import android.view.View

import androidx.core.graphics.toColorInt

import lib.wordbit.R
import lib.wordbit.games.HintBackgroundDrawable

class CommonMistakesHintView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyle: Int = 0
) :
    View(context, attrs, defStyle) {
    /**
     * Has no setter, so only the XML attribute read in init can change it; onDraw passes it to the
     * background drawable.
     */
    private var backgroundColor: Int = "#006590".toColorInt()
    var imageDrawable: Drawable? = null
        set(value) {
            field = value
            invalidate()
        }
    /**
     * Pixel inset applied to each side of the image, truncated to whole pixels, e.g. 12px at
     * density 1.5.
     */
    private var imageMargin: Int = dpToPx(8, context)
    /**
     * Drawn as-is inside the badge and kept when the XML attribute is absent.
     */
    var badgeText: String = "1"
        set(value) {
            field = value
            invalidate()
        }
    var badgeColor: Int = Color.RED
        set(value) {
            field = value
            invalidate()
        }
    private var badgeTextColor: Int = Color.WHITE
    /**
     * Radius in pixels, which also places the badge: its center sits this far in from the right
     * and top edges.
     */
    var badgeRadius: Float = dpToPx(9, context).toFloat()
        set(value) {
            field = value
            invalidate()
        }
    var badgeTextSize: Float =
        TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_SP,
            12f,
            context.resources.displayMetrics
        )
        set(value) {
            field = value
            invalidate()
        }
    /**
     * 2dp converted to pixels without truncation, e.g. 3.0 at density 1.5, and handed to the
     * background drawable on each draw.
     */
    var backgroundStrokeWidth: Float = context.resources.displayMetrics.density * 2
        set(value) {
            field = value
            invalidate()
        }

    init {
        // Both default-style arguments are 0, so the constructor's defStyle is not used when
        // resolving these attributes.
        val ta = context.theme.obtainStyledAttributes(attrs, R.styleable.CommonMistakesHintView, 0, 0)
        try {
            backgroundColor = ta.getColor(
                R.styleable.CommonMistakesHintView_commonMistakesHintBackgroundColor,
                backgroundColor
            )

            // getDrawable yields null when the attribute is absent, which leaves no image to draw.
            imageDrawable =
                ta.getDrawable(R.styleable.CommonMistakesHintView_commonMistakesHintImage)

            imageMargin = ta.getDimensionPixelSize(
                R.styleable.CommonMistakesHintView_commonMistakesHintImageMargin,
                imageMargin
            )

            // getString returns null when the attribute is unset, so the elvis keeps the default
            // text.
            badgeText =
                ta.getString(R.styleable.CommonMistakesHintView_commonMistakesHintBadgeText)
                    ?: badgeText

            badgeColor = ta.getColor(
                R.styleable.CommonMistakesHintView_commonMistakesHintBadgeColor,
                badgeColor
            )

            badgeTextColor = ta.getColor(
                R.styleable.CommonMistakesHintView_commonMistakesHintBadgeTextColor,
                badgeTextColor
            )

            badgeRadius =
                ta.getDimension(R.styleable.CommonMistakesHintView_commonMistakesHintBadgeRadius, badgeRadius)
            badgeTextSize = ta.getDimension(
                R.styleable.CommonMistakesHintView_commonMistakesHintBadgeTextSize,
                badgeTextSize
            )

            backgroundStrokeWidth = ta.getDimension(
                R.styleable.CommonMistakesHintView_commonMistakesHintBackgroundStrokeWidth,
                backgroundStrokeWidth
            )
        } finally {
            // Recycled in finally so the TypedArray is released even if one of the reads throws.
            ta.recycle()
        }
    }

    /**
     * Truncates toward zero, so 9dp at density 1.5 is 13.5 and becomes 13.
     */
    private fun dpToPx(dp: Int, context: Context): Int {
        return (dp * context.resources.displayMetrics.density).toInt()
    }

    override fun onDraw(canvas: Canvas) {
        // Rebuilt on every draw with the current color and stroke width; the two-color array is
        // fixed here and cannot be set from XML or code.
        val background = HintBackgroundDrawable(
            context,
            backgroundColor,
            intArrayOf("#5900ff".toColorInt(), "#d889ff".toColorInt()),
            backgroundStrokeWidth,
        )

        background.setBounds(0, 0, width, height)
        background.draw(canvas)

        // Copied to a local so the null check smart-casts, because the property has a custom
        // setter and can't be smart-cast directly.
        val imageDrawable = imageDrawable
        if (imageDrawable != null) {
            // The image fills the view minus imageMargin on each side, so width 100 and margin 16
            // give w 68 and horizontal bounds 16..84, centered.
            val w = width - imageMargin - imageMargin
            val h = height - imageMargin - imageMargin
            imageDrawable.setBounds(
                (width - w) / 2,
                (height - h) / 2,
                (width + w) / 2,
                (height + h) / 2
            )
            imageDrawable.draw(canvas)
        }

        val paint = Paint(Paint.ANTI_ALIAS_FLAG)
        paint.textSize = badgeTextSize

        // 1.Drawing circles
        val badgeCenterX = width.toFloat() - badgeRadius
        // The center lies one radius in from the right and top edges, so the circle touches both;
        // width 100 and radius 18 place it at (82, 18).
        val badgeCenterY = badgeRadius

        paint.color = badgeColor
        canvas.drawCircle(
            badgeCenterX,
            badgeCenterY,
            badgeRadius,
            paint
        )

        // 2. Draw numbers in the center of the circle
        paint.color = badgeTextColor
        // With CENTER alignment, drawText's x is the horizontal middle of the text, so passing
        // badgeCenterX centers it.
        paint.textAlign = Paint.Align.CENTER

        // Compute vertical centering offset for text
        val textHeight = paint.descent() + paint.ascent()
        // Ascent is negative and descent positive, so ascent -22 and descent 6 sum to -16 and give
        // an offset of 8. The baseline at centerY+8 then spans the glyphs from centerY-14 to
        // centerY+14, centered on the circle.
        val textOffset = -textHeight / 2

        // Drawn last, so the text overlays the circle, the image and the background.
        canvas.drawText(badgeText, badgeCenterX, badgeCenterY + textOffset, paint)

    }
}

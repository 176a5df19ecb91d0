/*
 * A button that draws its own layered body instead of the platform background. Colours, icons and
 * icon padding come from styled attributes, with hard-coded fallbacks. SolidIconButtonBackground
 * builds the body: an icon-only state list when the text is empty, an icon-and-text one otherwise.
 * onDraw rebuilds that drawable every frame, sets it to pressed or normal, and paints only it.
 */
package lib.wordbit.games

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.Gravity
import androidx.appcompat.widget.AppCompatButton
import lib.wordbit.R

class SolidButton @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = android.R.attr.buttonStyle
) : AppCompatButton(context, attrs, defStyleAttr) {

    // Define side and top colors
    var bottomSideColor = Color.parseColor("#0c728c") // Darker shade for bottom part
        set(value) {
            // onDraw rebuilds its drawable from these three fields, so storing the value is enough
            // for the next frame to use it.
            field = value
            invalidate() // Redraw when color changes
        }

    var topSurfaceColor = Color.parseColor("#00bff5") // Lighter shade for top part
        set(value) {
            field = value
            invalidate() // Redraw when color changes
        }

    var topBorderColor = Color.parseColor("#cc67dfff") // Border color for top part
        set(value) {
            field = value
            invalidate() // Redraw when color changes
        }

    private var iconDrawable: Drawable? = null
    private var endIconDrawable: Drawable? = null
    /**
     * Gap between icon and text, read as a dimension in pixels; 0 when the attribute is absent.
     */
    private var iconPadding: Float = 0f

    init {
        // Clearing the platform background, elevation and state list animator removes the default
        // button shadow and press lift under the custom drawing.
        setBackground(null)
        elevation = 0f
        stateListAnimator = null
        // Load custom attributes


        val typedArray =
            context.theme.obtainStyledAttributes(attrs, R.styleable.SolidButton, 0, 0)

        try {
            iconDrawable = typedArray.getDrawable(R.styleable.SolidButton_solidIconButtonIconDrawable)
            endIconDrawable = typedArray.getDrawable(R.styleable.SolidButton_solidIconButtonIconDrawableEnd)
            iconPadding = typedArray.getDimension(R.styleable.SolidButton_solidIconButtonIconPadding, 0f)
            //Background
            bottomSideColor = typedArray.getColor(
                R.styleable.SolidButton_solidIconButtonBottomSideColor,
                bottomSideColor
            )
            topSurfaceColor = typedArray.getColor(
                R.styleable.SolidButton_solidIconButtonTopSurfaceColor,
                topSurfaceColor
            )
            topBorderColor = typedArray.getColor(
                R.styleable.SolidButton_solidIconButtonTopBorderColor,
                topBorderColor
            )
            // The text tested here is what the layout set before init ran; onDraw repeats the same
            // test every frame.
            val stateListDrawable = if(text.isNullOrEmpty()) {
                SolidIconButtonBackground.createIconButtonStateList(
                    context,
                    iconDrawable,
                    bottomSideColor,
                    topSurfaceColor,
                    topBorderColor
                )
            } else {
                // Text size goes in as pixels divided by scaledDensity, back in sp. Example: 16sp
                // at scaledDensity 2.0 is 32 px and is passed as 16.
                SolidIconButtonBackground.createIconTextButtonStateList(
                    context,
                    iconDrawable,
                    endIconDrawable,
                    bottomSideColor,
                    topSurfaceColor,
                    topBorderColor,
                    iconPadding,
                    text.toString(),
                    "",
                    this.typeface.style,
                    this.letterSpacing.toDouble() / context.resources.displayMetrics.scaledDensity,
                    this.textSize / context.resources.displayMetrics.scaledDensity,
                    this.currentTextColor
                )
            }
            // Set the state list drawable as background
            stateListDrawable.setBounds(0, 0, width, height)
            gravity = Gravity.CENTER
            background = stateListDrawable
        } finally {
            typedArray.recycle()
        }
    }

    /**
     * Press changes land here; invalidate makes onDraw run again and choose pressed or normal.
     */
    override fun drawableStateChanged() {
        super.drawableStateChanged()
        invalidate()

    }

    override fun onDraw(canvas: Canvas) {
        val stateListDrawable = if(text.isNullOrEmpty()) {
            SolidIconButtonBackground.createIconButtonStateList(
                context,
                iconDrawable,
                bottomSideColor,
                topSurfaceColor,
                topBorderColor
            )
        } else {
            SolidIconButtonBackground.createIconTextButtonStateList(
                context,
                iconDrawable,
                endIconDrawable,
                bottomSideColor,
                topSurfaceColor,
                topBorderColor,
                iconPadding,
                text.toString(),
                "",
                this.typeface.style,
                this.letterSpacing.toDouble() / context.resources.displayMetrics.scaledDensity,
                this.textSize / context.resources.displayMetrics.scaledDensity,
                this.currentTextColor
            )
        }

        // Only pressed versus normal is distinguished; focused, disabled and other states all map
        // to the empty normal state.
        stateListDrawable.state = if (isPressed) {
            intArrayOf(android.R.attr.state_pressed)
        } else {
            intArrayOf() // Normal state
        }
        stateListDrawable.setBounds(0, 0, width, height)

        // Center the content within the drawable bounds
        gravity = Gravity.CENTER

        // super.onDraw is not called, so the TextView does not paint its own text; any text
        // visible comes from the drawable.
        stateListDrawable.draw(canvas)
    }


    /**
     * Builds the background from the given text and sets it as the view's text, which onDraw paints.
     * If building fails, the exception is printed and the previous background stays.
     */
    fun setButtonText(text: String) {
        this.text = text
        try {

            // Unlike init and onDraw, this always uses the icon-and-text builder, even for an
            // empty string.
            background = SolidIconButtonBackground.createIconTextButtonStateList(
                context,
                iconDrawable,
                endIconDrawable,
                bottomSideColor,
                topSurfaceColor,
                topBorderColor,
                iconPadding,
                text.toString(),
                "",
                this.typeface.style,
                this.letterSpacing.toDouble() / context.resources.displayMetrics.scaledDensity,
                this.textSize / context.resources.displayMetrics.scaledDensity,
                this.currentTextColor
            )
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}

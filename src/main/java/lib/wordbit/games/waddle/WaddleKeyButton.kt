package lib.wordbit.games.waddle

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.view.MotionEvent
import android.view.View
import androidx.appcompat.widget.AppCompatButton
import androidx.core.content.ContextCompat
import com.squareup.moshi.JsonClass
import lib.wordbit.R

class WaddleKeyButton @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : androidx.appcompat.widget.AppCompatButton(context, attrs, defStyleAttr) {
    /**
     * Moshi writes these constants by name, so renaming one changes their JSON form.
     */
    @JsonClass(generateAdapter = false)
    enum class State {
        DEFAULT,
        CORRECT,
        WRONG,
        CERTAIN
    }

    /**
     * Only DEFAULT lets the touch listener below run the press animation; other states fall
     * through to normal View touch handling.
     */
    var currentState = State.DEFAULT
        private set

    private var defaultDrawable: Drawable? = null
    private var defaultColor = Color.WHITE

    private var correctDrawable: Drawable? = null
    private var correctColor = Color.WHITE

    private var wrongDrawable: Drawable? = null
    private var wrongColor = Color.rgb(48, 148, 210)

    private var certainDrawable: Drawable? = null
    private var certainColor = Color.WHITE

    /**
     * Pressed size relative to rest; height grows more than width, e.g. a 40x44 px key becomes
     * 45x52 px.
     */
    private val _widthScaleUpFactor = 1.125f
    private val _heightScaleUpFactor = 1.1818f
    private val _animationDuration = 100L

    /**
     * Lazy so resources are read only on first use; 8dp becomes 16px at density 2.0.
     */
    private val _elevatedZ by lazy {
        return@lazy TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP, 8f, resources.displayMetrics
        );
    }

    /**
     * Equal to the start delay, so in the hint animation the shrink begins just as the growth
     * ends: up over 0–250 ms, down over 250–500 ms.
     */
    private val _hintAnimationDuration = 250L
    private val _hintAnimationStartDelay = 250L

    init {
        // get colors and drawables from the XML but if they are not set, set them to default
        // Load attributes
        context.theme.obtainStyledAttributes(
            attrs, R.styleable.WaddleKeyButton, 0, 0).apply {

            // getDrawable gives null for an unset attribute, and the setters then fall back to the
            // packaged drawables. Unset colours keep the field defaults.
            try {
                defaultDrawable = getDrawable(R.styleable.WaddleKeyButton_defaultDrawable)
                defaultColor = getColor(R.styleable.WaddleKeyButton_defaultColor, defaultColor)

                correctDrawable = getDrawable(R.styleable.WaddleKeyButton_correctDrawable)
                correctColor = getColor(R.styleable.WaddleKeyButton_correctColor, correctColor)

                wrongDrawable = getDrawable(R.styleable.WaddleKeyButton_wrongDrawable)
                wrongColor = getColor(R.styleable.WaddleKeyButton_wrongColor, wrongColor)

                certainDrawable = getDrawable(R.styleable.WaddleKeyButton_certainDrawable)
                certainColor = getColor(R.styleable.WaddleKeyButton_certainColor, certainColor)
            } finally {
                // The TypedArray must be recycled even if a read throws, hence finally.
                recycle()
            }
        }

        gravity = Gravity.CENTER

        // Runs after the attributes are read so the first look uses the XML values.
        setDefaultState()

        // give the button elevation and scale upper when its pressed

        setOnTouchListener { view, event ->

            // return false if the button is not in its
            // default state.
            if (currentState == State.DEFAULT) {
                // Returning true consumes the gesture and bypasses the View's own press and click
                // handling, so pressed state and the click are driven by hand here. ACTION_MOVE
                // changes nothing, and the key stays enlarged until up or cancel.
                when (event?.action) {
                    MotionEvent.ACTION_DOWN -> {
                        view.isPressed = true

                        view.animate()
                            .scaleX(_widthScaleUpFactor).scaleY(_heightScaleUpFactor)
                            .z(_elevatedZ)
                            .setDuration(_animationDuration).start()
                    }

                    MotionEvent.ACTION_CANCEL -> {
                        view.isPressed = false
                        // z(0f) sets translation so elevation plus translationZ ends at 0.
                        view.animate().scaleX(1f).scaleY(1f).z(0f).setDuration(_animationDuration)
                            .start()
                    }

                    MotionEvent.ACTION_UP -> {
                        // The click fires before the pressed state clears.
                        view.performClick()
                        view.isPressed = false
                        view.animate().scaleX(1f).scaleY(1f).z(0f).setDuration(_animationDuration)
                            .start()
                    }
                }

                true
            } else {
                // Returning false leaves the event to the View's own touch handling.
                false
            }
        }
    }


    /**
     * Set the Key button state to DEFAULT. See [State] for more about states.
     * Set the drawable of the button to [defaultDrawable] that is selected from the XML file.
     * If it is not set in the XML then a default drawable is set.
     * And set the text color of the button to [defaultColor].
     */
    fun setDefaultState() {
        currentState = State.DEFAULT
        background = defaultDrawable ?: ContextCompat.getDrawable(
            context, R.drawable.game_waddle_key_bg_default
        )
        setTextColor(defaultColor)
    }

    /**
     * Set the Key button state to CORRECT. See [State] for more about states.
     * Set the drawable of the button to [correctDrawable] that is selected from the XML file.
     * If it is not set in the XML then a default drawable is set.
     * And set the text color of the button to [correctColor].
     */
    fun setCorrectState() {
        currentState = State.CORRECT
        background = correctDrawable ?: ContextCompat.getDrawable(
            context, R.drawable.game_waddle_key_bg_correct
        )
        setTextColor(correctColor)
    }

    /**
     * Set the Key button state to WRONG. See [State] for more about states.
     * Set the drawable of the button to [wrongDrawable] that is selected from the XML file.
     * If it is not set in the XML then a default drawable is set.
     * And set the text color of the button to [wrongColor].
     *
     * [shouldAnimate] is a flag to animate key button state if we want.
     */
    fun setWrongState(shouldAnimate: Boolean = false) {
        currentState = State.WRONG
        background = wrongDrawable ?: ContextCompat.getDrawable(
            context, R.drawable.game_waddle_key_bg_wrong
        )
        setTextColor(wrongColor)

        // All six animators start together; the startDelay on the s2 animators makes them run
        // second.
        if (shouldAnimate) {
            val s1X = ObjectAnimator.ofFloat(
                this, View.SCALE_X, 1f, _widthScaleUpFactor
            ).apply { duration = _hintAnimationDuration }

            val s1Y = ObjectAnimator.ofFloat(
                this, View.SCALE_Y, 1f, _heightScaleUpFactor
            ).apply { duration = _hintAnimationDuration }

            val s1Z = ObjectAnimator.ofFloat(
                this, View.TRANSLATION_Z, 0f, _elevatedZ
            ).apply { duration = _hintAnimationDuration }

            val s2X = ObjectAnimator.ofFloat(
                this, View.SCALE_X, _widthScaleUpFactor, 1f
            ).apply { duration = _hintAnimationDuration; startDelay = _hintAnimationStartDelay }

            val s2Y = ObjectAnimator.ofFloat(
                this, View.SCALE_Y, _heightScaleUpFactor, 1f
            ).apply { duration = _hintAnimationDuration; startDelay = _hintAnimationStartDelay }

            val s2Z = ObjectAnimator.ofFloat(
                this, View.TRANSLATION_Z, _elevatedZ, 0f
            ).apply { duration = _hintAnimationDuration; startDelay = _hintAnimationStartDelay }

            AnimatorSet().apply {
                playTogether(s1X, s1Y, s1Z, s2X, s2Y, s2Z)
                start()
            }
        }
    }

    /**
     * Set the Key button state to CERTAIN. See [State] for more about states.
     * Set the drawable of the button to [certainDrawable] that is selected from the XML file.
     * If it is not set in the XML then a default drawable is set.
     * And set the text color of the button to [certainColor].
     *
     * [shouldAnimate] is a flag to animate key button state if we want.
     */
    fun setCertainState(shouldAnimate: Boolean = false) {
        currentState = State.CERTAIN
        background = certainDrawable ?: ContextCompat.getDrawable(
            context, R.drawable.game_waddle_key_bg_certain
        )
        setTextColor(certainColor)

        if (shouldAnimate) {
            val s1X = ObjectAnimator.ofFloat(
                this, View.SCALE_X, 1f, _widthScaleUpFactor
            ).apply { duration = _hintAnimationDuration }

            val s1Y = ObjectAnimator.ofFloat(
                this, View.SCALE_Y, 1f, _heightScaleUpFactor
            ).apply { duration = _hintAnimationDuration }

            val s1Z = ObjectAnimator.ofFloat(
                this, View.TRANSLATION_Z, 0f, _elevatedZ
            ).apply { duration = _hintAnimationDuration }

            val s2X = ObjectAnimator.ofFloat(
                this, View.SCALE_X, _widthScaleUpFactor, 1f
            ).apply { duration = _hintAnimationDuration; startDelay = _hintAnimationStartDelay }

            val s2Y = ObjectAnimator.ofFloat(
                this, View.SCALE_Y, _heightScaleUpFactor, 1f
            ).apply { duration = _hintAnimationDuration; startDelay = _hintAnimationStartDelay }

            val s2Z = ObjectAnimator.ofFloat(
                this, View.TRANSLATION_Z, _elevatedZ, 0f
            ).apply { duration = _hintAnimationDuration; startDelay = _hintAnimationStartDelay }

            AnimatorSet().apply {
                playTogether(s1X, s1Y, s1Z, s2X, s2Y, s2Z)
                start()
            }
        }
    }

    /**
     * Set the Key button state manually. This can be used by user to set its states.
     * This does not change the key button's current state. See [currentState].
     * Set the drawable of the button to any [drawable] from user.
     * And set the text color of the button to any other [color] from user
     */
    fun setStateManually(drawable: Drawable?, color: Int) {
        // currentState stays as it was, so touch behaviour still follows the last named state. A
        // null drawable removes the background.
        background = drawable
        setTextColor(color)
    }
}

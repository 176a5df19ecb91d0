package lib.wordbit.games.waddle

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import lib.wordbit.R

/**
 * One letter tile of the waddle grid. Its state says what the guess found for the letter: not
 * checked (DEFAULT), in place (CORRECT), not in the word (WRONG) or in the word elsewhere
 * (CERTAIN); the tiles look like the keys of the same state.
 */
class WaddleTextView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : AppCompatTextView(context, attrs, defStyleAttr) {

    var currentState = WaddleKeyButton.State.DEFAULT
        private set

    init {
        gravity = Gravity.CENTER
        setTextSize(TypedValue.COMPLEX_UNIT_SP, 22f)
        isAllCaps = true
        if (layoutParams == null) {
            layoutParams = LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT)
        }
        setDefaultState()
    }

    private fun show(state: WaddleKeyButton.State, background: Int, textColor: Int) {
        currentState = state
        this.background = ContextCompat.getDrawable(context, background)
        setTextColor(textColor)
    }

    fun setDefaultState() = show(WaddleKeyButton.State.DEFAULT, R.drawable.game_waddle_key_bg_default, Color.DKGRAY)

    fun setCorrectState() = show(WaddleKeyButton.State.CORRECT, R.drawable.game_waddle_key_bg_correct, Color.WHITE)

    fun setWrongState() = show(WaddleKeyButton.State.WRONG, R.drawable.game_waddle_key_bg_wrong, Color.WHITE)

    fun setCertainState() = show(WaddleKeyButton.State.CERTAIN, R.drawable.game_waddle_key_bg_certain, Color.WHITE)

    fun setState(state: WaddleKeyButton.State) = when (state) {
        WaddleKeyButton.State.DEFAULT -> setDefaultState()
        WaddleKeyButton.State.CORRECT -> setCorrectState()
        WaddleKeyButton.State.WRONG -> setWrongState()
        WaddleKeyButton.State.CERTAIN -> setCertainState()
    }
}

package lib.wordbit

import android.app.Activity
import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.Gravity
import android.widget.Button
import android.widget.LinearLayout
import android.widget.SeekBar
import androidx.core.view.doOnAttach
import androidx.lifecycle.findViewTreeLifecycleOwner
import lib.page.core.ui.slidetounlock.ISimpleSlideListener
import lib.page.core.unlock.UnlockUiBinder

/**
 * The bar under the study card: previous and next buttons around the slide-to-unlock slider.
 * A slide to the end unlocks (STATE_FINISH); letting go earlier springs back (STATE_CANCEL).
 * In tap mode (UnlockUiBinder) a tap button stands in the slider's place and unlocks the same way.
 */
class BottomNavigator @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : LinearLayout(context, attrs) {

    private val prevButton = Button(context).apply { text = "<" }
    private val nextButton = Button(context).apply { text = ">" }
    private val slider = SeekBar(context).apply { max = 100 }
    val tapButton = Button(context).apply { setText(R.string.lock_tap_to_unlock); visibility = GONE }

    private var itemController: BaseItemController? = null
    private var sliderListener: ISimpleSlideListener? = null

    init {
        orientation = HORIZONTAL
        gravity = Gravity.CENTER_VERTICAL
        addView(prevButton, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT))
        addView(slider, LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f))
        addView(tapButton, LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f))
        addView(nextButton, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT))
        prevButton.setOnClickListener { itemController?.loadItem(BaseItemController.Move.PRE) }
        nextButton.setOnClickListener { itemController?.loadItem(BaseItemController.Move.NEXT) }
        slider.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {}

            override fun onStartTrackingTouch(seekBar: SeekBar) {
                sliderListener?.onSlideChange(ISimpleSlideListener.SLIDE_STATE.STATE_START)
            }

            override fun onStopTrackingTouch(seekBar: SeekBar) {
                val finished = seekBar.progress >= seekBar.max
                seekBar.progress = 0
                sliderListener?.onSlideChange(
                    if (finished) ISimpleSlideListener.SLIDE_STATE.STATE_FINISH
                    else ISimpleSlideListener.SLIDE_STATE.STATE_CANCEL
                )
            }
        })
        doOnAttach {
            val owner = findViewTreeLifecycleOwner() ?: return@doOnAttach
            val activity = context as? Activity ?: return@doOnAttach
            UnlockUiBinder.observe(owner, activity, slider, tapButton) {
                sliderListener?.onSlideChange(ISimpleSlideListener.SLIDE_STATE.STATE_FINISH)
            }
        }
    }

    fun setItemController(controller: BaseItemController) {
        itemController = controller
    }

    fun setSliderListener(listener: ISimpleSlideListener) {
        sliderListener = listener
    }

    /** Previous and next work only while the card is uncovered. */
    fun setPrevNextEnable(enable: Boolean) {
        prevButton.isEnabled = enable
        nextButton.isEnabled = enable
    }

    /** Over the cover the bar takes light text on a dark ground; over the card, the reverse. */
    fun setNavTheme(onCover: Boolean) {
        val fg = if (onCover) Color.WHITE else Color.DKGRAY
        setBackgroundColor(if (onCover) Color.argb(0x66, 0, 0, 0) else Color.TRANSPARENT)
        prevButton.setTextColor(fg)
        nextButton.setTextColor(fg)
        tapButton.setTextColor(fg)
    }
}

/*
 * Runs the wrong-answer panel of a quiz result block. init takes the panel views from the host's
 * binding and the retry/answer navigator from the activity's binding, then applies fonts and
 * throttled click handlers, so it must run before any other method touches the lateinit fields.
 * show reveals both parts, sets the result height, notifies the host animation, strikes through
 * the answer text, updates the combo count and may show a retry guide. Button clicks send the host
 * to the close or detail state. The guide fades out on a timer or on click.
 */
package lib.wordbit.quiz.result3

import android.graphics.Paint
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView

import androidx.lifecycle.lifecycleScope

import java.util.Timer
import java.util.TimerTask

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

import lib.page.core.BaseApplication2
import lib.page.core.util.TextUtil
import lib.page.core.util.onThrottleClick
import lib.wordbit.R
import lib.wordbit.data.user.DataManager
import lib.wordbit.databinding.LayoutQuizResult3WrongBinding
import lib.wordbit.quiz.QuizUtil
import lib.wordbit.utils.UiUtil

class WrongSub() {

    lateinit var binding: LayoutQuizResult3WrongBinding
    lateinit var containerWrong: LinearLayout
    lateinit var layoutResultWrong: LinearLayout
    lateinit var textMainContentWrong: TextView
    lateinit var textComboWrong: TextView
    lateinit var navigatorWrong: LinearLayout
    lateinit var buttonRetry3: LinearLayout
    lateinit var textRetry3: TextView
    lateinit var buttonAnswer3: LinearLayout
    lateinit var textAnswer3: TextView
    lateinit var guideButtonRetry: TextView

    private lateinit var host: ResultBlock3
    /**
     * Holds the pending auto-hide task for the guide, so a later showGuide call or a guide click
     * can cancel it.
     */
    private var timer: Timer? = null

    fun init(result: ResultBlock3) {
        host = result
        binding = result.binding.containerWrong
        containerWrong = binding.root
        layoutResultWrong = binding.layoutResultWrong
        textMainContentWrong = binding.textMainContentWrong
        textComboWrong = binding.textComboWrong

        // These navigator views sit in the activity's quiz field, outside this block's binding, so
        // show and hide change views beyond the result block.
        navigatorWrong = host.getActivity().binding.fieldQuiz.navigatorWrong.root
        buttonRetry3 = host.getActivity().binding.fieldQuiz.navigatorWrong.buttonRetry3
        textRetry3 = host.getActivity().binding.fieldQuiz.navigatorWrong.textRetry3
        buttonAnswer3 = host.getActivity().binding.fieldQuiz.navigatorWrong.buttonAnswer3
        textAnswer3 = host.getActivity().binding.fieldQuiz.navigatorWrong.textAnswer3
        guideButtonRetry = host.getActivity().binding.fieldQuiz.navigatorWrong.guideButtonRetry

        applyFonts()
        bindClickListeners()
    }

    fun show() {
        containerWrong.visibility = View.VISIBLE
        navigatorWrong.visibility = View.VISIBLE
        // The dimension is read in pixels as a float, and toInt truncates it to whole pixels.
        val height2Line = BaseApplication2.appContext2.resources
            .getDimension(R.dimen.quiz_result_layout_height_2line).toInt()
        layoutResultWrong.layoutParams = LinearLayout.LayoutParams(
            LinearLayout.LayoutParams.MATCH_PARENT, height2Line
        )
        host.getAnim().onWrongShown()
        updateMainContent()
        refreshComboText()
        showGuide()
    }

    fun hide() {
        containerWrong.visibility = View.GONE
        navigatorWrong.visibility = View.GONE
    }

    /**
     * Only the retry and answer buttons change here; the guide button keeps its own enabled state.
     */
    fun setButtonsClickable(clickable: Boolean) {
        buttonRetry3.isClickable = clickable
        buttonAnswer3.isClickable = clickable
    }

    fun applyFonts() {
        TextUtil.applyFontFromAsset(textRetry3, "font/Quicksand-Bold.ttf")
        TextUtil.applyFontFromAsset(textAnswer3, "font/Quicksand-Bold.ttf")
    }

    fun bindClickListeners() {
        buttonRetry3.onThrottleClick { onRetryClick(it) }
        buttonAnswer3.onThrottleClick { onAnswerClick(it) }
        guideButtonRetry.onThrottleClick { onGuideClick(it) }
    }

    fun updateMainContent() {
        try {
            // If reading host data or setting the text throws, the trace is printed and the
            // previous text stays.
            textMainContentWrong.text = host.getData().getText()
            // OR-ing keeps the existing paint flags and adds strike-through, so repeated calls
            // leave it set once.
            textMainContentWrong.paintFlags =
                textMainContentWrong.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun refreshComboText() {
        // The combo count rises only when QuizUtil allows it, but the text is refreshed either
        // way.
        if (QuizUtil.shouldUpdateCombo()) DataManager.incrementCombo()
        textComboWrong.text = DataManager.getCountString()
    }

    private fun onRetryClick(v: View) {
        host.changeState(ResultBlock3.STATE_CLOSE)
    }

    private fun onAnswerClick(v: View) {
        // Stops the animation and deactivates the host before moving it to the detail state.
        host.getAnim().setPlaying(false)
        host.setActive(false)
        host.changeState(ResultBlock3.STATE_DETAIL)
    }

    fun showGuide() {
        // Once the guide counts as seen, it stays hidden and no timer is scheduled.
        if (DataManager.isRetryGuideSeen()) {
            guideButtonRetry.visibility = View.GONE
            return
        }
        DataManager.plusFirstAppNum()
        UiUtil.fadeIn(guideButtonRetry)
        try {
            // Cancels any earlier timer, so a repeated showGuide call cannot leave two auto-hide
            // tasks running.
            timer?.cancel()
        } catch (e: IllegalStateException) {
            // ignored
        }
        // hide the guide automatically after five seconds
        timer = Timer().apply {
            schedule(object : TimerTask() {
                override fun run() {
                    // The task cancels its own Timer, so that timer thread ends after this single
                    // run.
                    this@apply.cancel()
                    fadeOutGuide()
                }
            }, 5000)
        }
        guideButtonRetry.visibility = View.VISIBLE
        guideButtonRetry.isEnabled = true
    }

    private fun onGuideClick(v: View) {
        timer?.cancel()
        fadeOutGuide()
    }

    fun fadeOutGuide() {
        // Timer tasks run off the main thread, so the fade is posted to the main dispatcher
        // through the activity's lifecycleScope; the guide is then disabled so it takes no more
        // clicks.
        host.getActivity().lifecycleScope.launch(Dispatchers.Main) {
            UiUtil.fadeOut(guideButtonRetry)
            guideButtonRetry.isEnabled = false
        }
    }

}

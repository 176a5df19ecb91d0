/*
 * Runs the control strip at the bottom of the quiz screen. It has a submit button that grades the
 * current answer and a slide track that ends the quiz session. bindViews must run before anything
 * else, because it fills the lateinit view fields, applies the theme and attaches both listeners.
 * Submitting reads the answer, key and choices from the fragment's quiz block, records the
 * outcome, and passes a ResultData to the result block. While the thumb is dragged, a dimmed
 * today-count bubble is shown; releasing past 70% clears cached state and finishes the activity,
 * and the slide callbacks share thresholdReached and canSubmit.
 */
package lib.wordbit.quiz.quiz

import android.text.TextUtils
import android.view.View
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.FrameLayout
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import lib.page.core.BaseActivity2
import lib.page.core.BaseApplication2
import lib.page.core.SharedPreferenceManager
import lib.page.core.ui.slidetounlock.ISlideChangeListener
import lib.page.core.ui.slidetounlock.SlideLayout
import lib.page.core.user.UserBindingAdapter
import lib.page.core.util.CLog
import lib.page.core.util.EventLogger
import lib.page.core.util.ViewExtensions
import lib.wordbit.MainActivity
import lib.wordbit.R
import lib.wordbit.ThemeManager
import lib.wordbit.data.WordBitItemManager
import lib.wordbit.data.user.DataManager
import lib.wordbit.data.user.EditedDataManager
import lib.wordbit.data.user.EditedItems
import lib.wordbit.data.user.SettingDataManager
import lib.wordbit.databinding.NavigatorQuizBinding
import lib.wordbit.events.GuideEvent
import lib.wordbit.lockservice.CongratulationReceiver
import lib.wordbit.quiz.QuizFragment
import lib.wordbit.quiz.QuizUtil
import lib.wordbit.quiz.result3.ResultData
import lib.wordbit.userdelivery.MyMemoDeliverySettingActivity
import lib.wordbit.utils.TagsHandler
import lib.wordbit.utils.UiUtil
import org.greenrobot.eventbus.EventBus

class QuizNavigator {

    /**
     * Assigned only in bindViews; every method that touches the fragment or the views depends on
     * that call having happened first.
     */
    lateinit var fragment: QuizFragment

    lateinit var binding: NavigatorQuizBinding

    lateinit var navigator: LinearLayout
    lateinit var layoutSlider: SlideLayout
    lateinit var sliderThumb: FrameLayout
    lateinit var imgSliderThumb: ImageView
    lateinit var bgSliderThumb: ImageButton

    lateinit var buttonSubmit: LinearLayout
    lateinit var textButtonSubmit: TextView

    lateinit var bubbleTodayCount: ConstraintLayout
    lateinit var textBubbleTodayCount: TextView
    lateinit var textBubbleUntillCount: TextView

    lateinit var onlyBubbleLayout: ConstraintLayout
    lateinit var fieldMyMemo: ConstraintLayout

    /**
     * Updated together with thresholdReached on each slide change, so it holds the same value.
     */
    var canSubmit: Boolean = false

    fun bindViews(fragment: QuizFragment) {
        this.fragment = fragment
        binding = fragment.binding.fieldQuiz.navigator
        navigator = binding.root

        layoutSlider = binding.layoutSlider
        sliderThumb = binding.sliderThumb
        imgSliderThumb = binding.imgSliderThumb
        bgSliderThumb = binding.bgSliderThumb
        buttonSubmit = binding.buttonSubmit
        textButtonSubmit = binding.textButtonSubmit

        // The bubble views come from the fragment's binding, not from the navigator layout, so
        // setVisible does not affect them.
        bubbleTodayCount = fragment.binding.bubbleTodayCount.root as ConstraintLayout
        textBubbleTodayCount = fragment.binding.bubbleTodayCount.textBubbleTodayCount
        textBubbleUntillCount = fragment.binding.bubbleTodayCount.textBubbleUntillCount
        onlyBubbleLayout = fragment.binding.bubbleTodayCount.onlyBubbleLayout
        fieldMyMemo = fragment.binding.bubbleTodayCount.fieldMyMemo

        // The same six fields are looked up again by id inside the navigator root, overwriting the
        // binding values just assigned; these later values are the ones the rest of the class
        // uses.
        layoutSlider = navigator.findViewById(R.id.layout_slider)
        sliderThumb = navigator.findViewById(R.id.slider_thumb)
        imgSliderThumb = navigator.findViewById(R.id.img_slider_thumb)
        bgSliderThumb = navigator.findViewById(R.id.bg_slider_thumb)
        buttonSubmit = navigator.findViewById(R.id.button_submit)
        textButtonSubmit = navigator.findViewById(R.id.text_button_submit)

        // Both calls read the fields assigned above, so they must come last.
        applyTheme()
        setSlideListener()
    }

    /**
     * True while the latest slide percentage is strictly above 0.7; for example 0.75 gives true
     * and 0.7 gives false. onSlideFinished uses it to choose between finishing and resetting.
     */
    var thresholdReached = false

    fun setVisible(show: Boolean) {
        navigator.visibility = if (show) View.VISIBLE else View.GONE
    }

    /**
     * The app is closed from the result: the quiz ends the same way as by the slider.
     */
    fun onAppClose() {
        // Repeats the cleanup of a successful slide on the calling thread, but leaves the activity
        // open.
        ThemeManager.resetThemeCache()
        SharedPreferenceManager.remove2("KEY_LEAREND_UNTILL")
        CongratulationReceiver.onQuizFinished()
    }

    private fun onSubmitClick(navigator: QuizNavigator, view: View) {
        EventLogger.sendEventLog("action_click_quiz_submit")
        submitAnswer()
    }

    fun setSlideListener(){
        // Slide 이벤트 리스너 설정
        ViewExtensions.onThrottleClick(buttonSubmit) {
            onSubmitClick(this@QuizNavigator, it)
        }
        // Captured by the listener below, it remembers whether onSlideStart hid the restrict-mode
        // overlay, so onSlideFinished shows it again only in that case.
        var hidRestrictMode = false
        layoutSlider.setSlideChangeListener(object : ISlideChangeListener {
            override fun onSlideChanged(slider: SlideLayout, percentage: Float) {
                thresholdReached = percentage > 0.7
                canSubmit = thresholdReached
            }

            override fun onSlideStart(slider: SlideLayout) {
                bgSliderThumb.isPressed = true

                // The restrict-mode overlay is hidden for the length of the drag so the bubble can
                // be seen.
                if( (fragment.activity as MainActivity).binding.fieldRestrictMode.root.visibility == View.VISIBLE){
                    hidRestrictMode = true
                    (fragment.activity as MainActivity).binding.fieldRestrictMode.root.visibility = View.GONE
                }

                bubbleTodayCount.visibility = View.VISIBLE
                bubbleTodayCount.setBackgroundColor( fragment.resources.getColor(R.color.deem_color, null))
                // A start offset of 0 makes the show animation begin at once.
                showTodayRecord(onlyBubbleLayout, 0)

                // The my-memo field is shown according to the bubble preference, which counts as
                // enabled when it was never set.
                UserBindingAdapter.bind(
                    fieldMyMemo,
                    SharedPreferenceManager.getBoolean(MyMemoDeliverySettingActivity.myMemoBubbleKey, true),
                    (fragment.activity as? BaseActivity2)?.mUserContent
                )
            }

            override fun onSlideFinished(slider: SlideLayout, isSubmitted: Boolean) {
                bgSliderThumb.isPressed = false

                if (hidRestrictMode) {
                    hidRestrictMode = false
                    (fragment.activity as MainActivity).binding.fieldRestrictMode.root.visibility = View.VISIBLE
                }

                // Decided by the last percentage reported before release, not by isSubmitted.
                if (thresholdReached) {
                    // Preference and cache work runs on Default; the code switches back to Main
                    // because finishing an activity must happen on the UI thread.
                    fragment.lifecycleScope.launch(Dispatchers.Default) {
                        CLog.d("QUIZLOG", "quiz state finish ")
                        ThemeManager.resetThemeCache()
                        SharedPreferenceManager.remove2("KEY_LEAREND_UNTILL")
                        CongratulationReceiver.onQuizFinished()
                        withContext(Dispatchers.Main) {
                            fragment.activity?.finish()
                        }
                    }
                } else {
                    // Below the threshold the thumb goes back to its start position.
                    layoutSlider.reset()
                }

                // The bubble container is hidden at once, while hideTodayRecord animates the inner
                // layout and clears the dim background only when the animation ends.
                bubbleTodayCount.visibility = View.GONE
                hideTodayRecord( onlyBubbleLayout, 0)
            }
        })
    }

    fun showTodayCount(todayCount: String) {
        textBubbleTodayCount.text = todayCount
        // Falls back to 0 when the key is missing, for example right after a finishing slide
        // removed it.
        val untilCount = SharedPreferenceManager.getInt("KEY_LEAREND_UNTILL", 0);
        textBubbleUntillCount.text = "+ " + UiUtil.formatNumber(untilCount);
    }

    fun refreshTodayCount() {
        // The count text is computed off the main thread and applied on Main, because view updates
        // must happen there.
        fragment.lifecycleScope.launch(Dispatchers.Default) {
            val todayCount = DataManager.getTodayCountText()
            withContext(Dispatchers.Main) {
                showTodayCount(todayCount)
            }
        }
    }

    fun hideBubble(isImmediate: Boolean) {
        bubbleTodayCount.visibility = View.GONE
    }

    fun hideTodayRecord(
        targetView: View,
        startOffset: Long
    ) {
        val animation =
            AnimationUtils.loadAnimation(BaseApplication2.getAppContext2(), R.anim.disappear_today_record)

        // fillAfter keeps the final frame after the animation ends, so the view stays in its
        // hidden state.
        animation.fillAfter = true
        animation.startOffset = startOffset
        targetView.animation = animation
        targetView.startAnimation(animation)
        animation.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationEnd(animation: Animation) {
                // The dim color set in onSlideStart is removed only after the fade has finished.
                bubbleTodayCount.setBackgroundColor( fragment.resources.getColor(R.color.transparent, null))
            }

            override fun onAnimationRepeat(animation: Animation) {}
            override fun onAnimationStart(animation: Animation) {}
        })

        // The my-memo field is hidden right away, without waiting for the animation.
        UiUtil.hideView(fieldMyMemo, 0)
    }

    fun showTodayRecord(
        targetView: View,
        startOffset: Long
    ) {
        val animation = AnimationUtils.loadAnimation(BaseApplication2.getAppContext2(), R.anim.show_today_record)

        // Keeps the shown end state after the animation ends.
        animation.fillAfter = true
        animation.startOffset = startOffset
        targetView.animation = animation
        targetView.startAnimation(animation)
        UiUtil.showView(fieldMyMemo, 0)
    }


    fun applyTheme() {
        // Removes any tint left from an earlier call before the theme backgrounds are applied
        // again.
        imgSliderThumb.clearColorFilter()

        if (ThemeManager.isDarkTheme()) {
            layoutSlider.setBackgroundResource(R.drawable.quiz_slide_bg_dark)
            bgSliderThumb.setBackgroundResource(R.drawable.quiz_slide_thumb_dark)
        }else{
            layoutSlider.setBackgroundResource(R.drawable.quiz_slide_bg_light)
            bgSliderThumb.setBackgroundResource(R.drawable.quiz_slide_thumb_light)
        }

        // Submit 버튼 스타일 재구성
        ThemeManager.applyStyleWithViews(buttonSubmit, textButtonSubmit, null)
        // The today count uses the theme highlight color, so calling this again after a theme
        // change repaints it.
        textBubbleTodayCount.setTextColor(ThemeManager.getModelHighlightColor())


        val root = binding.root
        // A view that has been laid out and has no layout pending already has a resolved parent
        // layout direction; otherwise the check waits for the next layout pass.
        if (root.isLaidOut && !root.isLayoutRequested) {
            // 초기 레이아웃이 이미 완료된 경우
            CLog.e("binding.root.layoutDirection : ${ binding.root.parent.layoutDirection }")
            if( binding.root.parent.layoutDirection == View.LAYOUT_DIRECTION_RTL ) {
                // On right-to-left layouts the next icon is flipped horizontally.
                binding.imgNextIcon.scaleX = -1f
            }
        } else {
            // 레이아웃이 아직 초기화 중일 경우
            root.addOnLayoutChangeListener(object : View.OnLayoutChangeListener {
                override fun onLayoutChange(
                    v: View,
                    left: Int, top: Int, right: Int, bottom: Int,
                    oldLeft: Int, oldTop: Int, oldRight: Int, oldBottom: Int
                ) {
                    // The listener removes itself so the direction check runs only once.
                    v.removeOnLayoutChangeListener(this)
                    CLog.e("binding.root.layoutDirection : ${ binding.root.parent.layoutDirection }")
                    if( binding.root.parent.layoutDirection == View.LAYOUT_DIRECTION_RTL ) {
                        binding.imgNextIcon.scaleX = -1f
                    }
                }
            })
        }
    }


    fun isSameAnswer(userAnswer: String, correctAnswer: String): Boolean{
        // Both strings pass through TagsHandler.removeTags before the comparison, so markup
        // differences do not affect the result.
        return TextUtils.equals(
                TagsHandler.removeTags(userAnswer),
                TagsHandler.removeTags(correctAnswer),
            )
    }

    fun submitAnswer() {

        val quizType = QuizUtil.getQuizType()
        val answer = fragment.mQuizBlock.getAnswerText()
        val answerKey = fragment.mQuizBlock.getCorrectAnswer()
        val choices = fragment.mQuizBlock.getChoices()
        // This returns false only when no current item exists, and in that case no result is
        // shown.
        if (recordResult(answer, answerKey)) {
            val quizResult = ResultData(
                quizType,
                fragment.currentItem,
                answer,
                answerKey,
                choices
            )
            // Uses the same comparison as recordResult, so the shown status matches what was
            // recorded.
            quizResult.setStatus(isSameAnswer(answer, answerKey))
            fragment.mResultBlock3.showResult(quizResult)
        }
    }

    fun recordResult(answer: String, answerKey: String): Boolean {
        // Without a current item, neither the wrong list nor the correct count changes.
        val item = fragment.currentItem ?: return false
        // 결과 저장
        if (!isSameAnswer(answer, answerKey)) {
            // A wrong answer adds the item to the edited wrong-item list, and a correct answer
            // increases correctCount by one.
            EditedDataManager.addWrongItem(item)
        } else {
            // 정답이면 정답 카운트 증가
            fragment.correctCount.value = fragment.correctCount.value + 1
        }
        return true
    }

    fun finishQuiz(){
        // 다음 아이템으로 포지션을 바꾸어야 할 경우에 대한 처리
        if (SettingDataManager.isAutoNextEnabled()) {
            // In category study the next item's category and item ids are saved; a
            // NoSuchElementException, such as at the last item, is logged and the saved position
            // stays as it was.
            if (DataManager.getStudyType() == EditedItems.Type.getCategoryType()) {
                try {
                    val nextItem = WordBitItemManager.getNextItem()!!
                    DataManager.saveLastItem("", nextItem.categoryId, nextItem.itemId)
                } catch (e: NoSuchElementException) {
                    CLog.e("saveNextItem() fail cause last item")
                }
            } else {
                // In edited-list study the index advances only while it stays in range; for
                // example, last index 4 with 5 items gives 5, which is not less than 5, so 4 is
                // kept.
                val nextIndex: Int = DataManager.getLastEditedIndex() + 1
                if (nextIndex < EditedDataManager.getEditedItems().size) {
                    DataManager.saveLastEditedIndex("", nextIndex)
                }
            }
            // 이벤트 전송
            EventBus.getDefault().post(GuideEvent("category_show"))
        }

        // This runs whether or not auto-next is on, and is followed by finishing the activity only
        // if the fragment is still attached.
        ThemeManager.resetThemeCache()

        fragment.activity?.finish()
    }
}

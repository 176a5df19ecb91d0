/*
 * Drives the right-hand result panel of a quiz: it takes views from ResultBlock3's binding and
 * from the fragment's navigator, wires their click and slide handlers, and switches the panel
 * between a compact summary and a full detail view. bindResultBlock must run first, because every
 * lateinit view and the five detail helpers are assigned there, and it ends by putting the panel
 * into compact form with the light theme. showQuizResultCounted fills the summary and the combo
 * count, and asks ResultBlock3 for STATE_DETAIL when skipping is on. setResultVisible(true) then
 * binds and fills the detail helpers and applies the full theme.
 */
package lib.wordbit.quiz.result3

import android.view.View
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.Button
import android.widget.CheckBox
import android.widget.FrameLayout
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.ScrollView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope

import java.util.Timer
import java.util.TimerTask

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import lib.page.core.BaseActivity2
import lib.page.core.BaseApplication2
import lib.page.core.SharedPreferenceManager
import lib.page.core.ui.slidetounlock.ISlideChangeListener
import lib.page.core.ui.slidetounlock.SlideLayout
import lib.page.core.user.UserBindingAdapter
import lib.page.core.util.EventLogger
import lib.page.core.util.TextUtil
import lib.page.core.util.ToastUtil2
import lib.page.core.util.onThrottleClick
import lib.wordbit.AppManager
import lib.wordbit.R
import lib.wordbit.ThemeManager
import lib.wordbit.aichat.data.model.ChatRequestModel
import lib.wordbit.aiselect.AiSelectContentBottomSheet
import lib.wordbit.data.data3.Item3
import lib.wordbit.data.data3.ItemDataExam
import lib.wordbit.data.user.DataManager
import lib.wordbit.data.user.EditedDataManager
import lib.wordbit.data.user.EditedItems
import lib.wordbit.data.user.SettingDataManager
import lib.wordbit.popup.Popup
import lib.wordbit.quiz.QuizUtil
import lib.wordbit.report.DialogErrorReport
import lib.wordbit.tts.TTSManager
import lib.wordbit.userdelivery.MyMemoDeliverySettingActivity
import lib.wordbit.utils.GradientBorderDrawable
import lib.wordbit.utils.TagsHandler
import lib.wordbit.utils.UiUtil

/**
 * Keeps no item of its own: methods read the item from the bound ResultBlock3 (resultBlock.item,
 * or fragment.currentItem for favorites), so nothing here works until bindResultBlock has run.
 */
class RightSub {

    lateinit var containerRight: LinearLayout
    lateinit var layoutResultRight: LinearLayout
    lateinit var iconDragHandleRight: ImageView
    lateinit var layoutSimpleInfoRight: RelativeLayout
    lateinit var buttonSkipSimpleRight: LinearLayout
    lateinit var guideCheckSkipSimpleRight: TextView
    lateinit var layoutMainContentRight: LinearLayout
    lateinit var textMainContentRight: TextView
    lateinit var textMainMean3: TextView
    lateinit var textTts3: TextView
    lateinit var layoutTts3: LinearLayout
    lateinit var iconTts3: ImageView
    lateinit var textComboRight: TextView

    lateinit var checkSkipSimpleRight: CheckBox
    lateinit var layoutDetailContent3: ConstraintLayout
    lateinit var scrollDetail: ScrollView
    lateinit var buttonFavoriteRight: ImageButton
    lateinit var buttonAiExplanationRight: LinearLayout
    lateinit var buttonReportErrorRight: Button
    lateinit var dividerOther: View

    lateinit var navigatorRight: LinearLayout
    lateinit var buttonNext3: LinearLayout
    lateinit var textButtonNext3: TextView
    lateinit var iconNext3: ImageView

    lateinit var slideLayout: SlideLayout
    lateinit var sliderThumb: FrameLayout
    lateinit var imgSliderThumb: ImageView
    lateinit var bgSliderThumb: ImageButton
    private var lastThresholdState = false
    /**
     * Written by the slide listener on each offset change; onSlideDone reads it to choose between
     * finishing the top activity and resetting the slider.
     */
    private var thresholdReached = false

    lateinit var bubbleTodayCount: ConstraintLayout
    lateinit var fieldMyMemo: ConstraintLayout


    /**
     * Hides the skip guide after five seconds. startGuideTimer replaces it each time it shows the
     * guide, and it is cancelled early when the guide is tapped.
     */
    private var guideTimer: Timer? = null
    /**
     * Owner of this panel; supplies the binding, the fragment (for lifecycleScope, currentItem and
     * the navigator views) and the current item.
     */
    private lateinit var resultBlock: ResultBlock3

    /**
     * The detail helpers are created in bindResultBlock but only receive resultBlock in
     * bindResultBlocks, when the detail view opens.
     */
    lateinit var detailWordImageSub: DetailWordImageSub3
    lateinit var detailWordSub: DetailWordSub3
    lateinit var detailSentenceSub: DetailSentenceSub3
    lateinit var detailPatternSub: DetailPatternSub3
    lateinit var detailExamSub: DetailExamSub3

    /**
     * All views are assigned before bindListeners attaches handlers and before
     * setResultVisible(false) touches them. The detail helpers are constructed last, which works
     * because the compact branch of setResultVisible does not use them.
     */
    fun bindResultBlock(resultBlock: ResultBlock3) {
        this.resultBlock = resultBlock
        val resultRight = resultBlock.binding.containerRight
        this.containerRight = resultRight.root
        this.layoutResultRight = resultRight.layoutResultRight
        this.iconDragHandleRight = resultRight.iconDragHandleRight
        this.layoutSimpleInfoRight = resultRight.layoutSimpleInfoRight
        this.buttonSkipSimpleRight = resultRight.buttonSkipSimpleRight
        this.guideCheckSkipSimpleRight = resultRight.guideCheckSkipSimpleRight
        this.layoutMainContentRight = resultRight.layoutMainContentRight
        this.textMainContentRight = resultRight.textMainContentRight
        this.textMainMean3 = resultRight.textMainMean3
        this.textTts3 = resultRight.textTts3
        this.layoutTts3 = resultRight.layoutTts3
        this.iconTts3 = resultRight.iconTts3
        this.textComboRight = resultRight.textComboRight
        this.checkSkipSimpleRight = resultRight.checkSkipSimpleRight
        this.layoutDetailContent3 = resultRight.layoutDetailContent3
        this.scrollDetail = resultRight.scrollDetail
        this.buttonFavoriteRight = resultRight.buttonFavoriteRight
        this.buttonAiExplanationRight = resultRight.buttonAiExplanationRight
        // The report button's binding root is cast to Button, so that layout's root must be a
        // Button.
        this.buttonReportErrorRight = resultRight.buttonReportErrorRight.root as Button
        this.dividerOther = resultRight.dividerOther
        // The navigator and the today-count bubble live in the fragment's binding, outside
        // containerRight, so hiding the panel alone leaves them visible; hideNavigation hides
        // both.
        this.navigatorRight = resultBlock.fragment.binding.fieldQuiz.navigatorRight.root
        this.buttonNext3 = resultBlock.fragment.binding.fieldQuiz.navigatorRight.buttonNext3
        this.textButtonNext3 = resultBlock.fragment.binding.fieldQuiz.navigatorRight.textButtonNext3
        this.iconNext3 = resultBlock.fragment.binding.fieldQuiz.navigatorRight.iconNext3
        this.bubbleTodayCount = resultBlock.fragment.binding.bubbleTodayCount.containerBubbleToday
        this.fieldMyMemo = resultBlock.fragment.binding.bubbleTodayCount.fieldMyMemo
        // The slider views are found by id inside the navigator rather than through a binding.
        this.slideLayout = navigatorRight.findViewById(R.id.layout_slider)
        this.sliderThumb = navigatorRight.findViewById(R.id.slider_thumb)
        this.imgSliderThumb = navigatorRight.findViewById(R.id.img_slider_thumb)
        this.bgSliderThumb = navigatorRight.findViewById(R.id.bg_slider_thumb)
        bindListeners()
        setResultVisible(false)

        detailWordImageSub = DetailWordImageSub3()
        detailWordSub = DetailWordSub3()
        detailSentenceSub = DetailSentenceSub3()
        detailPatternSub = DetailPatternSub3()
        detailExamSub = DetailExamSub3()
    }

    /**
     * Hands resultBlock to each detail helper. setResultVisible(true) calls this each time the
     * detail view opens, right before refreshDetails fills the helpers.
     */
    fun bindResultBlocks() {
        detailWordImageSub.initialize(resultBlock)
        detailWordSub.bind(resultBlock)
        detailSentenceSub.bindResultBlock(resultBlock)
        detailPatternSub.bindResultBlock(resultBlock)
        detailExamSub.bindResultBlock(resultBlock)
    }

    fun bindListeners() {
        // Tapping the main word re-renders it from the display text, falling back to the raw
        // content when findDisplayText returns null, and speaks the item's displayText. Exam items
        // ignore the tap.
        layoutMainContentRight.onThrottleClick {
             val item = resultBlock.item
             if (item.type == Item3.TYPE.EXAM) {
                 // 시험 유형이면 동작 안함
                 return@onThrottleClick
             }
             val word = item.content
             var text = UiUtil.findDisplayText(item, true)
             if (text == null) {
                 text = word
             }
             textMainContentRight.text = TagsHandler.toSpannable(text, true, true)
             TTSManager.getInstance().speak(arrayOf(item.displayText))
         }

         // The checkbox only mirrors DataManager's stored skip flag, and syncSkipCheck copies that
         // flag back when a result is shown. The notice gets the new state: a box unchecked before
         // the tap leads to showQuizSkipSimpleRightNoti(true).
         buttonSkipSimpleRight.onThrottleClick {
            // 스킵 상태 토글
            val isSkipEnabled = checkSkipSimpleRight.isChecked
            checkSkipSimpleRight.isChecked = !isSkipEnabled
            DataManager.setSkipEnabled(!isSkipEnabled)

            if (isSkipEnabled) {
                Popup.showQuizSkipSimpleRightNoti(false)
            } else {
                Popup.showQuizSkipSimpleRightNoti(true)
            }

        }

        buttonFavoriteRight.onThrottleClick {
            // 즐겨찾기 토글
            updateFavoriteItem()
        }

        // Hides the navigator, and with it this button, before asking ResultBlock3 for
        // STATE_CLOSE.
        buttonNext3.onThrottleClick {
            // 하단 우측 다음문제 버튼 클릭
            navigatorRight.visibility = View.GONE
            resultBlock.changeState(ResultBlock3.STATE_CLOSE)
        }

        // Cancelling the pending timer first keeps the timer from running fadeOutGuide a second
        // time after this tap.
        guideCheckSkipSimpleRight.onThrottleClick {
            // 확인버튼 클릭
            if (guideTimer != null) {
                guideTimer!!.cancel()
            }
            fadeOutGuide()
        }

        // The bottom sheet opens only from a BaseActivity2 whose lifecycle is at least STARTED.
        // Taps at any other time do nothing, which avoids showing a fragment after the activity
        // has saved its state.
        buttonAiExplanationRight.onThrottleClick {
            // AI 설명 버튼
            EventLogger.sendEventLog("click_ai_quiz_result_explanation")
            val activity = resultBlock.fragment.requireActivity()
            if (activity is BaseActivity2) {
                if (activity.lifecycle.currentState.isAtLeast(Lifecycle.State.STARTED)) {
                    val bottomSheet = AiSelectContentBottomSheet.newInstance()
                    bottomSheet.show(activity.supportFragmentManager, "AiSelectBottomSheet")
                }
            }
        }

        buttonReportErrorRight.onThrottleClick {
            // 에러신고
            showErrorReport()
        }

        // RTL 대응: layoutDirection으로 실제 RTL 여부만 확인
        val nextView = iconNext3

        // 뷰 레이아웃 완료 대기 후 처리
        if (nextView.isLaidOut && !nextView.isLayoutRequested) {
            // 이미 레이아웃됨
            if (iconNext3.layoutDirection == View.LAYOUT_DIRECTION_RTL) {
                // A negative scaleX mirrors the arrow horizontally for right-to-left layouts.
                iconNext3.scaleX = -1f
            }
        } else {
            // layout 이벤트 리스너 추가
            nextView.addOnLayoutChangeListener(object : View.OnLayoutChangeListener {
                // The layout direction is read only after layout, so when the icon has not been
                // laid out yet, the check waits for the next layout pass.
                override fun onLayoutChange(
                    v: View, left: Int, top: Int, right: Int, bottom: Int,
                    oldLeft: Int, oldTop: Int, oldRight: Int, oldBottom: Int
                ) {
                    // The listener removes itself first, so the direction check runs once instead
                    // of on every later layout change.
                    v.removeOnLayoutChangeListener(this)

                    // 실제 RTL 레이아웃 방향만 확인
                    if (iconNext3.layoutDirection == View.LAYOUT_DIRECTION_RTL) {
                        iconNext3.scaleX = -1f
                    }
                }
            })
        }


        // ================================  우측사이드 슬라이드 ======================================
        slideLayout.addSlideChangeListener(object : ISlideChangeListener {
            // 슬라이딩시
            override fun onSlideChanged(layout: SlideLayout, currentOffset: Float) {
                // For example, an offset of 0.75 counts as reached, while exactly 0.7 does not.
                // The flag keeps only the latest value, so the position at release decides what
                // onSlideDone does.
                val thresholdReached = currentOffset > 0.7
                setThresholdReached(thresholdReached)
                setLastThresholdState(isThresholdReached())
            }

            // 슬라이딩 종료
            override fun onSlideDone(slider: SlideLayout, reached: Boolean) {
                // On release, a slide past the threshold resets the theme cache and finishes the
                // topmost activity, and any shorter slide puts the thumb back. The today-count
                // bubble is hidden in both cases.
                bgSliderThumb.isPressed = false
                if (isThresholdReached()) {
                    ThemeManager.resetThemeCache()
                    AppManager.getTopActivity()?.finish()
                } else {
                    slideLayout.reset()
                }
                bubbleTodayCount.visibility = View.GONE
                animateBubbleHide(bubbleTodayCount, 0)
            }

            // 슬라이딩 누름
            override fun onSlideStart(layout: SlideLayout) {
                // Pressing the thumb shows the today-count bubble and binds the my-memo field with
                // the stored my-memo bubble setting, which is true when never saved. mUserContent
                // is passed as null when the field's context is not a BaseActivity2.
                bgSliderThumb.isPressed = true
                bubbleTodayCount.visibility = View.VISIBLE
                animateBubbleShow(bubbleTodayCount, 0)

                // 마이메모 버블 옵션 처리
                UserBindingAdapter.bind(
                    fieldMyMemo,
                    SharedPreferenceManager.getBoolean(MyMemoDeliverySettingActivity.myMemoBubbleKey, true),
                    (fieldMyMemo.context as? BaseActivity2)?.mUserContent)
            }
        })

    }

    /**
     * Hides both the panel and the navigator, which sits in the fragment's layout outside
     * containerRight.
     */
    fun hideNavigation() {
        containerRight.visibility = View.GONE
        navigatorRight.visibility = View.GONE
    }

    /**
     * Fills each detail helper from the current item; the helpers must already have been bound by
     * bindResultBlocks.
     */
    fun refreshDetails() {
        detailWordImageSub.bindItem()
        detailWordSub.bindContent()
        detailSentenceSub.bindSentence()
        detailPatternSub.bindPattern()
        detailExamSub.updateExamVisibility()
    }

    /**
     * Creates a new dialog for each report, carrying the item that is current when the button is
     * tapped.
     */
    fun showErrorReport() {
        val errorReport = DialogErrorReport()
        errorReport.setItem(resultBlock.item)
        errorReport.show()
    }

    // 결과 표시 오른쪽
    fun setResultVisible(isDetail: Boolean) {
        if (isDetail) {
            iconDragHandleRight.visibility = View.INVISIBLE
            layoutDetailContent3.visibility = View.VISIBLE

            bindResultBlocks()
            refreshDetails()
            startGuideTimer()
            updateAiExplanationButton()
            setFavoriteIcon(resultBlock.fragment.currentItem!!)
            // Replaces the fixed two-line height and the ad-gap padding set by
            // showQuizResultCounted with MATCH_PARENT in both directions and no padding.
            layoutResultRight.layoutParams = LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.MATCH_PARENT)
            layoutResultRight.setPadding(0, 0, 0, 0)
            applyTheme()
        } else {
            iconDragHandleRight.visibility = View.VISIBLE
            layoutDetailContent3.visibility = View.GONE
            scrollDetail.fullScroll(View.FOCUS_UP)
            applyLightTheme()
        }
    }

    /**
     * Shows the compact result: fixed two-line height, bottom padding for the ad gap, the left
     * panel hidden, and the main text and combo count updated. When skipping is enabled,
     * STATE_DETAIL is requested at once. With auto-pronounce on, non-exam items are then still
     * spoken.
     */
    fun showQuizResultCounted(isCount: Boolean) {
        containerRight.visibility = View.VISIBLE
        navigatorRight.visibility = View.VISIBLE
        layoutResultRight.layoutParams = LinearLayout.LayoutParams(
            LinearLayout.LayoutParams.MATCH_PARENT,
            BaseApplication2.appContext2.resources.getDimension(R.dimen.quiz_result_layout_height_2line)
                .toInt())
        layoutResultRight.setPadding(0, 0, 0, BaseApplication2.appContext2.resources.getDimension(R.dimen.ad_gap_quiz_with_controller).toInt())

        resultBlock.leftSub.hide()
        updateMainContent()
        updateCountText(isCount)

        if (syncSkipCheck()) {
            resultBlock.changeState(ResultBlock3.STATE_DETAIL)
        }

        if (SettingDataManager.isAutoPronounce()) {
            if (resultBlock.item.type != Item3.TYPE.EXAM) {
                TTSManager.getInstance().speak(arrayOf(resultBlock.item.displayText))
            }
        }
    }

    fun setNextClickable(clickable: Boolean) {
        buttonNext3.isClickable = clickable
    }

    fun setFavoriteVisible(show: Boolean) {
        buttonFavoriteRight.visibility = if (show) View.VISIBLE else View.GONE
    }

    fun setFavoriteSelected(selected: Boolean) {
        buttonFavoriteRight.isSelected = selected
    }

    fun setLastThresholdState(reached: Boolean) {
        lastThresholdState = reached
    }

    fun setThresholdReached(reached: Boolean) {
        thresholdReached = reached
    }

    fun isThresholdReached(): Boolean {
        return thresholdReached
    }

    /**
     * A counted result increments the quiz count and any other result resets it. QuizUtil's
     * counted flag is then cleared, and the label shows DataManager's count text, so it reflects
     * the change just made.
     */
    fun updateCountText(isCount: Boolean) {
        if (isCount) {
            DataManager.incrementQuizCount()
        } else {
            DataManager.resetQuizCount()
        }
        QuizUtil.setResultCounted(false)
        val countText = DataManager.getCountText()
        textComboRight.text = countText
    }

    fun updateTtsText() {
        // Clearing first means an item with no translations shows no TTS text.
        textTts3.text = ""
        val item = resultBlock.item
        val itemData = item.itemData
        if (itemData.translations.size > 0) {
            var mainTranslate = itemData.translations[0]
            // Word items use the first translation, or the second when the language setting is
            // "uk" and at least two exist. For example, [a, b] with "uk" shows b, and [a] with
            // "uk" shows a. Exam items hide the TTS row instead, and other types show the first
            // translation only when it is non-empty.
            if (item.type == Item3.TYPE.WORD) {
                mainTranslate = if (SettingDataManager.getLanguage().compareTo("uk") == 0 && itemData.translations.size > 1) {
                    itemData.translations[1]
                } else {
                    itemData.translations[0]
                }
                textTts3.text = TagsHandler.toPlainText(mainTranslate)
            } else if (item.type == Item3.TYPE.EXAM) {
                layoutTts3.visibility = View.GONE
            } else if (!mainTranslate.isNullOrEmpty()) {
                textTts3.text = TagsHandler.toPlainText(mainTranslate)
            }
        }
    }

    /**
     * The prompt check runs on Dispatchers.Default, and the visibility change resumes in the
     * fragment's lifecycleScope on the main thread. The job is cancelled along with the fragment's
     * lifecycle.
     */
    fun updateAiExplanationButton() {
        resultBlock.fragment.lifecycleScope.launch {
            val hasPrompt = withContext(Dispatchers.Default) {
                ChatRequestModel.hasExamplePrompt()
            }
            buttonAiExplanationRight.visibility = if (hasPrompt) View.VISIBLE else View.GONE

            if (hasPrompt) {
                buttonAiExplanationRight.background = GradientBorderDrawable(buttonAiExplanationRight.context)
            }
        }

    }

    /**
     * Shows the skip guide only once: the shown flag is stored before the fade-in, so later calls
     * just hide the guide. Any earlier timer is cancelled before a new one schedules the fade-out
     * 5000 ms later.
     */
    fun startGuideTimer() {
        // 스위치 사용 안내 체크
        if (DataManager.isGuideShown()) {
            guideCheckSkipSimpleRight.visibility = View.GONE // 안내문구 지우기
            return
        }

        DataManager.markGuideShown()

        UiUtil.fadeIn(guideCheckSkipSimpleRight)

        try {
            if (guideTimer != null) {
                guideTimer!!.cancel()
            }
        } catch (ignore: IllegalStateException) {
        }
        guideTimer = Timer()
        val fadeOutTask: TimerTask = object : TimerTask() {
            // Runs on the timer's background thread; fadeOutGuide moves the view work to the main
            // thread.
            override fun run() {
                guideTimer?.cancel() // its thread ends once the fade is posted
                fadeOutGuide()
            }
        }
        guideTimer!!.schedule(fadeOutTask, (5 * 1000).toLong())
        guideCheckSkipSimpleRight.visibility = View.VISIBLE
        guideCheckSkipSimpleRight.isEnabled = true
    }

    /**
     * Switches to Dispatchers.Main because callers include both the timer thread and click
     * handlers. Disabling the guide after the fade keeps taps on the faded view from reaching its
     * click handler.
     */
    fun fadeOutGuide() {
        resultBlock.fragment.lifecycleScope.launch(Dispatchers.Main) {
            UiUtil.fadeOut(guideCheckSkipSimpleRight)
            guideCheckSkipSimpleRight.isEnabled = false
        }
    }

    fun isSkipEnabled(): Boolean {
        return DataManager.isSkipEnabled()
    }

    /**
     * Copies the stored skip flag into the checkbox and returns it, so showQuizResultCounted can
     * both show the state and act on it.
     */
    fun syncSkipCheck(): Boolean {
        val isSkip = isSkipEnabled()
        checkSkipSimpleRight.isChecked = isSkip
        return isSkip
    }

    fun updateMainContent() {
        val item = resultBlock.item
        val word = item.content
        var text = UiUtil.findMainText(item)
        if (text == null) {
            text = word
        }

        // For exam items, the answer choice is picked by result: 1 to 5 select pos1 to pos5, so
        // result 3 shows pos3. Any other value leaves the previous text in place. The meaning and
        // TTS rows are hidden.
        if (item.type == Item3.TYPE.EXAM) {
            when ((item.itemData as ItemDataExam).result) {
                1 -> textMainContentRight.text = (item.itemData as ItemDataExam).pos1
                2 -> textMainContentRight.text = (item.itemData as ItemDataExam).pos2
                3 -> textMainContentRight.text = (item.itemData as ItemDataExam).pos3
                4 -> textMainContentRight.text = (item.itemData as ItemDataExam).pos4
                5 -> textMainContentRight.text = (item.itemData as ItemDataExam).pos5
            }
            textMainMean3.visibility = View.GONE
            layoutTts3.visibility = View.GONE
        } else {
            // Non-exam items show the main text, falling back to content when findMainText returns
            // null, along with the first example's meaning. If the conversion throws, the error is
            // printed and the meaning row keeps whatever it showed before.
            textMainContentRight.text = TagsHandler.toSpannable(text, true, true)
            layoutTts3.visibility = View.VISIBLE
            if (item.itemData.examples.size != 0) {
                try {
                    textMainMean3.text = TagsHandler.toMeaningText(item.itemData.examples[0])
                    textMainMean3.visibility = View.VISIBLE
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            } else {
                textMainMean3.text = ""
                textMainMean3.visibility = View.GONE
            }
        }
        // Runs after the branch above so the TTS text always follows the main content, including
        // for exam items, whose TTS row it hides again.
        updateTtsText()
    }

    /**
     * fillAfter keeps the bubble in its final animated state, and the my-memo field is shown along
     * with it with no delay.
     */
    fun animateBubbleShow(view: View, startOffset: Long) {
        val anim = AnimationUtils.loadAnimation(
            BaseApplication2.appContext2,
            R.anim.show_today_record
        )
        anim.fillAfter = true
        anim.startOffset = startOffset
        view.animation = anim
        view.startAnimation(anim)
        UiUtil.showBubble(fieldMyMemo, 0)
    }

    fun animateBubbleHide(view: View, startOffset: Long) {
        val anim = AnimationUtils.loadAnimation(
            BaseApplication2.appContext2,
            R.anim.disappear_today_record
        )
        anim.fillAfter = true
        anim.startOffset = startOffset
        view.animation = anim
        view.startAnimation(anim)
        // When the hide animation ends, the bubble's background is set to transparent.
        anim.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationStart(animation: Animation?) {
            }

            override fun onAnimationEnd(animation: Animation?) {
                bubbleTodayCount.setBackgroundColor(
                    BaseApplication2.appContext2.resources.getColor(
                        R.color.transparent,
                        null
                    )
                )
            }

            override fun onAnimationRepeat(animation: Animation?) {
            }
        })
        UiUtil.hideBubble(fieldMyMemo, 0)

    }

    /**
     * The my-memo check and the favorite lookup for the current level run on Dispatchers.Default,
     * and the results are applied on Main. The favorite button is hidden for the my-memo item and
     * otherwise shows the stored selected state.
     */
    fun setFavoriteIcon(item: Item3) {
        resultBlock.fragment.lifecycleScope.launch(Dispatchers.Default) {
            val isMyMemo = item.itemId == AppManager.getConstants().myMemoId()
            val isSelected = EditedDataManager.isFavorite(EditedItems.Level.current(), item.itemId)
            withContext(Dispatchers.Main) {
                setFavoriteVisible(isMyMemo.not())
                setFavoriteSelected(isSelected)
            }
        }
    }

    /**
     * Bounces the button, sets its selected state to the new value and shows a top toast saying
     * the bookmark was saved or removed.
     */
    fun showFavoriteResult(isChecked: Boolean) {
        UiUtil.bounce(buttonFavoriteRight)

        setFavoriteSelected(isChecked)
        if (isChecked) {
            ToastUtil2.messageTop(R.string.bookmark_saved, 0)
        } else {
            ToastUtil2.messageTop(R.string.bookmark_delete, 0)
        }
    }

    /**
     * Does nothing when the fragment has no current item. Otherwise the toggle runs on Main and
     * returns the new state, which drives the icon and the toast.
     */
    fun updateFavoriteItem() {
        resultBlock.fragment.lifecycleScope.launch(Dispatchers.Default) {
            resultBlock.fragment.currentItem?.let { item ->

                withContext(Dispatchers.Main) {
                    val isChecked = EditedDataManager.toggleFavorite(item)
                    showFavoriteResult(isChecked)
                }

            }
        }
    }


    // region Theme ========================================

    fun applyTheme() {
        // Used for the detail view: colors and drawables come from ThemeManager's current theme,
        // and the report button gets the bundled font asset.
        containerRight.setBackgroundColor(ThemeManager.getPointColor())
        layoutDetailContent3.setBackgroundColor(ThemeManager.getContentBgColor())
        buttonFavoriteRight.setImageDrawable(ThemeManager.getFavoriteTintedDrawable())
        buttonReportErrorRight.setTextColor(ThemeManager.getErrorReportColor())

        TextUtil.applyFontFromAsset(buttonReportErrorRight, "font/Quicksand-Bold.ttf")

        dividerOther.setBackgroundResource(ThemeManager.getDividerModuleRes())

        applySliderTheme()
        ThemeManager.applyStyleWithViews(buttonNext3, textButtonNext3, iconNext3)
    }

    fun applyLightTheme() {
        // Used for the compact view: a fixed background drawable and white button styles, whatever
        // the current theme.
        containerRight.setBackgroundResource(R.drawable.quiz_result_bg_right)
        applyLightSlider()
        ThemeManager.applyWhiteButtonStyle(buttonNext3, textButtonNext3, iconNext3)
    }

    fun applySliderTheme() {
        // Clears any tint left by applyLightSlider, then picks the dark or light slider drawables
        // for the theme.
        imgSliderThumb.clearColorFilter()
        if (ThemeManager.isDarkTheme()) {
            slideLayout.setBackgroundResource(R.drawable.quiz_slide_bg_dark)
            bgSliderThumb.setBackgroundResource(R.drawable.quiz_slide_thumb_dark)
        } else {
            slideLayout.setBackgroundResource(R.drawable.quiz_slide_bg_light)
            bgSliderThumb.setBackgroundResource(R.drawable.quiz_slide_thumb_light)
        }
    }

    fun applyLightSlider() {

        // Tints the thumb image with the point color on the white slider drawables;
        // applySliderTheme removes this tint again.
        imgSliderThumb.clearColorFilter()
        imgSliderThumb.setColorFilter(ThemeManager.getPointColor())
        slideLayout.setBackgroundResource(R.drawable.swipe_white_button_bg)
        bgSliderThumb.setBackgroundResource(R.drawable.swipe_white_button)
    }

}

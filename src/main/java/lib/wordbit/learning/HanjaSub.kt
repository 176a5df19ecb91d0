/*
 * Drives the hanja (Chinese character) study card inside a learning fragment. It takes that
 * fragment's views, then fills and refreshes them for each item. `bindFragment` must run first: it
 * fills the lateinit view fields and registers the object on the default EventBus. After that,
 * `bindItem` fills a card, and the `apply*Visibility` methods show or hide its parts from stored
 * `HanjaSetting` flags. Settings events re-run those same methods, so the card changes without
 * being rebound. Opening a quiz or write field locks the outer scroll view, and `refreshLayout` or
 * the write close button unlocks it.
 */
package lib.wordbit.learning

import android.util.TypedValue
import android.view.View
import android.view.animation.AlphaAnimation
import android.view.animation.Animation
import android.webkit.WebView
import android.widget.ImageButton
import android.widget.LinearLayout

import androidx.lifecycle.lifecycleScope

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import lib.page.core.BaseApplication2
import lib.page.core.SharedPreferenceManager
import lib.page.core.util.CLog
import lib.page.core.util.EventLogger
import lib.page.core.util.TextUtil
import lib.page.core.util.onThrottleClick
import lib.wordbit.ActionBar
import lib.wordbit.AppManager
import lib.wordbit.BaseHanjaSub
import lib.wordbit.MainActivity
import lib.wordbit.ThemeManager
import lib.wordbit.data.data3.Item3
import lib.wordbit.data.data3.ItemDataWord
import lib.wordbit.data.user.DataManager
import lib.wordbit.events.GuideEvent
import lib.wordbit.events.HanjaSettingsEvent
import lib.wordbit.events.HanjaSettingsEvent.Companion.HanjaSettingsType
import lib.wordbit.events.HanjaSettingsInitEvent
import lib.wordbit.events.InfoboxSizeEvent
import lib.wordbit.hanja.HanjaSetting
import lib.wordbit.hanja.applyWriteBackground
import lib.wordbit.utils.LockableScrollView
import lib.wordbit.utils.UiUtil

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class HanjaSub : BaseHanjaSub() {

    /**
     * Host fragment; its `mContainer` is re-laid out after each bind, and its lifecycle scope runs
     * the detail-toggle save.
     */
    lateinit var mBaseFragment: LearningFragment
    /**
     * Outer scroll view; the quiz loaders and the write button lock it, and `refreshLayout` and
     * the write close button unlock it.
     */
    lateinit var main_scroll: LockableScrollView
    /**
     * Stays null when the fragment's activity is not a `MainActivity`.
     */
    var actionBar: ActionBar? = null
    /**
     * This button, the learned button and the favorite button are shown or hidden together by
     * `applyLearnedVisibility`.
     */
    lateinit var button_unknown: LinearLayout
    lateinit var button_learn: LinearLayout
    lateinit var button_favorite: ImageButton

    /**
     * True unless `showDetail` has flipped it; it decides whether the detail word section and its
     * guide are shown, and which state the more-word button takes.
     */
    var detailOpen = true

    /**
     * Must be called before any other method here, since the lateinit fields are only set here; a
     * second call without `unregisterEventBus` would register the same subscriber twice, which
     * EventBus rejects with an exception.
     */
    fun bindFragment(fragment: LearningFragment) {
        this.mBaseFragment = fragment

        // The base class is given the hanja container first, so `binding` and the other base views
        // exist before the listeners and bind calls use them.
        super.initView(fragment.binding.containerLearningContent.layoutContent.containerHanja)
        this.main_scroll = fragment.binding.containerLearningContent.layoutContent.contentScroll

        this.actionBar = (fragment.activity as? MainActivity)?.mActionBar

        button_unknown = fragment.binding.containerLearningContent.fieldLearnlevelButtons.buttonUnknown
        button_favorite = fragment.binding.containerLearningContent.layoutContent.buttonFavorite
        button_learn = fragment.binding.containerLearningContent.fieldLearnlevelButtons.buttonLearned

        EventBus.getDefault().register(this)
    }

    /**
     * Pairs with the register call in `bindFragment`; after this call no settings or size events
     * reach this object.
     */
    fun unregisterEventBus() {
        EventBus.getDefault().unregister(this)
    }

    /**
     * Unlocks the scroll view that the `loadQuiz` overloads and the write button locked.
     */
    override fun refreshLayout() {
        main_scroll.setScrollingEnabled(true)
    }

    /**
     * Every quiz-loading overload leaves the outer scroll view locked until `refreshLayout` or the
     * write close button unlocks it.
     */
    override fun loadQuiz(hanzi: String, size: Int, field: WebView) {
        super.loadQuiz(hanzi, size, field)
        main_scroll.setScrollingEnabled(false)
    }

    /**
     * Nothing below is shown for saved items, so the detail section, the infobox refresh and the
     * guide are all skipped for them.
     */
    override fun updateExtraViews() {
        val start = System.currentTimeMillis()
        if (isSavedItem) {
            binding.hanja1LayoutDetailWord.visibility = View.GONE
        } else {
            // Only an open detail section loads examples and refreshes the infobox; a closed one
            // is just hidden.
            if (detailOpen) {
                binding.hanja1LayoutDetailWord.visibility = View.VISIBLE
                super.updateExampleSection()

                CLog.d("JHCHOI_LOADING", "LOADED_TIME2 :: " + (System.currentTimeMillis() - start))

                refreshInfobox()
            } else {
                binding.hanja1LayoutDetailWord.visibility = View.GONE
            }

            CLog.d("JHCHOI_LOADING", "LOADED_TIME3 :: " + (System.currentTimeMillis() - start))

            // 문장 가이드 출력
            if (SharedPreferenceManager.getInt("example_new_guide_count", 0) < 10 && AppManager.instance.constants.showExampleGuide) {
                // The counter goes up on each pass through here, so the guide appears at most 10
                // times across runs, and only while the `showExampleGuide` constant is on.
                SharedPreferenceManager.putInt("example_new_guide_count", SharedPreferenceManager.getInt("example_new_guide_count", 0) + 1)
                binding.hanja1TextEmojiGuide.visibility = View.VISIBLE
                // A repeat count of 5 gives 6 passes of 500 ms, alternating fade-out and fade-in:
                // 3 seconds of blinking that ends fully opaque.
                val animation = AlphaAnimation(1.0f, 0.0f)
                animation.duration = 500
                animation.repeatMode = Animation.REVERSE
                animation.repeatCount = 5
                binding.hanja1TextEmojiGuide.startAnimation(animation)
            } else {
                binding.hanja1TextEmojiGuide.visibility = View.GONE
            }
        }
    }

    override fun refreshInfobox() {
        if (!SharedPreferenceManager.getBoolean(HanjaSetting.hideInfoKey, false)) {
            binding.hanja1InfoShowBtn.setVisibility(View.GONE)
            super.refreshInfobox()
        } else {
            binding.hanja1InfoShowBtn.setVisibility(View.VISIBLE)
            wordInfobox.container.removeAllViews()
        }
    }

    override fun setupClickListeners() {
        super.setupClickListeners()
        binding.hanja1ButtonMoreWord.onThrottleClick {
            showDetail()
        }
        binding.hanja1WriteShowBtn.onThrottleClick {
            // Cycles the stored grid mode 0 → 1 → 0, applies it, then saves it; a stored value
            // above 1 also wraps to 0.
            var mode = SharedPreferenceManager.getInt("QUIZ_GRID_MODE", 0)
            mode += 1
            if (mode > 1) mode = 0
            updateWriteMode(mode)
            SharedPreferenceManager.putInt("QUIZ_GRID_MODE", mode)
        }
        binding.hanja1WriteClearBtn.onThrottleClick {
            // Clearing just re-applies the current stored mode, which resets the write field
            // without changing the mode.
            val mode = SharedPreferenceManager.getInt("QUIZ_GRID_MODE", 0)
            CLog.d("JHCHOI_HANJA", "MODE :: $mode")
            updateWriteMode(mode)
        }
        binding.hanja1LayoutMainWord.onThrottleClick {
            speakMainWord()
        }
    }

    override fun loadQuiz(hanzi: String) {
        super.loadQuiz(hanzi)
        main_scroll.setScrollingEnabled(false)
    }

    override fun loadQuizHidden(hanzi: String, size: Int, field: WebView) {
        super.loadQuizHidden(hanzi, size, field)
        main_scroll.setScrollingEnabled(false)
    }

    override fun bindItem(item: Item3) {
        CLog.v("JDI_0808", "updateContent : " + this)
        val start = System.currentTimeMillis()
        super.bindItem(item)
        // Re-applies the text sizes from `InfoBoxModel` directly, the same work that runs when an
        // `InfoboxSizeEvent` arrives.
        onHanjaFontSettingEvent(InfoboxSizeEvent())

        // Posted so the container relayout runs after the main word view has been laid out with
        // the new content.
        binding.hanja1LayoutMainWord.post {
            mBaseFragment.mContainer.updateLayout()
        }
        // The grid is hidden by default (the default is true); the `applyGridVisibility` call at
        // the end of this method sets the write grid again, to INVISIBLE or VISIBLE.
        if (SharedPreferenceManager.getBoolean(HanjaSetting.hideGridKey, true)) {
            binding.hanja1WriteBgGrid.visibility = View.GONE
        } else {
            binding.hanja1WriteBgGrid.visibility = View.VISIBLE
        }

        // Click listeners are attached only while the app is in the foreground; the visibility
        // settings below are applied in either case.
        if (BaseApplication2.getInstance2().isInForeground) {
            binding.hanja1MainWriteBtn.onThrottleClick {
                // Entering write mode scrolls to the top, locks scrolling, swaps the main layout
                // for the write layout, and hides the divider and infobox; the close button below
                // undoes each of these steps.
                main_scroll.fullScroll(View.FOCUS_UP)
                main_scroll.setScrollingEnabled(false)
                binding.hanja1MainLayout.visibility = View.GONE
                applyWriteBackground(binding.hanja1WriteBackground)
                binding.hanja1WriteLayout.visibility = View.VISIBLE
                binding.hanja1MainDivider1.visibility = View.GONE
                binding.containerHanjaInfobox.visibility = View.GONE
                updateWriteMode(SharedPreferenceManager.getInt("QUIZ_GRID_MODE", 0))

                EventBus.getDefault().post(GuideEvent("category_clicked"))
                EventLogger.sendEventLog("click_hanja_write")
            }
            binding.hanja1Setting.onThrottleClick {
                // Builds the settings dialog from the current item. The word list needs `itemData`
                // to be an `ItemDataWord`, and the two infobox numbers come from
                // `getInfoboxValue`.
                val firstExample = this.item.itemData.examples[0]
                val imageUrl = this.item.itemData.imageUrl
                val wordList = UiUtil.list2Text((this.item.itemData as ItemDataWord).words)
                val meanList = UiUtil.list2Text(this.item.itemData.translations)
                val setting = HanjaSetting.newInstance(firstExample, imageUrl, wordList, meanList, getInfoboxValue(0), getInfoboxValue(1))
                // Added by tag with `commitAllowingStateLoss`, so the transaction is not refused
                // if the activity's state has already been saved.
                mBaseFragment.requireActivity()?.supportFragmentManager?.beginTransaction()?.add(setting, "HANJA_SETTING")?.commitAllowingStateLoss()
            }
            binding.hanja1Setting2.onThrottleClick {
                val firstExample = this.item.itemData.examples[0]
                val imageUrl = this.item.itemData.imageUrl
                val wordList = UiUtil.list2Text((this.item.itemData as ItemDataWord).words)
                val meanList = UiUtil.list2Text(this.item.itemData.translations)
                val setting = HanjaSetting.newInstance(firstExample, imageUrl, wordList, meanList, getInfoboxValue(0), getInfoboxValue(1))
                mBaseFragment.requireActivity()?.supportFragmentManager?.beginTransaction()?.add(setting, "HANJA_SETTING")?.commitAllowingStateLoss()
            }
            binding.hanja1WriteCloseBtn.onThrottleClick {
                main_scroll.setScrollingEnabled(true)
                binding.hanja1MainLayout.visibility = View.VISIBLE
                binding.hanja1MainDivider1.visibility = View.VISIBLE
                binding.hanja1WriteLayout.visibility = View.GONE
                binding.containerHanjaInfobox.visibility = View.VISIBLE
            }
            // Plays the stroke animation in the write field and swaps this button for the stop
            // button; stop re-applies the grid mode to reset the field and swaps them back.
            binding.hanja1WriteAnimation.onThrottleClick {
                binding.hanja1StopAnimation.visibility = View.VISIBLE
                binding.hanja1WriteAnimation.visibility = View.GONE
                super.loadAnimationRedical(this.item.content, 300, ThemeManager.getMainContentNormalColorString(), binding.hanja1WriteField)
            }
            binding.hanja1StopAnimation.onThrottleClick {
                updateWriteMode(SharedPreferenceManager.getInt("QUIZ_GRID_MODE", 0))
                binding.hanja1StopAnimation.visibility = View.GONE
                binding.hanja1WriteAnimation.visibility = View.VISIBLE
            }
            binding.hanja1ShowBtn.onThrottleClick {
                // Clears the hide flag just long enough for `applyHanjaVisibility` to show the
                // field, then stores true again. The view is revealed while the saved setting
                // still says hidden. The three show buttons below do the same.
                SharedPreferenceManager.putBoolean(HanjaSetting.hideHanjaKey, false)
                applyHanjaVisibility()
                SharedPreferenceManager.putBoolean(HanjaSetting.hideHanjaKey, true)
            }
            binding.hanja1StrokeShowBtn.onThrottleClick {
                SharedPreferenceManager.putBoolean(HanjaSetting.hideStrokeKey, false)
                applyStrokeVisibility()
                SharedPreferenceManager.putBoolean(HanjaSetting.hideStrokeKey, true)
            }
            binding.hanja1MeanShowBtn.onThrottleClick {
                SharedPreferenceManager.putBoolean(HanjaSetting.hideMeanKey, false)
                applyMeanVisibility()
                SharedPreferenceManager.putBoolean(HanjaSetting.hideMeanKey, true)
            }
            binding.hanja1InfoShowBtn.onThrottleClick {
                SharedPreferenceManager.putBoolean(HanjaSetting.hideInfoKey, false)
                applyInfoVisibility()
                SharedPreferenceManager.putBoolean(HanjaSetting.hideInfoKey, true)
            }
        }
        applyHanjaVisibility()
        applyImageVisibility()
        applyGridVisibility()
        applyLearnedVisibility()
        applyMeanVisibility()
        applyStrokeVisibility()
        CLog.d("JHCHOI_LOADING", "LOADED_TIME :: " + (System.currentTimeMillis() - start))
    }

    /**
     * Reads the number at `index` of the first infobox's extras. Any failure — no infobox, index
     * out of range, or a value that is not a `Number` — returns -1. For example, with extras [3,
     * 7], index 1 gives 7 and index 2 gives -1.
     */
    fun getInfoboxValue(index: Int): Int {
        return try {
            (item.itemData.infoboxes[0].extras[index] as Number).toInt()
        } catch (e: Exception) {
            -1
        }
    }

    fun showDetail() {
        // The flag is flipped on the calling thread before the save starts, so the UI update below
        // reads the new value; the lifecycle scope drops the work if the fragment is destroyed.
        detailOpen = !detailOpen
        // 코루틴을 사용해서 Dispatchers.Default 으로 데이터를 저장하고 Dispatchers.Main 으로 UI를 업데이트하는 방법
        mBaseFragment.lifecycleScope.launch(Dispatchers.Default) {
            // 데이터 저장
            DataManager.instance.saveDetailOpen(detailOpen)
            // UI 스레드로 전환
            withContext(Dispatchers.Main) {
                // The button is updated before the extra views, and both read `detailOpen`.
                updateMoreWordButton()
                updateExtraViews()
            }
        }
    }

    /**
     * Selected with no label means the detail is open; unselected with the "more word" text means
     * it is closed; saved items hide the button entirely.
     */
    fun updateMoreWordButton() {
        if (isSavedItem) {
            binding.hanja1ButtonMoreWord.visibility = View.GONE
        } else {
            if (detailOpen) {
                binding.hanja1ButtonMoreWord.visibility = View.VISIBLE
                binding.hanja1ButtonMoreWord.isSelected = true
                binding.hanja1TextMoreWord.visibility = View.GONE
            } else {
                binding.hanja1ButtonMoreWord.visibility = View.VISIBLE
                binding.hanja1ButtonMoreWord.isSelected = false
                binding.hanja1TextMoreWord.visibility = View.VISIBLE
            }
        }
    }

    override fun applyTheme() {
        super.applyTheme()
        // Runs after the base theme so this label keeps the Quicksand font.
        TextUtil.applyFontFromAsset(binding.hanja1TextMoreWord, "font/Quicksand-Bold.ttf")
    }

    // setting
    fun applyHanjaVisibility() {
        // Each `apply*Visibility` method reads its flag from `SharedPreferenceManager` and shows
        // either the content or its show button, never both; a missing flag counts as visible,
        // except the grid flag.
        val hide = SharedPreferenceManager.getBoolean(HanjaSetting.hideHanjaKey, false)
        fieldView?.apply {
            if (!hide) {
                visibility = View.VISIBLE
                binding.hanja1ShowBtn.visibility = View.GONE
            } else {
                visibility = View.GONE
                binding.hanja1ShowBtn.visibility = View.VISIBLE
            }
        }
    }

    /**
     * Stroke count and exam info are shown or hidden as one pair under the single stroke flag.
     */
    fun applyStrokeVisibility() {
        val hide = SharedPreferenceManager.getBoolean(HanjaSetting.hideStrokeKey, false)
        binding.hanja1StrokeCount?.apply {
            if (!hide) {
                visibility = View.VISIBLE
                binding.hanja1ExamInfo.visibility = View.VISIBLE
                binding.hanja1StrokeShowBtn.visibility = View.GONE
            } else {
                visibility = View.GONE
                binding.hanja1ExamInfo.visibility = View.GONE
                binding.hanja1StrokeShowBtn.visibility = View.VISIBLE
            }
        }
    }

    fun applyMeanVisibility() {
        val hide = SharedPreferenceManager.getBoolean(HanjaSetting.hideMeanKey, false)
        binding.hanja1TextMeanHanja?.apply {
            if (!hide) {
                visibility = View.VISIBLE
                binding.hanja1MeanShowBtn.visibility = View.GONE
            } else {
                visibility = View.GONE
                binding.hanja1MeanShowBtn.visibility = View.VISIBLE
            }
        }
    }

    /**
     * The visible path goes through `refreshInfobox`, which reads the same flag again; the hidden
     * path empties the infobox container instead of hiding it.
     */
    fun applyInfoVisibility() {
        val hide = SharedPreferenceManager.getBoolean(HanjaSetting.hideInfoKey, false)
        if (!hide) {
            refreshInfobox()
            binding.hanja1InfoShowBtn.visibility = View.GONE
        } else {
            wordInfobox.container.removeAllViews()
            binding.hanja1InfoShowBtn.visibility = View.VISIBLE
        }
    }

    /**
     * INVISIBLE keeps the background's layout space, so hiding the image does not shift the card.
     */
    fun applyImageVisibility() {
        val hide = SharedPreferenceManager.getBoolean(HanjaSetting.hideImgKey, false)
        binding.hanja1Background?.apply {
            if (!hide)
                visibility = View.VISIBLE
            else
                visibility = View.INVISIBLE
        }
    }

    /**
     * The card grid and the write-mode grid always share one state.
     */
    fun applyGridVisibility() {
        val hide = SharedPreferenceManager.getBoolean(HanjaSetting.hideGridKey, true)
        binding.hanja1BgGrid?.apply {
            if (!hide) {
                visibility = View.VISIBLE
                binding.hanja1WriteBgGrid.visibility = View.VISIBLE
            } else {
                visibility = View.INVISIBLE
                binding.hanja1WriteBgGrid.visibility = View.INVISIBLE
            }
        }
    }

    fun applyLearnedVisibility() {
        val hide = SharedPreferenceManager.getBoolean(HanjaSetting.hideSelectKey, false)
        // When `enableHideLearned` is off, this method leaves the three buttons untouched,
        // whatever the stored flag says.
        if (AppManager.instance.constants.enableHideLearned) {// hidden 대응 처리
            button_unknown?.apply {
                if (!hide)
                    visibility = View.VISIBLE
                else
                    visibility = View.INVISIBLE
            }
            button_learn?.apply {
                if (!hide)
                    visibility = View.VISIBLE
                else
                    visibility = View.INVISIBLE
            }
            button_favorite?.apply {
                if (!hide)
                    visibility = View.VISIBLE
                else
                    visibility = View.INVISIBLE
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onHanjaSettingEvent(event: HanjaSettingsEvent) {
        CLog.d("JHCHOI_HANJA", "SETTINGS EVENT :: ${event.type}")
        // Each settings type re-applies one part only; `SHOW_REDI` maps to the stroke count, and
        // types not listed here are ignored.
        when(event.type) {
            HanjaSettingsType.SHOW_HANJA -> applyHanjaVisibility()
            HanjaSettingsType.SHOW_REDI -> applyStrokeVisibility()
            HanjaSettingsType.SHOW_MEAN -> applyMeanVisibility()
            HanjaSettingsType.SHOW_INFO -> applyInfoVisibility()
            HanjaSettingsType.SHOW_IMG -> applyImageVisibility()
            HanjaSettingsType.SHOW_LEARNED -> applyLearnedVisibility()
            HanjaSettingsType.SHOW_GRID -> applyGridVisibility()
            else -> {}
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onHanjaFontSettingEvent(event: InfoboxSizeEvent) {
        CLog.v("JDI_0808", "InfoboxSizeEvent : $wordExamples")
        // Sizes are loaded fresh on every event, so the values last saved by the settings screen
        // are the ones applied.
        val infoBoxModel = InfoBoxModel()
        infoBoxModel.loadSizes()
        binding.hanja1TextMeanHanja.setTextSize(TypedValue.COMPLEX_UNIT_DIP, infoBoxModel.meanSize.toFloat())
        // Replacing the layout params sets the meaning box to full width and to a height converted
        // from dp to px.
        binding.hanja1TextMeanHanja.layoutParams = LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, UiUtil.dpToPx(infoBoxModel.meanBoxSize))
        binding.hanja1StrokeCount.setTextSize(TypedValue.COMPLEX_UNIT_DIP, infoBoxModel.strokeSize.toFloat())
        binding.hanja1ExamInfo.setTextSize(TypedValue.COMPLEX_UNIT_DIP, infoBoxModel.examSize.toFloat())
        wordInfobox.applyTextSize()
    }

    /**
     * Re-applies every visibility setting at once, then posts a size event that reaches
     * `onHanjaFontSettingEvent` on this same subscriber.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onHanjaSettingEvent(event: HanjaSettingsInitEvent) {
        applyHanjaVisibility()
        applyStrokeVisibility()
        applyMeanVisibility()
        applyInfoVisibility()
        applyImageVisibility()
        applyLearnedVisibility()
        applyGridVisibility()

        EventBus.getDefault().post(InfoboxSizeEvent())
    }
}

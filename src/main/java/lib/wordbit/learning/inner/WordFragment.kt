/*
 * Shows one vocabulary item on a learning card: the headword, pronunciation, grammar words,
 * meaning, image, tip, and a detail section with examples and an info box. The item arrives
 * through the fragment arguments and is read in onCreateView. onViewCreated then wires the
 * listeners, applies theme colors and text sizes, and calls updateContent to fill the views.
 * updateDetail and updateExample render the detail area, using an example display mode stored in
 * shared preferences; the switch button cycles that mode and updateExample reads it back, so both
 * must use the same mode names. The binding is nulled in onDestroyView, so posted runnables and
 * coroutines check _binding before touching views.
 */
package lib.wordbit.learning.inner

import android.annotation.SuppressLint
import android.content.Intent
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.View.GONE
import android.view.View.INVISIBLE
import android.view.View.VISIBLE
import android.view.ViewGroup
import android.view.animation.AlphaAnimation
import android.view.animation.Animation
import androidx.core.content.ContextCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.asFlow
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.whenStarted
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.FitCenter
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import kotlin.coroutines.resume
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext
import lib.page.core.BaseActivity2
import lib.page.core.SharedPreferenceManager
import lib.page.core.util.EventLogger
import lib.page.core.util.TextUtil
import lib.page.core.util.onThrottleClick
import lib.wordbit.AppManager
import lib.wordbit.MainActivity
import lib.wordbit.R
import lib.wordbit.ThemeManager
import lib.wordbit.WordExample
import lib.wordbit.WordInfobox
import lib.wordbit.aichat.AiExplainActivity
import lib.wordbit.aichat.data.model.ChatRequestModel
import lib.wordbit.aiselect.AiSelectContentBottomSheet
import lib.wordbit.data.data3.Item3
import lib.wordbit.data.data3.ItemDataWord
import lib.wordbit.data.user.DataManager
import lib.wordbit.data.user.SettingDataManager
import lib.wordbit.databinding.FragmentLearnWordBinding
import lib.wordbit.events.ExampleQuizEvent
import lib.wordbit.learning.inner.util.updateVisibilityOnResume
import lib.wordbit.learnstatistics.LearnStatisticsActivity
import lib.wordbit.tts.DialogNotiTTSSetting
import lib.wordbit.tts.TTSManager
import lib.wordbit.utils.GradientBorderDrawable
import lib.wordbit.utils.TagsHandler
import lib.wordbit.utils.UiUtil
import lib.wordbit.utils.applyTtsDrawable
import org.greenrobot.eventbus.EventBus

/**
 * Open subclass of BaseInnerFragment; the current item is kept in the inherited mItem, which
 * updateContent and onCreateView both assign.
 */
open class WordFragment: BaseInnerFragment() {
    /**
     * Set in onCreateView and cleared in onDestroyView; delayed work tests this nullable field
     * instead of binding, because binding would throw once the view is gone.
     */
    var _binding: FragmentLearnWordBinding? = null

    /**
     * Non-null view of _binding; any access outside the interval between onCreateView and
     * onDestroyView throws a NullPointerException.
     */
    val binding: FragmentLearnWordBinding get() = _binding!!
    /**
     * Each read builds a new WordExample around the examples layout, so no example state is kept
     * in this fragment between calls.
     */
    val mWordExamples: WordExample
        get() {
        return WordExample(binding.fieldExamples)
    }
    /**
     * Like mWordExamples, each read wraps the info box container afresh.
     */
    val mWordInfobox: WordInfobox
        get() {
            return WordInfobox(binding.containerWordInfobox)
        }
    /**
     * Filled on an IO thread in onViewCreated and false until that finishes; the AI explanation
     * click uses it to choose between the bottom sheet and the ad-then-activity path.
     */
    private var hasExamplePrompt: Boolean = false

    companion object {

        /**
         * Stores the item under the "item" key, which onCreateView reads back.
         */
        fun newInstance(item: Item3): WordFragment {
            val args = Bundle().apply {
                putParcelable("item", item)
            }
            return WordFragment().apply {
                arguments = args
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // attachToRoot is false because the fragment manager adds the returned root to the
        // container itself.
        _binding = FragmentLearnWordBinding.inflate(inflater, container, false)
        // From API 33 the typed getParcelable is used, and older versions use the untyped form;
        // without arguments mItem becomes null.
        mItem = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            arguments?.getParcelable("item", Item3::class.java)
        } else {
            arguments?.getParcelable("item")
        }
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Cleared after super so the binding is released with the view, while the fragment
        // instance may live on.
        _binding = null
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The prompt check runs off the main thread; its result only matters when the AI
        // explanation button is tapped later.
        lifecycleScope.launch(Dispatchers.IO) {
            hasExamplePrompt = ChatRequestModel.hasExamplePrompt()
        }
        initListener()
        applyTheme()
        setTextSize()

        // With no item the views stay unfilled until updateContent is called from outside.
        mItem?.let {
            updateContent(it)
        }
        updateVisibilityOnResume(binding.sentenceAiExplanationContainer)
    }

    /**
     * Sizes come from user settings; updatePronunce may later replace the pronunciation size when
     * TTS is off.
     */
    private fun setTextSize() {
        binding.textMainWord.setTextSize(SettingDataManager.mainWordTextSize())
        binding.textTtsWord.setTextSize(SettingDataManager.ttsWordTextSize())
        binding.textMeanWord.setTextSize(SettingDataManager.meanWordTextSize())
    }

    /**
     * Bottom of the main word block measured below the status bar, e.g. a bottom of 600 px with a
     * 72 px status bar gives 528.
     */
    override val mainBottom: Int
        get() = binding.layoutMainWord.bottom - statusBarHeight
    /**
     * Main block height without the pronunciation row, e.g. top 100, bottom 600 and a row height
     * of 80 give 420.
     */
    val mainContentHeight: Int
        get() = binding.layoutMainWord.bottom - binding.layoutMainWord.top - binding.layoutTtsWord.height
    /**
     * Looks up the platform status bar dimension by name and returns 0 when the resource id is not
     * found.
     */
    val statusBarHeight: Int
        @SuppressLint("all") get() {
            var statusBarHeight = 0
            val resourceId: Int =
                resources.getIdentifier("status_bar_height", "dimen", "android")
            if (resourceId > 0) {
                statusBarHeight = resources.getDimensionPixelSize(resourceId)
            }
            return statusBarHeight
        }

    /**
     * Saves the opened flag on an IO thread, then switches to Main to refresh the more button and
     * detail; it skips the refresh if the view was destroyed meanwhile.
     */
    fun showDetail() {
        lifecycleScope.launch(Dispatchers.IO) {
            DataManager.setDetailOpened(true)
            withContext(Dispatchers.Main) {
                if (_binding == null) return@withContext
                updateMoreButton()
                updateDetail()
            }
        }
    }

    private fun updateMainContent() {
        // Without an item this starts as an empty string; a non-null text from UiUtil.mainWordText
        // replaces it.
        var main = mItem?.itemData?.getPronunciationOrMainContent() ?: ""
        val ttsText = UiUtil.mainWordText(mItem)
        if (ttsText != null) {
            main = ttsText
        }
        binding.textMainWord.text = TagsHandler.toHtmlText(main, true)
    }

    /**
     * Stores the item first so that later helpers reading mItem see it. A null item leaves the
     * views as they were. The scroll reset is posted so it runs after the new content is laid out.
     */
    override fun updateContent(item: Item3?) {
        mItem = item
        _binding?.root?.post {
            if (_binding != null) {
                binding.scrollView.scrollTo(0, 0)
            }
        }
        val data = mItem ?: return

        // Assumes word data; an item whose itemData is another type makes this cast throw
        // ClassCastException.
        val wordData = data.itemData as ItemDataWord

        // updateDetail runs last, after the header fields are filled.
        updateVoice2(wordData)
        updateMainContent()
        updatePronunce(wordData)
        updateGrammar(wordData)
        updateMean(wordData)
        updateImage(wordData)
        updateTip(wordData)
        updateDetail()

        // With auto-speak enabled each new item is read aloud using its displayText.
        if (SettingDataManager.isAutoSpeak()) {
            TTSManager.getInstance().speak(arrayOf(data.displayText))
        }
    }

    private fun updateMean(data: ItemDataWord) {
        val mean = UiUtil.meaningText(data.examples)
        // The meaning shown comes from the examples field of the word data, converted to styled
        // text.
        binding.textMeanWord.text = TagsHandler.toSpanned(mean!!)
    }

    /**
     * Uses the first translation, except when there are exactly two and the TTS language setting
     * is "uk". For example ["a","b"] with "uk" shows "b", while three entries always show the
     * first.
     */
    private fun updatePronunce(data: ItemDataWord) {
        val translations = data.translations
        val translationSize = translations.size
        if (translationSize > 0) {
            var translation = translations[0]
            val ttsLanguage = SettingDataManager.ttsLanguage()
            if (translationSize == 2 && ttsLanguage == "uk") {
                translation = translations[1]
            }
            binding.textTtsWord.visibility = VISIBLE
            binding.textTtsWord.text = TagsHandler.toSpanned(translation)

            // With TTS off, the fixed size from constants overrides the settings size and the
            // speaker icon is removed.
            if (AppManager.instance.constants.isTtsOff) {
                binding.textTtsWord.setTextSize(AppManager.instance.constants.ttsTextSize)
                binding.textTtsWord.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, null, null);
            }
        } else {
            // With no translations the row is hidden; the icon is still cleared when TTS is off.
            binding.textTtsWord.visibility = View.GONE
            if (AppManager.instance.constants.isTtsOff) {
                binding.textTtsWord.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, null, null);
            }
        }
    }

    /**
     * The tip field is shown only when the display text has at least one character.
     */
    private fun updateTip(data: ItemDataWord) {
        val text = data.getDisplayText()
        val textSize = text.length

        if (textSize > 0) {
            binding.fieldTip.visibility = VISIBLE
            binding.textTip.text = text
        } else {
            binding.fieldTip.visibility = GONE
        }
    }


    /**
     * Puts the imageUrl value into the voice2 symbol view; TextUtils.isEmpty hides the view for
     * both null and empty values.
     */
    private fun updateVoice2(data: ItemDataWord) {
        val voice2 = data.imageUrl
        if (!TextUtils.isEmpty(voice2)) {
            binding.textVoice2SymbolWord.visibility = VISIBLE
            binding.textVoice2SymbolWord.text = TagsHandler.toSpanned(voice2)
        } else {
            binding.textVoice2SymbolWord.visibility = GONE
        }
    }


    /**
     * Shows the TTS setting prompt only when all of these hold: TTS is not off, the dialog was not
     * hidden in user data, the dialog setting is on, fewer than 3 shows are recorded, and more
     * than the interval has passed since the stored time. This method reads the count and time but
     * does not write them.
     */
    fun showTTSHelpDialog() {
        if (AppManager.instance.constants.isTtsOff) return

        val ttsOff = DataManager.isTtsDialogHidden()
        val ttsOn = SettingDataManager.isTtsDialogEnabled()

        var showPopup = false
        if (ttsOn) {
            val popupCount = SharedPreferenceManager.getInt("SHOW_TTS_DIALOG_POPUP_COUNT", 0)

            if (popupCount < 3) {
                val lastPopupTime =
                    SharedPreferenceManager.getLong("SHOW_TTS_DIALOG_POPUP_TIME", 0)
                val curTime = System.currentTimeMillis()
                // With a stored time of 0, any realistic current time exceeds the interval. For
                // example, an interval of 86,400,000 ms and a last show 90,000,000 ms ago passes.
                if (curTime - lastPopupTime > LearnStatisticsActivity.getAdShowInterval()) {
                    showPopup = true
                }
            }
        }

        if (!ttsOff && showPopup) {
            // The callback opens the TTS settings through MainActivity only if the learn fragment
            // is added; a host that is not MainActivity fails the cast, and the exception is
            // caught and printed.
            val dialog = DialogNotiTTSSetting {
                try {
                    val mainActivity = binding.root.context as MainActivity
                    if (mainActivity.mLearnFragment.isAdded) {
                        mainActivity.mActionBar.showTtsSetting()
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
            dialog.show()
        }
    }

    fun initListener() {
        binding.buttonMoreWord.onThrottleClick {
            showDetail()
        }

        // Tapping the main word block switches it to its TTS text and speaks it.
        binding.layoutMainWord.onThrottleClick {
            mItem?.let { onClickVoiceButton(it) }
        }
        // Replaces the start card with the examples and posts an ExampleQuizEvent; outside
        // MainActivity the event is built with false.
        binding.layoutExampleGame.onThrottleClick { view ->
            view.visibility = View.GONE
            binding.fieldExamples.root.visibility = View.VISIBLE
            EventLogger.sendEventLog("example_game_start")
            if (view.context is MainActivity) {
                EventBus.getDefault().post(ExampleQuizEvent())
            } else {
                EventBus.getDefault().post(ExampleQuizEvent(false))
            }
        }

        // Cycles the stored mode: origin to game, game to hide_mean (or back to origin when the
        // item has no meanings), hide_mean to hide_example, and hide_example to origin. Setting
        // the guide count to 5 stops updateDetail from showing the guide again.
        binding.btnSwitchExampleType.onThrottleClick { view ->
            SharedPreferenceManager.putInt2(
                "example_new_guide_count",
                5
            )
            binding.textEmojiGuide.visibility = View.INVISIBLE

            // An unset key reads as "origin"; an unknown value matches no branch, and
            // updateExample still runs below.
            val type = SharedPreferenceManager.getString("key_example_mode", "origin")
            type?.let {
                when (type) {
                    "origin" -> {
                        EventLogger.sendEventLog("example_switch_origin")
                        SharedPreferenceManager.putString2("key_example_mode", "game")
                        binding.textExampleType.text = binding.textExampleType.context.getString(R.string.example_game)
                        binding.layoutExampleGame.visibility = View.VISIBLE
                        binding.fieldExamples.root.visibility = View.GONE
                    }
                    "game" -> {
                        EventLogger.sendEventLog("example_switch_game")
                        mItem?.let { data ->
                            if (mWordExamples.hasMeanings(data)) {
                                SharedPreferenceManager.putString2("key_example_mode", "hide_mean")
                                binding.textExampleType.text = view.context.getString(R.string.hide_meaning)
                            } else {
                                SharedPreferenceManager.putString2("key_example_mode", "origin")
                                binding.textExampleType.text = view.context.getString(R.string.quiz_result_detail_example_start_text)
                            }
                        }
                        binding.layoutExampleGame.visibility = View.GONE
                        binding.fieldExamples.root.visibility = View.VISIBLE
                    }
                    "hide_mean" -> {
                        EventLogger.sendEventLog("example_switch_mean")
                        SharedPreferenceManager.putString2("key_example_mode", "hide_example")
                        binding.textExampleType.text = view.context.getString(R.string.hide_example)
                        binding.layoutExampleGame.visibility = View.GONE
                        binding.fieldExamples.root.visibility = View.VISIBLE
                    }
                    "hide_example" -> {
                        EventLogger.sendEventLog("example_switch_mean")
                        SharedPreferenceManager.putString2("key_example_mode", "origin")
                        binding.textExampleType.text = binding.textExampleType.context.getString(R.string.quiz_result_detail_example_start_text)
                        binding.layoutExampleGame.visibility = View.GONE
                        binding.fieldExamples.root.visibility = View.VISIBLE
                    }
                }
            }

            // Re-reads the mode just written and rebinds the examples, so label and layout are set
            // a second time from storage.
            updateExample()

        }

        binding.buttonReportErrorWord.root.onThrottleClick {
            reportError()
        }

        // Dims the view while it is pressed; returning false lets the throttled click listener
        // still receive the click.
        this.binding.sentenceAiExplanationContainer.setOnTouchListener { view, motionEvent ->
            when (motionEvent.action) {
                MotionEvent.ACTION_DOWN -> {
                    view.alpha = 0.5f
                }
                MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                    view.alpha = 1.0f
                }
            }
            false
        }

        this.binding.sentenceAiExplanationContainer.onThrottleClick { _ ->
            lifecycleScope.launch {
                EventLogger.sendEventLog("click_ai_sentence_explanation")
                // first() takes the current view lifecycle owner; a null owner skips everything,
                // and whenStarted suspends the block until that view is at least STARTED.
                viewLifecycleOwnerLiveData.asFlow().first()?.whenStarted {
                    val activity = requireActivity()
                    if ( activity is BaseActivity2 ) {
                        // With an example prompt a content picker bottom sheet is shown; otherwise
                        // an ad runs first and the explanation screen opens after it.
                        if(hasExamplePrompt){
                            if (activity.lifecycle.currentState.isAtLeast(Lifecycle.State.STARTED)) {
                                val bottomSheet = AiSelectContentBottomSheet.newInstance()
                                bottomSheet.show(activity.supportFragmentManager, "AiSelectBottomSheet")
                            }
                        } else {
                            // Suspends until the ad callback fires; the isActive check keeps a
                            // cancelled coroutine from being resumed.
                            suspendCancellableCoroutine<Unit> { continuation ->
                                activity.showNativeAd("gpt_consulting",null,null, null, true){
                                    if (continuation.isActive) {
                                        continuation.resume(Unit)
                                    }
                                }
                            }
                            // The state is checked again because the activity may have been
                            // stopped while the ad was showing.
                            if ( activity.lifecycle.currentState.isAtLeast(Lifecycle.State.STARTED) ) {
                                val intent = Intent(requireContext(), AiExplainActivity::class.java)
                                // Passes the current item under the same "item" key used for this
                                // fragment's arguments.
                                intent.putExtra("item",mItem)
                                startActivity(intent)
                            }
                        }
                    }
                }
            }
        }

        setGestureListener(binding.scrollView)
    }

    /**
     * A word with no phrases hides the whole example area and returns early, without binding any
     * examples.
     */
    fun updateExample() {
        if (this.mItem?.itemData is ItemDataWord) {
            if ((this.mItem?.itemData as ItemDataWord).phrases.isEmpty()) {
                binding.fieldSwitchExample.visibility = View.GONE
                binding.layoutExampleGame.visibility = View.GONE
                binding.fieldExamples.root.visibility = View.GONE
                return
            }
            binding.fieldSwitchExample.visibility = View.VISIBLE
        }
        // example_finish acts as a one-shot flag: when set it is cleared and the mode layout is
        // skipped for this call, but the examples below are still bound.
        if (SharedPreferenceManager.getBoolean("example_finish", false)) {
            SharedPreferenceManager.putBoolean2("example_finish",false)
        } else {
            val type = SharedPreferenceManager.getString("key_example_mode", "origin")
            type?.let {
                when (type) {
                    "origin" -> {
                        binding.textExampleType.text = binding.root.context.getString(R.string.quiz_result_detail_example_start_text)
                        binding.layoutExampleGame.visibility = View.GONE
                        binding.fieldExamples.root.visibility = View.VISIBLE
                    }

                    "game" -> {
                        binding.textExampleType.text = binding.root.context.getString(R.string.example_game)
                        binding.layoutExampleGame.visibility = View.VISIBLE
                        binding.fieldExamples.root.visibility = View.GONE
                    }

                    "hide_mean" -> {
                        binding.textExampleType.text = binding.root.context.getString(R.string.hide_meaning)
                        binding.layoutExampleGame.visibility = View.GONE
                        binding.fieldExamples.root.visibility = View.VISIBLE
                    }

                    "hide_example" -> {
                        binding.textExampleType.text = binding.root.context.getString(R.string.hide_example)
                        binding.layoutExampleGame.visibility = View.GONE
                        binding.fieldExamples.root.visibility = View.VISIBLE
                    }
                }
            }
        }

        mItem?.let {
            this.mWordExamples.bind(it)
        }

    }


    /**
     * The parameter shadows the mItem property. The main word text switches to the TTS form when
     * UiUtil.ttsText returns one, then displayText is spoken.
     */
    fun onClickVoiceButton(mItem: Item3) {
        var pronunciation = mItem.itemData.getPronunciationOrMainContent()
        val ttsText = UiUtil.ttsText(mItem,true)
        if (ttsText != null) {
            pronunciation = ttsText
        }

        binding.textMainWord.text = TagsHandler.toHtmlText(pronunciation,true)

        // With TTS off, display types 1 and 3 get only the text change and no speech.
        if (AppManager.instance.constants.isTtsOff) {
            if (mItem.itemData.displayType != 3 &&
                mItem.itemData.displayType != 1) {
                TTSManager.getInstance().speak(arrayOf(mItem.displayText))
            } else {
                return
            }
        } else {
            TTSManager.getInstance().speak(arrayOf(mItem.displayText))
        }
    }

    /**
     * Items in the default category hide the button; other items show it selected, with its label
     * hidden.
     */
    fun updateMoreButton() {
        if (mItem != null && mItem!!.isDefaultCategory) {
            binding.buttonMoreWord.visibility = View.GONE
        } else {
            binding.buttonMoreWord.visibility = View.VISIBLE
            binding.buttonMoreWord.isSelected = true
            binding.textMoreWord.visibility = View.GONE
        }

    }

    /**
     * Items in the default category hide the detail section. Other items get examples, the info
     * box and possibly the guide hint.
     */
    fun updateDetail() {
        if (mItem != null && mItem!!.isDefaultCategory) {
            binding.layoutDetailWord.visibility = View.GONE
        } else {
            binding.layoutDetailWord.visibility = View.VISIBLE

            updateExample()

            mItem?.let {
                mWordInfobox.bind(it)
            }

            // The guide appears at most while the stored count is below 5, and each showing adds
            // one, e.g. a count of 3 becomes 4 and the guide is shown.
            if (!AppManager.instance.constants.isTtsOff && SharedPreferenceManager.getInt("example_new_guide_count", 0) < 5) {
                SharedPreferenceManager.putInt2(
                    "example_new_guide_count",
                    SharedPreferenceManager.getInt("example_new_guide_count", 0) + 1
                )
                binding.textEmojiGuide.visibility = View.VISIBLE
                // In right-to-left layouts the guide is mirrored. The root's layout direction is
                // only dependable once attached, so a detached view waits for attachment.
                if (binding.textEmojiGuide.isAttachedToWindow) {
                    if (binding.root.layoutDirection == View.LAYOUT_DIRECTION_RTL) {
                        binding.textEmojiGuide.scaleX = -1f
                    }
                } else {
                    // 뷰가 윈도우에 부착되기를 기다림
                    binding.textEmojiGuide.addOnAttachStateChangeListener(object :  View.OnAttachStateChangeListener{
                        override fun onViewAttachedToWindow(view: View) {
                            // The listener removes itself so the mirroring runs only once per
                            // registration.
                            binding.textEmojiGuide.removeOnAttachStateChangeListener(this)
                            if (binding.root.layoutDirection == View.LAYOUT_DIRECTION_RTL) {
                                binding.textEmojiGuide.scaleX = -1f
                            }

                        }
                        override fun onViewDetachedFromWindow(view: View) {

                        }
                    })
                }
                // Fades from 1 to 0 over 500 ms and then back, with 5 repeats; that gives 6
                // passes, or 3000 ms of blinking, ending fully visible before the guide is hidden.
                val animation: Animation = AlphaAnimation(1.0f, 0.0f)
                animation.duration = 500
                animation.repeatMode = Animation.REVERSE
                animation.repeatCount = 5
                animation.setAnimationListener(object : Animation.AnimationListener {
                    override fun onAnimationStart(animation: Animation) {}
                    override fun onAnimationRepeat(animation: Animation) {}
                    override fun onAnimationEnd(animation: Animation) {
                        // Posted and checked against _binding because the animation can end after
                        // the view has been destroyed.
                        _binding?.root?.post {
                            if (_binding != null) {
                                binding.textEmojiGuide.visibility = View.GONE
                            }
                        }
                    }
                })
                binding.textEmojiGuide.startAnimation(animation)
            } else {
                binding.textEmojiGuide.visibility = View.GONE
            }
        }
    }

    /**
     * Sets colors, fonts and drawables by the dark or light theme; it depends on no item, so
     * onViewCreated can call it before updateContent.
     */
    fun applyTheme() {
        this.binding.sentenceAiExplanationContainer.background = GradientBorderDrawable(requireContext())
        TextUtil.applyFontFromAsset(binding.textMoreWord, "font/Quicksand-Bold.ttf")
        binding.textMainWord.setTextColor(ThemeManager.getModelColorStateList())
        binding.textTtsWord.applyTtsDrawable()
        binding.textVoice2SymbolWord.setTextColor(ThemeManager.getModelStateColors())
        binding.textMeanWord.setTextColor(ThemeManager.getTextColorListDefault())
        binding.textGrammerWord.setTextColor(ThemeManager.getTtsTextColor())
        binding.buttonReportErrorWord.root.setTextColor(ThemeManager.getErrorReportColor())
        TextUtil.applyFontFromAsset(binding.buttonReportErrorWord.root, "font/Quicksand-Bold.ttf")
        binding.btnSwitchExampleType.background = if (ThemeManager.isDarkTheme()) {
            ContextCompat.getDrawable(binding.btnSwitchExampleType.context, R.drawable.bg_example_type_dark)
        } else {
            ContextCompat.getDrawable(binding.btnSwitchExampleType.context, R.drawable.bg_example_type_light)
        }
        binding.textExampleType.setTextColor(
            if (ThemeManager.isDarkTheme()) {
                resources.getColor(R.color.text_example_label_dark, null)
            } else {
                resources.getColor(R.color.text_example_label_light, null)
            }
        )
        binding.layoutExampleGame.setBackgroundResource(
            if (ThemeManager.isDarkTheme()) {
                R.drawable.bg_example_start_dark
            } else {
                R.drawable.bg_example_start_light
            }
        )

        // With TTS off the switch icon and divider are hidden; otherwise they get theme colors and
        // icons.
        if (AppManager.instance.constants.isTtsOff) {
            binding.imgSwitchExample.visibility = GONE
        } else {
            binding.imgSwitchExample.setImageResource(
                if (ThemeManager.isDarkTheme()) {
                    R.drawable.ic_example_switch_dark
                } else {
                    R.drawable.ic_example_switch_light
                }
            )
            binding.lineSwitchExample.setBackgroundColor(
                if (ThemeManager.isDarkTheme()) {
                    Color.parseColor("#c8ced7")
                } else {
                    Color.parseColor("#555a64")
                }
            )
            binding.textExampleType.setTextColor(
                if (ThemeManager.isDarkTheme()) {
                    Color.parseColor("#a8afba")
                } else {
                    Color.parseColor("#555a64")
                }
            )
        }
        binding.textExampleStart.setTextColor(
            if (ThemeManager.isDarkTheme()) {
                Color.parseColor("#ffffff")
            } else {
                Color.parseColor("#4a4a4a")
            }
        )
        binding.imgExampleStart.setImageResource(
            if (ThemeManager.isDarkTheme()) {
                R.drawable.ic_rocket_dark
            } else {
                R.drawable.ic_rocket
            }
        )
        // In the TTS-on case this second color assignment replaces the one set above, because it
        // runs later.
        if (AppManager.instance.constants.isTtsOff) {
            binding.lineSwitchExample.visibility = View.GONE
        } else {
            binding.lineSwitchExample.setBackgroundColor(
                if (ThemeManager.isDarkTheme()) {
                    Color.parseColor("#7e7e7e")
                } else {
                    Color.parseColor("#b0b0b0")
                }
            )
        }

    }


    /**
     * An empty path hides the image. A path without the fixed prefix gets it prepended, e.g.
     * "a.png" becomes that prefix followed by "a.png", and a path that already has it is used as
     * is.
     */
    private fun updateImage(data: ItemDataWord) {
        val imagePath = data.path
        if ((imagePath.isNotEmpty())) {
            val fullImagePath = if (!imagePath.startsWith("https://cdn.example/img/")) {
                "https://cdn.example/img/$imagePath"
            } else {
                imagePath
            }

            binding.imgMain.visibility = VISIBLE

            // The Glide request is tied to the root view, then fit-centered and given 30 px
            // rounded corners.
            Glide.with(binding.root)
                .load(fullImagePath)
                .transform(FitCenter(), RoundedCorners(30))
                .into(binding.imgMain)

        } else {
            binding.imgMain.visibility = View.GONE
        }
    }

    private fun updateGrammar(data: ItemDataWord) {
        val grammarWordCount = data.words.size
        if (grammarWordCount > 0) {
            binding.layoutGrammerWord.visibility = VISIBLE
            binding.textGrammerWord.text = UiUtil.joinWords(data.words)
        } else {
            // INVISIBLE rather than GONE, so the grammar row keeps its space even when empty.
            binding.layoutGrammerWord.visibility = INVISIBLE
        }
    }

}

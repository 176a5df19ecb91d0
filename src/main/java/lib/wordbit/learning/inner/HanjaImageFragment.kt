/*
 * Shows one word item with its optional image, pronunciation, grammar, meaning, examples and
 * detail box, and lets the user play the word aloud or start an example quiz. onCreateView
 * inflates the binding and reads the item from the arguments. onViewCreated then wires listeners,
 * theme and text sizes before updateContent fills the views, so updateContent's Hanja-mode size
 * settings win over setTextSize. State is shared through mItem and the nullable _binding, which is
 * cleared in onDestroyView. Posted runnables, coroutines and Glide callbacks can outlive the view,
 * so they check _binding before touching it.
 */
package lib.wordbit.learning.inner

import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.View.GONE
import android.view.View.INVISIBLE
import android.view.View.VISIBLE
import android.view.ViewGroup
import android.view.animation.AlphaAnimation
import android.view.animation.Animation
import android.widget.ImageView
import android.widget.ScrollView
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.google.firebase.crashlytics.FirebaseCrashlytics
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import lib.page.core.BaseApplication2
import lib.page.core.SharedPreferenceManager
import lib.page.core.util.CLog
import lib.page.core.util.EventLogger
import lib.page.core.util.TextUtil
import lib.page.core.util.ViewExtensions
import lib.wordbit.AppManager
import lib.wordbit.MainActivity
import lib.wordbit.R
import lib.wordbit.ThemeManager
import lib.wordbit.WordExample
import lib.wordbit.WordInfobox
import lib.wordbit.data.WordBitItemManager
import lib.wordbit.data.data3.Item3
import lib.wordbit.data.data3.ItemDataWord
import lib.wordbit.data.user.DataManager
import lib.wordbit.data.user.SettingDataManager
import lib.wordbit.databinding.FragmentLearnHanjaImageBinding
import lib.wordbit.events.ExampleQuizEvent
import lib.wordbit.tts.TTSManager
import lib.wordbit.utils.TagsHandler
import lib.wordbit.utils.UiUtil
import org.greenrobot.eventbus.EventBus

/**
 * Relies on mItem, setGestureListener and reportError from the base class, because none of them is
 * declared here.
 */
open class HanjaImageFragment : BaseInnerFragment() {

    /**
     * Set in onCreateView and reset to null in onDestroyView, so null means no view currently
     * exists.
     */
    var _binding: FragmentLearnHanjaImageBinding? = null
    /**
     * Throws if read before onCreateView or after onDestroyView, so posted runnables and callbacks
     * check _binding first.
     */
    val binding: FragmentLearnHanjaImageBinding get() = _binding!!


    /**
     * Builds a new WordInfobox around the current binding's container on every read, so it keeps
     * nothing between calls and must not be read once the view is gone.
     */
    val mWordInfobox: WordInfobox
        get() = WordInfobox(binding.containerWordInfobox)
    val mWordExamples: WordExample
        get() = WordExample(binding.fieldExamples)
    /**
     * Pixel bottom edge of the main word text within its parent, which is 0 until the first layout
     * pass.
     */
    override val mainBottom: Int
        get() = binding.textMainWord.bottom

    /**
     * Worked example: a main word layout from top 100 to bottom 400 with a 60px pronunciation row
     * gives 300 - 60 = 240.
     */
    val mainContentHeight: Int
        get() = (binding.layoutMainWord.bottom - binding.layoutMainWord.top) - binding.layoutTtsWord.height


    companion object {
        /**
         * Stores the item under "item", the key onCreateView reads back; a null item leaves mItem
         * null, so onViewCreated skips updateContent.
         */
        fun newInstance(item: Item3?): HanjaImageFragment {
            val bundle = Bundle()
            bundle.putParcelable("item", item)
            val fragment = HanjaImageFragment()
            fragment.arguments = bundle
            return fragment
        }
    }

    private fun setTextSize() {
        // Sizes are read from settings only when onViewCreated calls this, so changed settings
        // apply once the view is recreated.
        binding.textMainWord.textSize = SettingDataManager.getMainTextSize()
        binding.textTtsWord.textSize = SettingDataManager.getPronunciationTextSize()
        binding.textMeanWord.textSize = SettingDataManager.getMeanTextSize()
    }

    private fun updateMean(data: ItemDataWord?) {
        // Expects a non-null word data object; updateContent always passes the cast item data.
        binding.textMeanWord.text = UiUtil.formatMeaning(data!!.meanings)
    }

    /**
     * Chooses dark or light resources through ThemeManager.isDarkTheme() and runs only from
     * onViewCreated, so a theme change shows after the view is rebuilt.
     */
    fun applyTheme() {
        TextUtil.applyFontFromAsset(binding.textMoreWord, "font/Quicksand-Bold.ttf")
        binding.textMainWord.setTextColor(ThemeManager.getModelColorStateList());
        binding.iconTtsWord.setImageResource(ThemeManager.getTtsIconRes());
        binding.textTtsWord.setTextColor(ThemeManager.getModelStateColors())

        binding.textVoice2SymbolWord.setTextColor(ThemeManager.getModelStateColors())
        binding.textMeanWord.setTextColor(ThemeManager.getTextColorListDefault())

        binding.buttonReportErrorWord.root.setTextColor(ThemeManager.getErrorReportColor())
        TextUtil.applyFontFromAsset(binding.buttonReportErrorWord.root, "font/Quicksand-Bold.ttf")

        binding.btnSwitchExampleType.background =
            if (ThemeManager.isDarkTheme()) {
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

        // In Hanja mode the example switch icon is hidden rather than themed; the divider further
        // down follows the same rule.
        if (AppManager.getConstants().isHanjaMode) {
            binding.imgSwitchExample.visibility = GONE
        } else {
            binding.imgSwitchExample.setImageResource(
                if (ThemeManager.isDarkTheme()) {
                    R.drawable.ic_example_switch_dark
                } else {
                    R.drawable.ic_example_switch_light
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

        if (AppManager.getConstants().isHanjaMode) {
            binding.lineSwitchExample.visibility = GONE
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
     * Empty pronunciation strings are filtered out, so an empty value hides the pronunciation
     * text. In Hanja mode this also overrides the size from setTextSize and hides the TTS icon.
     */
    private fun updatePronunce(data: ItemDataWord?) {
        // 발음 표시
        val pronunces = listOf(data!!.pronunciation()).filter { it.isNotEmpty() }

        if (pronunces.isNotEmpty()) {
            var pronunce: String = pronunces[0]
            val option = SettingDataManager.getPronunciationAccent()
            if (pronunces.size == 2) {
                if (option.compareTo("uk") == 0) {
                    pronunce = pronunces[1]
                }
            }
            binding.textTtsWord.visibility = VISIBLE
            binding.textTtsWord.text = TagsHandler.stylePronunciation(pronunce)

            if (AppManager.getConstants().isHanjaMode) {
                binding.textTtsWord.textSize = AppManager.getConstants().hanjaTtsTextSize
                binding.iconTtsWord.visibility = GONE
            }
        } else {
            binding.textTtsWord.visibility = GONE
            if (AppManager.getConstants().isHanjaMode) {
                binding.iconTtsWord.visibility = GONE
            }
        }
    }

    // 보조 음성기호
    private fun updateVoice2(data: ItemDataWord?) {
        // TextUtils.isEmpty treats null and "" alike, so either hides the auxiliary symbol view.
        val voice2Text = data!!.voice2Symbol
        if (!TextUtils.isEmpty(voice2Text)) {
            binding.textVoice2SymbolWord.visibility = VISIBLE
            binding.textVoice2SymbolWord.text = TagsHandler.stylePronunciation(voice2Text)
        } else {
            binding.textVoice2SymbolWord.visibility = GONE
        }
    }

    private fun updateMainContent() {
        // Falls back from UiUtil.getMainText to the pronunciation-or-main content, and then to an
        // empty string when mItem or its data is null.
        val displayOriginText = mItem?.itemData?.getPronunciationOrMainContent() ?: ""

        val replace = UiUtil.getMainText(mItem) ?: displayOriginText
        // 발음기호 색상변경
        binding.textMainWord.text =
            TagsHandler
                .styleText(
                    replace,
                    true
                )
    }

    // 문법정보
    private fun updateGrammar(data: ItemDataWord?) {
        // An empty word list makes the grammar row INVISIBLE rather than GONE, so it keeps its
        // space and the views below do not move.
        val arrWords = data!!.words
        if (arrWords.size > 0) {
            binding.layoutGrammerWord.visibility = VISIBLE
            val text = UiUtil.formatGrammar(arrWords)
            binding.textGrammerWord.text = text
        } else {
            binding.layoutGrammerWord.visibility = INVISIBLE
        }
    }

    /**
     * 초기 셋팅
     */
    fun initListener() {
        // Every handler here is registered through ViewExtensions.onThrottleClick.
        ViewExtensions.onThrottleClick(binding.buttonMoreWord) {
            showDetail()
        }

        // Tapping the main word area restyles the main text for voice and may speak the word (see
        // onClickVoiceButton).
        ViewExtensions.onThrottleClick(binding.layoutMainWord) {
            mItem?.let {
                onClickVoiceButton(it)
            }
        }

        // Hides the start panel, shows the examples and logs the start. The posted
        // ExampleQuizEvent carries false when the host context is not MainActivity.
        ViewExtensions.onThrottleClick(binding.layoutExampleGame) {
            it.visibility = GONE
            binding.fieldExamples.root.visibility = VISIBLE
            EventLogger.sendEventLog("example_game_start")
            if (it.context is MainActivity) {
                EventBus.getDefault().post(ExampleQuizEvent())
            } else {
                EventBus.getDefault().post(ExampleQuizEvent(false))
            }
        }

        ViewExtensions.onThrottleClick(binding.buttonReportErrorWord.root) {
            reportError()
        }

        // Gives the scroll view the base class's gesture handling.
        setGestureListener(binding.scrollView)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Passes attachToRoot = false because the fragment manager attaches the returned view
        // itself.
        _binding = FragmentLearnHanjaImageBinding.inflate(inflater, container, false)

        // API 33 and later uses the typed getParcelable overload and older versions use the
        // untyped one; both give null when there are no arguments.
        mItem = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            this@HanjaImageFragment.arguments?.getParcelable("item", Item3::class.java)
        } else {
            this@HanjaImageFragment.arguments?.getParcelable<Item3>("item")
        }

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        this.initListener()
        this.applyTheme()
        this.setTextSize()

        mItem?.let {
            updateContent(it)
        }
    }

    /**
     * Clears the binding after super so that later async callbacks see null and skip their UI
     * work.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    /**
     * Can be called again for a new item on the same view, so visibilities are set again on each
     * call instead of relying on earlier state.
     */
    override fun updateContent(item: Item3?) {
        this.mItem = item

        // Posted so the scroll to the top runs after the pending layout; the view may be destroyed
        // before the runnable executes.
        binding.root.post {
            if (_binding != null) {
                binding.scrollView.fullScroll(ScrollView.FOCUS_UP)
            }
        }

        // Only ever hides the setting marker and never shows it again.
        if (BaseApplication2.getInstance().shouldHideSetting()) {
            // 설정 * 표시
            binding.hanjaSetting2.visibility = GONE
        }
        // Exceptions from these view changes or from starting the image load are sent to
        // Crashlytics and the text update below still runs.
        try {
            binding.hanjaTopLayout.visibility = VISIBLE
            binding.layoutMainWord.visibility = VISIBLE
            binding.layoutGrammerWord.visibility = VISIBLE
            binding.textMeanWord.visibility = VISIBLE

            // A null or empty path shows the spacer in place of the image; otherwise the image
            // view is shown and loaded.
            if (item?.itemData?.path.isNullOrEmpty()) {
                binding.dummyArea1.visibility = VISIBLE
                binding.hanjaBackground2.visibility = GONE
            } else {
                binding.dummyArea1.visibility = GONE
                binding.hanjaBackground2.visibility = VISIBLE
                item?.itemData?.path?.let {
                    loadImage(binding.hanjaBackground2, it)
                }
            }
        } catch (e: Exception) {
            FirebaseCrashlytics.getInstance().recordException(e)
        }


        // The item data is cast to ItemDataWord. updateDetail runs last, after the header fields
        // are filled, and auto-play speaks on every call when enabled.
        mItem?.let { item ->
            val data = item.itemData as ItemDataWord
            updateVoice2(data)
            updateMainContent()
            updatePronunce(data)
            updateGrammar(data)
            updateMean(data)
            updateDetail()

            if (SettingDataManager.isAutoPlayTts()) {
                TTSManager.getInstance().speak(item.displayText)
            }
        }
    }

    /**
     * Writes the show-detail flag on Dispatchers.Default, then refreshes the button and detail on
     * Main. lifecycleScope follows the fragment rather than its view, so the view may already be
     * gone when the refresh runs.
     */
    fun showDetail() {
        lifecycleScope.launch(Dispatchers.Default) {
            DataManager.setShowDetail(true)
            withContext(Dispatchers.Main) {
                if (_binding == null) return@withContext
                updateMoreButton()
                updateDetail()
            }
        }
    }

    /**
     * An address containing the fixed sample-image path is used as it is; any other address is
     * appended to the image base URL. Glide is bound to the application, so the request is not
     * cancelled with the fragment.
     */
    fun loadImage(imgView: ImageView, address: String) {
        imgView.context?.let { context ->
            val requestLoadURL =
                if (address.contains("cdn.example/img/number/number001-number.jpg")) {
                    address
                } else {
                    "https://cdn.example/img/$address"
                }
            CLog.d("DEVLOG_HANJA", "URL :: $requestLoadURL")
            try {
                Glide.with(BaseApplication2.getInstance())
                    .load(requestLoadURL)
                    .fitCenter()
                    .listener(object : RequestListener<Drawable> {
                        // On failure the top layout and image view are hidden on the activity's
                        // lifecycleScope, but only when the view's context is an
                        // AppCompatActivity. Returning false lets Glide carry on with its usual
                        // failure handling.
                        override fun onLoadFailed(
                            e: GlideException?,
                            model: Any?, target: Target<Drawable>,
                            isFirstResource: Boolean
                        ): Boolean {
                            e?.printStackTrace()
                            CLog.d("DEVLOG_GLIDE", "GLIDE LOD ERROR!! $requestLoadURL")
                            (context as? AppCompatActivity)?.lifecycleScope?.launch {
                                if (_binding == null) return@launch
                                binding.hanjaTopLayout.visibility = GONE
                                imgView.visibility = GONE
                            }
                            return false
                        }

                        // Only BitmapDrawable results record the image view's current width and
                        // height with WordBitItemManager, as both target size and view size.
                        // Returning false lets Glide place the drawable into imgView.
                        override fun onResourceReady(
                            resource: Drawable, model: Any,
                            target: Target<Drawable>?, dataSource: DataSource,
                            isFirstResource: Boolean
                        ): Boolean {
                            if (resource is BitmapDrawable) {
                                val bitmap = resource.bitmap
                                CLog.d(
                                    "DEVLOG_GLIDE",
                                    String.format(
                                        "bitmap %,d btyes, size: %d x %d",
                                        bitmap.byteCount, bitmap.width, bitmap.height
                                    )
                                )

                                WordBitItemManager.setImageTargetSize(
                                    imgView.width, imgView.height
                                )

                                WordBitItemManager.setImageViewSize(
                                    imgView.width, imgView.height
                                )
                            }
                            return false
                        }
                    })
                    .into(imgView)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    /**
     * The parameter shadows the mItem property. In Hanja mode, display types 1 and 3 restyle the
     * text but do not speak; every other case speaks displayText.
     */
    fun onClickVoiceButton(mItem: Item3) {
        val displayOriginText = mItem.itemData.getPronunciationOrMainContent()
        val replace = UiUtil.getMainTextForVoice(
            mItem, true
        ) ?: displayOriginText

        binding.textMainWord.text = TagsHandler.styleText(
            replace, true
        )

        if (AppManager.getConstants().isHanjaMode) {
            if (mItem.itemData.displayType == 3
                || mItem.itemData.displayType == 1
            ) {
                // 이 표시 유형에서는 음성 재생 안함
            } else {
                TTSManager.getInstance().speak(mItem.displayText)
            }
        } else {
            TTSManager.getInstance().speak(mItem.displayText)
        }
    }


    /**
     * Items in the default category hide the whole detail section and return before examples or
     * the info box are bound.
     */
    fun updateDetail() {
        if (mItem?.isDefaultCategory == true) {
            binding.layoutDetailWord.visibility = GONE
            return
        }

        binding.layoutDetailWord.visibility = VISIBLE

        // 예문
        updateExample()

        //  연상단어 / 어원분석
        mItem?.let { mWordInfobox.bind(it) }

        // 예문새기능 설명 아이템
        if (AppManager.getConstants().isHanjaMode == false
            && SharedPreferenceManager.getInt("example_new_guide_count", 0) < 5
        ) {
            // Increments the counter before the guide is shown, which caps it at five showings: a
            // stored 4 shows once more and stores 5, and later calls hide it.
            SharedPreferenceManager.putInt2(
                "example_new_guide_count",
                SharedPreferenceManager.getInt("example_new_guide_count", 0) + 1
            )
            binding.textEmojiGuide.visibility = VISIBLE
            // Fades from 1 to 0 over 500 ms and reverses, with 5 repeats, giving 6 passes in about
            // 3 s that end fully visible. The guide is then hidden in a posted runnable guarded by
            // _binding.
            val anim = AlphaAnimation(1f, 0f)
            anim.duration = 500
            anim.repeatMode = Animation.REVERSE
            anim.repeatCount = 5
            anim.setAnimationListener(object : Animation.AnimationListener {
                override fun onAnimationStart(animation: Animation?) {}
                override fun onAnimationEnd(animation: Animation?) {
                    binding.root.post {
                        if (_binding != null) {
                            binding.textEmojiGuide.visibility = GONE
                        }
                    }
                }

                override fun onAnimationRepeat(animation: Animation?) {}
            })
            binding.textEmojiGuide.startAnimation(anim)
        } else {
            binding.textEmojiGuide.visibility = GONE
        }
    }

    /**
     * When the word has no phrases, the switch, game panel and examples are hidden and nothing is
     * bound.
     */
    fun updateExample() {
        if (mItem?.itemData is ItemDataWord) {
            val item = mItem?.itemData as ItemDataWord
            if (item.phrases.isEmpty()) {
                binding.fieldSwitchExample.visibility = GONE
                binding.layoutExampleGame.visibility = GONE

                binding.fieldExamples.root.visibility = GONE
                return
            } else {
                binding.fieldSwitchExample.visibility = VISIBLE
            }
        }

        // A set "example_finish" flag is cleared and this call leaves the mode visibilities as
        // they are; the next call applies the stored mode again.
        if (SharedPreferenceManager.getBoolean("example_finish", false)) {
            SharedPreferenceManager.putBoolean2("example_finish", false)
        } else {
            // Any unlisted mode value changes neither the label nor the visibilities, but the
            // examples are still bound below.
            when (SharedPreferenceManager.getString("key_example_mode", "origin")) {
                "game" -> {
                    binding.textExampleType.text = binding.root.context.getString(R.string.example_game)
                    binding.layoutExampleGame.visibility = VISIBLE

                    binding.fieldExamples.root.visibility = GONE
                }

                "origin" -> {
                    binding.textExampleType.text =
                        binding.root.context.getString(R.string.quiz_result_detail_example_start_text)
                    binding.layoutExampleGame.visibility = GONE

                    binding.fieldExamples.root.visibility = VISIBLE
                }

                "hide_example" -> {
                    binding.textExampleType.text = binding.root.context.getString(R.string.hide_example)
                    binding.layoutExampleGame.visibility = GONE

                    binding.fieldExamples.root.visibility = VISIBLE
                }

                "hide_mean" -> {
                    binding.textExampleType.text = binding.root.context.getString(R.string.hide_meaning)
                    binding.layoutExampleGame.visibility = GONE

                    binding.fieldExamples.root.visibility = VISIBLE
                }
            }
        }

        mItem?.let {
            mWordExamples.bind(it)
        }
    }

    /**
     * After showDetail, a non-default item shows the button selected with its label hidden; a
     * default-category item hides the button instead.
     */
    fun updateMoreButton() {
        if (mItem?.isDefaultCategory == true) {
            binding.buttonMoreWord.visibility = GONE
            return
        }

        binding.buttonMoreWord.visibility = VISIBLE
        binding.buttonMoreWord.isSelected = true
        binding.textMoreWord.visibility = GONE
    }
}

/*
 * Shows one pattern-type learning item in a fragment. The item is passed as the Parcelable "item"
 * argument and read back in onCreateView. onViewCreated then wires listeners, theme and text sizes
 * before updateContent fills the screen. updateContent casts the item data to ItemDataPattern and
 * passes it to a chain of update helpers; each fills one block of the layout or hides it with GONE
 * when its data is empty. The open state of the detail block is kept in mIsOpenDetail, which
 * showDetail flips, saves through DataManager and redraws with updateDetailUi. Every helper goes
 * through binding, so it must only run between onCreateView and onDestroyView.
 */
package lib.wordbit.learning.inner

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Typeface
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.os.Build
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.TextUtils
import android.text.style.ForegroundColorSpan
import android.text.style.ImageSpan
import android.text.style.StyleSpan
import android.view.Gravity
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView

import androidx.lifecycle.asFlow
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.whenStarted

import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target

import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.flow.firstOrNull

import kotlin.coroutines.resume

import lib.page.core.BaseActivity2
import lib.page.core.BaseApplication2
import lib.page.core.SharedPreferenceManager
import lib.page.core.util.CLog
import lib.page.core.util.EventLogger
import lib.page.core.util.TextUtil
import lib.page.core.util.ViewExtensions
import lib.wordbit.AppManager
import lib.wordbit.MainActivity
import lib.wordbit.PatternInfobox
import lib.wordbit.R
import lib.wordbit.ThemeManager
import lib.wordbit.aichat.AiExplainActivity
import lib.wordbit.data.WordBitItemManager
import lib.wordbit.data.data3.Item3
import lib.wordbit.data.data3.ItemDataPattern
import lib.wordbit.data.user.DataManager
import lib.wordbit.data.user.SettingDataManager
import lib.wordbit.databinding.FragmentLearnPatternBinding
import lib.wordbit.learning.inner.util.updateVisibilityOnResume
import lib.wordbit.learnstatistics.LearnStatisticsActivity
import lib.wordbit.tts.DialogNotiTTSSetting
import lib.wordbit.tts.TTSManager
import lib.wordbit.utils.GradientBorderDrawable
import lib.wordbit.utils.TagsHandler
import lib.wordbit.utils.UiUtil
import lib.wordbit.utils.applyTtsDrawable

class PatternFragment : BaseInnerFragment() {

    /**
     * Set in onCreateView and set back to null in onDestroyView and onDestroy; the binding getter
     * depends on it being non-null.
     */
    var _binding: FragmentLearnPatternBinding? = null
    /**
     * Open state of the detail block; starts true, and each showDetail call flips it before saving
     * it.
     */
    var mIsOpenDetail = true

    /**
     * Non-null view of _binding; because of the !! operator, reading it before onCreateView or
     * after onDestroyView throws NullPointerException.
     */
    val binding: FragmentLearnPatternBinding get() = _binding!!

    /**
     * Builds a new PatternInfobox around the container on every read, so no wrapper object is kept
     * between calls.
     */
    val mPatternInfobox: PatternInfobox
        get() = PatternInfobox(binding.layoutDetailPattern.containerPatternInfobox)

    /**
     * Sizes come from the user's settings and are applied once, from onViewCreated.
     */
    private fun setTextSize() {
        binding.textMainPattern.textSize = SettingDataManager.getMainTextSize()
        binding.textMeanPattern.textSize = SettingDataManager.getMeanTextSize()
        binding.textExplanationPattern.textSize = SettingDataManager.getExplanationTextSize()
    }

    /**
     * Only basic-type patterns show the pattern form label; every other type removes it from the
     * layout.
     */
    private fun showTextPatternForm(itemDataPattern: ItemDataPattern) {
        if (itemDataPattern.isBasicType()) {
            binding.textPatternForm.visibility = View.VISIBLE
        } else {
            binding.textPatternForm.visibility = View.GONE
        }
    }

    /**
     * One foreground span from index 0 to length colours every character with text_sub, so the
     * explanation reads as secondary text inside the reminder block.
     */
    private fun spanExplanation(explanation: String): SpannableString {
        val coloredExplanation = SpannableString(explanation)
        coloredExplanation.setSpan(
            ForegroundColorSpan(BaseApplication2.getAppContext2().resources.getColor(R.color.text_sub)),
            0,
            coloredExplanation.length,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )

        return coloredExplanation
    }

    /**
     * TextUtils.isEmpty treats both null and "" as empty, so either value hides the explanation
     * line.
     */
    private fun updateExplanation(itemDataPattern: ItemDataPattern) {
        val explanation = itemDataPattern.source
        if (!TextUtils.isEmpty(explanation)) {
            binding.textExplanationPattern.visibility = View.VISIBLE
            binding.textExplanationPattern.text = explanation
        } else {
            binding.textExplanationPattern.visibility = View.GONE
        }
    }

    /**
     * Reads mItem rather than a parameter, so updateContent must assign mItem before calling this;
     * a null item gives an empty string to TagsHandler.
     */
    private fun updateMainContent() {
        val item = mItem
        val mainContent = item?.getWord() ?: ""

        val main = TagsHandler.parseTags(mainContent, true)
        binding.textMainPattern.text = main
    }

    private fun updateMean(itemDataPattern: ItemDataPattern) {
        val data = itemDataPattern.examples

        val mean = UiUtil.joinMeanings(data)

        binding.textMeanPattern.text = mean

        // More than one example is shown as a left-aligned list; a single example, or none, is
        // centred.
        if (data.size > 1) {
            binding.textMeanPattern.gravity = Gravity.START
        } else {
            binding.textMeanPattern.gravity = Gravity.CENTER
        }
    }

    /**
     * Looks the reminder item up by id. If it exists, builds its bold plain word, then its
     * meanings, then its explanation in the secondary colour, each on a new line. If the lookup
     * returns null, the reminder block is hidden.
     */
    private fun updateRemainderEx(data: ItemDataPattern) {
        val reminderId = data.reminderId
        val reminder = WordBitItemManager.getItemById(reminderId)
        if (reminder != null) {
            binding.layoutDetailPattern.layoutReminderPattern.visibility = View.VISIBLE

            // The reminder item must carry ItemDataPattern data; otherwise this cast throws
            // ClassCastException.
            val itemData = reminder.itemData as ItemDataPattern
            val s = SpannableStringBuilder()

            val boldSpan = StyleSpan(Typeface.BOLD)
            val str1 = SpannableString(reminder.getPlainWord())
            str1.setSpan(boldSpan, 0, str1.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            s.append(str1)

            // Meanings and explanation are only appended when present, so no blank lines appear in
            // the reminder text.
            if (itemData.examples.size > 0) {
                s.append("\n").append(UiUtil.joinMeaningsLines(itemData.examples))
            }

            if (!TextUtils.isEmpty(itemData.source)) {
                s.append("\n").append(spanExplanation(itemData.source))
            }

            binding.layoutDetailPattern.textReminderPattern.text = s
        } else {
            binding.layoutDetailPattern.layoutReminderPattern.visibility = View.GONE
        }
    }

    /**
     * Only positive ids are looked up; zero or a negative id hides the reminder block without
     * calling WordBitItemManager.
     */
    private fun updateReminder(data: ItemDataPattern) {
        val reminderId = data.reminderId
        if (reminderId.toInt() > 0) {
            updateRemainderEx(data)
        } else {
            binding.layoutDetailPattern.layoutReminderPattern.visibility = View.GONE
        }
    }

    /**
     * Splits altSource into lines and drops trailing empty lines; for example "a\nb\n\n" becomes
     * ["a", "b"]. One remaining line is shown as plain text, and two or more become a bulleted
     * list.
     */
    private fun updateShortForm(data: ItemDataPattern) {
        val altSource = data.altSource
        if (!TextUtils.isEmpty(altSource)) {
            binding.layoutDetailPattern.layoutShortFormPattern.visibility = View.VISIBLE

            val s = SpannableStringBuilder()

            // 줄바꿈 단위로 분리
            val lines = altSource.split("\n")

            // 뒤에서부터 빈 문자열이 아닌 줄까지만 남기기
            val filteredLines = lines.dropLastWhile { it.isEmpty() }

            if (filteredLines.size == 1) {
                s.append(filteredLines[0])
            } else if (filteredLines.size > 1) {
                // Each line is prefixed with "* ", and the asterisk (range 0 to 1) is replaced by
                // the oval_3 image aligned on the text baseline; newlines go between lines, never
                // after the last one.
                for ((index, line) in filteredLines.withIndex()) {
                    val oval = ImageSpan(BaseApplication2.getAppContext2(), R.drawable.oval_3, ImageSpan.ALIGN_BASELINE)
                    val textStr = "* $line"
                    val spanStr = SpannableString(textStr)
                    spanStr.setSpan(oval, 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)

                    if (index > 0) {
                        s.append("\n")
                    }
                    s.append(spanStr)
                }
            }

            binding.layoutDetailPattern.textShortFormPattern.text = s
        } else {
            binding.layoutDetailPattern.layoutShortFormPattern.visibility = View.GONE
        }
    }

    /**
     * Binds the whole current item into the pattern info box; nothing happens while mItem is null.
     */
    private fun updateSimilar(data: ItemDataPattern) {
        val item = mItem
        if (item != null) {
            mPatternInfobox.bindItem(item)
        }
    }

    /**
     * Each vocabulary entry is read at index 0 and index 1, so it needs at least two elements.
     * Example: ["x", "y"] renders as "x   y", with "x   " in bold and the three spaces acting as
     * the gap.
     */
    private fun updateVocabulary(data: ItemDataPattern) {
        val vocabulary = data.items
        if (vocabulary.size > 0) {
            binding.layoutDetailPattern.layoutVocabularyPattern.visibility = View.VISIBLE

            val s = SpannableStringBuilder()
            for (index in vocabulary.indices) {
                if (index > 0) {
                    s.append("\n")
                }

                val item = vocabulary[index]
                val boldSpan = StyleSpan(Typeface.BOLD)
                val str1 = SpannableString("${item[0]}   ")
                str1.setSpan(boldSpan, 0, str1.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                s.append(str1)
                s.append(item[1])
            }

            binding.layoutDetailPattern.textVocabularyPattern.text = s
        } else {
            binding.layoutDetailPattern.layoutVocabularyPattern.visibility = View.GONE
        }
    }

    /**
     * Pulls colours and drawables from ThemeManager and fonts from assets; onViewCreated calls it
     * right after initListener.
     */
    fun applyTheme() {
        binding.sentenceAiExplanationContainer.background =
            GradientBorderDrawable(requireContext())

        binding.textMainPattern.setTextColor(ThemeManager.getModelColorStateList())

        binding.iconTtsPattern.apply {
            applyTtsDrawable()
        }

        binding.textExplanationPattern.setTextColor(ThemeManager.getDividerButtonColors())
        binding.textPatternForm.setBackgroundColor(ThemeManager.getHighlightColor())
        binding.textPatternForm.setTextColor(ThemeManager.getModelColorStateList())

        binding.textMeanPattern.setTextColor(ThemeManager.getTextColorListDefault())

        TextUtil.applyFontFromAsset(binding.textMorePattern, "font/Quicksand-Bold.ttf")

        // The root of the included report layout is cast to Button, so that layout's root must be
        // a Button.
        val errorReport = binding.layoutDetailPattern.buttonReportErrorPattern.root as Button
        errorReport.setTextColor(ThemeManager.getErrorReportColor())
        TextUtil.applyFontFromAsset(errorReport, "font/Quicksand-Bold.ttf")

        binding.layoutDetailPattern.root.background = ThemeManager.getBackgroundDrawable()

        binding.layoutDetailPattern.run {
            ThemeManager.applyInfoHeaderStyle(headerShortFormPattern)
            ThemeManager.applyInfoHeaderStyle(headerVocabularyPattern)
            ThemeManager.applyInfoHeaderStyle(headerReminderPattern)

            textShortFormPattern.setTextColor(ThemeManager.getModelTextColor())
            textVocabularyPattern.setTextColor(ThemeManager.getModelTextColor())
            textReminderPattern.setTextColor(ThemeManager.getModelTextColor())
        }
    }

    fun initListener() {

        // Dim the AI explanation button while it is pressed
        binding.sentenceAiExplanationContainer.setOnTouchListener { view, motionEvent ->
            when (motionEvent.action) {
                MotionEvent.ACTION_DOWN -> {
                    view.alpha = 0.5f
                }
                MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                    view.alpha = 1f
                }
            }
            false
        }

        // Logs the tap, then waits for the view lifecycle owner. whenStarted runs the block only
        // while the view is at least STARTED and suspends it otherwise. Only a BaseActivity2 host
        // goes on; the coroutine suspends until the native ad callback fires and then opens
        // AiExplainActivity with the current item.
        ViewExtensions.onThrottleClick(binding.sentenceAiExplanationContainer) {
            lifecycleScope.launch {
                EventLogger.sendEventLog("click_ai_sentence_explanation")
                // Takes the current LiveData value; a destroyed view yields a null owner, and then
                // nothing else runs.
                val owner = viewLifecycleOwnerLiveData.asFlow().firstOrNull()
                owner?.whenStarted {
                    val activity = requireActivity()
                    if (activity is BaseActivity2) {
                        // Wait until the native ad flow has finished before opening the explanation
                        suspendCancellableCoroutine<Unit> { continuation ->
                            activity.showNativeAd(
                                "gpt_consulting", null, null,
                                null, true
                            ) {
                                // Resuming a continuation twice throws IllegalStateException, so a
                                // repeated or late callback is ignored once the continuation is no
                                // longer active.
                                if (continuation.isActive) {
                                    continuation.resume(Unit)
                                }
                            }
                        }

                        val intent = Intent(requireContext(), AiExplainActivity::class.java)
                        intent.putExtra("item", mItem)
                        startActivity(intent)
                    }
                }
            }
        }

        // Each tap toggles the detail block through showDetail.
        ViewExtensions.onThrottleClick(binding.buttonMorePattern) {
            showDetail()
        }

        // Tapping the main area speaks the item's display text, or an empty string when there is
        // no item.
        ViewExtensions.onThrottleClick(binding.layoutMainPattern) {
            TTSManager.getInstance().speak(
                arrayOf(
                    mItem
                        ?.getDisplayText() ?: ""
                )
            )
        }
        ViewExtensions.onThrottleClick(binding.layoutDetailPattern.buttonReportErrorPattern.root) {
            reportError()
        }

        setGestureListener(binding.scrollView)
    }

    /**
     * Loads an image into imgView with Glide, using the application context. Addresses that do not
     * contain the fixed marker path are treated as relative and get the base prefix. Exceptions
     * thrown while building the request are printed and swallowed.
     */
    fun loadImage(imgView: ImageView, address: String) {
        var url = address
        if (imgView.getContext() == null) {
            return
        }

        if (!url.contains("cdn.example/img/number/number001-number.jpg"))
            url = "https://cdn.example/img/" + url

        CLog.d("DEBUG_HANJA", "URL :: $url")
        try {
            Glide.with(BaseApplication2.getInstance2())
                .load(url)
                .fitCenter()
                .listener(object : RequestListener<Drawable> {
                    // Only BitmapDrawable results are measured. The bitmap's byte count and
                    // dimensions are logged, and the view's width and height are stored in
                    // WordBitItemManager as both display size and cache size.
                    override fun onResourceReady(
                        resource: Drawable,
                        model: Any,
                        target: Target<Drawable>?,
                        dataSource: DataSource,
                        isFirstResource: Boolean
                    ): Boolean {
                        val mBitmap: Bitmap
                        if (resource is BitmapDrawable) {
                            mBitmap = resource.bitmap
                            val size: Int =
                                mBitmap.byteCount // 비트맵 객체 크기(byte)
                            val debugMessage =
                                String.format(
                                    "bitmap %,d btyes, size: %d x %d",
                                    size,
                                    mBitmap.width,
                                    mBitmap.height
                                )
                            CLog.d("DEBUG_GLIDE", debugMessage)

                            // Display Size
                            WordBitItemManager.setImageDisplaySize(
                                imgView.width,
                                imgView.height
                            )

                            // 이미지 fitCenter로 로드 후, 캐시될 사이즈 유지.
                            WordBitItemManager.setImageCacheSize(
                                imgView.width,
                                imgView.height
                            )
                        }
                        // Returning false lets Glide go on and set the drawable into imgView
                        // itself.
                        return false
                    }

                    // Prints and logs the failure; returning false leaves Glide's default failure
                    // handling in place.
                    override fun onLoadFailed(
                        e: GlideException?, model: Any?,
                        target: Target<Drawable>,
                        isFirstResource: Boolean
                    ): Boolean {
                        e?.printStackTrace()

                        CLog.d("DEBUG_GLIDE", "GLIDE LOD ERROR!! $url")
                        return false
                    }
                })
                .into(imgView)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Inflates without attaching to the container. On API 33 and above the typed getParcelable
     * overload is used, and the untyped one below that; a missing argument leaves mItem null in
     * both cases.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentLearnPatternBinding.inflate(inflater, container, false)

        mItem = if( Build.VERSION.SDK_INT >= 33)
            arguments?.getParcelable("item", Item3::class.java)
        else
            arguments?.getParcelable("item")

        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()

        _binding = null
    }

    override fun onDestroy() {
        super.onDestroy()

        _binding = null
    }

    /**
     * Listeners, theme and text sizes are set up before any content is bound; content is only
     * bound when an item was passed.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        initListener()
        applyTheme()
        setTextSize()

        val item = mItem
        if (item != null)
            updateContent(item)

        updateVisibilityOnResume(binding.sentenceAiExplanationContainer)
    }

    /**
     * Flips the open state, saves it through DataManager, then redraws the detail block to match.
     */
    fun showDetail() {
        mIsOpenDetail = !mIsOpenDetail
        DataManager.setDetailOpened(mIsOpenDetail)
        updateDetailUi(mIsOpenDetail)
    }

    /**
     * Shows the TTS settings dialog only when all of these hold: the app constants do not hide it,
     * the user has not dismissed it, the setting enables it, the stored popup count is below 3,
     * and more than the popup interval has passed since the stored time. Example: count 2 and
     * stored time 0 pass the time check at once. This method reads the counters but never writes
     * them.
     */
    fun showTTSHelpDialog() {
        if (AppManager.getInstance().getConstants().ttsHelpHidden) {
            return
        }
        val ttsHelpDismissed = DataManager.isTtsHelpDismissed()
        val ttsDialogEnabled = SettingDataManager.isTtsDialogEnabled()
        var isPopup = false
        if (ttsDialogEnabled) {
            val popupCount = SharedPreferenceManager.getInt("SHOW_TTS_DIALOG_POPUP_COUNT", 0)
            if (popupCount < 3) {
                val popupTime: Long = SharedPreferenceManager.getLong("SHOW_TTS_DIALOG_POPUP_TIME", 0)
                val currentTime: Long = System.currentTimeMillis()
                if (currentTime - popupTime > LearnStatisticsActivity.getPopupIntervalMillis()) {
                    isPopup = true
                }
            }
        }

        if (!ttsHelpDismissed && isPopup) {
            // The dialog callback treats the host context as MainActivity; if that cast fails, the
            // exception is caught and printed, and the tip is shown only while mLearnFragment is
            // added.
            DialogNotiTTSSetting {
                try {
                    val main = binding.root.context as MainActivity
                    if (main.mLearnFragment.isAdded()) {
                        val mainActivity = binding.root.context as MainActivity
                        mainActivity.mActionBar.showTtsHelpTip()
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }.show()
        }
    }

    /**
     * Assigns mItem first because updateMainContent and updateSimilar read it rather than a
     * parameter. The scroll-to-top is posted so it runs after layout, and it checks _binding
     * because the view may be gone by then. mItem must be non-null with ItemDataPattern data, or
     * the cast throws.
     */
    override fun updateContent(item: Item3?) {
        mItem = item

        binding.root.post {
            if(_binding != null) {
                binding.scrollView.fullScroll(View.FOCUS_UP)
            }
        }

        val itemDataPattern = mItem?.getItemData() as ItemDataPattern

        updateMainContent()

        updateMean(itemDataPattern)
        updateExplanation(itemDataPattern)
        updateShortForm(itemDataPattern)
        updateSimilar(itemDataPattern)
        updateVocabulary(itemDataPattern)
        updateReminder(itemDataPattern)
        showTextPatternForm(itemDataPattern)

        // With auto TTS on, the display text is spoken every time content is bound.
        if (SettingDataManager.isAutoTtsEnabled()) {
            val text = mItem?.getDisplayText()
            if (text != null) {
                TTSManager.getInstance().speak(arrayOf(text))
            }
        }
    }

    /**
     * Bottom edge of the main layout in its parent's coordinates; it is 0 until the layout pass
     * has run.
     */
    override val mainBottom: Int
        get() = binding.layoutMainPattern.bottom

    /**
     * Open: the button is selected, the label is cleared and the detail block is visible. Closed:
     * the button is unselected, the label shows the "more detail" string and the block is removed
     * from layout.
     */
    fun updateDetailUi(isOpenDetail: Boolean) {
        if (isOpenDetail) {
            binding.buttonMorePattern.isSelected = true
            binding.textMorePattern.text = ""
            binding.layoutDetailPattern.root.visibility = View.VISIBLE
        } else {
            binding.buttonMorePattern.isSelected = false
            binding.textMorePattern.setText(R.string.text_button_more_detail)
            binding.layoutDetailPattern.root.visibility = View.GONE
        }
    }

    /**
     * Height of the main block minus the TTS icon; for example top 100, bottom 400 and an icon of
     * 48 give 252. The result is 0 or negative before layout.
     */
    fun getMainContentHeight(): Int {
        return (binding.layoutMainPattern.bottom - binding.layoutMainPattern.top) -
                binding.iconTtsPattern.height
    }

    companion object {
        /**
         * Stores the item under the "item" key, which onCreateView reads back; a null item is
         * stored as is.
         */
        fun newInstance(item: Item3?): PatternFragment {
            return PatternFragment().apply {
                val args = Bundle().apply {
                    putParcelable("item", item)
                }
                arguments = args
            }
        }
    }
}

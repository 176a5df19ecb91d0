/*
 * Renders one exam item: the question text, an optional pronunciation line, either an O/X answer
 * image or an explanation, and an information line. newInstance puts the item in the arguments
 * under "item", and onCreateView reads it back into mItem. onViewCreated hides the TTS layout,
 * wires listeners and the base gesture handling, applies the theme, then renders through
 * updateContent. updateContent can be called again later to swap in another item on the same
 * views. The view binding exists only from onCreateView until onDestroyView.
 */
package lib.wordbit.learning.inner

import android.os.Build
import android.os.Bundle
import android.text.TextUtils
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import lib.page.core.SharedPreferenceManager
import lib.page.core.util.TextUtil
import lib.page.core.util.onThrottleClick
import lib.wordbit.AppManager
import lib.wordbit.MainActivity
import lib.wordbit.R
import lib.wordbit.ThemeManager
import lib.wordbit.data.data3.Item3
import lib.wordbit.data.data3.ItemDataExam
import lib.wordbit.data.user.DataManager
import lib.wordbit.data.user.SettingDataManager
import lib.wordbit.databinding.FragmentLearnExamBinding
import lib.wordbit.learnstatistics.LearnStatisticsActivity
import lib.wordbit.tts.DialogNotiTTSSetting
import lib.wordbit.tts.TTSManager
import lib.wordbit.utils.TagsHandler
import lib.wordbit.utils.UiUtil

class ExamFragment : BaseInnerFragment() {
    /**
     * Cleared in both onDestroyView and onDestroy, so posted work must check it before touching
     * views.
     */
    var _binding: FragmentLearnExamBinding? = null
    /**
     * This is only valid between onCreateView and onDestroyView. Reading it outside that window throws
     * a NullPointerException.
     */
    val binding: FragmentLearnExamBinding get() = _binding!!

    override val mainBottom: Int
        get() = binding.textMainExam.bottom

    /**
     * Layout height minus the TTS icon height. For example, top 0, bottom 600 and an icon 48 tall
     * give 552.
     */
    val mainContentHeight: Int
        get() = binding.layoutMainExam.bottom - binding.layoutMainExam.top - binding.iconTtsExam.height

    /**
     * TextUtils.isEmpty treats null as empty, so a null or blank source hides the information
     * view.
     */
    private fun updateInformation(data: ItemDataExam) {
        //Information Spannable String
        val informationSpannableBuilder = data.getSpannableSource()
        if (!TextUtils.isEmpty(informationSpannableBuilder)) {
            binding.textInformationExam.visibility = View.VISIBLE
            binding.textInformationExam.text = informationSpannableBuilder
        } else {
            binding.textInformationExam.visibility = View.GONE
        }
    }

    private fun updateMainContent() {
        //header Main
        val displayText = mItem?.getItemData()?.getPronunciationOrMainContent() ?: ""
        val exampleText = UiUtil.getMainText(mItem)
        // The text from UiUtil.getMainText wins; the pronunciation or main content is used only
        // when that returns null.
        val contentText = exampleText ?: displayText
        binding.textMainExam.text = TagsHandler.applyTags(contentText, true)
    }

    /**
     * Shows the O/X answer for O/X questions, otherwise the explanation text.
     */
    private fun updateMean(data: ItemDataExam?) {
        if (data == null) {
            return
        }

        // The O/X layout is used only when examType is 2 and pos1 is "O". Every other combination,
        // including examType 2 with another pos1, takes the explanation branch.
        if (data.examType == 2 && data.pos1 == "O") {
            binding.layoutTextSelect.visibility = View.GONE
            binding.layoutOxSelect.visibility = View.VISIBLE
            binding.textMainExam.gravity = Gravity.CENTER
            binding.textMainExam.setTextSize(26f)

            // A result of 1 shows the O image; any other value shows X.
            if (data.result == 1) {
                binding.oImg.visibility = View.VISIBLE
                binding.xImg.visibility = View.GONE
            } else {
                binding.oImg.visibility = View.GONE
                binding.xImg.visibility = View.VISIBLE
            }
        } else {
            // Both branches set gravity, size and visibility, so a view reused for a new item does
            // not keep the previous item's layout.
            binding.textMainExam.gravity = Gravity.START
            binding.textMainExam.setTextSize(20f)
            binding.layoutTextSelect.visibility = View.VISIBLE
            binding.layoutOxSelect.visibility = View.GONE

            //해설
            val mean: String = UiUtil.getExplainText(data.pageLines)!!
            binding.textExplainExam.text = TagsHandler.convertTags(mean)
        }
    }

    private fun updatePronunce(data: ItemDataExam) {
        // Only the first translation is shown, even when there are several.
        if (data.translations.isNotEmpty()) {
            val pronunce = data.translations[0]
            binding.textTtsExam.visibility = View.VISIBLE
            binding.textTtsExam.text = TagsHandler.convertTags(pronunce)
        } else {
            binding.textTtsExam.visibility = View.GONE
        }
    }

    /**
     * Called once from onViewCreated in this code, so views pick up a theme change only when this
     * runs again.
     */
    fun applyTheme() {
        binding.textMainExam.setTextColor(ThemeManager.getPrimaryModelColor())
        binding.iconTtsExam.setImageResource(ThemeManager.getTtsIconRes())
        binding.textTtsExam.setTextColor(ThemeManager.getModelStateColors())
        binding.textExplainExam.setTextColor(ThemeManager.getTextColorListDefault())
        if (ThemeManager.isDarkTheme()) {
            binding.oImg.setImageResource(R.drawable.exam_ox_answer_d_o)
            binding.xImg.setImageResource(R.drawable.exam_ox_answer_d_x)
        } else {
            binding.oImg.setImageResource(R.drawable.exam_ox_answer_o)
            binding.xImg.setImageResource(R.drawable.exam_ox_answer_x)
        }
        binding.buttonReportErrorExam.root.setTextColor(ThemeManager.getErrorReportColor())
        TextUtil.applyFontFromAsset(binding.buttonReportErrorExam.root, "font/Quicksand-Bold.ttf")
        binding.textInformationExam.setTextColor(ThemeManager.getSettingHeaderColor())
    }

    fun initListener() {
        binding.buttonReportErrorExam.root
            .onThrottleClick {
                reportError()
            }
        // Hooks this fragment's scroll view into the base class's scroll and over-scroll handling.
        setGestureListener(binding.scrollView)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        _binding = FragmentLearnExamBinding.inflate(inflater, container, false)
        // API 33 and later use the typed getParcelable overload; older versions use the deprecated
        // untyped one.
        val item: Item3?
        item = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            arguments?.getParcelable("item", Item3::class.java)
        } else {
            @Suppress("DEPRECATION")
            arguments?.getParcelable<Item3>("item")
        }
        mItem = item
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

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.layoutTtsExam.visibility = View.GONE
        initListener()
        applyTheme()
        // With no item in the arguments, the views stay unfilled until updateContent is called
        // from outside.
        if (mItem != null) {
            updateContent(mItem)
        }
    }

    /**
     * Returns without showing anything when buildTarget is true.
     */
    fun showTTSHelpDialog() {
        val mBuildTarget = AppManager.instance.getConstants().buildTarget
        if (mBuildTarget) {
            return
        }
        // True when any reason to skip holds: TTS is ready, TTS help is off, the dialog has been
        // counted 3 or more times, or it was last shown within the interval. With count 2, help
        // on, TTS not ready and an old timestamp, the dialog shows. This method never writes the
        // count or time itself.
        val mIsShow = DataManager.isTtsReady() || !SettingDataManager.isTtsHelpEnabled() || SharedPreferenceManager.getInt("SHOW_TTS_DIALOG_POPUP_COUNT", 0) >= 3 || System.currentTimeMillis() - SharedPreferenceManager.getLong("SHOW_TTS_DIALOG_POPUP_TIME", 0L) <= LearnStatisticsActivity.getIntervalMillis()

        if (mIsShow) {
            return
        }
        // After the dialog, refreshes the action bar if the learn fragment is added. A failed cast
        // of the context is caught and printed.
        DialogNotiTTSSetting {
            try {
                if ((binding.root.context as MainActivity).mLearnFragment.isAdded) {
                    (binding.root.context as MainActivity).mActionBar.refresh()
                }
            } catch (e: java.lang.Exception) {
                e.printStackTrace()
            }
        }.show()
    }

    override fun updateContent(item: Item3?) {
        // Runs after the pending layout, so the scroll to the top sees the new content. The null
        // check covers the view being destroyed before the posted code runs.
        binding.root.post {
            if (_binding != null) {
                binding.scrollView.fullScroll(View.FOCUS_UP)
            }
        }
        // Set before rendering because updateMainContent reads mItem rather than its argument.
        mItem = item
        //내용//뜻
        val temp = mItem?.getItemData() as ItemDataExam
        //main
        updateMainContent()
        //발음
        updatePronunce(temp)
        updateMean(temp)
        updateInformation(temp)

        binding.buttonReportErrorExam.root.visibility = View.VISIBLE
        // Auto-play speaks the item's display text, not the pronunciation line shown on screen.
        if (SettingDataManager.isAutoPlayTts()) {
            mItem?.let { TTSManager.instance.speak(arrayOf(it.getDisplayText())) }
        }
    }

    companion object {
        fun newInstance(item: Item3?): ExamFragment {
            val args = Bundle()
            // Stored under the same "item" key that onCreateView reads back.
            args.putParcelable("item", item)
            val fragment = ExamFragment()
            fragment.arguments = args
            return fragment
        }
    }
}

/*
 * Binds one exam item to the learning exam layout. init copies the views out of the binding, hides
 * the TTS row, applies theme colors and images, and wires the click handlers. bindItem then stores
 * the item and fills the main text, translation, answer area and source info, and may speak the
 * text aloud. init must run before bindItem, because every bind method writes to lateinit views,
 * and showErrorReport needs a bound item.
 */
package lib.wordbit

import android.text.TextUtils
import android.view.Gravity
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import lib.page.core.util.TextUtil
import lib.page.core.util.onThrottleClick
import lib.wordbit.data.data3.Item3
import lib.wordbit.data.data3.ItemDataExam
import lib.wordbit.data.user.SettingDataManager
import lib.wordbit.databinding.LayoutLearningExamBinding
import lib.wordbit.report.DialogErrorReport
import lib.wordbit.tts.TTSManager
import lib.wordbit.utils.TagsHandler
import lib.wordbit.utils.UiUtil

abstract class BaseExamSub {
    // view variable
    lateinit var textMain: TextView
    lateinit var layoutMain: LinearLayout
    lateinit var layoutTts: LinearLayout
    lateinit var iconTts: ImageView
    lateinit var textTts: TextView
    lateinit var layoutTextSelect: LinearLayout
    lateinit var layoutOxSelect: LinearLayout
    lateinit var textExplain: TextView
    lateinit var oImg: ImageView
    lateinit var xImg: ImageView
    lateinit var textInformation: TextView
    lateinit var buttonReportError: Button

    // data variable
    lateinit var item: Item3

    /**
     * All views are assigned before applyTheme and setupClicks, because both touch them and a
     * lateinit view read earlier would throw.
     */
    open fun init(binding: LayoutLearningExamBinding) {
        textMain = binding.textMainExam
        layoutMain = binding.layoutMainExam
        layoutTts = binding.layoutTtsExam
        iconTts = binding.iconTtsExam
        textTts = binding.textTtsExam
        layoutTextSelect = binding.layoutTextSelect
        layoutOxSelect = binding.layoutOxSelect
        textExplain = binding.textExplainExam
        oImg = binding.oImg
        xImg = binding.xImg
        textInformation = binding.textInformationExam
        buttonReportError = binding.buttonReportErrorExam.root

        // The bind methods only toggle textTts and never change this row, so it stays hidden.
        layoutTts.visibility = View.GONE
        applyTheme()
        onViewsBound()
        setupClicks()
    }

    open fun bindItem(item: Item3) {
        this.item = item
        val item3 = this.item
        val data = item3.itemData
        // This cast throws for null or for any data type other than ItemDataExam.
        val dataExam = data as ItemDataExam
        bindMainText()
        bindTtsText(dataExam)
        bindSelectLayout(dataExam)
        bindInformation(dataExam)
        buttonReportError.visibility = View.VISIBLE
        // Speech runs after the views are filled and sends displayText as a one-element array.
        if (SettingDataManager.isAutoTtsEnabled()) TTSManager.getInstance().speak(arrayOf(item.displayText))
    }

    fun onViewsBound() {}

    fun bindInformation(data: ItemDataExam?) {
        // The parameter is nullable, but the !! throws on null. The text view is shown only when
        // the source text is not empty.
        val info = data!!.getSpannableSource()
        if (!TextUtils.isEmpty(info)) {
            textInformation.visibility = View.VISIBLE
            textInformation.text = info
        } else {
            textInformation.visibility = View.GONE
        }
    }

    fun bindMainText() {
        var mainText = item.content
        // When UiUtil returns a non-null text, it replaces item.content before the tags are
        // formatted.
        val hackText = UiUtil.getHackText(item)
        if (hackText != null) {
            mainText = hackText
        }
        textMain.text = TagsHandler.formatTags(mainText, true)
    }


    fun bindSelectLayout(data: ItemDataExam?) {
        if (data == null) return
        // OX 문제일 경우 처리
        if (data.examType == 2 && data.pos1.equals("O")) {
            layoutTextSelect.visibility = View.GONE
            layoutOxSelect.visibility = View.VISIBLE
            textMain.gravity = Gravity.CENTER
            textMain.textSize = 26f

            // With result 1 the O image is shown; any other value, such as 0, shows the X image.
            if (data.result == 1) { // ox 정답
                oImg.visibility = View.VISIBLE
                xImg.visibility = View.GONE
            } else {
                oImg.visibility = View.GONE
                xImg.visibility = View.VISIBLE
            }
        } else {
            textMain.gravity = Gravity.START
            textMain.textSize = 20f
            layoutTextSelect.visibility = View.VISIBLE
            layoutOxSelect.visibility = View.GONE
            val pageAnswer = UiUtil.buildAnswerText(data.pageLines)
            // The answer text built from pageLines is forced non-null, so a null result throws
            // here.
            textExplain.text = TagsHandler.applyTags(pageAnswer!!)
        }
    }

    fun bindTtsText(data: ItemDataExam) {
        if (data.translations.size > 0) {
            // Only the first translation is shown, and the cast throws if that element is not a
            // String.
            val tts = data.translations[0] as String
            textTts.visibility = View.VISIBLE
            textTts.text = TagsHandler.applyTags(tts)
        } else {
            textTts.visibility = View.GONE
        }
    }

    fun applyTheme() {
        textMain.setTextColor(ThemeManager.getPrimaryModelColor())
        iconTts.setImageResource(ThemeManager.getTtsIconRes())
        textTts.setTextColor(ThemeManager.getModelStateColors())
        textExplain.setTextColor(ThemeManager.getTextColorListDefault())
        // The dark theme uses the separate "_d_" O and X drawables.
        if (ThemeManager.isDarkTheme()) {
            oImg.setImageResource(R.drawable.exam_ox_answer_d_o)
            xImg.setImageResource(R.drawable.exam_ox_answer_d_x)
        } else {
            oImg.setImageResource(R.drawable.exam_ox_answer_o)
            xImg.setImageResource(R.drawable.exam_ox_answer_x)
        }
        buttonReportError.setTextColor(ThemeManager.getErrorReportColor())
        TextUtil.applyFontFromAsset(buttonReportError, "font/Quicksand-Bold.ttf")
        textInformation.setTextColor(ThemeManager.getSettingHeaderColor())
    }

    fun setupClicks() {
        // clicks on the main layout are consumed without action
        layoutMain.onThrottleClick { }
        buttonReportError.onThrottleClick { showErrorReport() }
    }

    // 오류신고창 보여주기
    fun showErrorReport() {
        val report = DialogErrorReport()
        // The report dialog gets the current item, so this throws if bindItem has not run yet.
        report.setItem(item)
        report.show()
    }
}

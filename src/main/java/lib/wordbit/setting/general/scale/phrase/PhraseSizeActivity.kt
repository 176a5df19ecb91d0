/*
 * Settings screen for the font sizes of phrase text, previewed live on a sample item. Three rows
 * (sentence, meaning, detail) each open a size dialog. The chosen size is stored in
 * SettingDataManager, applied to one preview TextView and shown in that row's summary. A fourth
 * row writes all three defaults back. onCreate binds the views, fills the rows, themes them,
 * applies the stored sizes and loads the sample. Leaving goes through a back callback that shows
 * an ad before finishing.
 */
package lib.wordbit.setting.general.scale.phrase

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.LinearLayout
import android.widget.ScrollView
import android.widget.TextView
import android.widget.Toast

import androidx.activity.OnBackPressedCallback

import lib.page.core.util.TextUtil
import lib.page.core.util.ToastUtil2
import lib.page.core.util.onThrottleClick
import lib.wordbit.AppManager
import lib.wordbit.LockScreenActivity2
import lib.wordbit.R
import lib.wordbit.ThemeManager
import lib.wordbit.data.WordBitItemManager
import lib.wordbit.data.data3.Item3
import lib.wordbit.data.data3.ItemDataSentence
import lib.wordbit.data.user.SettingDataManager
import lib.wordbit.databinding.ActivitySettingPhraseSizeBinding
import lib.wordbit.utils.TagsHandler
import lib.wordbit.utils.UiUtil

class PhraseSizeActivity : LockScreenActivity2() {

    lateinit var binding: ActivitySettingPhraseSizeBinding

    lateinit var scroll: ScrollView
    lateinit var text_sentence: TextView
    lateinit var text_explain: TextView
    lateinit var text_reference: TextView

    lateinit var item_sentence: LinearLayout
    lateinit var item_meaning: LinearLayout
    lateinit var item_detail: LinearLayout
    lateinit var item_default: LinearLayout
    lateinit var button_close: Button

    lateinit var item_sentence_title: TextView
    lateinit var item_sentence_summary: TextView
    lateinit var item_sentence_underline: View

    lateinit var item_meaning_title: TextView
    lateinit var item_meaning_summary: TextView
    lateinit var item_meaning_underline: View

    lateinit var item_detail_title: TextView
    lateinit var item_detail_summary: TextView
    lateinit var item_detail_underline: View

    lateinit var item_default_title: TextView
    lateinit var item_default_summary: TextView
    lateinit var item_default_underline: View

    /**
     * Styles the preview area, the four rows and the close button. It reads the row title, summary
     * and underline fields, so it must run after the initX methods have assigned them.
     */
    private fun applyTheme() {

        scroll.setBackgroundColor(ThemeManager.getContentBgColor())

        text_sentence.setTextColor(ThemeManager.getModelColorStateList())
        text_explain.setTextColor(ThemeManager.getModelStateColors())
        text_reference.setTextColor(ThemeManager.getTextColorListDefault())

        applyThemeSentence()
        applyThemeMeaning()
        applyThemeDetail()
        applyThemeDefault()

        button_close.setBackground(ThemeManager.getPressedStateDrawable())
        TextUtil.applyFontFromAsset(button_close, "font/Quicksand-Bold.ttf")
    }


    /**
     * The restore row's summary is hidden in initDefault, so unlike the other rows only its title
     * and underline are styled.
     */
    private fun applyThemeDefault() {
        ThemeManager.applyItemSettingStyle(item_default, item_default_title)
        item_default_underline.setBackgroundColor(
            ThemeManager.getDividerListColor()
        )
    }

    private fun applyThemeDetail() {
        ThemeManager.applyItemSettingStyle(item_detail, item_detail_title)
        item_detail_summary.setTextColor(ThemeManager.getSettingSummaryColor())
        item_detail_underline.setBackgroundColor(
            ThemeManager.getDividerListColor()
        )
    }

    private fun applyThemeMeaning() {
        ThemeManager.applyItemSettingStyle(item_meaning, item_meaning_title)
        item_meaning_summary.setTextColor(ThemeManager.getSettingSummaryColor())
        item_meaning_underline.setBackgroundColor(
            ThemeManager.getDividerListColor()
        )
    }

    private fun applyThemeSentence() {
        ThemeManager.applyItemSettingStyle(item_sentence, item_sentence_title)
        item_sentence_summary.setTextColor(
            ThemeManager.getSettingSummaryColor()
        )
        item_sentence_underline.setBackgroundColor(
            ThemeManager.getDividerListColor()
        )
    }


    /**
     * Builds a row summary from the stored size, appending the "default" label when it equals the
     * constant default. For example, with a stored and default size of 18 it returns "18 " plus
     * the label; a stored 20 returns just "20". A key matching none of the three leaves both
     * values at -1, which are equal, so the result is "-1" plus the label.
     */
    private fun getSummary(key: String): String {

        var defValue = -1
        var curValue = -1

        if (key.contentEquals("key_phrase_sentence")) {
            defValue = AppManager.constants.defaultSentenceSize()
            curValue = SettingDataManager.getSentenceSize()
        }
        else if (key.contentEquals("key_phrase_mean")) {
            defValue = AppManager.constants.defaultMeanSize()
            curValue = SettingDataManager.getMeanSize()
        }
        else if (key.contentEquals("key_phrase_detail")) {
            defValue = AppManager.constants.defaultDetailSize()
            curValue = SettingDataManager.getDetailSize()
        }

        val valueStr = curValue.toString()
        val deleteLabel = resources.getString(R.string.font_defult)
        if (defValue == curValue) return curValue.toString() + " " + deleteLabel

        return valueStr
    }


    /**
     * The restore row is a plain action with no value to show, so its summary view is removed from
     * layout.
     */
    private fun initDefault() {
        item_default_title = item_default.findViewById(R.id.text_title)
        item_default_summary = item_default.findViewById(R.id.text_summary)
        item_default_underline = item_default.findViewById(R.id.underline)
        item_default_title.setText(R.string.setting_sentence_restore_setting_title)
        item_default_summary.visibility = View.GONE
    }


    private fun initDetail() {
        item_detail_title = item_detail.findViewById(R.id.text_title)
        item_detail_summary = item_detail.findViewById(R.id.text_summary)
        item_detail_underline = item_detail.findViewById(R.id.underline)
        item_detail_title.setText(R.string.setting_sentence_voice_font_size_title)
        item_detail_summary.text = getSummary("key_phrase_detail")
    }


    private fun initMeaning() {
        item_meaning_title = item_meaning.findViewById(R.id.text_title)
        item_meaning_summary = item_meaning.findViewById(R.id.text_summary)
        item_meaning_underline = item_meaning.findViewById(R.id.underline)
        item_meaning_title.setText(R.string.setting_sentence_explanation_font_size_title)
        item_meaning_summary.text = getSummary("key_phrase_mean")
    }


    private fun initSentence() {
        item_sentence_title = item_sentence.findViewById(R.id.text_title)
        item_sentence_summary = item_sentence.findViewById(R.id.text_summary)
        item_sentence_underline = item_sentence.findViewById(R.id.underline)
        item_sentence_title.setText(R.string.setting_sentence_example_font_size_title)
        item_sentence_summary.text = getSummary("key_phrase_sentence")
    }


    /**
     * The pairing is not by name: text_explain takes the detail size and text_reference takes the
     * meaning size. The listeners keep this pairing. The Int values are applied through the float
     * textSize setter, which treats them as sp.
     */
    private fun setTextSize() {
        text_sentence.textSize = SettingDataManager.getSentenceSize().toFloat()
        text_explain.textSize = SettingDataManager.getDetailSize().toFloat()
        text_reference.textSize = SettingDataManager.getMeanSize().toFloat()
    }


    /**
     * Each size row follows the same steps. It opens its dialog. On OK it first stores the size,
     * because getSummary reads the stored value back. Then it resizes the matching preview and
     * refreshes the row summary. Clicks go through onThrottleClick, so rapid repeats do not open
     * stacked dialogs.
     */
    fun initListener() {
        binding.itemSentence.root.onThrottleClick { v ->
            val dialog = DialogSentenceFontList()
            dialog.setOkButtonListener { sentenceSize: Int ->
                SettingDataManager.setSentenceSize(sentenceSize)
                text_sentence.textSize = sentenceSize.toFloat()
                item_sentence_summary.text = getSummary("key_phrase_sentence")
            }
            dialog.show()
        }

        binding.itemDetail.root.onThrottleClick { v ->
            val dialog = DialogDetailFontList()
            dialog.setOkButtonListener { detailSize: Int ->
                SettingDataManager.setDetailSize(detailSize)
                text_explain.textSize = detailSize.toFloat()
                item_detail_summary.text = getSummary("key_phrase_detail")
            }
            dialog.show()
        }

        binding.itemMeaning.root.onThrottleClick { v ->
            val dialog = DialogMeanFontList()
            dialog.setOkButtonListener { meanSize: Int ->
                SettingDataManager.setMeanSize(meanSize)
                text_reference.textSize = meanSize.toFloat()
                item_meaning_summary.text = getSummary("key_phrase_mean")
            }
            dialog.show()
        }

        // Stores all three defaults before refreshing the summaries. Each summary then matches its
        // default and shows the default label. The previews are resized with the same
        // explain/detail and reference/meaning pairing as setTextSize.
        binding.itemDefault.root.onThrottleClick { v ->
            val sentenceSize = AppManager.constants.defaultSentenceSize()
            val meanSize = AppManager.constants.defaultMeanSize()
            val detailSize = AppManager.constants.defaultDetailSize()
            SettingDataManager.setSentenceSize(sentenceSize)
            SettingDataManager.setMeanSize(meanSize)
            SettingDataManager.setDetailSize(detailSize)
            text_sentence.textSize = sentenceSize.toFloat()
            text_explain.textSize = detailSize.toFloat()
            text_reference.textSize = meanSize.toFloat()

            item_sentence_summary.text = getSummary("key_phrase_sentence")
            item_meaning_summary.text = getSummary("key_phrase_mean")
            item_detail_summary.text = getSummary("key_phrase_detail")

            ToastUtil2.messageTop(R.string.restore_default, Toast.LENGTH_SHORT)
        }

        // Routes the close button through the dispatcher, so it takes the same ad-then-finish path
        // as the system back gesture.
        binding.buttonClose.onThrottleClick { v ->
            onBackPressedDispatcher.onBackPressed()
        }
    }

    /**
     * The order matters. The binding fields must be assigned first, because every later step reads
     * these lateinit views. The initX methods must come before applyTheme, which styles the fields
     * they set. initListener can run earlier because its lambdas only touch the summaries when
     * clicked.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivitySettingPhraseSizeBinding.inflate(layoutInflater)
        setContentView(binding.root)

        scroll = binding.scroll
        text_sentence = binding.textSentence
        text_explain = binding.textExplain
        text_reference = binding.textReference

        item_sentence = binding.itemSentence.root
        item_meaning = binding.itemMeaning.root
        item_detail = binding.itemDetail.root
        item_default = binding.itemDefault.root

        button_close = binding.buttonClose

        initListener()
        initSentence()
        initMeaning()
        initDetail()
        initDefault()
        applyTheme()
        setTextSize()

        updateSample()

        //광고 미리 로드
        preloadAd("change_font")

        // Preloads the ad under the same "change_font" key that the back callback shows, so it can
        // be ready by the time the user leaves.
        ThemeManager.applyTransparentStatusBar(this)

        // This enabled callback takes over back handling. The activity finishes only from inside
        // the showNativeAd completion lambda, after which RESULT_OK with an empty Intent is
        // returned to the caller.
        onBackPressedDispatcher.addCallback(
            this,
            object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    showNativeAd("change_font") { _ ->
                        setResult(RESULT_OK, Intent())
                        finish()
                    }
                }
            })
    }

    override fun onResume() {
        super.onResume()
        AppManager.updateActivity(this)
    }


    /**
     * Loads the sample item at the index given by AppManager.constants and fills the previews with
     * it, so size changes show on real content.
     */
    fun updateSample() {
        updateSampleUi(WordBitItemManager.getSampleItem(AppManager.constants.sampleItemIndex()))
    }

    /**
     * A null item leaves the previews as they are. A non-null item's itemData must be an
     * ItemDataSentence, or the cast throws. The content goes in as plain text with tags stripped.
     * The notes keep their tag formatting as a spannable. The examples are joined into one string.
     */
    fun updateSampleUi(item: Item3?) {
        item?.let {
            val data = it.itemData as ItemDataSentence
            val word = it.content
            val wordStr = TagsHandler.toPlainText(word)
            val detailSpan = TagsHandler.toSpannable(data.notes)
            val sentence = UiUtil.joinExamples(data.examples)
            text_sentence.text = wordStr
            text_explain.text = detailSpan
            text_reference.text = sentence
        }
    }
}

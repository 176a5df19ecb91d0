/*
 * Settings screen where the user chooses font sizes for four parts of a sample vocabulary card
 * (word, pronunciation, concise definition, example) and can restore them all to the defaults.
 * onCreate inflates the binding, wires the click handlers, fills each setting row, applies theme
 * colours, sizes the sample texts from the stored applied values and then loads the sample item.
 * Each size row opens its own list dialog. The dialog's OK callback first stores the size in
 * SettingDataManager, then resizes the matching sample text and rebuilds that row's summary. Both
 * the system back gesture and the close button go through the registered back callback, which
 * shows a native ad and then finishes with RESULT_OK.
 */
package lib.wordbit.setting.general.scale.vocab

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.activity.OnBackPressedCallback
import lib.page.core.util.TextUtil
import lib.page.core.util.ToastUtil2
import lib.page.core.util.ViewExtensions
import lib.wordbit.AppManager
import lib.wordbit.LockScreenActivity2
import lib.wordbit.R
import lib.wordbit.ThemeManager
import lib.wordbit.data.WordBitItemManager
import lib.wordbit.data.data3.Item3
import lib.wordbit.data.data3.ItemDataWord
import lib.wordbit.data.user.SettingDataManager
import lib.wordbit.databinding.ActivitySettingVocabSizeBinding
import lib.wordbit.utils.TagsHandler
import lib.wordbit.utils.UiUtil
import lib.wordbit.utils.UiUtil2

class VocabSizeActivity : LockScreenActivity2() {

    /**
     * Assigned in onCreate before any other method runs; every helper reads it, so calling one
     * earlier throws UninitializedPropertyAccessException.
     */
    lateinit var binding: ActivitySettingVocabSizeBinding

    /**
     * Colours the scroll background and the four sample texts, styles each setting row, then gives
     * the close button its pressed-state drawable and asset font; onCreate calls it after the rows
     * are filled.
     */
    private fun applyTheme() {
        binding.scroll.setBackgroundColor(ThemeManager.getContentBgColor())
        binding.textMainWord.setTextColor(ThemeManager.getModelColorStateList())
        binding.textVoiceSimbol.setTextColor(ThemeManager.getModelStateColors())
        binding.textConcise.setTextColor(ThemeManager.getTextColorListDefault())
        binding.textExample.setTextColor(ThemeManager.getTextColorListDefault())

        applyThemeWord()
        applyThemePronunciation()
        applyThemeDefinition()
        applyThemeExample()
        applyThemeDefault()

        binding.buttonClose.background = ThemeManager.getPressedStateDrawable()
        TextUtil.applyFontFromAsset(binding.buttonClose, "font/Quicksand-Bold.ttf")
    }

    /**
     * Unlike the four size rows, the summary colour is not set here, because initDefault hides
     * this row's summary.
     */
    private fun applyThemeDefault() {
        ThemeManager.applyItemSettingStyle(binding.itemDefault.root, binding.itemDefault.textTitle)

        binding.itemDefault.underline.setBackgroundColor(ThemeManager.getDividerListColor())
    }

    private fun applyThemeDefinition() {
        ThemeManager.applyItemSettingStyle(binding.itemDefine.root, binding.itemDefine.textTitle)

        binding.itemDefine.textSummary.setTextColor(ThemeManager.getSettingSummaryColor())
        binding.itemDefine.underline.setBackgroundColor(ThemeManager.getDividerListColor())
    }

    private fun applyThemeExample() {
        ThemeManager.applyItemSettingStyle(binding.itemExample.root, binding.itemExample.textTitle)

        binding.itemExample.textSummary.setTextColor(ThemeManager.getSettingSummaryColor())
        binding.itemExample.underline.setBackgroundColor(ThemeManager.getDividerListColor())
    }

    private fun applyThemePronunciation() {
        ThemeManager.applyItemSettingStyle(binding.itemPronunce.root, binding.itemPronunce.textTitle)

        binding.itemPronunce.textSummary.setTextColor(ThemeManager.getSettingSummaryColor())
        binding.itemPronunce.underline.setBackgroundColor(ThemeManager.getDividerListColor())
    }

    private fun applyThemeWord() {
        ThemeManager.applyItemSettingStyle(binding.itemWord.root, binding.itemWord.textTitle)

        binding.itemWord.textSummary.setTextColor(ThemeManager.getSettingSummaryColor())
        binding.itemWord.underline.setBackgroundColor(ThemeManager.getDividerListColor())
    }

    /**
     * Maps a row key to its default size from AppManager.constants and its currently applied size
     * from SettingDataManager, and returns the applied size as text; e.g. applied 18 with default
     * 18 gives "18 " plus the localized default label, while applied 22 gives just "22".
     */
    private fun getSummary(key: String): String {
        var fontSize = -1 // text font size
        var fontSize_now = -1 // updated

        if (key.contentEquals("key_vocb_word")) {
            fontSize = AppManager.constants.getDefaultWordFontSize() // default
            fontSize_now = SettingDataManager.getWordFontSize_applied() // selected -> applied
        } else if (key.contentEquals("key_vocb_pronunce")) {
            fontSize = AppManager.constants.getDefaultPronunceFontSize() // default
            fontSize_now = SettingDataManager.getPronunceFontSize_applied() // selected -> applied
        } else if (key.contentEquals("key_vocb_define")) {
            fontSize = AppManager.constants.getDefaultDefineFontSize() // default
            fontSize_now = SettingDataManager.getDefineFontSize_applied() // selected -> applied
        } else if (key.contentEquals("key_vocb_example")) {
            fontSize = AppManager.constants.getDefaultExampleFontSize() // default
            fontSize_now = SettingDataManager.getExampleFontSize_applied() // selected -> applied
        }

        var summary = fontSize_now.toString()
        val textDefault = resources.getString(R.string.font_defult)

        // Only an exact match with the default adds the label, so the summary marks which rows are
        // still at their default.
        if (fontSize == fontSize_now) // number and defult
            summary = fontSize_now.toString() + " " + textDefault

        return summary
    }

    /**
     * This row works only as a restore button, so it has a title but no summary.
     */
    private fun initDefault() {
        binding.itemDefault.textTitle.setText(R.string.setting_word_restore_setting_title)
        binding.itemDefault.textSummary.visibility = View.GONE // default
    }

    private fun initDefinition() {
        binding.itemDefine.textTitle.setText(R.string.setting_word_concise_font_size_title)
        binding.itemDefine.textSummary.text = getSummary("key_vocb_define")
    }

    private fun initExample() {
        binding.itemExample.textTitle.setText(R.string.setting_word_example_font_size_title)
        binding.itemExample.textSummary.text = getSummary("key_vocb_example")
    }

    private fun initPronunciation() {
        binding.itemPronunce.textTitle.setText(R.string.setting_word_voice_font_size_title)
        binding.itemPronunce.textSummary.text = getSummary("key_vocb_pronunce")
    }

    private fun initWord() {
        binding.itemWord.textTitle.setText(R.string.setting_word_word_font_size_title)
        binding.itemWord.textSummary.text = getSummary("key_vocb_word")
    }

    /**
     * The Kotlin textSize setter calls TextView.setTextSize(float), so the stored integers are
     * applied as sp values.
     */
    private fun setTextSize() {
        binding.textMainWord.textSize = SettingDataManager.getWordFontSize_applied().toFloat() // word
        binding.textVoiceSimbol.textSize = SettingDataManager.getPronunceFontSize_applied().toFloat() // pronunciation
        binding.textConcise.textSize = SettingDataManager.getDefineFontSize_applied().toFloat() // definition
        binding.textExample.textSize = SettingDataManager.getExampleFontSize_applied().toFloat() // example
    }

    /**
     * Registers a handler on each of the four size rows, on the restore row and on the close
     * button through ViewExtensions.onThrottleClick.
     */
    fun initListener() {
        ViewExtensions.onThrottleClick(binding.itemWord.root) {
            val listDialog = DialogWordFontList()
            listDialog.setOkButtonListener { fontSize ->
                SettingDataManager.setWordFontSize_applied(fontSize)

                // update - font size & summary
                binding.textMainWord.textSize = fontSize.toFloat()
                // getSummary reads the size back from SettingDataManager, so it has to run after
                // the setter above; in the other order the summary would still show the old size.
                binding.itemWord.textSummary.text = getSummary("key_vocb_word")
                UiUtil2.scrollViewIntoView(binding.textMainWord, binding.scroll, 0) // move selected param
            }
            // The dialog only reports the chosen size through the OK listener; if the user never
            // presses OK, neither the setting nor the sample changes.
            listDialog.show()
        }

        ViewExtensions.onThrottleClick(binding.itemPronunce.root) {
            val listDialog = DialogPronounceFontList()
            listDialog.setOkButtonListener { fontSize ->
                SettingDataManager.setPronunceFontSize_applied(fontSize)

                // update - font size & summary
                binding.textVoiceSimbol.textSize = fontSize.toFloat()
                binding.itemPronunce.textSummary.text = getSummary("key_vocb_pronunce")
                UiUtil2.scrollViewIntoView(binding.textVoiceSimbol, binding.scroll, 0) // move selected param
            }
            listDialog.show()
        }

        ViewExtensions.onThrottleClick(binding.itemDefine.root) {
            val listDialog = DialogDefineFontList()
            listDialog.setOkButtonListener { fontSize ->
                SettingDataManager.setDefineFontSize_applied(fontSize)

                // update - font size & summary
                binding.textConcise.textSize = fontSize.toFloat()
                binding.itemDefine.textSummary.text = getSummary("key_vocb_define")
                UiUtil2.scrollViewIntoView(binding.textConcise, binding.scroll, 0) // move selected param
            }
            listDialog.show()
        }

        ViewExtensions.onThrottleClick(binding.itemExample.root) {
            val listDialog = DialogExampleFontList()
            listDialog.setOkButtonListener { fontSize ->
                SettingDataManager.setExampleFontSize_applied(fontSize)

                // update - font size & summary
                binding.textExample.textSize = fontSize.toFloat()
                binding.itemExample.textSummary.text = getSummary("key_vocb_example")
                UiUtil2.scrollViewIntoView(binding.textExample, binding.scroll, 0) // move selected param
            }
            listDialog.show()
        }

        // Writes all four defaults to the settings, resizes all four sample texts and then
        // rebuilds every summary, so each row ends up showing its default label.
        ViewExtensions.onThrottleClick(binding.itemDefault.root) {
            val wordSize = AppManager.constants.getDefaultWordFontSize() // default
            val pronunceSize = AppManager.constants.getDefaultPronunceFontSize() // default
            val defineSize = AppManager.constants.getDefaultDefineFontSize() // default
            val exampleSize = AppManager.constants.getDefaultExampleFontSize() // default

            // update - setting (apply), setting ui
            SettingDataManager.setWordFontSize_applied(wordSize)
            SettingDataManager.setPronunceFontSize_applied(pronunceSize)
            SettingDataManager.setDefineFontSize_applied(defineSize)
            SettingDataManager.setExampleFontSize_applied(exampleSize)

            // update - sample
            binding.textMainWord.textSize = wordSize.toFloat()
            binding.textVoiceSimbol.textSize = pronunceSize.toFloat()
            binding.textConcise.textSize = defineSize.toFloat()
            binding.textExample.textSize = exampleSize.toFloat()

            // update - summary
            binding.itemWord.textSummary.text = getSummary("key_vocb_word")
            binding.itemPronunce.textSummary.text = getSummary("key_vocb_pronunce")
            binding.itemDefine.textSummary.text = getSummary("key_vocb_define")
            binding.itemExample.textSummary.text = getSummary("key_vocb_example")

            // scroll top
            binding.scroll.scrollTo(0, 0)

            // toast
            ToastUtil2.messageTop(R.string.restore_default, Toast.LENGTH_SHORT)
        }

        // Calling the dispatcher, rather than finish(), makes the close button run the same
        // ad-then-finish callback as the system back action.
        ViewExtensions.onThrottleClick(binding.buttonClose) {
            onBackPressedDispatcher.onBackPressed()
        }
    }

    /**
     * The binding is inflated and set as the content view first, because every later step works on
     * its views.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // binding
        binding = ActivitySettingVocabSizeBinding.inflate(layoutInflater)
        setContentView(binding.root)

        ThemeManager.applyTransparentStatusBar(this)

        // init
        initListener()
        initWord()
        initPronunciation()
        initDefinition()
        initExample()
        initDefault()

        applyTheme()

        // update - ui
        setTextSize() // applied font size
        updateSample()

        // ad
        preloadAd("change_font")
        // The callback is enabled from the start and tied to this activity's lifecycle, so it
        // handles every back press; the activity finishes only inside the lambda passed to
        // showNativeAd.
        onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                showNativeAd("change_font") {
                    setResult(RESULT_OK, Intent())
                    finish()
                }
            }
        })
    }

    /**
     * Passes this activity to AppManager.updateActivity each time it comes back to the foreground.
     */
    override fun onResume() {
        super.onResume()
        AppManager.updateActivity(this)
    }

    /**
     * Loads the sample entry by the constant key from AppManager.constants; a missing item is
     * handled by updateSampleUi.
     */
    fun updateSample() {
        val itemKey = AppManager.constants.getSampleItemKey() // sample
        val item = WordBitItemManager.getItem(itemKey)

        updateSampleUi(item) // ui
    }

    fun updateSampleUi(item: Item3?) {
        // With no item the sample views keep their layout text, while the font sizes set earlier
        // still apply.
        if (item == null) return

        val itemData = item.itemData
        val mainWord = item.word // main word
        val pronunce: String

        // pronunce
        val translation2: List<*> = itemData.translations
        if (translation2.isNotEmpty()) {
            val pronounceSign = translation2[0] as String
            pronunce = TagsHandler.parseSup(pronounceSign).toString()
        } else {
            // An empty translations list puts the literal "[word]" in the pronunciation line.
            pronunce = "[word]"
        }

        // concise definition
        // grammar
        val itemDataWord = itemData as ItemDataWord
        // The grammar line is built from itemDataWord.words, and the concise definition from
        // itemDataWord.examples.
        val grammar: String = UiUtil.getGrammarText(itemDataWord.words)
        val conciseDef = UiUtil.getConciseText(itemDataWord.examples)

        // phrase example
        var example = ""
        val phraseArray = itemDataWord.phrases
        // 1st phrase example
        if (phraseArray.size > 0) {
            // The first phrase must be a list with at least two strings: element 0 goes through
            // TagsHandler.parseSup, and element 1 is added on a second line. A shorter list throws
            // IndexOutOfBoundsException.
            val phrase = phraseArray[0] as List<String>
            example = TagsHandler.parseSup(phrase[0]).toString()
            example += "\n" + phrase[1]
        }

        // set
        binding.textMainWord.text = mainWord
        binding.textVoiceSimbol.text = pronunce
        binding.textGrammar.text = grammar
        binding.textConcise.text = conciseDef
        binding.textExample.text = example
    }
}

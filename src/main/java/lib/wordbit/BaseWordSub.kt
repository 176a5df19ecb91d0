package lib.wordbit

import android.view.View
import lib.page.core.util.onThrottleClick
import lib.wordbit.data.data3.Item3
import lib.wordbit.data.data3.ItemDataWord
import lib.wordbit.data.user.SettingDataManager
import lib.wordbit.databinding.LayoutLearningWordBinding
import lib.wordbit.report.DialogErrorReport
import lib.wordbit.tts.TTSManager
import lib.wordbit.utils.UiUtil

/**
 * Word card of the sub-based study screen: the word, its pronunciation, grammar and meaning, and
 * a detail part with the examples and infoboxes. bindLayout must run before bindItem.
 */
abstract class BaseWordSub {
    lateinit var binding: LayoutLearningWordBinding
    lateinit var item: Item3

    lateinit var wordExample: WordExample
    lateinit var wordInfobox: WordInfobox

    fun bindLayout(binding: LayoutLearningWordBinding) {
        this.binding = binding
        wordExample = WordExample(binding.fieldExamples)
        wordInfobox = WordInfobox(binding.containerWordInfobox)
        applyMoreWordFont()
        applyTheme()
        initListeners()
    }

    open fun applyMoreWordFont() {}

    open fun applyTheme() {
        binding.textMainWord.setTextColor(ThemeManager.getModelColorStateList())
        binding.textMeanWord.setTextColor(ThemeManager.getDetailTextColor())
        binding.textGrammerWord.setTextColor(ThemeManager.getModelTextColor())
        binding.textTtsWord.setTextColor(ThemeManager.getModelTextColor())
    }

    open fun initListeners() {
        binding.layoutTtsWord.onThrottleClick {
            TTSManager.getInstance().speak(arrayOf(item.getDisplayText()))
        }
        binding.buttonReportErrorWord.root.onThrottleClick {
            DialogErrorReport().apply { setItem(this@BaseWordSub.item) }.show()
        }
    }

    fun isDefaultItem(): Boolean {
        val constants = AppManager.getInstance().getConstants()
        return item.itemId == constants.getItemDefaultApp() || item.itemId == constants.getItemWelcome()
    }

    open fun bindItem(item: Item3) {
        this.item = item
        val data = item.itemData
        binding.textMainWord.text = item.getDisplayText()
        binding.textTtsWord.text = data.translations.firstOrNull() ?: ""
        binding.textGrammerWord.text = (data as? ItemDataWord)?.let { UiUtil.list2Text(it.words) } ?: ""
        binding.textGrammerWord.visibility = if (binding.textGrammerWord.text.isNullOrEmpty()) View.GONE else View.VISIBLE
        binding.textMeanWord.text = UiUtil.list2Text(data.meanings)
        updateDetailViews()
        if (SettingDataManager.isAutoTtsEnabled()) {
            TTSManager.getInstance().speak(arrayOf(item.getDisplayText()))
        }
    }

    open fun updateDetailViews() {
        updateExampleView()
        bindInfobox()
    }

    fun updateExampleView() {
        wordExample.bind(item)
        wordExample.setQuizMode(false)
    }

    fun bindInfobox() {
        wordInfobox.bind(item)
    }
}
